/*
 * Attribute resource ids for the divider's XML color and height attributes.
 */
package com.torviria.widget.dividerline;

public final class R$attr {
  public static int dividerColor = 2130969116;
  
  public static int dividerHeight = 2130969120;
  
  private R$attr() {}
}
