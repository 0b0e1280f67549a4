/*
 * Holds one shared raw HashMap, created empty with initial capacity zero.
 */
package com.dorrador.bigbang.ocr.cloud;

import java.util.HashMap;

public abstract class EmptyCacheHolder {
  public static final HashMap cache = new HashMap<>(0);
}
