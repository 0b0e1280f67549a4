/*
 * Holds one static integer resource ID for the app name string.
 */
package com.dorrador.bigbang.ocr.file.api;

public final class R$string {
  public static int app_name = 2131886184;

  private R$string() {}
}
