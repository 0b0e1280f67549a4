/*
 * Attribute array for VDivider's obtainStyledAttributes call; each index constant gives an
 * attribute's position in it.
 */
package com.torviria.widget.dividerline;

public final class R$styleable {
  public static int[] VDivider = new int[] { 16842948, 2130969116, 2130969120 };
  
  public static int VDivider_android_orientation = 0;
  
  public static int VDivider_dividerColor = 1;
  
  public static int VDivider_dividerHeight = 2;
  
  private R$styleable() {}
}
