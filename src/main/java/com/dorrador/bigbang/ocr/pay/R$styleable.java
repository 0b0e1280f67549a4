/*
 * Pairs each attribute id array with index constants giving each attribute's position in that
 * array.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$styleable {
    /**
     * Holds the same value as R$attr.lineColor; index 0 below refers to it.
     */
    public static int[] VerticalDashedLineView = new int[] { 0x7f0403c4 };
    public static int VerticalDashedLineView_lineColor = 0;
    /**
     * Entries repeat R$attr values in ascending order, for example position 7 holds 0x7f04042c,
     * equal to R$attr.max_length, so each index constant below must stay in step with the array
     * order; the array is public and mutable, so writing an element changes it for every reader.
     */
    public static int[] loginInputLayout = new int[] { 0x7f04024d, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f0403bc, 0x7f04042c, 0x7f040515 };
    public static int loginInputLayout_edit_input_type = 0;
    public static int loginInputLayout_etHint = 1;
    public static int loginInputLayout_etHintColor = 2;
    public static int loginInputLayout_etText = 3;
    public static int loginInputLayout_etTextColor = 4;
    public static int loginInputLayout_etTextSize = 5;
    public static int loginInputLayout_leftImg = 6;
    public static int loginInputLayout_max_length = 7;
    public static int loginInputLayout_rightImg = 8;
    private R$styleable() {}
}
