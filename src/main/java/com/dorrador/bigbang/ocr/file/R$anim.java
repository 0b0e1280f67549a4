/*
 * Holds the integer resource IDs of animation resources, for Android calls that load an animation
 * by ID. Every value shares the 0x7f01 prefix, and the private constructor keeps the class from
 * being instantiated.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$anim {
  public static int alpha_hide_anim = 0x7f01000d;

  public static int alpha_show_anim = 0x7f01000e;

  public static int interpolator = 0x7f01003a;

  public static int pic_roate_anim = 0x7f010079;

  public static int tanslate_to_left_all_select = 0x7f01008b;

  public static int tanslate_to_right_all_select = 0x7f01008c;

  public static int translate_center_to_left = 0x7f01008e;

  public static int translate_center_to_right = 0x7f01008f;

  public static int translate_left_to_center = 0x7f010090;

  public static int translate_right_to_center = 0x7f010091;

  private R$anim() {
  }
}
