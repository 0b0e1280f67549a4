/*
 * Reports the given list's size to the scanner view as both arguments of updateSize, then calls
 * finishDeal. It expects presenter.view to be a ScannerView and the list to be non-null.
 */
package app.scan.task2;

import java.util.ArrayList;

import app.scanner.view.ScannerView;

public final class ScanListUpdateTask implements Runnable {
    public final ScannerPresenter presenter;

    public final ArrayList scanFiles;

    public ScanListUpdateTask(ScannerPresenter presenter, ArrayList arrayList) {
        this.presenter=presenter;

        this.scanFiles=arrayList;
    }

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        ArrayList files = scanFiles;
        ((ScannerView) presenter.view).updateSize(files.size(), files.size());
        ((ScannerView) presenter.view).finishDeal();
    }
}
