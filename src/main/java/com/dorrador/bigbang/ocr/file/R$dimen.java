/*
 * Maps dimension resource names to integer IDs under the 0x7f07 prefix. The values are IDs, not
 * sizes. A pixel size comes from resolving an ID through Resources, for example with
 * getDimensionPixelSize, which applies the device density.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$dimen {
  public static int error_panel_height = 0x7f070196;

  public static int folder_item_height = 0x7f0701a4;

  public static int folder_item_max_width = 0x7f0701a5;

  public static int folder_item_min_width = 0x7f0701a6;

  public static int recognize_result_single_title_bar_height = 0x7f070745;

  public static int result_panel_height = 0x7f070746;

  public static int rp_correction_correct_icon_height = 0x7f070747;

  public static int rp_correction_correct_icon_width = 0x7f070748;

  public static int rp_correction_mark_icon_radius = 0x7f070749;

  public static int rp_correction_wrong_icon_radius = 0x7f07074a;

  public static int wrong_question_panel_height = 0x7f07082a;

  public static int wrong_question_recyclerview_item_height = 0x7f07082b;

  private R$dimen() {
  }
}
