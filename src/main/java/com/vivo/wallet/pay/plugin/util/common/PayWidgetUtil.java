/*
 * Adjusts widgets of a dialog built by AlertDialogBuilder. One method stops the dialog's loading
 * progress bar from following the system color, and two recolor the buttons fetched by ids -2 and
 * -1 using the same plugin color resource. The button methods return without change when the ids
 * holder is null, the context fails ContextUtils.isContextValid, or the button is absent.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.wallet.pay.plugin.R;

import dialog.AlertDialogBuilder;
import dialog.ResourceIds;

public class PayWidgetUtil {
    private static final String TAG = "PayWidgetUtil";

    /**
     * The loading content's progress view is cast directly, so it must be a VProgressBar. Colors
     * are reapplied only when following was on, so a second call changes nothing.
     */
    public static void disableLoadingFollowSystemColor(AlertDialogBuilder alertDialogBuilder) {
        VProgressBar vProgressBar = (VProgressBar) alertDialogBuilder.loadingContent.progressView;
        if (vProgressBar != null) {
            // stop following the system color and reapply the colors
            if (vProgressBar.followSystemColor) {
                vProgressBar.followSystemColor = false;
                vProgressBar.updateColors();
            }
            return;
        }
        PLog.e(TAG, "disableLoadingFollowSystemColor error: " + vProgressBar);
    }

    public static void refreshDialogNegBtn(ResourceIds resourceIds, Context context) {
        if (resourceIds == null || !ContextUtils.isContextValid(context) || resourceIds.getButton(-2) == null) {
            return;
        }
        resourceIds.getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_hard_button_text));
    }

    /**
     * Unlike the -2 button, this one also gets its stroke set to the same color and has fillet
     * following turned off.
     */
    public static void refreshDialogPosBtn(ResourceIds resourceIds, Context context) {
        if (resourceIds == null || !ContextUtils.isContextValid(context) || resourceIds.getButton(-1) == null) {
            return;
        }
        resourceIds.getButton(-1).setStrokeColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_hard_button_text));
        resourceIds.getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_hard_button_text));
        resourceIds.getButton(-1).setFollowFillet(false);
    }
}
