package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

/**
 * On the main thread: shows the progress dialog.
 */
public final class LoadingStartTask implements Runnable {
    public final PictureDetailActivity activity;

    public LoadingStartTask(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showProgressDialog();
        }
    }
}
