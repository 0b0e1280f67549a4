/*
 * Reports the outcome of a theme (skin) switch back to the settings screen. A failure shows the
 * theme-failure toast, success asks the held SettingActivity to refresh its setting status, and
 * the start notification does nothing.
 */
package com.dorrador.bigbang.ocr.activity;

import app.skin.callback.SkinListener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class ThemeSwitchCallback implements SkinListener {
    public final int mode;

    /**
     * Screen that is refreshed on success; this listener keeps a reference to it for as long as
     * the listener itself is held.
     */
    public final SettingActivity activity;

    public ThemeSwitchCallback(SettingActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // app.skin.callback.SkinListener
    public final void onFailed() {
        switch (this.mode) {
            case 0:
            default:
                ToastUtils.showToastById(R.string.theme_fail, 0);
                return;
            case 1:
                ToastUtils.showToastById(R.string.theme_fail, 0);
                return;
        }
    }

    @Override // app.skin.callback.SkinListener
    public final void onStart() {
        switch (this.mode) {
            case 0:
            default:
                return;
            case 1:
                return;
        }
    }

    @Override // app.skin.callback.SkinListener
    public final void onSuccess() {
        SettingActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            default:
                // Refreshing after success lets the settings screen show the state of the newly
                // applied theme.
                activity.refreshSettingStatus();
                return;
            case 1:
                activity.refreshSettingStatus();
                return;
        }
    }
}
