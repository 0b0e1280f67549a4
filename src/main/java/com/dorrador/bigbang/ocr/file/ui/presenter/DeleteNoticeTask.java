/*
 * Carries the result of a delete check to the file list screen. When run, it hides the loading
 * indicator and opens the delete notice dialog with the stored list and the four flags in the
 * order the dialog takes them. The view is read from the presenter only at run time, so a screen
 * that has gone away in the meantime is simply skipped.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;

import app.fileview.FileListView;

import java.util.List;

public final class DeleteNoticeTask implements Runnable {

    public final boolean canShare;
    public final boolean canDelete;
    public final List deleteList;
    public final boolean hasImages;
    public final boolean hasPdfs;
    public final OfficeFilePresenter presenter;

    public DeleteNoticeTask(OfficeFilePresenter presenter, List list,
                     boolean canDelete, boolean canShare, boolean hasImages, boolean hasPdfs) {
        this.presenter = presenter;
        this.deleteList = list;
        this.canDelete = canDelete;
        this.canShare = canShare;
        this.hasImages = hasImages;
        this.hasPdfs = hasPdfs;
    }

    @Override
    public void run() {
        // The presenter's data is treated as both a BaseMvpFragment and a FileListView; when it is
        // null, neither the loading indicator nor the dialog is touched.
        BaseMvpFragment view = (BaseMvpFragment) presenter.data;
        if (view != null) {
            ((FileListView) view).hideLoading();
            ((FileListView) presenter.data).showDeleteNoticeDialog(
                    deleteList, canDelete, canShare, hasImages, hasPdfs);
        }
    }
}
