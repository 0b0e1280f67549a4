/*
 * Task that either shows the list adapter's first tip (mode 0) or, for any other mode, refreshes
 * the whole list with notifyDataSetChanged.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public final class ScanFileRefreshRunnable implements Runnable {

    public final int mode;
    public final ScanFileListAdapter adapter;

    public ScanFileRefreshRunnable(ScanFileListAdapter scanFileListAdapter, int mode) {
        this.mode = mode;
        this.adapter = scanFileListAdapter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.adapter.showFirstTip();
                return;
            default:
                this.adapter.notifyDataSetChanged();
        }
    }
}
