/*
 * RxJava observer for WordCompleteActivity with two roles, chosen by mode. Mode 0 receives a list
 * of folders and renders the save path into savePathText: the home label, then each normal
 * folder's name behind an arrow icon. Any other mode receives a list of image paths and shares the
 * first one, together with the folder name text, through ShareHandler. In that mode every onNext
 * branch and onError hide the loading state.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import app.log2.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class WordCompleteObserver implements Observer {
    public final int mode;
    public final WordCompleteActivity activity;

    public WordCompleteObserver(WordCompleteActivity wordCompleteActivity, int i) {
        this.mode = i;
        this.activity = wordCompleteActivity;
    }

    private final void ignoreComplete() {
    }

    private final void ignoreOtherComplete() {
    }

    private final void ignoreError(Throwable th) {
    }

    private final void ignoreSubscribe(Disposable disposable) {
    }

    private final void ignoreOtherSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        // Mode 0 ignores errors and leaves the path text as it was; other modes hide the loading
        // state.
        int i = this.mode;
        WordCompleteActivity wordCompleteActivity = this.activity;
        switch (i) {
            case 0:
                return;
            default:
                wordCompleteActivity.hideLoading();
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0: {
                List list = (List) obj;
                WordCompleteActivity wordCompleteActivity = this.activity;
                // Builds the folder path: home first, then an arrow icon before each normal folder
                SpanBuilder spanBuilder = SpanBuilder.create(wordCompleteActivity.savePathText);
                spanBuilder.centeredFlag = 2;
                spanBuilder.append(wordCompleteActivity.getString(R.string.file_home));
                for (Folder folder : (List<Folder>) list) {
                    // Folders of any other type add neither an arrow nor a name. For example,
                    // [normal A, other B, normal C] renders as home, arrow, A, arrow, C.
                    if ("normal".equals(folder.getType())) {
                        spanBuilder.append(" ");
                        int icNextFolder = R.drawable.ic_next_folder;
                        // appendImage flushes the pending text first, so text already appended does
                        // not pick up the image settings.
                        spanBuilder.appendImage(icNextFolder, 2);
                        spanBuilder.append(" ");
                        spanBuilder.append(folder.getName());
                    }
                }
                // apply runs once, after all parts have been appended.
                spanBuilder.apply();
                return;
            }
            default: {
                List list = (List) obj;
                WordCompleteActivity wordCompleteActivity = this.activity;
                // A null path list hides loading, logs an error and shows the file_does_not_exist
                // toast.
                if (list == null) {
                    wordCompleteActivity.hideLoading();
                    Logger.logError(wordCompleteActivity.logTag, "shareImagePaths is null !");
                    ToastUtils.showToastById(R.string.file_does_not_exist, 0);
                    return;
                } else if (!AppUtils2.hasShareTarget(wordCompleteActivity, "com.tencent.mm")) {
                    ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, 0);
                    wordCompleteActivity.hideLoading();
                    return;
                } else {
                    wordCompleteActivity.hideLoading();
                    ShareHandler shareHandler = new ShareHandler(wordCompleteActivity);
                    // Only the first path is shared, together with the current text of
                    // folderNameText.
                    shareHandler.shareToWeChat(wordCompleteActivity, (String) list.get(0), wordCompleteActivity.folderNameText.getText().toString());
                    return;
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
