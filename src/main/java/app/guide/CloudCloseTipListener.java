/*
 * Handles a sync-type choice on the cloud settings screen. A value of -1 opens a full-width tip
 * dialog whose close and confirm buttons each hand a CloudSettingCallback, bound to the same
 * activity, and the dialog to their listeners. Any other value is reported as a cloud-open event
 * and passed to the activity's updateSyncType right away. Only non -1 values change the sync type
 * directly here.
 */
package app.guide;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.activity.CloudSettingActivity;
import com.dorrador.bigbang.ocr.R;

import app.report.EventReporter;
import app.util2.AppUtils;
import file.ui.dialog.CancelDialogClickListener;
import file.ui.dialog.CheckIconHelper;
import file.ui.dialog.ConfirmDialogClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CloudCloseTipListener implements CheckIconHelper.CheckIconListener {
    /**
     * Settings screen that hosts the tip dialog and receives the new sync type; set once in the
     * constructor.
     */
    public final CloudSettingActivity activity;

    @Override
    public final void onCheckChanged(int syncType) {
        CloudSettingActivity cloudSettingActivity = this.activity;
        Intrinsics.checkNotNullParameter(cloudSettingActivity, "this$0");
        if (syncType == -1) {
            // -1 shows the close tip dialog at the bottom of the screen
            CloudSettingCallback cloudSettingCallback = new CloudSettingCallback(cloudSettingActivity);
            LayoutInflater layoutInflater = LayoutInflater.from(cloudSettingActivity);
            View view = layoutInflater.inflate(R.layout.dialog_cloud_close_tip, null);
            AlertDialog alertDialog = new AlertDialog.Builder(cloudSettingActivity, R.style.dialog_style).create();
            // The dialog is shown first and then given the inflated layout as its whole content;
            // back presses and outside touches may cancel it.
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setContentView(view);
            View closeView = view.findViewById(R.id.close);
            View confirmView = view.findViewById(R.id.confirm);
            closeView.setOnClickListener(new CancelDialogClickListener(cloudSettingCallback, alertDialog));
            confirmView.setOnClickListener(new ConfirmDialogClickListener(cloudSettingCallback, alertDialog));
            Window window = alertDialog.getWindow();
            // applyWindowStyle gets the dialog window, a style and a resource number, and its
            // result is cast to WindowManager so the screen width can be read.
            Object windowService = AppUtils.applyWindowStyle(window, R.style.AppTipDialog, 17170445, "window");
            WindowManager windowManager = (WindowManager) windowService;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // With no WindowManager the metrics keep their defaults, so widthPixels is 0 and the
            // dialog width below is set to 0.
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            int widthPixels = displayMetrics.widthPixels;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog spans the whole display, e.g. 1080 pixels wide on a display 1080 pixels
            // across.
            layoutParams.width = widthPixels;
            window.setAttributes(layoutParams);
            window.setGravity(80);
        } else {
            // The first report argument is 1 for type 0 and 2 for any other value except -1; the
            // second argument is 3 in both cases.
            if (syncType == 0) {
                EventReporter.instance.reportCloudOpen(1, 3);
            } else {
                EventReporter.instance.reportCloudOpen(2, 3);
            }
            cloudSettingActivity.updateSyncType(syncType, false);
        }
    }

    public CloudCloseTipListener(CloudSettingActivity cloudSettingActivity) {
        this.activity = cloudSettingActivity;
    }
}
