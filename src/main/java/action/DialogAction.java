package action;

import android.view.View;

/**
 * The action of a dialog button or sheet whose caller does the closing: kind 22 (the auto-renewal
 * pay sheet after paying, the account logout sheet's cancel) and 23 (the logout confirmation's
 * cancel) have nothing to do beyond that, so running or clicking it does nothing.
 */
public final class DialogAction implements Runnable, View.OnClickListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void onClick(View v) {
    }
}
