package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Shows the progress as current/total on the progress dialog. */
public final class ProgressUpdateRunnable implements Runnable {
    public final DocPictureListActivity activity;

    public final int current;
    public final int total;

    public ProgressUpdateRunnable(DocPictureListActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.showTip(current + "/" + total);
        }
    }
}
