package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

/**
 * Passes every click to the activity's handleClick, whatever the view.
 */
public final class PhotoTranslateClickListener2 implements View.OnClickListener {
    public final PhotoTranslateActivity activity;

    public PhotoTranslateClickListener2(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.retryIfNetworkAvailable();
    }
}
