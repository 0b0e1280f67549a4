/*
 * Shows at most one permission-purpose dialog at a time. It is kept in a static field so a later
 * call or dismissPermissionDialog can close it, and each show first dismisses the one before.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import app.log2.Logger;

public abstract class PermissionPurposeDialog {
    public static AlertDialog permissionDialog;

    public static void dismissPermissionDialog() {
        Dialog current = permissionDialog;
        // Only a showing dialog is dismissed and cleared; one that is no longer showing keeps its
        // reference until the next show replaces it.
        if (current != null && current.isShowing()) {
            try {
                permissionDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.logErrorArgs("PermissionPurposeDialog", "Dialog already dismissed or not attached to window",e);
            }
            permissionDialog = null;
        }
    }

    public static void showPermissionPurposeDialog(Context context) {
        dismissPermissionDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_purpose, null);
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The margin is 32 scaled pixels, rounded. With scaledDensity 3 this is 96.5, truncated to
        // 96, so on a 1080 px screen the width is 984.
        int margin = (int) (32 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
        lp.width = AppUtils2.getScreenRealWidth() - margin;
        lp.gravity = Gravity.TOP;
        // Placed at the top, 15 scaled pixels down (45 px at scaledDensity 3).
        lp.y = (int) (15 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
        dialogWindow.setAttributes(lp);
        permissionDialog = dialog;
    }
}
