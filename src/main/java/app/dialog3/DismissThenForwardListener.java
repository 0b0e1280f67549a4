/*
 * Closes a FilterGuideDialog on click and, for kinds 0 and 1, passes the same view on to the
 * dialog's click listener; any other kind only closes it.
 */
package app.dialog3;

import android.view.View;

/**
 * Dismisses the dialog and, for the first two kinds, forwards the click to its listener.
 */
public final class DismissThenForwardListener implements View.OnClickListener {
    public final int kind;
    public final FilterGuideDialog dialog;

    public DismissThenForwardListener(FilterGuideDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs before forwarding, and getClickListener() must return a listener for kinds
        // 0 and 1.
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                this.dialog.getClickListener().onClick(view);
                break;
            case 1:
                this.dialog.dismiss();
                this.dialog.getClickListener().onClick(view);
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
