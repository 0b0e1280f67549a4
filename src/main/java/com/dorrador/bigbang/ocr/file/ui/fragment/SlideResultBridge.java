/*
 * Adapts a fragment to four callback interfaces, so one object can serve export completion, name
 * input, folder rename results and sort-label picks. Only onComplete looks at mode. Mode 0 raises
 * the loading state and exports the view model's files through ShareAnimationRunnable. Mode 1 and
 * any other value share the fragment's text list, differing only in the boolean passed to
 * shareContent. onComplete, onResult and onRenamed cast the fragment to
 * TableSlideRecognitionResultFragment, while onItemPicked casts it to FolderClassifyFragment.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.dialog3.FileSortLabel;
import app.dialog3.ItemPickCallback;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ShareAnimationRunnable;

import java.util.ArrayList;
import java.util.List;

public final class SlideResultBridge implements
        CompletionListener, StringCallback, FolderRenameCallback, ItemPickCallback {

    public final int mode;
    public final Fragment fragment;

    public SlideResultBridge(Fragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        SlideRecognitionResultViewModel viewModel;
        switch (mode) {
            case 0:
                TableSlideRecognitionResultFragment fragment = (TableSlideRecognitionResultFragment) this.fragment;
                viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                final String name = fragment.exportDialog.getDefaultFileName();
                final ArrayList<ScanFile> files = viewModel.files;
                // Loading is set to true before the export runnable is queued, so the indicator is
                // raised first.
                viewModel.loading.setValue(Boolean.TRUE);
                BaseViewModel.runOnMainThread(new ShareAnimationRunnable(viewModel, files, 0, name));
                break;
            case 1:
                TableSlideRecognitionResultFragment fragment1 = (TableSlideRecognitionResultFragment) this.fragment;
                viewModel = (SlideRecognitionResultViewModel) fragment1.viewModel;
                final List<String> contents1 = fragment1.getShareTextList();
                final String name1 = fragment1.exportDialog.getDefaultFileName();
                // Mode 1 and the default branch differ only in this third argument: true here and
                // false below.
                viewModel.shareContent(name1, contents1, true);
                break;
            default:
                TableSlideRecognitionResultFragment fragment2 = (TableSlideRecognitionResultFragment) this.fragment;
                viewModel = (SlideRecognitionResultViewModel) fragment2.viewModel;
                final List<String> contents2 = fragment2.getShareTextList();
                final String name2 = fragment2.exportDialog.getDefaultFileName();
                viewModel.shareContent(name2, contents2, false);
        }
    }

    @Override
    public void onResult(String name) {
        TableSlideRecognitionResultFragment fragment = (TableSlideRecognitionResultFragment) this.fragment;
        // The handler is created once and reused, so later renames still act on the folder and
        // context captured at first creation.
        if (fragment.exportTaskHandle == null) {
            fragment.exportTaskHandle = new FileActionHandler(
                    fragment.context, fragment.folder, new SlideResultBridge(fragment, 4));
        }
        fragment.exportTaskHandle.renameFolder(name);
    }

    @Override
    public void onRenamed(String fileName) {
        TableSlideRecognitionResultFragment fragment = (TableSlideRecognitionResultFragment) this.fragment;
        // Without an export dialog nothing is updated, not even folderName.
        if (fragment.exportDialog != null) {
            fragment.exportDialog.setFileName2(fileName);
            fragment.folderName = fileName;
            // hostCallback must be an A4AdjustActivity or the cast throws. An empty name still
            // updates the dialog and folderName but leaves the activity's folder untouched.
            A4AdjustActivity activity = (A4AdjustActivity) fragment.hostCallback;
            if (!TextUtils.isEmpty(fileName) && activity.folder != null) {
                activity.folder.setName(fileName);
            }
        }
    }

    @Override
    public void onItemPicked(FileSortLabel item) {
        FolderClassifyFragment.onSortLabelPicked((FolderClassifyFragment) fragment, item);
    }
}
