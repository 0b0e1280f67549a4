/*
 * Calls the ActionCallback's confirm when one is given, then dismisses the dialog whether or not a
 * callback was set.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PanelCloseClickListener implements android.view.View.OnClickListener {

    public final ActionCallback panel;
    public final AlertDialog dialog;

    public PanelCloseClickListener(ActionCallback panel, AlertDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ActionCallback panel = this.panel;
        AlertDialog dialog = this.dialog;
        if (panel != null) {
            // confirm runs before dismiss, so an exception from it leaves the dialog open.
            panel.confirm();
        }
        dialog.dismiss();
    }
}
