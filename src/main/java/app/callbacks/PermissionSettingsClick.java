package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;

import app.permission.PermissionUtils;

/**
 * The permission dialog's confirm button: opens the app's page in the system settings, where the
 * missing permission can be granted.
 */
public final class PermissionSettingsClick implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionSettingsClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionUtils.toAppSetting(activity);
    }
}
