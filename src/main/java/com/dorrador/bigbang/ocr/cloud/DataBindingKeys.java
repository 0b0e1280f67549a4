package com.dorrador.bigbang.ocr.cloud;

import android.util.SparseArray;

/**
 * The class that will provide the lookup table for String keys that are used by
 * data binding.
 */
public abstract class DataBindingKeys {
  /**
   * Maps binding ids 0 to 2 to their names. The capacity of 3 matches the three entries.
   */
  public static final SparseArray<String> KEYS = new SparseArray<>(3);

  static {
    KEYS.put(0, "_all");
    KEYS.put(1, "click");
    KEYS.put(2, "viewModel");
  }
}
