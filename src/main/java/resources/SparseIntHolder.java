/*
 * Shares one static SparseIntArray, created with initial capacity 2.
 */
package resources;

import android.util.SparseIntArray;

public abstract class SparseIntHolder {
    public static final SparseIntArray values = new SparseIntArray(2);
}
