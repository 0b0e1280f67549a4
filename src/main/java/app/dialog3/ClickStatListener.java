/*
 * Wraps another click listener so that, after it runs, the popup exit is reported with the time
 * since ScanFileHelper.lastClickTime and the stored "add_new_file_dialog_count", and then the
 * dialog is dismissed. Setting ScanFileHelper.dialogFlag to 1 makes DismissStatListener skip its
 * own report for the dismiss this click causes.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.view.View;

import app.helpers.ScanFileHelper;
import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

/**
 * Listener for popup click stats.
 */
public final class ClickStatListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final boolean isSecondary;
    public final AlertDialog dialog;

    public ClickStatListener(View.OnClickListener delegate, boolean isSecondary, AlertDialog dialog) {
        this.delegate = delegate;
        this.isSecondary = isSecondary;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
        long currentMs = System.currentTimeMillis();
        // Elapsed milliseconds as text: with now 5000 and lastClickTime 2000 this gives "3000".
        // The start time is then reset to 0, and the count defaults to 0 when absent.
        String timeValue = String.valueOf(currentMs - ScanFileHelper.lastClickTime);
        ScanFileHelper.lastClickTime = new Long(0);
        int count = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("add_new_file_dialog_count", 0);
        ScanFileHelper.dialogFlag = 1;
        String element;
        // isSecondary selects the first report argument: "2" when true, "1" otherwise.
        if (this.isSecondary) {
            element = "2";
        } else {
            element = "1";
        }
        String str = element;

        VCodeTracker.INSTANCE.reportPopupExit(str, String.valueOf(count), "1", timeValue);
        this.dialog.dismiss();
    }
}
