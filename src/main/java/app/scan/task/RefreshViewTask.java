/*
 * Calls show2 and then onRefreshList on the presenter's view, treated as a ScanFileCallback,
 * skipping each call when no view is attached.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import app.scan.callback.ScanFileCallback;

import mvp.presenter.BaseMvpPresenter;

// 刷新视图
public final class RefreshViewTask implements Runnable {
    public final PaperErasurePresenter presenter;
    public RefreshViewTask(PaperErasurePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void run() {
        BaseMvpPresenter presenter = this.presenter;
        ScanFileCallback scanFileCallback = (ScanFileCallback) presenter.view;
        if (scanFileCallback != null) {
            scanFileCallback.show2();
        }

        // The view is read again before the second call, so if it became null after show2 the list
        // refresh is skipped rather than called on null.
        scanFileCallback = (ScanFileCallback) presenter.view;
        if (scanFileCallback != null) {
            scanFileCallback.onRefreshList();
        }
    }
}
