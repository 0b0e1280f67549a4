/*
 * Animation resource ids for this module as public static, non-final ints, in a class that cannot
 * be instantiated.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$anim {
  private R$anim() {}
  public static int push_bottom_in = 2130772092;
  public static int push_bottom_out = 2130772093;
  public static int slide_in_left = 2130772103;
  public static int slide_in_right = 2130772104;
  public static int slide_out_left = 2130772105;
  public static int slide_out_right = 2130772106;
}
