/*
 * Passes every click on the scan file list screen to its onViewClicked handler, whatever the type
 * code. The DebouncingOnClickListener base class from butterknife filters repeated clicks before
 * doClick is called.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickListener2 extends DebouncingOnClickListener {
    public final int type;
    public final ScanFileListActivity activity;

    public ViewClickListener2(ScanFileListActivity scanFileListActivity, int i) {
        this.type = i;
        this.activity = scanFileListActivity;
    }

    @Override
    public final void doClick(View v) {
        switch (this.type) {
            case 0:
            case 1:
                this.activity.onViewClicked(v);
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            default:
                this.activity.onViewClicked(v);
                return;
        }
    }
}
