/*
 * Click handler for dialog buttons. Modes 0 to 16 run an optional listener and then dismiss the
 * dialog. Modes 17, 18 and every other value hand the listener, dialog and view to one of three
 * ExportDialog static handlers. Callers in this package pass 7 to 14, so each of their buttons
 * runs the listener and then closes the dialog.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.file.views.ExportDialog;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch. Values 0 to 16 all run the same code, 17 and 18 reach their own
     * ExportDialog handlers, and anything else, negatives included, reaches the third.
     */
    public final int mode;
    /**
     * May be null for branches 0 to 16, which then only dismiss; the ExportDialog branches receive
     * it as is.
     */
    public final View.OnClickListener listener;
    public final AlertDialog dialog;

    /**
     * Nothing is checked here; the dialog must be non-null by the time a click arrives, since
     * every shared branch dismisses it.
     */
    public DialogActionListener(View.OnClickListener onClickListener, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.listener = onClickListener;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                View.OnClickListener onClickListener = this.listener;
                // The null check lets a dialog button exist without an action and still close the
                // dialog.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                // Dismissing after the listener lets the listener work while the dialog is still
                // showing. If the listener throws, dismiss is never reached and the dialog stays
                // open.
                this.dialog.dismiss();
                return;
            }
            // Branches 1 to 16 repeat branch 0 line for line, so a change to the shared behaviour
            // has to be made in all seventeen.
            case 1: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 2: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 3: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 4: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 5: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 6: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 7: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 8: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 9: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 10: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 11: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 12: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 13: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 14: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 15: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            case 16: {
                View.OnClickListener onClickListener = this.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                this.dialog.dismiss();
                return;
            }
            // Branch 17 neither calls the listener nor dismisses by itself; that is left wholly to
            // ExportDialog.onTip1Click, which gets the listener, the dialog and the clicked view.
            case 17: {
                AlertDialog alertDialog = this.dialog;
                ExportDialog.onTip1Click(this.listener, alertDialog, view);
                return;
            }
            // Same hand-off as branch 17, but to onTip2Click.
            case 18: {
                AlertDialog alertDialog = this.dialog;
                ExportDialog.onTip2Click(this.listener, alertDialog, view);
                return;
            }
            // Every value not matched above, 19 or higher and any negative, ends here and goes to
            // onTip3Click.
            default: {
                AlertDialog alertDialog = this.dialog;
                ExportDialog.onTip3Click(this.listener, alertDialog, view);
                return;
            }
        }
    }
}
