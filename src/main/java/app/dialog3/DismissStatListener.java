/*
 * Reports a popup exit when the dialog closes without a ClickStatListener click.
 * ScanFileHelper.dialogFlag links the two: a button click sets it to 1, and the dismiss that
 * follows then only resets it to -1 instead of reporting a second time.
 */
package app.dialog3;

import android.content.DialogInterface;

import app.helpers.ScanFileHelper;
import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

/**
 * Listener for popup dismiss stats.
 */
public final class DismissStatListener implements DialogInterface.OnDismissListener {
    public final boolean isSecondary;

    public DismissStatListener(boolean isSecondary) {
        this.isSecondary = isSecondary;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports only while dialogFlag is -1. The third argument is "2", where
        // ClickStatListener sends "1".
        if (ScanFileHelper.dialogFlag == -1) {
            // Elapsed milliseconds since lastClickTime, which is reset to 0 afterward, just as on
            // the click path; the count defaults to 0.
            long currentMs = System.currentTimeMillis();
            String timeValue = String.valueOf(currentMs - ScanFileHelper.lastClickTime);
            ScanFileHelper.lastClickTime = new Long(0);
            int count = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("add_new_file_dialog_count", 0);
            String str = this.isSecondary ? "2" : "1";

            VCodeTracker.INSTANCE.reportPopupExit(str, String.valueOf(count), "2", timeValue);
        } else {
            ScanFileHelper.dialogFlag = -1;
        }
    }
}
