/*
 * Handles the rows of a single-choice dialog. The current choice is held in the static
 * FlingEffectHelper.selectionState. Option 0 reports the current state to
 * ScanImageTask.onCloseChoice and closes. Options 1 and 2 and any other value set the state to 0,
 * 1 and -1 respectively, report it, refresh the check icons, and dismiss. The state is static, so
 * it outlives this dialog and is shared by every listener instance.
 */
package app.dialog3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.helper.FlingEffectHelper;
import com.dorrador.bigbang.ocr.activity.ScanImageTask;

/**
 * Click listener for the options of a single-choice dialog.
 */
public final class SortOptionListener implements View.OnClickListener {
    public final int option;
    public final ScanImageTask sortCallback;
    public final AlertDialog dialog;

    public SortOptionListener(ScanImageTask sortCallback, AlertDialog dialog, int option) {
        this.option = option;
        this.sortCallback = sortCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                ScanImageTask scanImageTask = this.sortCallback;
                // sortCallback may be null; in that case only the dialog closes.
                if (scanImageTask != null) {
                    scanImageTask.onCloseChoice(FlingEffectHelper.selectionState);
                }
                dialog.dismiss();
                break;
            case 1:
                // Choosing the row that is already selected does nothing: no callback, no icon
                // refresh, and the dialog stays open. For example, state 0 with option 1 tapped
                // leaves everything as it was.
                if (FlingEffectHelper.selectionState != 0) {
                    // The state is written before the icon refresh so updateCheckIcons marks the
                    // new choice.
                    FlingEffectHelper.selectionState = 0;
                    ScanImageTask scanImageTask2 = this.sortCallback;
                    if (scanImageTask2 != null) {
                        scanImageTask2.onCloseChoice(0);
                    }
                    FlingEffectHelper.updateCheckIcons(FlingEffectHelper.selectionState);
                    dialog.dismiss();
                    break;
                }
                break;
            case 2:
                if (FlingEffectHelper.selectionState != 1) {
                    FlingEffectHelper.selectionState = 1;
                    ScanImageTask scanImageTask3 = this.sortCallback;
                    if (scanImageTask3 != null) {
                        scanImageTask3.onCloseChoice(1);
                    }
                    FlingEffectHelper.updateCheckIcons(FlingEffectHelper.selectionState);
                    dialog.dismiss();
                    break;
                }
                break;
            default:
                if (FlingEffectHelper.selectionState != -1) {
                    FlingEffectHelper.selectionState = -1;
                    ScanImageTask scanImageTask4 = this.sortCallback;
                    if (scanImageTask4 != null) {
                        scanImageTask4.onCloseChoice(-1);
                    }
                    FlingEffectHelper.updateCheckIcons(FlingEffectHelper.selectionState);
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
