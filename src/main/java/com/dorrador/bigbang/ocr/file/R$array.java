/*
 * Holds integer IDs for three array resources, all under the 0x7f03 prefix.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$array {
  public static int hw_sign_colors = 0x7f03000b;

  public static int sign_colors = 0x7f03000e;

  public static int sticker_colors = 0x7f03000f;

  private R$array() {
  }
}
