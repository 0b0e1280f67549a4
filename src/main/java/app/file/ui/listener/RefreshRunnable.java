package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

/**
 * Runnable that redraws the image adapter item for the current page. The position is read when run
 * executes, so it follows any page change made after posting.
 */
public final class RefreshRunnable implements Runnable {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public void run() {
        TextRecognitionResultEditActivity activity = this.activity;
        activity.imageAdapter.notifyItemChanged(activity.getCurrentPosition());
    }

    public RefreshRunnable(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
