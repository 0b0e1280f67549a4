/*
 * When run with a view attached, calls show2 on the ColorFilterPresenter's file-list view and then
 * sets its progress to -1; without a view it does nothing.
 */
package app.scan.task;

import app.scan.callback.FileListView;

public final class ScanFailedTask implements Runnable {
    public final ColorFilterPresenter presenter;

    public ScanFailedTask(ColorFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ColorFilterPresenter presenter = this.presenter;
        FileListView view = (FileListView)presenter.view;
        if (view != null) {
            view.show2();
            view = (FileListView)presenter.view;
            view.setProgress(-1);
        }

    }
}
