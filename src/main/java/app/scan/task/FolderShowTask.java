/*
 * Delivers one Folder to the image-preview view of ScanFilePresenter2, and does nothing if no view
 * is attached when it runs.
 */
package app.scan.task;

import app.scan.callback.ImagePreviewView;

import com.dorrador.bigbang.ocr.file.bean.Folder;

public final class FolderShowTask implements Runnable {
    public final ScanFilePresenter2 presenter;
    public final Folder folder;

    public FolderShowTask(ScanFilePresenter2 presenter, Folder folder) {
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public final void run() {
        ScanFilePresenter2 presenter = this.presenter;
        Folder folder = this.folder;
        // The view field is cast to ImagePreviewView, so the presenter's view must implement it.
        ImagePreviewView view = (ImagePreviewView)presenter.view;
        if (view != null) {
            view.showFolderPreview(folder);
        }
    }
}
