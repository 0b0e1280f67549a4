/*
 * Shows the color-filter presenter's view and asks it to refresh its list, doing nothing when the
 * view is gone. The same view object is used both as a DialogView and as a FileListView.
 */
package app.scan.task;

import app.scan.callback.FileListView;
import mvp.view.DialogView;

public final class ImageEditUpdateTask implements Runnable {
    public ImageEditUpdateTask(ColorFilterPresenter colorFilterPresenter) {
        this.presenter = colorFilterPresenter;
    }

    public final ColorFilterPresenter presenter;

    @Override
    public final void run() {
        DialogView dialogView = (DialogView) this.presenter.view;
        if (dialogView != null) {
            dialogView.show();
            ((FileListView) this.presenter.view).refreshList();
        }
    }
}
