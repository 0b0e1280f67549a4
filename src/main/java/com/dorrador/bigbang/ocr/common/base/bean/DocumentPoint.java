package com.dorrador.bigbang.ocr.common.base.bean;

/** A corner of a detected document, in image pixels. */
public class DocumentPoint {
    private final float x;
    private final float y;

    public DocumentPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
