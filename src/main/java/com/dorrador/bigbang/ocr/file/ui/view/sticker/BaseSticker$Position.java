/*
 * Source-only int constants for sticker positions, each a distinct bit, so TOP | LEFT gives 6.
 */
package com.dorrador.bigbang.ocr.file.ui.view.sticker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseSticker$Position {
    int CENTER = 1;
    int TOP = 2;
    int LEFT = 4;
    int RIGHT = 8;
    int BOTTOM = 16;
}
