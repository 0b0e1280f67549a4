/*
 * Lookup table indexed by ShareType ordinal and filled once, when the class loads. PDF maps to 1,
 * WORD to 2, IMG to 3, and any other constant keeps 0.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.ShareType;

/**
 * Maps ShareType ordinals to switch case indices.
 */
public abstract class ShareTypeSwitchMap {
    public static final int[] $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType = new int[ShareType.values().length];

    static {
        // Each entry sits in its own try block, so a NoSuchFieldError for one constant skips only
        // that entry and leaves 0 there.
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.WORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$file$bean$ShareType[ShareType.IMG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
