/*
 * Relays cancel, dismiss and show callbacks to one held object, each only when that object
 * implements the matching listener interface. DialogLifecycle.releaseMsg nulls listener, which
 * turns all three callbacks into no-ops without touching the Messages that hold this forwarder.
 */
package dialog;

import android.content.DialogInterface;

public final class ListenerForwarder implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnShowListener {
    /**
     * Typed as Object so that one forwarder can serve any subset of the three interfaces; null
     * means released.
     */
    public Object listener;

    public ListenerForwarder(Object listener) {
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Object held = this.listener;
        // The instanceof check also covers null, so a released forwarder never throws.
        if (held instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) held).onCancel(dialogInterface);
        }
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object held = this.listener;
        if (held instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) held).onDismiss(dialogInterface);
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Object held = this.listener;
        if (held instanceof DialogInterface.OnShowListener) {
            ((DialogInterface.OnShowListener) held).onShow(dialogInterface);
        }
    }
}
