/*
 * Runs on the main thread through FileHideTask and tells the paper erasure view that the item at
 * one position changed. The presenter's view must be attached and must implement ScanFileCallback,
 * because the cast and call have no null check.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import app.scan.callback.ScanFileCallback;
import presenter.BasePresenter;

public final class ItemRefreshTask implements Runnable {
    public final PaperErasurePresenter presenter;
    public final int position;

    public ItemRefreshTask(PaperErasurePresenter paperErasurePresenter, int position) {
        this.presenter = paperErasurePresenter;
        this.position = position;
    }

    @Override
    public final void run() {
        BasePresenter baseMvpPresenter = this.presenter;
        int position = this.position;
        ((ScanFileCallback) baseMvpPresenter.view).onPositionChanged(position);
    }
}
