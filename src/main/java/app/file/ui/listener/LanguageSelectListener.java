/*
 * Receives the chosen source and target languages on the photo translate screen. It stores them as
 * one string under the MMKV key "photo_translate_model", then reloads the original photo and
 * resets the zoom.
 */
package app.file.ui.listener;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.util2.AppUtils;
import app.bubble.StringPairCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public class LanguageSelectListener implements StringPairCallback {
    public final PhotoTranslateActivity activity;

    public LanguageSelectListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String fromLang, String toLang) {
        // The value is fromLang, a single space and toLang passed to AppUtils.concatThree, so
        // whatever later reads this key has to split it on that space.
        String modelValue = AppUtils.concatThree(fromLang, " ", toLang);
        ((MMKV) MultiTargetHandler.sInstance.target).putString("photo_translate_model", modelValue);
        // The original photo is loaded first, then the image helper's zoom is reset.
        this.activity.loadOriginalPhoto();
        this.activity.imageHelper.resetZoom(true);
    }
}
