// Stand-in for MobTech's SecVerify (com.mob.secverify.ui.component): the SDK's loading dialog, a ProgressDialog.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.app.ProgressDialog;

public class CommonProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
