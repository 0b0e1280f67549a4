/*
 * Static integer resource IDs for three theme colors; the private constructor blocks
 * instantiation.
 */
package com.dorrador.bigbang.ocr.file.api;

public final class R$color {
  public static int colorAccent = 2131099774;

  public static int colorPrimary = 2131099775;

  public static int colorPrimaryDark = 2131099776;

  private R$color() {}
}
