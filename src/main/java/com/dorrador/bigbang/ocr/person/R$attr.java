/*
 * Lists the int IDs of custom view attributes; R$styleable repeats these same values inside its
 * arrays, so the two sets must stay matched.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$attr {
    public static int dividerShow = 2130969125;
    public static int itemLeftImage = 2130969397;
    public static int itemRightImage = 2130969403;
    public static int leftText = 2130969533;
    public static int rightText = 2130969878;
    public static int showLayoutDivider = 2130969955;
    public static int showLeftImage = 2130969956;
    public static int showRightText = 2130969959;
    public static int showTip = 2130969961;
    public static int timesNumber = 2130970265;
    public static int timesTip = 2130970266;
    public static int timesUnit = 2130970267;
    public static int titleText = 2130970282;

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * fields.
     */
    private R$attr() {
    }
}
