package app.file.ui.listener;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public class LanguageSelectListener implements LanguageSelectView.LanguageSelectListener {
    public final PhotoTranslateActivity activity;

    public LanguageSelectListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLanguagesSelected(String fromLang, String toLang) {
        // Stored as source and target joined by one space; for example, "en" and "fr" give "en
        // fr".
        String modelValue = AppUtils.concatThree(fromLang, " ", toLang);
        ((MMKV) MultiTargetHandler.sInstance.target).putString("photo_translate_model", modelValue);
        // The original photo is loaded first, then the image helper reloads.
        this.activity.loadOriginalPhoto();
        this.activity.imageHelper.reload(true);
    }
}
