/*
 * Holds integer IDs for themes and styles under the 0x7f13 prefix, to be passed where Android
 * takes a style or theme resource.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$style {
  public static int Animation_Activity = 0x7f130011;

  public static int AppThemeFile = 0x7f130013;

  public static int CustomBottomSheetDialogTheme = 0x7f130139;

  public static int CustomTabTextAppearance = 0x7f13013a;

  public static int ImmersiveTheme = 0x7f13014e;

  /**
   * Lowercase names follow all capitalised ones, so this ID, 0x7f130556, comes after
   * ImmersiveTheme at 0x7f13014e.
   */
  public static int bottom_dialog_text = 0x7f130556;

  public static int checkbox_multi = 0x7f130557;

  public static int checkbox_normal = 0x7f130558;

  public static int checkbox_on_pic = 0x7f130559;

  public static int checkbox_small = 0x7f13055a;

  private R$style() {
  }
}
