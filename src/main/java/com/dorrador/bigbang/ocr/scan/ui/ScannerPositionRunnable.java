/*
 * Deferred ScannerActivity UI action keyed by kind. Kind 0 smooth-scrolls the specification menu
 * to the position through centerLayoutManager, and every other kind animates the office tab at
 * that position.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScannerPositionRunnable implements Runnable {
    public final int kind;
    public final ScannerActivity activity;
    public final int position;

    public ScannerPositionRunnable(ScannerActivity scannerActivity, int position, int kind) {
        this.kind = kind;
        this.activity = scannerActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        ScannerActivity scannerActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A new, empty RecyclerView.State is passed in rather than the list's own.
                scannerActivity.centerLayoutManager.smoothScrollToPosition(scannerActivity.rvSpecificationMenu, new RecyclerView.State(), position);
                return;
            // Kind 1 and any unlisted kind behave the same way.
            case 1:
                scannerActivity.animateOfficeTab(position);
                return;
            default:
                scannerActivity.animateOfficeTab(position);
                return;
        }
    }
}
