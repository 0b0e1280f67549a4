/*
 * Holds an object only weakly, so the holder never keeps it alive.
 */
package app.cache;

import java.lang.ref.WeakReference;

public final class WeakHolder {
    public WeakReference reference = null;

    public WeakHolder(Object obj) {
        this.reference = new WeakReference(obj);
    }
}
