/*
 * Theme and style resource ids for this module, as public static ints.
 */
package com.dorrador.bigbang.ocr.common;

/** @noextend */
public final class R$style {
  private R$style() {}
  public static int AppTheme = 2131951634;
  public static int ImmersiveTheme = 2131951950;
  public static int Theme_vivo_hasTitlebar = 2131952378;
  public static int Theme_vivo_noTitlebar = 2131952379;
}
