/*
 * Holds one static integer resource ID for a back-arrow drawable.
 */
package com.dorrador.bigbang.ocr.file.api;

public final class R$drawable {
  public static int ic_arrow_back_white_24dp = 2131231543;

  private R$drawable() {}
}
