/*
 * Static integer resource IDs for four slide animations; the private constructor blocks
 * instantiation.
 */
package com.dorrador.bigbang.ocr.file.api;

public final class R$anim {
  public static int translate_center_to_left = 2130772110;

  public static int translate_center_to_right = 2130772111;

  public static int translate_left_to_center = 2130772112;

  public static int translate_right_to_center = 2130772113;

  private R$anim() {}
}
