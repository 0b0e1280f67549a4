/*
 * Handles a confirm click: it runs the delegate, reports an exit-popup event with the milliseconds
 * since DismissTimer.startTime, zeroes that start time, sets skipMarker to 1 and dismisses the
 * dialog. The third event field is "1" here where the cancel listener sends "0".
 */
package file.ui.dialog;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import android.app.AlertDialog;
import android.view.View;

import app.report.EventReporter;

public final class AddFileDialogConfirmClickListener implements android.view.View.OnClickListener {

    public final View.OnClickListener delegate;
    public final boolean addFlag;
    public final AlertDialog dialog;

    public AddFileDialogConfirmClickListener(View.OnClickListener delegate, boolean addFlag, AlertDialog dialog) {
        this.delegate = delegate;
        this.addFlag = addFlag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener delegate = this.delegate;
        boolean result = this.addFlag;
        AlertDialog dialog = this.dialog;
        // The delegate runs first, so the measured time includes its work; if it throws, no event
        // is reported and the dialog stays open.
        delegate.onClick(view);
        String delta = String.valueOf(Long.valueOf(System.currentTimeMillis()).longValue() - DismissTimer.startTime);
        DismissTimer.startTime = Long.valueOf(0L);
        DismissTimer.skipMarker = 1L;
        int count = ((MMKV) MultiTargetHandler.sInstance.target).getInt("add_new_file_dialog_count", 0);
        EventReporter.INSTANCE.reportExitPopup((result) ? "2" : "1", String.valueOf(count), "1", delta);
        dialog.dismiss();
    }
}
