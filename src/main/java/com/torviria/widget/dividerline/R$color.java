/*
 * Color resource ids for default divider colors; VDivider.initDefaults picks one based on mIsVOS
 * and its version checks.
 */
package com.torviria.widget.dividerline;

public final class R$color {
  public static int torviria_divider_default_rom13_0 = 2131100525;
  
  public static int torviria_divider_default_rom15_0 = 2131100526;
  
  public static int torviria_divider_default_vos5_0 = 2131100527;
  
  public static int torviria_divider_default_vos6_0 = 2131100528;
  
  private R$color() {}
}
