/*
 * Looks up a key in a public raw map and casts the value to List, giving null when the key is
 * absent.
 */
package app.cache;

import java.util.HashMap;
import java.util.List;

public final class ListCache {
    public final HashMap cache = new HashMap();

    public final List getList(String key) {
        return (List) this.cache.get(key);
    }
}
