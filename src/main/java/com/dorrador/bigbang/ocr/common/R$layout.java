/*
 * Layout resource ids for this module, exposed as public static ints on a class that cannot be
 * instantiated.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$layout {
  private R$layout() {}
  public static int activity_h5 = 2131492925;
  public static int change_net_dialog = 2131492991;
  public static int common_popup_tips = 2131492992;
  public static int common_popup_tips2 = 2131492993;
  public static int keyboard_popup_window = 2131493322;
  public static int layout_title_view = 2131493350;
}
