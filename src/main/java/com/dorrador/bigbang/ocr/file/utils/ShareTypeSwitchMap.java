/*
 * Maps ShareType constants to fixed case numbers 1 to 6, so a switch on a ShareType can work on
 * stable ints. The table is sized by the enum's constant count and filled once, when the class
 * loads. Any ordinal not listed keeps the value 0.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.bean.ShareType;

public abstract class ShareTypeSwitchMap {
    /**
     * Maps each ShareType ordinal to its switch case index.
     */
    public static final int[] $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType = new int[ShareType.values().length];

    static {
        // Each entry has its own try, so a constant missing at runtime, which throws
        // NoSuchFieldError, leaves only that slot at 0 and the rest are still filled.
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.WORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.EXCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.ZIP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.IMG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
