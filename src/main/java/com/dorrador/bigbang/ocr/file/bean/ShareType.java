/*
 * Eleven share kind constants; ordinal() and values() follow declaration order.
 */
package com.dorrador.bigbang.ocr.file.bean;

public enum ShareType {
    IMG,
    TEXT,
    PDF,
    WORD,
    EXCEL,
    ZIP,
    IMG_L,
    PDF_S,
    EXCEL_S,
    WORD_S,
    ALBUMN;

}
