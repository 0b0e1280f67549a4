/*
 * A single shared click listener for the settings screen whose onClick only reads
 * SettingActivity's default request code and changes no state, so clicks have no visible effect.
 */
package app.guide;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.SettingActivity;

public final class SettingIgnoreClickListener implements View.OnClickListener {
    public static final SettingIgnoreClickListener INSTANCE;

    static {
        SettingIgnoreClickListener settingIgnoreClickListener = new SettingIgnoreClickListener();
        INSTANCE = settingIgnoreClickListener;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = SettingActivity.defaultRequestCode;
    }
}
