/*
 * Stores rendering hints as a map from Key objects to values and checks on every put that the
 * value was made for that key. Keys compare by identity, and each IntKey accepts only a KeyValue
 * wrapping that same key object, so the constants pair up as HINT_KEY_n and HINT_KEY_n_VALUE.
 * Every Map operation delegates to the single HashMap field.
 */
package app.awt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.util2.AppUtils;

public class RenderingHints implements Map<Object, Object>, Cloneable {
    /**
     * Keys 1, 5 and 6 have no ready-made value here; a value they accept is a new KeyValue
     * wrapping the same key object.
     */
    public static final Key HINT_KEY_1 = new IntKey(1);
    public static final Key HINT_KEY_2 = new IntKey(2);
    public static final Object HINT_KEY_2_VALUE = new KeyValue(HINT_KEY_2);
    public static final Key HINT_KEY_3 = new IntKey(3);
    public static final Object HINT_KEY_3_VALUE = new KeyValue(HINT_KEY_3);
    public static final Key HINT_KEY_4 = new IntKey(4);
    public static final Object HINT_KEY_4_VALUE = new KeyValue(HINT_KEY_4);
    public static final Key HINT_KEY_5 = new IntKey(5);
    public static final Key HINT_KEY_6 = new IntKey(6);
    public static final Key HINT_KEY_7 = new IntKey(7);
    public static final Object HINT_KEY_7_VALUE = new KeyValue(HINT_KEY_7);
    public static final Key HINT_KEY_8 = new IntKey(8);
    public static final Object HINT_KEY_8_VALUE = new KeyValue(HINT_KEY_8);
    public static final Key HINT_KEY_9 = new IntKey(9);
    public static final Object HINT_KEY_9_VALUE = new KeyValue(HINT_KEY_9);
    /**
     * Backing store for every Map method; entries written straight into it skip the
     * isCompatibleValue check that put applies.
     */
    public HashMap<Object, Object> hintMap;

    public static class IntKey extends Key {
        public IntKey(int key) {
            super(key);
        }

        // Only values created for this very key are accepted
        @Override
        public boolean isCompatibleValue(Object value) {
            // For example, HINT_KEY_2_VALUE passes for HINT_KEY_2 but fails for HINT_KEY_3,
            // because its key field points at a different object.
            return (value instanceof KeyValue) && ((KeyValue) value).key == this;
        }
    }

    public static abstract class Key {
        public Key(int key) {
        }

        /**
         * Identity hashing and the identity equals below make each Key instance a separate map
         * key, even when two were built from the same number.
         */
        @Override
        public final int hashCode() {
            return System.identityHashCode(this);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj;
        }

        public abstract boolean isCompatibleValue(Object value);
    }

    public static class KeyValue {
        public final Key key;

        public KeyValue(Key key) {
            this.key = key;
        }
    }

    public RenderingHints(Key key, Object value) {
        this.hintMap = new HashMap();
        // Throws IllegalArgumentException if value is not compatible with key.
        put(key, value);
    }

    /**
     * A null map leaves the hints empty; otherwise every entry goes through putAll and its checks.
     */
    public RenderingHints(Map<Key, ?> map) {
        this.hintMap = new HashMap();
        if (map != null) {
            putAll(map);
        }
    }

    @Override // java.util.Map
    public void clear() {
        this.hintMap.clear();
    }

    public Object clone() {
        // Starting from an empty instance and then swapping in a shallow HashMap copy gives a
        // clone that shares key and value objects but can add or remove entries apart from the
        // original.
        RenderingHints renderingHints = new RenderingHints((Map) null);
        renderingHints.hintMap = (HashMap) this.hintMap.clone();
        return renderingHints;
    }

    @Override // java.util.Map
    public boolean containsKey(Object key) {
        Objects.requireNonNull(key);
        return this.hintMap.containsKey(key);
    }

    @Override // java.util.Map
    public boolean containsValue(Object value) {
        return this.hintMap.containsValue(value);
    }

    @Override // java.util.Map
    public Set<Entry<Object, Object>> entrySet() {
        return this.hintMap.entrySet();
    }

    @Override // java.util.Map
    public boolean equals(Object obj) {
        // Any Map, not only a RenderingHints, can compare equal if it has the same keys and
        // matching values, with null matching only null.
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        Set keySet = keySet();
        if (!keySet.equals(map.keySet())) {
            return false;
        }
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object value = get(key);
            Object value2 = map.get(key);
            if (value == null) {
                if (value2 != null) {
                    return false;
                }
            } else if (!value.equals(value2)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public Object get(Object key) {
        return this.hintMap.get(key);
    }

    @Override // java.util.Map
    public int hashCode() {
        return this.hintMap.hashCode();
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return this.hintMap.isEmpty();
    }

    @Override // java.util.Map
    public Set<Object> keySet() {
        return this.hintMap.keySet();
    }

    @Override // java.util.Map
    public Object put(Object hintKey, Object value) {
        // A key that is not a Key throws ClassCastException, and a null key throws
        // NullPointerException, before the value is checked; on success the previous value is
        // returned.
        Key key = (Key) hintKey;
        if (key.isCompatibleValue(value)) {
            return this.hintMap.put(key, value);
        }
        throw new IllegalArgumentException();
    }

    @Override // java.util.Map
    public void putAll(Map<?, ?> map) {
        // Hints from another RenderingHints were checked when they were stored there, so they are
        // copied in one step without being checked again.
        if (map instanceof RenderingHints) {
            this.hintMap.putAll(((RenderingHints) map).hintMap);
            return;
        }
        // Other maps go through put one entry at a time, so an incompatible value throws
        // IllegalArgumentException after the earlier entries have already been added.
        Set entrySet = map.entrySet();
        if (entrySet != null) {
            Iterator it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                put((Key) entry.getKey(), entry.getValue());
            }
        }
    }

    @Override // java.util.Map
    public Object remove(Object key) {
        return this.hintMap.remove(key);
    }

    @Override // java.util.Map
    public int size() {
        return this.hintMap.size();
    }

    public String toString() {
        return AppUtils.newStringBuilder("RenderingHints[").append(this.hintMap.toString()).append("]").toString();
    }

    @Override // java.util.Map
    public Collection<Object> values() {
        return this.hintMap.values();
    }
}
