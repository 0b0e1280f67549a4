package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

/**
 * On the main thread: closes the progress dialog.
 */
public final class LoadingFinishTask implements Runnable {
    public final PictureDetailActivity activity;

    public LoadingFinishTask(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
