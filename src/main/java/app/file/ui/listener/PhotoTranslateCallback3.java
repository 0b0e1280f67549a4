package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public final class PhotoTranslateCallback3 implements StringCallback {
    public final PhotoTranslateActivity activity;

    @Override
    public final void onResult(String str) {
        PhotoTranslateActivity photoTranslateActivity = this.activity;
        photoTranslateActivity.title = str;
        photoTranslateActivity.translateTask.setFileName2(str);
    }

    public PhotoTranslateCallback3(PhotoTranslateActivity photoTranslateActivity) {
        this.activity = photoTranslateActivity;
    }
}
