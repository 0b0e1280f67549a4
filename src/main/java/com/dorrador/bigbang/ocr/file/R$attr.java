/*
 * Maps custom attribute names to integer IDs under the 0x7f04 prefix. The R$styleable arrays list
 * these same IDs in decimal form.
 */
package com.dorrador.bigbang.ocr.file;

public final class R$attr {
  public static int borderAlpha = 0x7f040097;

  public static int borderColor = 0x7f040098;

  public static int borderRadius = 0x7f040099;

  public static int bringToFrontCurrentSticker = 0x7f0400b0;

  /**
   * 0x7f040107 equals 2130968839, which is the first element of R$styleable.CropImageView, so a
   * styled-attribute lookup reads this attribute at index 0.
   */
  public static int civAutoScanEnable = 0x7f040107;

  public static int civBorderOffset = 0x7f040108;

  public static int civGuideLineColor = 0x7f040109;

  public static int civGuideLineWidth = 0x7f04010a;

  public static int civLineColor = 0x7f04010b;

  public static int civLineWidth = 0x7f04010c;

  public static int civMagnifierCrossColor = 0x7f04010d;

  public static int civMaskAlpha = 0x7f04010e;

  public static int civPointColor = 0x7f04010f;

  public static int civPointFillAlpha = 0x7f040110;

  public static int civPointFillColor = 0x7f040111;

  public static int civPointRadius = 0x7f040112;

  public static int civPointWidth = 0x7f040113;

  public static int civShowEdgeMidPoint = 0x7f040115;

  public static int civShowGuideLine = 0x7f040116;

  public static int civShowMagnifier = 0x7f040117;

  /**
   * printerImage, 0x7f0404dd, appears as 2130969821 at index 0 of R$styleable.PrinterItemView.
   */
  public static int printerImage = 0x7f0404dd;

  public static int printerName = 0x7f0404de;

  public static int rectangle_height = 0x7f04050c;

  public static int rectangle_radius = 0x7f04050d;

  public static int rectangle_width = 0x7f04050e;

  public static int showBorder = 0x7f04055c;

  public static int showIcons = 0x7f040562;

  public static int view_color = 0x7f0407b1;

  private R$attr() {
  }
}
