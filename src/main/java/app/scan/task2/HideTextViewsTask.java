/*
 * Hides the scanner view's title and hint text views, skipping any that is null, and does nothing
 * when the presenter has no view.
 */
package app.scan.task2;

import android.widget.TextView;

import app.scanner.view.ScannerView;

public final class HideTextViewsTask implements Runnable {
    public final ScannerPresenter presenter;

    public HideTextViewsTask(ScannerPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public final void run() {
        if (presenter.view == null) return;
        TextView textView = ((ScannerView) presenter.view).getTitleView();
        if (textView != null) {
            // 8 is View.GONE, so the hidden views also stop taking up layout space.
            textView.setVisibility(8);
        }
        textView = ((ScannerView) presenter.view).getHintView();
        if (textView == null) return;
        textView.setVisibility(8);
    }
}
