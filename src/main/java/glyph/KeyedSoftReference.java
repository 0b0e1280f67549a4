/*
 * Soft reference to a FontPeer that also carries a string key, readable after the referent is
 * cleared.
 */
package glyph;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class KeyedSoftReference extends SoftReference {
    public final String key;

    public KeyedSoftReference(String key, FontPeer value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
    }
}
