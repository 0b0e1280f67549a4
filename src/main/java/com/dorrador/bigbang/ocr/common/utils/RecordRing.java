/*
 * Ten FileRecord slots, a path buffer and a top index that starts at -1, before slot 0.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class RecordRing {
    public final FileRecord[] items = new FileRecord[10];
    public final StringBuffer path = new StringBuffer();
    public int top;

    public RecordRing() {
        this.top = -1;
    }
}
