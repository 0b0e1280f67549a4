/*
 * Relays each theme selection to the given ThemeSettingDialog's listener, which is read at call
 * time and so must be set before a selection arrives.
 */
package app.ui.dialogs;

import com.dorrador.bigbang.ocr.person.views.ThemeSettingDialog;

public class ThemeSettingCallback implements ThemeSettingDialog.ThemeSelectListener {
    public final ThemeSettingDialog dialog;

    public ThemeSettingCallback(ThemeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThemeSelected(String themePath) {
        this.dialog.listener.onThemeSelected(themePath);
    }
}
