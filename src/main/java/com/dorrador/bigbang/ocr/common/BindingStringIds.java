/*
 * Binding id-to-name table; id 0 maps to "_all", which DataBinderMapperImpl.convertBrIdToString
 * reads.
 */
package com.dorrador.bigbang.ocr.common;

import android.util.SparseArray;

public abstract class BindingStringIds {
  public static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

  static {
    brIdStrings.put(0, "_all");
  }
}
