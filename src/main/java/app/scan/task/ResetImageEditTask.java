/*
 * Ends a color-filter edit on the presenter. If a view is attached, it clears the working flag,
 * refreshes the list and shows the view; without a view, working stays as it was.
 */
package app.scan.task;

import app.scan.callback.FileListView;
import mvp.view.DialogView;

public final class ResetImageEditTask implements Runnable {


    public ResetImageEditTask(ColorFilterPresenter colorFilterPresenter) {
        this.owner = colorFilterPresenter;
    }


    public final ColorFilterPresenter owner;

    @Override
    public final void run() {
        ColorFilterPresenter colorFilterPresenter = this.owner;
        DialogView dialogView = (DialogView) colorFilterPresenter.view;
        if (dialogView != null) {
            colorFilterPresenter.working = false;
            ((FileListView) colorFilterPresenter.view).refreshList();
            colorFilterPresenter.view.show();
        }
    }
}
