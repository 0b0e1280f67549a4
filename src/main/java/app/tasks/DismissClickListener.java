/*
 * Click handler that only dismisses the dialog it was built with; every mode value runs a dismiss
 * and nothing else.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dorrador.bigbang.ocr.file.ui.activity.HWSignatureActivity;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Picks a switch branch, but each branch ends in the same dismiss, so the value does not
     * change behaviour.
     */
    public final int mode;
    /**
     * Must be non-null when a click arrives; the constructors store it without a check.
     */
    public final AlertDialog dialog;

    public DismissClickListener(View.OnClickListener onClickListener, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Held in a local of the AppCompatDialog supertype; dismiss works the same through it.
        AppCompatDialog current = this.dialog;
        switch (this.mode) {
            case 0:
                int defaultResult = HWSignatureActivity.DEFAULT_RESULT;
                current.dismiss();
                return;
            case 1:
                current.dismiss();
                return;
            case 2:
                current.dismiss();
                return;
            case 3:
                current.dismiss();
                return;
            case 4:
                current.dismiss();
                return;
            case 5:
                current.dismiss();
                return;
            case 6:
                current.dismiss();
                return;
            case 7:
                current.dismiss();
                return;
            case 8:
                current.dismiss();
                return;
            case 9:
                current.dismiss();
                return;
            case 10:
                current.dismiss();
                return;
            case 11:
                current.dismiss();
                return;
            case 12:
                current.dismiss();
                return;
            case 13:
                current.dismiss();
                return;
            case 14:
                current.dismiss();
                return;
            // Any value not listed, including 15 and negatives, falls here and also just
            // dismisses.
            default:
                current.dismiss();
                return;
        }
    }

    /**
     * Callers in this package use this form for cancel buttons, with modes 4, 6, 7 and 8.
     */
    public DismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }
}
