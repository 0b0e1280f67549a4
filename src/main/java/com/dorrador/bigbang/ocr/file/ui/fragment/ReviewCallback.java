package com.dorrador.bigbang.ocr.file.ui.fragment;

import app.common.DialogHolder;
import app.folder.TaskHandler;

/**
 * Buttons of the storage-full notice shown when a folder download fails for lack of space. Either
 * button closes the download progress dialog of the classify fragment the handler serves, since
 * the download cannot go on.
 */
public final class ReviewCallback implements DialogHolder.DialogCallback {
    public final TaskHandler handler;

    public ReviewCallback(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        dismissProgress();
    }

    @Override
    public void onCancel() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (handler.secondary instanceof FolderClassifyFragment) {
            FolderClassifyFragment.getProgressDialog((FolderClassifyFragment) handler.secondary).dismiss();
        }
    }
}
