package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;


public final class PhotoTranslateRetryCallback implements CompletionListener {
    public final PhotoTranslateActivity activity;
    public final String imageId;

    @Override
    public final void onComplete() {
        PhotoTranslateActivity activity = this.activity;
        // The translated text becomes a Word file named after the share's current file name, read
        // when the share runs.
        activity.presenter.convertToOffice(this.imageId, activity.translateTask.getFileName(), false);
    }

    public PhotoTranslateRetryCallback(PhotoTranslateActivity photoTranslateActivity, String imageId) {
        this.activity = photoTranslateActivity;
        this.imageId = imageId;
    }
}
