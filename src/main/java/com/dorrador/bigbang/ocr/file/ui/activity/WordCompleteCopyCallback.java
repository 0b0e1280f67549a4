/*
 * Copy callback that MoveFolderDialog calls for WordCompleteActivity. Progress updates and
 * post-copy UI steps are posted to the UI thread. When the copy finishes, the activity's folder is
 * re-parented under the dialog's opened folder and a save-success toast is shown.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.resource.R;

public final class WordCompleteCopyCallback implements MoveFolderDialog.CopyCallBack {
    public final WordCompleteActivity activity;
    public final MoveFolderDialog.Builder builder;

    public WordCompleteCopyCallback(WordCompleteActivity wordCompleteActivity, MoveFolderDialog.Builder builder2) {
        this.activity = wordCompleteActivity;
        this.builder = builder2;
    }

    @Override
    public final void finishCopyCallBack() {
        WordCompleteActivity wordCompleteActivity = this.activity;
        // runOnUiThread runs this at once on the UI thread but only queues it from another thread,
        // so it may run after the lines below.
        wordCompleteActivity.runOnUiThread(new DialogRunnable2(wordCompleteActivity, 1));
        Folder folder = wordCompleteActivity.folder;
        MoveFolderDialog.Builder builder2 = this.builder;
        // With no opened folder, the parent id becomes the empty string.
        folder.setParentFileId(builder2.getOpenedFolder() == null ? "" : builder2.getOpenedFolder().getId());
        String string = builder2.getOpenedFolder() == null ? wordCompleteActivity.getString(R.string.file_home) : builder2.getOpenedFolder().getName();
        ToastUtils.showToast(wordCompleteActivity.getString(R.string.save_success));
        // The follow-up UI step is ActivityActionRunnable3 in mode 14, given this callback and the
        // same builder.
        wordCompleteActivity.runOnUiThread(new ActivityActionRunnable3(this, builder2, 14));
    }

    @Override
    public final void onNewFolderSuccess(Folder folder) {
    }

    @Override
    public final void updateProgress(int num, int total) {
        WordCompleteActivity wordCompleteActivity = this.activity;
        // num and total are passed through unchanged, with mode 2.
        wordCompleteActivity.runOnUiThread(new UiUpdateRunnable(num, total, 2, wordCompleteActivity));
    }
}
