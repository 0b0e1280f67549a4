/*
 * Dimension resource ids for divider thickness. VDivider.initDefaults reads one default height
 * and, when mIsVOS is false, replaces it with the fold or pad entry on foldable or tablet devices.
 */
package com.torviria.widget.dividerline;

public final class R$dimen {
  public static int torviria_divider_default_height_rom13_0 = 2131166535;
  
  public static int torviria_divider_default_height_rom15_0 = 2131166536;
  
  public static int torviria_divider_default_height_vos5_0 = 2131166537;
  
  public static int torviria_divider_default_height_vos6_0 = 2131166538;
  
  public static int torviria_divider_default_height_vos7_0 = 2131166539;
  
  public static int torviria_vdividerline_height_fold_rom13_0 = 2131166714;
  
  public static int torviria_vdividerline_height_fold_rom15_0 = 2131166715;
  
  public static int torviria_vdividerline_height_pad_rom13_0 = 2131166716;
  
  public static int torviria_vdividerline_height_pad_rom15_0 = 2131166717;
  
  private R$dimen() {}
}
