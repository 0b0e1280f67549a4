/*
 * Base for dialogs that inflate the shared message layout and theme the dialog activity by
 * night-mode setting. createDialog() sets the activity theme, reads the accessibility state,
 * builds the dialog in BaseDialog and then applies night-mode colours and accessibility settings.
 * On a configuration change the dialog is torn down and rebuilt if the activity still exists.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.common.utils.ActivityUtils;
import com.vivo.upgradelibrary.moduleui.accessibility.BaseDialog;
import com.vivo.upgradelibrary.moduleui.common.utils.DialogUtils;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;

public abstract class CustomAlertDialog extends BaseDialog {

    public CustomAlertDialog() {
    }

    @Override
    public View inflateContentView(Activity s) {
        this.contentView = View.inflate(s, R.layout.vivo_upgrade_new_dialog_message, null);
        return contentView;
    }

    /**
     * Below API 28 nothing is changed. The window decor is adjusted only when the night mode is
     * not system auto reverse. With auto reverse and accessibility on, the content view's
     * background is made transparent (colour 0) instead.
     */
    public void applyNightMode(View view) {
        if(Build.VERSION.SDK_INT < 28) {
            return;
        } else {
            NightMode nightMode;
            if(UpgradeModleBuilder.getNightMode() != (nightMode = NightMode.SYSTEM_AUTO_REVERSE_NIGHT_MODE)) {
                applyNightModeView(this.dialog.getDialog().getWindow().getDecorView());
            }

            // syncStatus is adjusted only outside split screen and when it exists.
            if(!ActivityUtils.isSplitScreen() && this.syncStatus != null) {
                applyNightModeView(this.syncStatus);
            }

            if(accessibilityEnabled && view != null && UpgradeModleBuilder.getNightMode() == nightMode) {
                view.setBackgroundColor(0);
            }

        }
    }

    @Override
    public void onConfigurationChanged() {
        super.onConfigurationChanged();
        UpgradeLog.debug("CustomAlertDialog", "showConfigurationChangedView");
        this.dismissDialog();
        this.dismiss();
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(activityDialog != null) {
            this.createDialog();
            this.refreshDialog();
        }

    }

    /**
     * The default theme is set first, then the mode-specific one. In CUSTOM_NIGHT_MODE no case
     * matches, so only the default theme applies. Auto reverse sets the day theme before the
     * auto-reverse theme.
     */
    public void initStyle() {
        Activity activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(activityDialog == null) {
            return;
        } else {
            UpgradeLog.info("CustomAlertDialog", "initStyle");
            activityDialog.setTheme(this.getDefaultTheme());

            switch(UpgradeModleBuilder.getNightMode()) {
                case NIGHT_MODE:
                    activityDialog.setTheme(this.getNightTheme());
                    return;
                case DAY_MODE:
                    activityDialog.setTheme(this.getDayTheme());
                    return;
                case SYSTEM_AUTO_REVERSE_NIGHT_MODE:
                    activityDialog.setTheme(this.getDayTheme());
                    activityDialog.setTheme(this.getAutoReverseTheme());
                    return;
                case NOT_SUPPORT_NIGHT_MODE:
                    activityDialog.setTheme(this.getDayTheme());
                    return;
            }
        }
    }

    @Override
    public void createDialog() {
        // The theme must be set before super.createDialog() inflates views, and
        // accessibilityEnabled must be read before applyNightMode() uses it.
        this.initStyle();
        accessibilityEnabled = DialogUtils.isAccessibilityEnabled();
        super.createDialog();
        this.applyNightMode(this.contentView);
        DialogUtils.applyAccessibility(accessibilityEnabled, this.dialog);
    }
}
