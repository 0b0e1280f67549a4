package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

/**
 * Forwards a click to PhotoTranslateActivity.
 */
public final class PhotoTranslateClickListener implements View.OnClickListener {
    public final PhotoTranslateActivity activity;

    public PhotoTranslateClickListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored. Every click goes to retryIfNetworkAvailable of the single activity held
     * here.
     */
    @Override
    public final void onClick(View view) {
        PhotoTranslateActivity activity = this.activity;
        activity.retryIfNetworkAvailable();
    }
}
