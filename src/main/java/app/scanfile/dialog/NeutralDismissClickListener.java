/*
 * Neutral-button listener that runs an optional delegate for the click and then always dismisses
 * its dialog.
 */
package app.scanfile.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final  class NeutralDismissClickListener  implements View.OnClickListener {
    public final View.OnClickListener clickListener;
    public final AlertDialog dialog;

    public NeutralDismissClickListener(View.OnClickListener listener, AlertDialog alertDialog) {
        this.clickListener = listener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.clickListener;
        AlertDialog alertDialog = this.dialog;
        // A null delegate is skipped but the dialog still closes; a null dialog throws at dismiss.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        alertDialog.dismiss();
    }
}
