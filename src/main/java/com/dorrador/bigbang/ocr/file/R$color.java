/*
 * Maps color resource names to integer IDs under the 0x7f06 prefix. Each value is a resource ID
 * and not a color. It must be resolved through Resources or ContextCompat.getColor before drawing,
 * and using it directly as ARGB would paint an unrelated color.
 */
package com.dorrador.bigbang.ocr.file;

/**
 * The fields are static but not final, so they are not compile-time constants and cannot serve as
 * switch case labels.
 */
public final class R$color {
  public static int arc23 = 0x7f060050;

  public static int arc_bg = 0x7f060051;

  public static int arc_temp = 0x7f060052;

  public static int black = 0x7f060060;

  /**
   * The hex digits in a name such as black_FF08080D are only text in the identifier. The field's
   * value, 0x7f060063, is an ID like any other.
   */
  public static int black_FF08080D = 0x7f060063;

  public static int black_transparent = 0x7f060066;

  public static int black_with_85_percent_alpha = 0x7f060068;

  public static int bottom_dialog_title = 0x7f06006a;

  /**
   * The IDs follow the character-code order of the names. cocor_AEB0BF comes before colorAccent,
   * and colorPrimaryDark at 0x7f060080 comes before color_1190E0 at 0x7f060082, because uppercase
   * letters sort before the underscore.
   */
  public static int cocor_AEB0BF = 0x7f06007d;

  public static int colorAccent = 0x7f06007e;

  public static int colorPrimary = 0x7f06007f;

  public static int colorPrimaryDark = 0x7f060080;

  public static int color_1190E0 = 0x7f060082;

  public static int color_CBD0DD = 0x7f060093;

  public static int color_CECFD9 = 0x7f060094;

  public static int color_DEF0E8 = 0x7f060096;

  public static int color_E6E6EC = 0x7f060098;

  public static int color_F95D5D = 0x7f06009b;

  public static int color_F9BD02 = 0x7f06009c;

  public static int color_FEFEFF = 0x7f06009d;

  public static int color_FF0000 = 0x7f06009e;

  public static int color_FF456FFF = 0x7f06009f;

  public static int color_adjust_finish = 0x7f0600a1;

  public static int color_filter_bg = 0x7f0600a2;

  public static int color_text = 0x7f0600a4;

  public static int column_bg = 0x7f0600a6;

  public static int date_text_FF999999 = 0x7f0600b2;

  public static int detail_title = 0x7f0600df;

  public static int dialog_line_bg = 0x7f0600e3;

  public static int divider = 0x7f0600ec;

  public static int edit_dialog_bord = 0x7f0600f6;

  public static int edit_dialog_conform = 0x7f0600f7;

  public static int edit_dialog_divider = 0x7f0600f8;

  public static int edit_dialog_hint = 0x7f0600f9;

  public static int edit_page_mask_color = 0x7f0600fa;

  public static int excel_bg = 0x7f060100;

  public static int filter_item_border_color_selector = 0x7f060103;

  public static int first_count_txt = 0x7f060104;

  public static int first_date_txt = 0x7f060105;

  public static int first_search_hint = 0x7f060106;

  public static int gray_35F = 0x7f06010c;

  public static int item_foldr_image_bg = 0x7f06011c;

  public static int list_divider_color = 0x7f06011e;

  /**
   * Between neighbouring names the value jumps from 0x7f06011e to 0x7f06032c, so the IDs are
   * sparse. No code may step from one color ID to the next by adding one.
   */
  public static int num_bg = 0x7f06032c;

  public static int preview_excel_background = 0x7f0604ab;

  public static int preview_pdf_background = 0x7f0604ac;

  public static int preview_picture_background = 0x7f0604ad;

  public static int preview_text_background = 0x7f0604ae;

  public static int preview_word_background = 0x7f0604af;

  public static int recognize_again_change_count_color = 0x7f0604bf;

  public static int recognize_edit_text_color = 0x7f0604c0;

  public static int rect_color = 0x7f0604c1;

  public static int rp_bomb_menu_ic_color = 0x7f0604c5;

  public static int rp_card_bg_color = 0x7f0604c6;

  public static int rp_correction_indicator_item_bg_color_unselected = 0x7f0604c7;

  public static int rp_correction_rect_color = 0x7f0604c8;

  public static int rp_correction_rect_mask_color = 0x7f0604c9;

  public static int rp_layout_handler_color = 0x7f0604ca;

  public static int search_history_txt = 0x7f0604ce;

  public static int search_sharp = 0x7f0604cf;

  public static int secondary_color_selector = 0x7f0604d0;

  public static int shadow = 0x7f0604d7;

  public static int text_color_666 = 0x7f0604e7;

  public static int transparent = 0x7f060505;

  public static int white = 0x7f0605a6;

  public static int word_img_detail_bottom = 0x7f0605ac;

  public static int word_img_detail_bottom_bg = 0x7f0605ad;

  public static int word_img_detail_content_bg = 0x7f0605ae;

  public static int word_recognize = 0x7f0605af;

  /**
   * The constructor is private because the class only groups static IDs.
   */
  private R$color() {
  }
}
