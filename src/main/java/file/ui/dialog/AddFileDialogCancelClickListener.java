/*
 * Handles a cancel click: it reports an exit-popup event carrying the milliseconds since
 * DismissTimer.startTime, zeroes that start time, sets skipMarker to 0 and dismisses the dialog.
 * The count field comes from add_new_file_dialog_count in the MMKV store, and addFlag picks "2" or
 * "1" as the first field.
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.app.AlertDialog;
import android.view.View;

import app.report.EventReporter;

public final class AddFileDialogCancelClickListener implements android.view.View.OnClickListener {

    public final boolean addFlag;
    public final AlertDialog dialog;

    public AddFileDialogCancelClickListener(boolean addFlag, AlertDialog dialog) {
        this.addFlag = addFlag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean result = this.addFlag;
        AlertDialog dialog = this.dialog;
        String delta = String.valueOf(Long.valueOf(System.currentTimeMillis()).longValue() - DismissTimer.startTime);
        DismissTimer.startTime = Long.valueOf(0L);
        DismissTimer.skipMarker = 0L;
        int count = ((MMKV) MultiTargetHandler.sInstance.target).getInt("add_new_file_dialog_count", 0);
        EventReporter.INSTANCE.reportExitPopup(result ? "2" : "1", String.valueOf(count), "0", delta);
        dialog.dismiss();
    }
}
