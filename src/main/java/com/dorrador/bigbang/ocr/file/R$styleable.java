/*
 * Pairs each custom view's array of attribute IDs with index constants into that array. A view
 * passes the array to obtainStyledAttributes and reads each value from the returned TypedArray at
 * the matching index. Each element equals an R$attr ID written in decimal, and each array is in
 * ascending order, which that Android call requires.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$styleable {
  public static int CropImageView_civAutoScanEnable = 0;

  public static int CropImageView_civBorderOffset = 1;

  public static int CropImageView_civGuideLineColor = 2;

  public static int CropImageView_civGuideLineWidth = 3;

  public static int CropImageView_civLineColor = 4;

  public static int CropImageView_civLineWidth = 5;

  public static int CropImageView_civMagnifierCrossColor = 6;

  public static int CropImageView_civMaskAlpha = 7;

  public static int CropImageView_civPointColor = 8;

  public static int CropImageView_civPointFillAlpha = 9;

  public static int CropImageView_civPointFillColor = 10;

  public static int CropImageView_civPointRadius = 11;

  public static int CropImageView_civPointWidth = 12;

  public static int CropImageView_civShowEdgeCornerPoint = 13;

  public static int CropImageView_civShowEdgeMidPoint = 14;

  public static int CropImageView_civShowGuideLine = 15;

  public static int CropImageView_civShowMagnifier = 16;

  public static int CropImageView_civSupportMove = 17;

  /**
   * Element 0, 2130968839, equals 0x7f040107, which is R$attr.civAutoScanEnable, and the 18 values
   * rise by one. So CropImageView_civShowEdgeMidPoint at index 14 reads 2130968853, which is
   * R$attr.civShowEdgeMidPoint at 0x7f040115.
   */
  public static int[] CropImageView = { 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856 };

  public static int DividerLineView_rectangle_height = 0;

  public static int DividerLineView_rectangle_radius = 1;

  public static int DividerLineView_rectangle_width = 2;

  public static int DividerLineView_view_color = 3;

  /**
   * The last element, 2130970545, is 0x7f0407b1, R$attr.view_color, which matches
   * DividerLineView_view_color = 3. Reordering the array without updating the index constants
   * would return the wrong attribute.
   */
  public static int[] DividerLineView = { 2130969868, 2130969869, 2130969870, 2130970545 };

  public static int PrinterItemView_printerImage = 0;

  public static int PrinterItemView_printerName = 1;

  public static int[] PrinterItemView = { 2130969821, 2130969822 };

  public static int RoundImageView_borderRadius = 0;

  /**
   * The single element, 2130968729, is 0x7f040099, R$attr.borderRadius, read at index 0.
   */
  public static int[] RoundImageView = { 2130968729 };

  public static int StickerView_borderAlpha = 0;

  public static int StickerView_borderColor = 1;

  public static int StickerView_bringToFrontCurrentSticker = 2;

  public static int StickerView_showBorder = 3;

  public static int StickerView_showIcons = 4;

  public static int[] StickerView = { 2130968727, 2130968728, 2130968752, 2130969948, 2130969954 };

  private R$styleable() {
  }
}
