/*
 * Lets an MMKV store be used as SharedPreferences and as its Editor through one object. edit
 * returns the same instance, so every put, remove and clear writes straight to MMKV, and apply and
 * commit only delegate. After most calls finishEdit runs: it either moves this instance to the
 * head of the calling thread's batch deque or, when the instance is not in that deque, syncs
 * writes and drops MMKV's memory cache. Most members lock on this instance; contains and edit do
 * not.
 */
package storage.mmkv;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Deque;
import java.util.Map;
import java.util.Set;

public final class MmkvSharedPreferences implements SharedPreferences, SharedPreferences.Editor {
    /**
     * Per-thread Deque of instances; an instance found here skips the sync and cache clearing in
     * finishEdit.
     */
    public static final ThreadLocal batchEditors = new ThreadLocal();
    public final MMKV mmkv;

    public MmkvSharedPreferences(String id) {
        this.mmkv = MMKV.mmkvWithID(id, 1);
    }

    public final void finishEdit(boolean sync) {
        Deque deque = (Deque) batchEditors.get();
        // removeLastOccurrence removes this instance and reports whether it was there, and push
        // below puts it back at the head. With deque [A, B], finishing B gives [B, A] and nothing
        // is flushed.
        if (deque == null || !deque.removeLastOccurrence(this)) {
            if (sync) {
                // Writers pass true and readers false, so only writes force MMKV to sync to disk.
                this.mmkv.sync();
            }
            // Runs after reads as well as writes outside a batch, so the next access reloads from
            // the file instead of memory.
            this.mmkv.clearMemoryCache();
            return;
        }
        deque.push(this);
    }

    @Override // android.content.SharedPreferences.Editor
    public final void apply() {
        synchronized (this) {
            this.mmkv.apply();
            // Outside a batch this still syncs right away after MMKV's apply.
            finishEdit(true);
        }
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor clear() {
        synchronized (this) {
            this.mmkv.clear();
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final boolean commit() {
        boolean commit;
        synchronized (this) {
            // The result of MMKV's commit is returned; the sync in finishEdit does not change it.
            commit = this.mmkv.commit();
            finishEdit(true);
        }
        return commit;
    }

    @Override // android.content.SharedPreferences
    public final boolean contains(String key) {
        boolean containsKey = this.mmkv.containsKey(key);
        // A hit returns without finishEdit, so the memory cache is kept; only a miss clears it.
        // This read also takes no lock.
        if (!containsKey) {
            finishEdit(false);
        }
        return containsKey;
    }

    @Override // android.content.SharedPreferences
    public final SharedPreferences.Editor edit() {
        // No pending edit set exists: values written through the returned editor are in the store
        // before commit or apply is called.
        return this;
    }

    @Override // android.content.SharedPreferences
    public final Map getAll() {
        Map all;
        synchronized (this) {
            all = this.mmkv.getAll();
            finishEdit(false);
        }
        return all;
    }

    @Override // android.content.SharedPreferences
    public final boolean getBoolean(String key, boolean defValue) {
        boolean value;
        synchronized (this) {
            // Like every getter, reads under the lock and then clears the memory cache unless in a
            // batch.
            value = this.mmkv.getBoolean(key, defValue);
            finishEdit(false);
        }
        return value;
    }

    @Override // android.content.SharedPreferences
    public final float getFloat(String key, float defValue) {
        float value;
        synchronized (this) {
            value = this.mmkv.getFloat(key, defValue);
            finishEdit(false);
        }
        return value;
    }

    @Override // android.content.SharedPreferences
    public final int getInt(String key, int defValue) {
        int value;
        synchronized (this) {
            value = this.mmkv.getInt(key, defValue);
            finishEdit(false);
        }
        return value;
    }

    @Override // android.content.SharedPreferences
    public final long getLong(String key, long defValue) {
        long value;
        synchronized (this) {
            value = this.mmkv.getLong(key, defValue);
            finishEdit(false);
        }
        return value;
    }

    @Override // android.content.SharedPreferences
    public final String getString(String key, String defValue) {
        String string;
        synchronized (this) {
            string = this.mmkv.getString(key, defValue);
            finishEdit(false);
        }
        return string;
    }

    @Override // android.content.SharedPreferences
    public final Set getStringSet(String key, Set defValues) {
        Set<String> stringSet;
        synchronized (this) {
            stringSet = this.mmkv.getStringSet(key, defValues);
            finishEdit(false);
        }
        return stringSet;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (this) {
            this.mmkv.putBoolean(key, value);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (this) {
            this.mmkv.putFloat(key, value);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putInt(String key, int value) {
        synchronized (this) {
            this.mmkv.putInt(key, value);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putLong(String key, long value) {
        synchronized (this) {
            this.mmkv.putLong(key, value);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putString(String key, String value) {
        synchronized (this) {
            this.mmkv.putString(key, value);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putStringSet(String key, Set values) {
        synchronized (this) {
            // Like every write, the change is synced to disk at once unless this instance is in
            // the thread's batch deque.
            this.mmkv.putStringSet(key, values);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        synchronized (this) {
            // Registration touches no data, so finishEdit is not called.
            this.mmkv.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor remove(String key) {
        synchronized (this) {
            this.mmkv.remove(key);
            finishEdit(true);
        }
        return this;
    }

    @Override // android.content.SharedPreferences
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        synchronized (this) {
            this.mmkv.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }
}
