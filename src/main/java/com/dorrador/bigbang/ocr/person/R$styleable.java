/*
 * Groups attribute IDs from R$attr into arrays, with index constants, for reading the custom
 * attributes of three views. Each index names the slot of its matching attribute in its own array.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$styleable {
    /**
     * Index 2, person_main_item_layout_leftText, selects 2130969533, which equals R$attr.leftText,
     * so reordering this array would break the index constants below it.
     */
    public static int[] person_main_item_layout = {2130969397, 2130969403, 2130969533, 2130969878, 2130969955, 2130969956, 2130969959, 2130969961};
    public static int person_main_item_layout_itemLeftImage = 0;
    public static int person_main_item_layout_itemRightImage = 1;
    public static int person_main_item_layout_leftText = 2;
    public static int person_main_item_layout_rightText = 3;
    public static int person_main_item_layout_showLayoutDivider = 4;
    public static int person_main_item_layout_showLeftImage = 5;
    public static int person_main_item_layout_showRightText = 6;
    public static int person_main_item_layout_showTip = 7;
    /**
     * Index 0, times_view_timesNumber, selects 2130970265, which equals R$attr.timesNumber.
     */
    public static int[] times_view = {2130970265, 2130970266, 2130970267};
    public static int times_view_timesNumber = 0;
    public static int times_view_timesTip = 1;
    public static int times_view_timesUnit = 2;
    /**
     * Index 1, title_view_titleText, selects 2130970282, which equals R$attr.titleText.
     */
    public static int[] title_view = {2130969125, 2130970282};
    public static int title_view_dividerShow = 0;
    public static int title_view_titleText = 1;

    private R$styleable() {
    }
}
