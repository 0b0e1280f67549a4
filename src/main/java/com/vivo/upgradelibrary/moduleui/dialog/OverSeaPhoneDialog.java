/*
 * Builds the upgrade dialog's overseas phone layout with fixed vos themes. initStyle sets
 * BaseDialog.osType to "vos" and may apply overseas overlay themes to the upgrade activity.
 * onModeChanged sizes the window to a fraction of the screen width, which depends on orientation,
 * and tints the syncStatus progress bar with the accent color. It then sets the dialog width from
 * the phone minimum-width dimension.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;
import com.vivo.upgradelibrary.common.utils.ActivityUtils;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.moduleui.accessibility.BaseDialog;
import com.vivo.upgradelibrary.moduleui.common.utils.DialogUtils;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;

/**
 * 海外Phone弹窗 构造器
 */
public final  class OverSeaPhoneDialog extends CustomAlertDialog {
    private static final String TAG = "OverSeaPhoneDialog";

    @Override
    public void onModeChanged(int currentMode) {
        // The base class runs first. Window sizing and the progress tint happen only while
        // compatDialog and its dialog exist, and setDialogWidth at the end runs after the
        // fractional layout.
        super.onModeChanged(currentMode);
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        if (compatDialog != null && compatDialog.getDialog() != null) {
            Window window = compatDialog.getDialog().getWindow();
            Context context = ModuleBridge.getInstance().getContext();
            if (window != null && context != null && context.getResources() != null) {
                UpgradeLog.debug(TAG, "showVosView width");
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                boolean isPortrait = context.getResources() != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Portrait uses 81% of the screen width and landscape uses 50%, rounded to whole
                // pixels: a 1080 px portrait width gives 874.8, which rounds to 875; a 2400 px
                // landscape width gives 1200. The height stays WRAP_CONTENT.
                if (isPortrait) {
                    window.setLayout(Math.round((float) (screenWidth * 0.81)), WindowManager.LayoutParams.WRAP_CONTENT);
                } else {
                    window.setLayout(Math.round((float) (screenWidth * 0.5)), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
            if (syncStatus != null) {
                // The progress drawable is rebuilt from the OS 2.0 layer list. Its background
                // layer becomes a GradientDrawable in the accent color with alpha 77 out of 255,
                // about 30% opacity. Its progress layer becomes a ClipDrawable of the same color
                // that is clipped horizontally from the left, so the progress level shows as a
                // filled share from the left edge.
                LayerDrawable laterDrawable = (LayerDrawable) context.getDrawable(R.drawable.vivo_upgrade_progress_horizontal_os20);
                int color = BaseDialog.getAccentColor();
                int backgroundId = laterDrawable.findIndexByLayerId(android.R.id.background);
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setColor(color);
                bgDrawable.setAlpha(77);
                laterDrawable.setDrawable(backgroundId, bgDrawable);
                syncStatus.setProgressDrawable(laterDrawable);
                int progressId = laterDrawable.findIndexByLayerId(android.R.id.progress);
                ClipDrawable clipDrawable = new ClipDrawable(
                        new ColorDrawable(color),
                        Gravity.LEFT,
                        ClipDrawable.HORIZONTAL
                );
                laterDrawable.setDrawable(progressId, clipDrawable);
                syncStatus.setProgressDrawable(laterDrawable);
            }
        }
        if (mVivoUpgradeActivityDialog != null) {
            setDialogWidth(mVivoUpgradeActivityDialog.
                    getResources().getDimensionPixelSize(R.dimen.vivo_upgrade_phone_min_dialog_width));
        }
    }

    @Override
    public int getAutoReverseTheme() {
        return R.style.vivo_upgrade_auto_reverse_theme;
    }

    @Override
    public int getOs20Theme() {
        return R.style.vivo_upgrade_vos20;
    }

    @Override
    public int getDayTheme() {
        return R.style.vivo_upgrade_vos20_day;
    }

    @Override
    public int getNightTheme() {
        return R.style.vivo_upgrade_vos20_night;
    }

    @Override
    public void initStyle() {
        UpgradeLog.warn(TAG, "supportOS  vos");
        // osType is set before super.initStyle() runs, so the value is already in place during it.
        BaseDialog.osType = "vos";
        super.initStyle();
        Activity activity = VivoUpgradeActivityDialog.getActivity();
        if (activity == null) {
            return;
        }
        // The overlay is applied only when Material You is supported and at least one of these
        // holds: the OS theme is not supported, the activity is not full screen, or the system is
        // not in dark mode. The base overlay is set first, then a night or day overlay on top.
        // NOT_SUPPORT_NIGHT_MODE is treated like DAY_MODE, and any other mode keeps only the base
        // overlay.
        if (UpgradeModleBuilder.isSupportMaterialYou() && (!DeviceUtils.isSupportOsTheme()
                || !DialogUtils.isFullScreen(activity) || !ActivityUtils.isSystemDarkMode())) {
            activity.setTheme(R.style.vivo_upgrade_oversea_theme_overLay);
            switch (UpgradeModleBuilder.getNightMode()) {
                case NIGHT_MODE:
                    activity.setTheme(R.style.vivo_upgrade_oversea_theme_overLay_night);
                    break;
                case NOT_SUPPORT_NIGHT_MODE:
                case DAY_MODE:
                    activity.setTheme(R.style.vivo_upgrade_oversea_theme_overLay_day);
                    break;
            }
        }
    }
}
