/*
 * Hides the share view's loading indicator, reaching the presenter through the listener's outer
 * reference. It does nothing when no view is attached.
 */
package app.scan.task;

import app.scan.callback.ShareView;
import mvp.view.DialogView;

public final class ThumbnailRefreshTask implements Runnable {
    public final ShareExportTask.ResultListener holder;

    public ThumbnailRefreshTask(ShareExportTask.ResultListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DialogView view = holder.outer.presenter.view;
        if (view != null) {
            ((ShareView) view).hideLoading();
        }
    }
}
