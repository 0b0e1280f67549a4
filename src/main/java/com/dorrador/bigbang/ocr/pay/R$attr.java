/*
 * Holds Android attribute resource ids whose values R$styleable repeats as literals in its arrays,
 * so changing a value here does not update the matching array entry there.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$attr {
    public static int edit_input_type = 0x7f04024d;
    public static int etHint = 0x7f04026c;
    public static int etHintColor = 0x7f04026d;
    public static int etText = 0x7f04026e;
    public static int etTextColor = 0x7f04026f;
    public static int etTextSize = 0x7f040270;
    public static int leftImg = 0x7f0403bc;
    public static int lineColor = 0x7f0403c4;
    public static int max_length = 0x7f04042c;
    public static int rightImg = 0x7f040515;
    private R$attr() {}
}
