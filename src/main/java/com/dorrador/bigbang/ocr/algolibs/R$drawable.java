/*
 * Integer resource ids for two banner drawables, one static field each.
 */
package com.dorrador.bigbang.ocr.algolibs;

public final class R$drawable {
  public static int banner_0=2131231026;

  public static int banner_1=2131231027;

  private R$drawable() {
  }
}
