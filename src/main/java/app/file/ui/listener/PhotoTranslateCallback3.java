package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public final class PhotoTranslateCallback3 implements ShareHandler.ShareFileCallback {
    public final PhotoTranslateActivity activity;

    @Override
    public final void onFileReady(String str) {
        PhotoTranslateActivity photoTranslateActivity = this.activity;
        photoTranslateActivity.title = str;
        photoTranslateActivity.translateTask.updateTitle(str);
    }

    public PhotoTranslateCallback3(PhotoTranslateActivity photoTranslateActivity) {
        this.activity = photoTranslateActivity;
    }
}
