package com.dorrador.bigbang.ocr.activity;

import app.log2.Logger;
import app.skin.callback.SkinListener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class ThemeSwitchCallback implements SkinListener {
    public final int mode;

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
                String str = Logger.lineSeparator;
                return;
            case 1:
                ToastUtils.showToastById(R.string.theme_fail, 0);
                String str2 = Logger.lineSeparator;
                return;
        }
    }

    @Override // app.skin.callback.SkinListener
    public final void onStart() {
        switch (this.mode) {
            case 0:
            default:
                String str = Logger.lineSeparator;
                return;
            case 1:
                String str2 = Logger.lineSeparator;
                return;
        }
    }

    @Override // app.skin.callback.SkinListener
    public final void onSuccess() {
        SettingActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            default:
                String str = Logger.lineSeparator;
                int i = SettingActivity.DEFAULT_INT;
                activity.refreshSettingStatus();
                return;
            case 1:
                String str2 = Logger.lineSeparator;
                int i2 = SettingActivity.DEFAULT_INT;
                activity.refreshSettingStatus();
                return;
        }
    }
}
