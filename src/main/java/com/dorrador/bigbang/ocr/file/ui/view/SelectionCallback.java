/*
 * Reports a new selection range, from start to end, within a TextSticker.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import app.sticker.TextSticker;

public interface SelectionCallback {
    void onSelectionChanged(TextSticker textSticker, int start, int end);
}
