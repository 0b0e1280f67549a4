/*
 * Builds the upgrade dialog's phone layout: it picks a phone theme per OS version and restyles the
 * buttons when the night mode changes. onModeChanged reads button colors and drawables from the
 * upgrade activity's theme. On OS 2.0 it passes views to BaseDialog.startFadeIn, with extra views
 * in landscape, and it always ends by setting the width from the phone minimum-width dimension
 * when the activity exists. applyNightMode adds the checkbox style on OS 2.0.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.moduleui.accessibility.BaseDialog;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;

/**
 * Phone弹窗 构造器
 */
public final class PhoneDialog extends CustomAlertDialog {
    private static final String TAG = "PhoneDialog";

    @Override
    public void applyNightMode(View rootView) {
        // The checkbox style is applied after the base night-mode pass, on OS 2.0 only.
        super.applyNightMode(rootView);
        if (DeviceUtils.isOs20()) {
            BaseDialog.applyCheckBoxStyle(checkBox);
        }
    }

    @Override
    public int getAutoReverseTheme() {
        return R.style.vivo_upgrade_auto_reverse_theme;
    }

    @Override
    public int getOs20Theme() {
        // On OS 1.1 the OS 1.1 style is returned; every other OS, OS 2.0 included, gets the OS 2.0
        // phone style. The day and night getters below follow the same pattern.
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_os_11;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_os_20;
        } else {
            return R.style.vivo_upgrade_os_20;
        }
    }

    @Override
    public int getDayTheme() {
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_os11_day;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_os20_day;
        } else {
            return R.style.vivo_upgrade_os20_day;
        }
    }

    @Override
    public int getNightTheme() {
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_os11_night;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_os20_night;
        } else {
            return R.style.vivo_upgrade_os20_night;
        }
    }

    @Override
    public void onModeChanged(int nightMode) {
        super.onModeChanged(nightMode);
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        // Unlike the pad dialog, a missing activity only skips the button recoloring: the fade-ins
        // below still run, and the width step simply finds no activity.
        if (mVivoUpgradeActivityDialog == null) {
            UpgradeLog.warn(TAG, "vivoUpgradeActivityDialog is null");
        } else {
            // All values are read before recycle(). Color attributes fall back to transparent for
            // the single-button background and to fixed night resources for the button text;
            // drawables are null when the theme does not set them.
            TypedArray upgrade_color = mVivoUpgradeActivityDialog.getTheme().obtainStyledAttributes(R.styleable.upgrade_color);
            int vivo_upgrade_single_btn_bg_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_single_btn_bg_color, mVivoUpgradeActivityDialog.getResources().getColor(android.R.color.transparent));
            int vivo_upgrade_negative_btn_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_negative_btn_text_color, mVivoUpgradeActivityDialog.getResources().getColor(R.color.vivo_upgrade_os20_negative_btn_text_color_night));
            int vivo_upgrade_positive_btn_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_positive_btn_text_color, mVivoUpgradeActivityDialog.getResources().getColor(R.color.vivo_upgrade_os11_positive_btn_text_color_night));
            Drawable vivo_upgrade_positive_btn_bg = upgrade_color.getDrawable(R.styleable.upgrade_color_vivo_upgrade_positive_btn_bg);
            Drawable vivo_upgrade_negative_btn_bg = upgrade_color.getDrawable(R.styleable.upgrade_color_vivo_upgrade_negative_btn_bg);
            upgrade_color.recycle();
            // Mode 1 gives both single buttons the single-button color with accent text. Mode 2
            // also styles the positive button, and the negative drawable, when present, replaces
            // the flat background color. Any other mode leaves the buttons unchanged.
            switch (nightMode) {
                case 1:
                    buttonOne.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                    buttonTwo.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                    buttonOne.setTextColor(BaseDialog.getAccentColor());
                    buttonTwo.setTextColor(BaseDialog.getAccentColor());
                    break;
                case 2:
                    if (vivo_upgrade_positive_btn_bg != null) {
                        positiveButton.setBackgroundDrawable(vivo_upgrade_positive_btn_bg);
                    }
                    positiveButton.setTextColor(vivo_upgrade_positive_btn_text_color);
                    buttonOne.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                    buttonTwo.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                    buttonOne.setTextColor(vivo_upgrade_negative_btn_text_color);
                    buttonTwo.setTextColor(vivo_upgrade_negative_btn_text_color);
                    if (vivo_upgrade_negative_btn_bg != null) {
                        buttonOne.setBackgroundDrawable(vivo_upgrade_negative_btn_bg);
                        buttonTwo.setBackgroundDrawable(vivo_upgrade_negative_btn_bg);
                    }
                    break;
            }
        }
        if (DeviceUtils.isOs20()) {
            BaseDialog.startFadeIn(this.titleView, 750);
            BaseDialog.startFadeIn(this.recycleBinBeans, 650);
            BaseDialog.startFadeIn(this.loadingHelper, 650);
            BaseDialog.startFadeIn(this.subtitleView, 650);
            BaseDialog.startFadeIn(this.pendingFileNames, 650);
            BaseDialog.startFadeIn(this.errorMessageView, 650);
            BaseDialog.startFadeIn(this.autoRefresh, 650);
            Context context = ModuleBridge.getInstance().getContext();
            // With no context, or in portrait, the extra views are skipped. In landscape they are
            // added, and errorMessageView, already passed with 650, is passed again with 600.
            if (context != null && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                BaseDialog.startFadeIn(this.cloudCallback, 600);
                BaseDialog.startFadeIn(this.syncService, 550);
                BaseDialog.startFadeIn(this.defaultCount, 600);
                BaseDialog.startFadeIn(this.errorMessageView, 600);
            }
            BaseDialog.startFadeIn(this.positiveButton, 750);
        }
        VivoUpgradeActivityDialog dialogActivity = VivoUpgradeActivityDialog.getActivity();
        if (dialogActivity != null) {
            setDialogWidth(dialogActivity.
                    getResources().getDimensionPixelSize(R.dimen.vivo_upgrade_phone_min_dialog_width));
        }
    }
}
