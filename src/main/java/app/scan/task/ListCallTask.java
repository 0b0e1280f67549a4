/*
 * Hands a list of scan files to the image-preview view of ScanFilePresenter2 when run, and drops
 * the list if no view is attached at that moment.
 */
package app.scan.task;

import app.scan.callback.ImagePreviewView;

import java.util.List;

public final class ListCallTask implements Runnable {
    public final ScanFilePresenter2 presenter;
    public final List list;

    public ListCallTask(ScanFilePresenter2 presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public final void run() {
        ScanFilePresenter2 presenter = this.presenter;
        List list = this.list;
        ImagePreviewView view = (ImagePreviewView)presenter.view;
        if (view != null) {
            view.showScanFiles(list);
        }
    }
}
