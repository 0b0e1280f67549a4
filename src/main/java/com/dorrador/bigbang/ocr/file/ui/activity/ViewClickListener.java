/*
 * ButterKnife debouncing click listener that forwards each accepted click to
 * ImportPdfActivity.onViewClicked with the clicked view. The base class drops clicks that follow
 * too quickly, so a double tap is handled once.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final ImportPdfActivity activity;

    public ViewClickListener(ImportPdfActivity importPdfActivity, int i) {
        super();
        this.kind = i;
        this.activity = importPdfActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onViewClicked(view);
                return;
            default:
                this.activity.onViewClicked(view);
                return;
        }
    }
}
