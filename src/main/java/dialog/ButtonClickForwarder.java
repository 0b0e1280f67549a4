/*
 * Forwards dialog button clicks to a delegate that can be replaced at any time. A null delegate
 * turns clicks into no-ops, so clearing it cuts the link from a pending Message to the listener.
 */
package dialog;

import android.content.DialogInterface;

public final class ButtonClickForwarder implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener delegate;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogInterface.OnClickListener onClickListener = this.delegate;
        if (onClickListener != null) {
            onClickListener.onClick(dialogInterface, which);
        }
    }
}
