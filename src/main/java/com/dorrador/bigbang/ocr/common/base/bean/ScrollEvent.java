/*
 * Carries one int index, set at construction and changeable through setIndex, with no range check.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class ScrollEvent {
    private int mIndex;

    public ScrollEvent(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
