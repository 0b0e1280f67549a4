/*
 * Static integer resource IDs for an activity animation style and a theme.
 */
package com.dorrador.bigbang.ocr.file.api;

public final class R$style {
  public static int Animation_Activity = 2131951633;

  public static int AppTheme = 2131951634;

  private R$style() {}
}
