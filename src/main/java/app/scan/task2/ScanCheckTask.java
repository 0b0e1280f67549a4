/*
 * Routes the scan start: in album mode the given files are loaded on the scanner thread; otherwise
 * the camera screen is shown and the camera started.
 */
package app.scan.task2;

import java.util.ArrayList;

import app.scanner.view.ScannerView;
import app.thread.ScannerThreadHolder;
import mvp.view.DialogView;

public final class ScanCheckTask implements Runnable {
    public final ScannerPresenter presenter;
    public final ArrayList scanFiles;

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        ArrayList scanFiles = this.scanFiles;
        DialogView view = presenter.view;
        if (view != null) {
            if (((ScannerView) view).isAlbumMode()) {
                // The load task is kept on the presenter before posting, so other code can reach
                // the pending task.
                presenter.loadTask = new ScanFileLoadTask(presenter, scanFiles);
                ScannerThreadHolder.getHandler().post(presenter.loadTask);
                return;
            }
            ((ScannerView) presenter.view).show2();
            ((ScannerView) presenter.view).startCamera();
        }
    }

    public ScanCheckTask(ScannerPresenter presenter, ArrayList scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }
}
