package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

import app.file.share.task.ShareHandler;

public final class PhotoTranslateRetryCallback implements ShareHandler.ShareTaskStarter {
    public final PhotoTranslateActivity activity;
    public final String imageId;

    @Override
    public final void start() {
        PhotoTranslateActivity activity = this.activity;
        // The target language is read when start runs, not when constructed, so a language changed
        // in between is used.
        activity.viewModel.translate(this.imageId, activity.translateConfig.getTargetLanguage(), false);
    }

    public PhotoTranslateRetryCallback(PhotoTranslateActivity photoTranslateActivity, String str) {
        this.activity = photoTranslateActivity;
        this.imageId = str;
    }
}
