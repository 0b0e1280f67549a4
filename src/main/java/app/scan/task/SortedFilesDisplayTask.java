/*
 * Hands the two sorted file lists and the folder list to the presenter's view as a ScanFolderView,
 * skipping the call when no view is attached.
 */
package app.scan.task;

import app.scan.callback.ScanFolderView;

import java.util.List;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;

// 排序后文件展示任务
public final class SortedFilesDisplayTask implements Runnable {

    public final OfficeFilePresenter presenter;
    public final List sortedImageFiles;
    public final List sortedDocumentFiles;
    public final List folderFiles;

    public SortedFilesDisplayTask(OfficeFilePresenter presenter, List sortedImageFiles, List sortedDocumentFiles, List folderFiles) {
        this.presenter = presenter;
        this.sortedImageFiles = sortedImageFiles;
        this.sortedDocumentFiles = sortedDocumentFiles;
        this.folderFiles = folderFiles;
    }

    @Override
    public final void run() {
        BasePresenter presenter = this.presenter;
        List sortedImageFiles = this.sortedImageFiles;
        List sortedDocumentFiles = this.sortedDocumentFiles;
        List folderFiles = this.folderFiles;
        LoadingView loadingView = presenter.view;
        // The lists come from the pooled path of FolderFilesLoadTask, where the image list holds
        // recognize/table files and the document list the rest, both already sorted. This task
        // only passes them on, in image, document, folder order.
        if (loadingView != null) {
            ((ScanFolderView) loadingView).showFiles(sortedImageFiles, sortedDocumentFiles, folderFiles);
        }
    }
}
