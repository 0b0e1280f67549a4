/*
 * Passes a theme choice on to the listener stored on the given ThemeSettingDialog.
 */
package app.ui.skin.dialog;

import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog;

public class ThemeSettingCallback implements ThemeSettingDialog.ThemeSelectListener {

    public final ThemeSettingDialog themeDialog;

    public ThemeSettingCallback(ThemeSettingDialog themeSettingDialog) {
        this.themeDialog = themeSettingDialog;
    }

    @Override
    public void onThemeSelected(String theme) {
        // The listener is read at call time, so one assigned after construction is still used.
        this.themeDialog.listener.onThemeSelected(theme);
    }
}
