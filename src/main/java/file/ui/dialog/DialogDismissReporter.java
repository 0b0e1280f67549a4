/*
 * Sends a report when a dialog is dismissed, measuring its open time from the start time held in
 * DismissTimer and then zeroing that start time. The report also carries a stored dialog count and
 * an exit type picked by the constructor flag.
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.content.DialogInterface;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.report.EventReporter;

public final class DialogDismissReporter implements DialogInterface.OnDismissListener {
    public final boolean newFileFlag;

    public DialogDismissReporter(boolean newFileFlag) {
        this.newFileFlag = newFileFlag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DismissTimer.skipMarker != -1) {
            long now = System.currentTimeMillis();
            // Elapsed milliseconds as text: a start of 1000 and a now of 4500 give "3500".
            String time = String.valueOf(now - DismissTimer.startTime);
            DismissTimer.startTime = new Long(0);
            // Read from MMKV through MultiTargetHandler, whose target must be an MMKV instance; 0
            // when unset.
            int fileCount = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("add_new_file_dialog_count", 0);
            String exitType = newFileFlag ? "2" : "1";
            String exitFunc = "2";
            EventReporter.instance.reportExitPopup(exitType, String.valueOf(fileCount),
                    exitFunc, time);
        } else {
            DismissTimer.skipMarker = -1;
        }
        LogUtils.log("onDismiss(DialogInterface dialog)");
    }
}
