/*
 * Maps layout tags to ids for DataBinderMapperImpl.getLayoutId; created empty.
 */
package com.dorrador.bigbang.ocr.common;

import java.util.HashMap;

public abstract class LayoutIdRegistry {
  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
}
