/*
 * Turns image-save progress into share-screen updates for ScanCompletePresenter. Each step below
 * total shows progress, and the step where now equals total marks completion and then shows the
 * share options.
 */
package app.scan.task;

import app.file.share.task.ImageSaveUtils;
import app.scan.callback.ShareView;

import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

public final class ProgressListener implements ImageSaveUtils.ProgressCallback {
    public final ScanCompletePresenter presenter;

    public ProgressListener(ScanCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onProgress(int now, int total) {
        ScanCompletePresenter presenter = this.presenter;
        ShareView view = (ShareView)presenter.view;
        if (view != null) {
            // For total 5, now 3 shows 3 of 5 and now 5 completes. With total 0, now 0 also counts
            // as complete.
            if (now == total) {
                view.onCompleted();
                view = (ShareView)presenter.view;
                view.showShareOptions();
            } else {
                view.showProgress(now, total);
            }
        }

    }
}
