/*
 * Saves the chosen source and target languages for photo translation as a single value, joined by
 * a space, in the key-value store.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.storage.KeyValueStore;

public class LanguageSelectListener implements LanguageSelectView.OnLanguageSelectListener {
    public LanguageSelectListener(ScannerActivity activity) {
        // no field needed
    }

    @Override
    public void onLanguagesSelected(String source, String target) {
        // For example, source en and target zh are stored as "en zh".
        String model = source + " " + target;
        KeyValueStore.instance.store.putString("photo_translate_model", model);
    }
}
