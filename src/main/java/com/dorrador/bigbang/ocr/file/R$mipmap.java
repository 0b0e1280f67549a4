/*
 * Holds integer IDs for eight mipmap image resources, all with the 0x7f0e prefix, for use wherever
 * Android expects an icon or drawable resource ID.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$mipmap {
  public static int background_icon2 = 0x7f0e0000;

  public static int excel_triangle = 0x7f0e0002;

  public static int ic_launcher = 0x7f0e0006;

  public static int icon_ok_black2 = 0x7f0e000b;

  public static int icon_ok_while2 = 0x7f0e000c;

  public static int round_rect = 0x7f0e000d;

  public static int table_icon2 = 0x7f0e0013;

  public static int triangle = 0x7f0e0015;

  private R$mipmap() {
  }
}
