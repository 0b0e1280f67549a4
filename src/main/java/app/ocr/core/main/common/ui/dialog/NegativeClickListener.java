package app.ocr.core.main.common.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The dialog's negative button: closes the dialog and runs the action with the check box state.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final CheckableClickListener listener;
    public final Dialog dialog;

    public NegativeClickListener(CheckableClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(view, listener.isChecked());
        }
    }
}
