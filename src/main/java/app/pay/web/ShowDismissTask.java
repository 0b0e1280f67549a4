/*
 * Runnable that shows or dismisses a controller's dialog, chosen by mode. Mode 0 creates the
 * dialog once as non-cancelable, shows it if it is not already showing, and posts message 1 to the
 * controller's handler ten seconds later. Any other mode removes that pending message and
 * dismisses the dialog if it is showing. Exceptions from show or dismiss are printed and otherwise
 * ignored.
 */
package app.pay.web;

import android.app.Dialog;

import app.helpers.ScanFileHelper;

public final class ShowDismissTask implements Runnable {
    public final int mode;
    public final DialogController owner;

    public ShowDismissTask(DialogController dialogController, int i) {
        this.mode = i;
        this.owner = dialogController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Show the dialog once and post message 1 with a 10 s delay
                DialogController dialogController = this.owner;
                // The dialog is created on the first run and reused by later runs.
                if (dialogController.dialog == null) {
                    dialogController.dialog = new FolderClassifyCallback(dialogController, dialogController.activity);
                    dialogController.dialog.setCancelable(false);
                }
                try {
                    // A dialog that is already showing is left alone and no second delayed message
                    // is posted.
                    if (!dialogController.dialog.isShowing()) {
                        dialogController.dialog.show();
                        dialogController.handler.sendEmptyMessageDelayed(1, 10000L);
                        return;
                    }
                    return;
                } catch (Exception exc) {
                    ScanFileHelper.printStackTrace(exc);
                    return;
                }
            default:
                // Drop the pending message 1 and dismiss the dialog if it is showing
                DialogController controller = this.owner;
                Dialog dialog = controller.dialog;
                // With no dialog yet, or one already hidden, nothing is removed or dismissed.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        // Message 1 is removed before dismissing, so the delayed message cannot
                        // fire after the dialog has closed.
                        controller.handler.removeMessages(1);
                        controller.dialog.dismiss();
                        return;
                    } catch (Exception exc2) {
                        ScanFileHelper.printStackTrace(exc2);
                        return;
                    }
                }
                return;
        }
    }
}
