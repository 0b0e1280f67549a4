/*
 * Takes a title string and writes it to two places on the photo translate activity, its own title
 * field and its translate task's file name, so both hold the same value.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public final class PhotoTranslateCallback3 implements StringCallback {
    public final PhotoTranslateActivity activity;

    @Override
    public final void onResult(String title) {
        PhotoTranslateActivity photoTranslateActivity = this.activity;
        photoTranslateActivity.title = title;
        photoTranslateActivity.translateTask.setFileName2(title);
    }

    public PhotoTranslateCallback3(PhotoTranslateActivity photoTranslateActivity) {
        this.activity = photoTranslateActivity;
    }
}
