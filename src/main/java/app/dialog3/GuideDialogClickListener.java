/*
 * Closes a GuideDialog on click. Kind 0, the guide view, also forwards the click to the dialog's
 * listener; any other kind only dismisses.
 */
package app.dialog3;

import android.view.View;

/**
 * Listener for guide dialog controls.
 */
public final class GuideDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final GuideDialog guideDialog;

    public GuideDialogClickListener(GuideDialog guideDialog, int kind) {
        this.kind = kind;
        this.guideDialog = guideDialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                this.guideDialog.dismiss();
                // listener is read at click time rather than at construction, and it must be set
                // by then.
                this.guideDialog.listener.onClick(view);
                break;
            default:
                this.guideDialog.dismiss();
                break;
        }
    }
}
