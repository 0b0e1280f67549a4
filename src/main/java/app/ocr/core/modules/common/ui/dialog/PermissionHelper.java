package app.ocr.core.modules.common.ui.dialog;

import android.app.Activity;

import app.tasks.PermissionPurposeDialog;

/**
 * A screen's permission-purpose dialog (app.tasks.PermissionPurposeDialog): shown at once when
 * showPurpose is set, closed by dismiss() when the screen goes away.
 */
public class PermissionHelper {
    public final Activity activity;

    public PermissionHelper(Activity activity, boolean showPurpose) {
        this.activity = activity;
        if (showPurpose) {
            PermissionPurposeDialog.showPermissionPurposeDialog(activity);
        }
    }

    public void dismiss() {
        PermissionPurposeDialog.dismissPermissionDialog();
    }
}
