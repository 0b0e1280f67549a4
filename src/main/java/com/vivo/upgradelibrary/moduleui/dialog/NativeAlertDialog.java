/*
 * Builds the upgrade dialog on CompatDialog's own positive, negative and middle buttons instead of
 * the button row in the inflated layout. createDialog() creates and shows the dialog, fetches the
 * three buttons, styles them by night mode and hides the layout's button row. Button text,
 * listeners, visibility and destroy state are then routed to those native buttons by id 11, 12 or
 * 13. Themes and sizing come from ThemedDialog.
 */
package com.vivo.upgradelibrary.moduleui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;

import com.vivo.upgradelibrary.R;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;
import com.vivo.upgradelibrary.moduleui.accessibility.BaseDialog;
import com.vivo.upgradelibrary.moduleui.common.utils.DialogUtils;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;
import com.vivo.upgradelibrary.vivostyledialog.widget.CompatDialog;

public final class NativeAlertDialog extends ThemedDialog {
    private final String TAG = "NativeAlertDialog";
    private Button positiveButton;
    private Button negativeButton;
    private Button middleButton;

    public NativeAlertDialog() {
    }

    @Override
    public void createDialog() {
        this.initStyle();
        accessibilityEnabled = DialogUtils.isAccessibilityEnabled();
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(activityDialog == null) {
            UpgradeLog.warn("NativeAlertDialog", "activityDialog is null!");
        } else {
            this.contentView = this.inflateContentView(activityDialog);
            this.dialog = new CompatDialog(VivoUpgradeActivityDialog.getActivity());
            this.dialog.setView(this.contentView);
            // Placeholder labels make the dialog create all three buttons; the real text is set
            // later through setButtonText().
            this.dialog.setPositiveButton("1").setNegativeButton("2").setMiddleButton("3");
            this.dialog.buildDialog();
            this.dialog.show();
            DialogUtils.applyAccessibility(accessibilityEnabled, this.dialog);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setOnKeyListener(new BaseDialog.KeyListener());
            CompatDialog compatDialog = this.dialog;
            // The buttons are fetched after buildDialog() and show(). The ids -1, -2 and -3 are
            // the platform's positive, negative and neutral button ids.
            this.positiveButton = compatDialog.getButton(-1);
            this.negativeButton = compatDialog.getButton(-2);
            this.middleButton = compatDialog.getButton(-3);
            styleButton(this.positiveButton);
            styleButton(this.middleButton);
            styleButton(this.negativeButton);
            // Hides the layout's own button row so only the dialog's native buttons are shown.
            this.contentView.findViewById(R.id.ly_btn).setVisibility(View.GONE);

            this.setupContent();
            this.applyNightMode(this.contentView);
        }
    }

    @Override
    public void hideButtons() {
        // The parent's buttons are hidden first, then the three native ones; null buttons are
        // passed to setViewVisibility as they are.
        super.hideButtons();
        setViewVisibility(this.positiveButton, View.GONE);
        setViewVisibility(this.negativeButton, View.GONE);
        setViewVisibility(this.middleButton, View.GONE);
    }

    /**
     * A null button is ignored. The same background colour goes on the button and on its
     * grandparent container, chosen by night mode; day, auto reverse and unsupported share the day
     * colour. Text colour, bold type and a 54 dp height, about 162 px at density 3, are applied
     * only while the dialog activity exists.
     */
    private static void styleButton(Button button) {
        if(button != null) {
            Context context = ModuleBridge.getInstance().getContext();
            int dpi = DialogUtils.dpToPx(context, 54.0F);
            ViewParent viewParent = button.getParent();
            ViewGroup viewGroup;
            switch(UpgradeModleBuilder.getNightMode()) {
                case NIGHT_MODE:
                    if(viewParent != null && viewParent.getParent() != null && viewParent.getParent() instanceof ViewGroup) {
                        viewGroup = (ViewGroup)viewParent.getParent();
                        viewGroup.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_night);
                    }

                    button.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_night);
                    break;
                case DAY_MODE:
                case SYSTEM_AUTO_REVERSE_NIGHT_MODE:
                case NOT_SUPPORT_NIGHT_MODE:
                    if(viewParent != null && viewParent.getParent() != null && viewParent.getParent() instanceof ViewGroup) {
                        viewGroup = (ViewGroup)viewParent.getParent();
                        viewGroup.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_day);
                    }

                    button.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_day);
                    break;
                case CUSTOM_NIGHT_MODE:
                    if(viewParent != null && viewParent.getParent() != null && viewParent.getParent() instanceof ViewGroup) {
                        viewGroup = (ViewGroup)viewParent.getParent();
                        viewGroup.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_day_night);
                    }

                    button.setBackgroundResource(R.color.vivo_upgrade_dialog_bg_color_day_night);
            }

            if(VivoUpgradeActivityDialog.getActivity() != null) {
                button.setTextColor(DialogUtils.getTextColor());
                button.setTypeface(Typeface.DEFAULT_BOLD);
                button.setHeight(dpi);
            }

        }
    }

    @Override
    public void onDestroy(boolean isNotStartActivity) {
        UpgradeLog.info("NativeAlertDialog", "onDestroy");
        // Only the positive button receives the destroy state.
        setButtonState(this.positiveButton, isNotStartActivity);
    }

    @Override
    public void setButtonText(Integer whichButton, String text) {
        // Ids map as 11 to positive, 12 to middle and 13 to negative; any other id is ignored.
        // Setting text also makes the button visible (0 is View.VISIBLE).
        switch(whichButton.intValue()) {
            case 11:
                setButtonText(this.positiveButton, text);
                setViewVisibility(this.positiveButton, 0);
                break;
            case 12:
                setButtonText(this.middleButton, text);
                setViewVisibility(this.middleButton, 0);
                break;
            case 13:
                setButtonText(this.negativeButton, text);
                setViewVisibility(this.negativeButton, 0);
        }

    }

    @Override
    public void setButtonListener(Integer whichButton, View.OnClickListener listener) {
        // The parent's handling runs first, then the listener is attached to the matching native
        // button; an unknown id reaches only the parent.
        super.setButtonListener(whichButton, listener);
        switch(whichButton.intValue()) {
            case 11:
                setButtonListener(this.positiveButton, listener);
                break;
            case 12:
                setButtonListener(this.middleButton, listener);
                break;
            case 13:
                setButtonListener(this.negativeButton, listener);
        }

    }
}
