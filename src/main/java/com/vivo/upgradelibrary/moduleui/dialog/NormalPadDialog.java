/*
 * Builds the upgrade dialog's pad layout: it inflates the message layout into contentView, picks a
 * pad theme per OS version, and restyles the views when the night mode or configuration changes.
 * onModeChanged goes through adjustDarkMode, which reads colors and drawables from the upgrade
 * activity's theme and applies them to the inherited views and buttons; on OS 2.0 it then passes
 * each view to BaseDialog.startFadeIn. show() and onConfigurationChanged both run applyPadMargins,
 * which on OS 2.0 sets top margins from theme attributes and then centers the window. Most steps
 * need VivoUpgradeActivityDialog.getActivity() to be non-null and return early or skip work when
 * it is null.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.moduleui.accessibility.BaseDialog;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;
import com.vivo.upgradelibrary.vivostyledialog.widget.CompatDialog;

/**
 * Normal Pad弹窗 构造器
 */
public final class NormalPadDialog extends CustomAlertDialog {
    private static final String TAG = "NormalPadDialog";

    /**
     * Keeps the inflated view in the inherited contentView field as well as returning it, because
     * adjustDarkMode later sets the dialog background on that same view.
     */
    @Override
    public View inflateContentView(Activity activity) {
        contentView = View.inflate(activity,
                R.layout.vivo_upgrade_new_dialog_message, null);
        return contentView;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onModeChanged(int nightMode) {
        // The base class runs first, then this override recolors the views; with no upgrade
        // activity it logs and stops, so neither the recoloring nor the fade-ins happen.
        super.onModeChanged(nightMode);
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        if (mVivoUpgradeActivityDialog == null) {
            UpgradeLog.warn(TAG, "vivoUpgradeActivityDialog is null");
            return;
        }
        adjustDarkMode(nightMode);

        // On OS 2.0 each view is passed to BaseDialog.startFadeIn with its own number, for example
        // 750 for the title, 700 for buttonOne and 550 for most text views.
        if (DeviceUtils.isOs20()) {
            BaseDialog.startFadeIn(this.titleView, 750);
            BaseDialog.startFadeIn(this.recycleBinBeans, 550);
            BaseDialog.startFadeIn(this.loadingHelper, 550);
            BaseDialog.startFadeIn(this.subtitleView, 550);
            BaseDialog.startFadeIn(this.pendingFileNames, 550);
            BaseDialog.startFadeIn(this.autoRefresh, 650);
            BaseDialog.startFadeIn(this.cloudCallback, 550);
            BaseDialog.startFadeIn(this.syncService, 550);
            BaseDialog.startFadeIn(this.defaultCount, 550);
            BaseDialog.startFadeIn(this.errorMessageView, 550);
            BaseDialog.startFadeIn(this.buttonOne, 700);
            BaseDialog.startFadeIn(this.positiveButton, 650);
            BaseDialog.startFadeIn(this.buttonTwo, 650);
        }
    }

    /**
     * Only called from onModeChanged after it has checked that the activity is non-null; the
     * activity is read again here without a check, so any new caller must make the same check
     * first. nightMode selects the button styling: 1 and 2 have their own cases, and any other
     * value recolors the text but leaves the buttons unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void adjustDarkMode(int nightMode) {
        UpgradeLog.debug(TAG, "adjustDarkMode");
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        // Every value is read from the TypedArray before recycle(), because a recycled array can
        // no longer be read. Each color falls back to a fixed resource color when the theme leaves
        // the attribute unset; the drawables have no fallback and are null when the attribute is
        // unset.
        TypedArray upgrade_color = mVivoUpgradeActivityDialog.getTheme().obtainStyledAttributes(R.styleable.upgrade_color);
        Drawable vivo_upgrade_dialog_bg = upgrade_color.getDrawable(R.styleable.upgrade_color_vivo_upgrade_dialog_bg);
        int vivo_upgrade_title_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_title_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_title_text_color_day_night));
        int vivo_upgrade_subtitle_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_subtitle_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_subtitle_text_color_day_night));
        int vivo_upgrade_checkbox_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_checkbox_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_checkbox_text_color_day_night));
        int vivo_upgrade_desc_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_desc_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_desc_text_color_day_night));
        int vivo_upgrade_install_message_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_install_message_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_install_message_text_color_day_night));
        int vivo_upgrade_error_message_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_error_message_text_color, mVivoUpgradeActivityDialog.getColor(R.color.vivo_upgrade_error_message_text_color_day_night));
        int vivo_upgrade_single_btn_bg_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_single_btn_bg_color, mVivoUpgradeActivityDialog.getResources().getColor(android.R.color.transparent));
        int vivo_upgrade_negative_btn_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_negative_btn_text_color, mVivoUpgradeActivityDialog.getResources().getColor(R.color.vivo_upgrade_os20_negative_btn_text_color_night));
        int vivo_upgrade_positive_btn_text_color = upgrade_color.getColor(R.styleable.upgrade_color_vivo_upgrade_positive_btn_text_color, mVivoUpgradeActivityDialog.getResources().getColor(R.color.vivo_upgrade_os11_positive_btn_text_color_night));
        Drawable vivo_upgrade_positive_btn_bg = upgrade_color.getDrawable(R.styleable.upgrade_color_vivo_upgrade_positive_btn_bg);
        Drawable vivo_upgrade_negative_btn_bg = upgrade_color.getDrawable(R.styleable.upgrade_color_vivo_upgrade_negative_btn_bg);
        upgrade_color.recycle();
        // Each view is null-checked because not every layout holds every view. Several text views
        // share one color: recycleBinBeans, subtitleView, loadingHelper and pendingFileNames take
        // the subtitle color, and cloudCallback and syncService take the description color.
        if (contentView != null) {
            // If the theme has no dialog background drawable, the value is null and
            // setBackgroundDrawable(null) removes the current background.
            contentView.setBackgroundDrawable(vivo_upgrade_dialog_bg);
        }
        if (titleView != null) {
            titleView.setTextColor(vivo_upgrade_title_text_color);
        }
        if (recycleBinBeans != null) {
            recycleBinBeans.setTextColor(vivo_upgrade_subtitle_text_color);
        }
        if (subtitleView != null) {
            subtitleView.setTextColor(vivo_upgrade_subtitle_text_color);
        }
        if (loadingHelper != null) {
            loadingHelper.setTextColor(vivo_upgrade_subtitle_text_color);
        }
        if (pendingFileNames != null) {
            pendingFileNames.setTextColor(vivo_upgrade_subtitle_text_color);
        }
        if (cloudCallback != null) {
            cloudCallback.setTextColor(vivo_upgrade_desc_text_color);
        }
        if (syncService != null) {
            syncService.setTextColor(vivo_upgrade_desc_text_color);
        }
        if (checkBox != null) {
            checkBox.setTextColor(vivo_upgrade_checkbox_text_color);
        }
        if (defaultCount != null) {
            defaultCount.setTextColor(vivo_upgrade_install_message_text_color);
        }
        if (errorMessageView != null) {
            errorMessageView.setTextColor(vivo_upgrade_error_message_text_color);
        }

        switch (nightMode) {
            // In mode 1 both single buttons get the single-button background color, which falls
            // back to transparent, and the accent color from BaseDialog as their text color.
            case 1: {
                buttonOne.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                buttonTwo.setBackgroundColor(vivo_upgrade_single_btn_bg_color);
                buttonOne.setTextColor(BaseDialog.getAccentColor());
                buttonTwo.setTextColor(BaseDialog.getAccentColor());
            }
            break;
            // In mode 2 the positive button keeps its current background unless the theme supplies
            // one. The negative buttons first get the flat color and are then given the negative
            // drawable when one exists, so the drawable wins over the color.
            case 2: {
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
            }
            break;
        }
    }

    /**
     * Runs in this order: re-apply margins and centering, set the width from the pad minimum-width
     * dimension, then re-run onModeChanged with the inherited currentMode so colors and fade-ins
     * are applied again after the change.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onConfigurationChanged() {
        UpgradeLog.debug(TAG, "showConfigurationChangedView");
        applyPadMargins(compatDialog);
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        if (mVivoUpgradeActivityDialog != null) {
            int width = mVivoUpgradeActivityDialog.
                    getResources().getDimensionPixelSize(R.dimen.vivo_upgrade_pad_min_dialog_width);
            setDialogWidth(width);
        }
        onModeChanged(currentMode);
    }

    @Override
    public int getAutoReverseTheme() {
        return R.style.vivo_upgrade_auto_reverse_theme;
    }

    @Override
    public int getOs20Theme() {
        // On OS 1.1 the OS 1.1 pad style is returned; any other OS, OS 2.0 included, gets the OS
        // 2.0 pad style. getDayTheme and getNightTheme below follow the same pattern.
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_pad_os_11;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_pad_os_20;
        } else {
            return R.style.vivo_upgrade_pad_os_20;
        }
    }

    @Override
    public int getDayTheme() {
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_pad_os11_day;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_pad_os20_day;
        } else {
            return R.style.vivo_upgrade_pad_os20_day;
        }
    }

    @Override
    public int getNightTheme() {
        if (DeviceUtils.isOs11()) {
            return R.style.vivo_upgrade_pad_os11_night;
        } else if (DeviceUtils.isOs20()) {
            return R.style.vivo_upgrade_pad_os20_night;
        } else {
            return R.style.vivo_upgrade_pad_os20_night;
        }
    }

    @Override
    public void show() {
        // super.show() runs first, so the margins and centering are applied after the base class
        // has shown the dialog.
        super.show();
        applyPadMargins(compatDialog);
    }

    /**
     * Returns without changes when there is no upgrade activity or no dialog. Margins are set only
     * on OS 2.0, but the window is centered on every OS once both checks pass.
     */
    private void applyPadMargins(CompatDialog mCompatDialog) {
        VivoUpgradeActivityDialog mVivoUpgradeActivityDialog = VivoUpgradeActivityDialog.getActivity();
        if (mVivoUpgradeActivityDialog == null) {
            return;
        }
        if (mCompatDialog == null || mCompatDialog.getDialog() == null) {
            return;
        }
        UpgradeLog.debug(TAG, "showConfigurationChangedView：vivo pad");
        Window window = mCompatDialog.getDialog().getWindow();

        if (DeviceUtils.isOs20()) {
            // The indexes passed to getDimensionPixelSize (0 to 5) follow the order of this
            // attribute array: 0 is the button layout margin and 5 is the error-message margin.
            // Reordering the array without changing the indexes would put each margin on the wrong
            // view. Each value falls back to a fixed OS 2.0 pad dimension when the theme does not
            // set it.
            TypedArray marginArray = mVivoUpgradeActivityDialog.getTheme().obtainStyledAttributes(
                    new int[]{R.attr.vivo_upgrade_btn_layout_margin_top, R.attr.vivo_upgrade_desc_title_margin_top, R.attr.vivo_upgrade_install_message_margin_top,
                            R.attr.vivo_upgrade_checkbox_margin_top, R.attr.vivo_upgrade_download_progress_layout_margin_top, R.attr.vivo_upgrade_error_message_margin_top});
            int vivo_upgrade_btn_margintop = marginArray.getDimensionPixelSize(0, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_btn_margintop));
            int vivo_upgrade_destitle_margintop = marginArray.getDimensionPixelSize(1, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_destitle_margintop));
            int vivo_upgrade_install_msg_margintop = marginArray.getDimensionPixelSize(2, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_install_msg_margintop));
            int vivo_upgrade_checkbox_margintop = marginArray.getDimensionPixelSize(3, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_checkbox_margintop));
            int vivo_upgrade_progressbar_margintop = marginArray.getDimensionPixelSize(4, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_progressbar_margintop));
            int vivo_upgrade_error_msg_margintop = marginArray.getDimensionPixelSize(5, mVivoUpgradeActivityDialog.getResources()
                    .getDimensionPixelSize(R.dimen.vivo_upgrade_pad_os_20_error_msg_margintop));

            setTopMargin(cloudCallback, vivo_upgrade_destitle_margintop);
            setTopMargin(defaultCount, vivo_upgrade_install_msg_margintop);
            setTopMargin(checkBox, vivo_upgrade_checkbox_margintop);
            setTopMargin(progressLayout, vivo_upgrade_progressbar_margintop);
            setTopMargin(errorMessageView, vivo_upgrade_error_msg_margintop);
            setTopMargin(buttonLayout, vivo_upgrade_btn_margintop);
            marginArray.recycle();
        }
        centerWindow(window);
    }

    /**
     * Views whose layout params are not MarginLayoutParams, and null views, are left unchanged.
     * Calling setLayoutParams again with the edited params makes the view lay itself out with the
     * new margin.
     */
    private static void setTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Setting y to 0 and gravity to CENTER places the dialog in the middle of the screen. The
     * edited attributes are then passed to the window's callback through onWindowAttributesChanged
     * so the change takes effect.
     */
    private static void centerWindow(Window window) {
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = 0;
            attributes.gravity = Gravity.CENTER;
            window.getCallback().onWindowAttributesChanged(attributes);
        }
    }
}
