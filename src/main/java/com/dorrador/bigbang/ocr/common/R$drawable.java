/*
 * Drawable resource ids that this module looks up by field name; the private constructor blocks
 * instances.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$drawable {
  private R$drawable() {}
  /**
   * These fields are not final, so they are not compile-time constants, and code reading them gets
   * the field's current value rather than an inlined number.
   */
  public static int bg_text_select_crop = 2131231216;
  public static int big_tip_image = 2131231241;
  public static int default_edit_text_background = 2131231359;
  public static int grid_tip_image = 2131231440;
  public static int ic_back_full = 2131231551;
  public static int main_color_23_round_rect_shape = 2131232015;
  public static int person_sign_in_dialog_shape = 2131232272;
  public static int pop_bg_bottom_right = 2131232289;
  public static int pop_bg_top_left = 2131232290;
  public static int pop_bg_top_right = 2131232291;
  public static int pop_bg_top_right_2 = 2131232292;
  public static int pop_center_down = 2131232293;
  public static int pop_tips_text_background = 2131232299;
  public static int svg_ic_reverse_triangle = 2131232518;
  public static int svg_login_delete_icon = 2131232537;
  public static int svg_pop_triangle = 2131232571;
}
