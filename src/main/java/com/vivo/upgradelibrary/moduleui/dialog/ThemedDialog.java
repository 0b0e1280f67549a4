/*
 * Theme choices for the upgrade dialog activity: a default theme that depends on a device UI
 * check, fixed day, night and auto-reverse styles, and a width set to the phone minimum dialog
 * width.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;

public class ThemedDialog extends CustomAlertDialog {
    public ThemedDialog() {
    }

    @Override
    public final int getDefaultTheme() {
        return DeviceUtils.isMonsterUiEnabled()?R.style.vivo_upgrade_monsterui:R.style.vivo_upgrade_normal;
    }

    @Override
    public final int getDayTheme() {
        return R.style.vivo_upgrade_normal_day;
    }

    @Override
    public final int getNightTheme() {
        return R.style.vivo_upgrade_normal_night;
    }

    @Override
    public final int getAutoReverseTheme() {
        return R.style.vivo_upgrade_auto_reverse_theme;
    }

    @Override
    public final void applySize(int orientation) {
        super.applySize(orientation);
        // Expects the dialog activity to exist here; it reads the width dimension from that
        // activity's resources and applies it after the parent's sizing.
        int minWidth = VivoUpgradeActivityDialog.getActivity().getResources().getDimensionPixelSize(R.dimen.vivo_upgrade_phone_min_dialog_width);
        this.setWidth(minWidth);
    }
}
