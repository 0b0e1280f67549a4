package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;


public final class PhotoTranslateRetryCallback implements CompletionListener {
    public final PhotoTranslateActivity activity;
    public final String imageId;

    @Override
    public final void onComplete() {
        PhotoTranslateActivity activity = this.activity;
        // The target language is read when start runs, not when constructed, so a language changed
        // in between is used.
        activity.presenter.translate(this.imageId, activity.translateConfig.getTargetLanguage(), false);
    }

    public PhotoTranslateRetryCallback(PhotoTranslateActivity photoTranslateActivity, String str) {
        this.activity = photoTranslateActivity;
        this.imageId = str;
    }
}
