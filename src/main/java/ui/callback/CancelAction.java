/*
 * Runs a cancel callback chosen by kind when a dialog is cancelled: kind 0 runs a
 * SubscribeRefreshRunnable, kind 1 runs a Runnable if it is not null, and any other kind calls an
 * AccountRemoveDialog's click callback.
 */
package ui.callback;

import android.content.DialogInterface;
import android.view.View;


import app.person.crop.AccountRemoveDialog;

import com.dorrador.bigbang.ocr.pay.ui.activity.SubscribeRefreshRunnable;

/** @noinspection ALL*/
public final class CancelAction implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Each case casts target to its own type, so a target that does not match the kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                SubscribeRefreshRunnable refresh = (SubscribeRefreshRunnable) target;
                refresh.run();
                break;
            case 1:
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                }
                break;
            default:
                AccountRemoveDialog removeDialog = (AccountRemoveDialog) target;
                View.OnClickListener callback = removeDialog.callback;
                if (callback != null) {
                    // The callback receives a null View, so it must not depend on its argument.
                    callback.onClick(null);
                }
        }
    }
}
