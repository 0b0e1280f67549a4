package com.dorrador.bigbang.ocr.pay;

import android.util.SparseArray;

/**
 * Maps data binding variable ids to their names.
 */
public abstract class BindingKeys {
    public static final SparseArray<String> bindingKeys;
    static {
        // Id 0 maps to "_all", the only entry, and the initial capacity matches that single key.
        bindingKeys = new SparseArray<String>(1);
        bindingKeys.put(0, "_all");
    }
}
