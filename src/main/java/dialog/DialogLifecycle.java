/*
 * Breaks reference chains that keep a dialog's listeners alive after it is finished. release
 * dismisses a showing dialog and clears the delegates of the positive, negative and neutral
 * ButtonClickForwarders. It then reads the dismiss, cancel and show Messages from private Dialog
 * fields by reflection, nulls their ListenerForwarder targets and empties the listeners Handler.
 * Reflected fields are looked up once by name and kept in a static cache shared by all instances.
 * findActivity separately walks a ContextWrapper chain to the first Activity base context.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;

import com.torviria.core.utils.TorviRiaLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;

public final class DialogLifecycle {
    /**
     * Maps a Dialog field name to its accessible Field; static, so one lookup per name serves
     * every dialog.
     */
    public static final HashMap fieldCache = new HashMap();
    public final ResourceIds dialog;
    public final DialogLifecycleCallback listenerHolder = new DialogLifecycleCallback(this);

    public DialogLifecycle(ResourceIds dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns the nearest Activity in the base-context chain, or null when the chain ends in a
     * non-wrapper or revisits a wrapper. Callers pass an empty set that collects each wrapper's
     * class@identity-hash key.
     */
    public static Activity findActivity(ContextWrapper contextWrapper, HashSet hashSet) {
        Context baseContext = contextWrapper.getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }
        // The key follows the default Object.toString format, so two wrappers collide only if they
        // share both class and identity hash.
        String name = contextWrapper.getClass().getName();
        String hexString = Integer.toHexString(contextWrapper.hashCode());
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append("@");
        sb.append(hexString);
        // Visited wrappers are remembered to stop on cyclic base contexts.
        if (hashSet.contains(sb.toString())) {
            return null;
        }
        // The same key is rebuilt with concat here; it must stay identical to the one checked
        // above or cycle detection stops working.
        hashSet.add(name + "@" + hexString);
        if (baseContext instanceof ContextWrapper) {
            return findActivity((ContextWrapper) baseContext, hashSet);
        }
        return null;
    }

    /**
     * Resolves a declared field of android.app.Dialog and makes it accessible. It returns null if
     * the field does not exist and logs the failure.
     */
    public static Field getField(String fieldName) {
        HashMap cache = fieldCache;
        Field field = (Field) cache.get(fieldName);
        if (field == null) {
            try {
                field = Dialog.class.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                TorviRiaLog.logErrorWithException("DialogLifecycle", "getField(), failed.", e);
            }
            // A failed lookup stores null, and the next get treats that as a miss, so missing
            // fields are looked up again on every call.
            cache.put(fieldName, field);
        }
        return field;
    }

    /**
     * Reads the Message held in the named Dialog field and detaches its ListenerForwarder's
     * listener. The Message itself stays in place, so later dispatches reach the forwarder but
     * call nothing.
     */
    public static void releaseMsg(ResourceIds dialog, String fieldName) {
        String tag = "DialogLifecycle";
        Message message = null;
        try {
            Field field = getField(fieldName);
            if (field != null) {
                message = (Message) field.get(dialog);
            }
        } catch (IllegalAccessException e) {
            TorviRiaLog.logErrorWithException(tag, "getMessage(), failed.", e);
        }
        // Messages whose obj is not a ListenerForwarder, and fields that are null or unreadable,
        // are left untouched.
        if (message != null) {
            if (message.obj instanceof ListenerForwarder) {
                ((ListenerForwarder) message.obj).listener = null;
                TorviRiaLog.logInfoTagged(tag, "releaseMsg(), name:".concat(fieldName));
            }
        }
    }

    /**
     * Order matters: the dialog is dismissed first so that its own dismiss dispatch still reaches
     * the real listeners, and only then are the forwarders and queued messages cut off.
     */
    public final void release() {
        TorviRiaLog.logInfoTagged("DialogLifecycle", "callDestroy(), for-release");
        ResourceIds dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
            TorviRiaLog.logInfoTagged("DialogLifecycle", "dismiss(), for-release");
        }
        VDialogController controller = dialog.controller;
        // The controller may be null; then the button messages are skipped but the Dialog's own
        // messages are still released.
        if (controller != null) {
            VDialogController.releaseMessageTarget(controller.positiveMessage);
            VDialogController.releaseMessageTarget(controller.negativeMessage);
            VDialogController.releaseMessageTarget(controller.neutralMessage);
        }
        boolean enabled = ActivityAction.enabled;
        releaseMsg(dialog, "mDismissMessage");
        releaseMsg(dialog, "mCancelMessage");
        releaseMsg(dialog, "mShowMessage");
        TorviRiaLog.logInfoTagged("DialogLifecycle", "releaseMsg(), for-release");
        try {
            Field field = getField("mListenersHandler");
            if (field == null) {
                // Without the handler field the method returns early and the final clearHandler
                // log is not written.
                return;
            }
            field.setAccessible(true);
            Handler handler = (Handler) field.get(dialog);
            if (handler != null) {
                // A null token makes Handler remove every pending callback and message, including
                // listener dispatches already queued.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (IllegalAccessException e) {
            TorviRiaLog.logErrorWithException("DialogLifecycle", "getListenerHandler(), failed.", e);
        }
        TorviRiaLog.logInfoTagged("DialogLifecycle", "clearHandler(), for-release");
    }
}
