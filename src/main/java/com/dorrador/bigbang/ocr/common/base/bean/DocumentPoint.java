package com.dorrador.bigbang.ocr.common.base.bean;

/** A corner point of a document page. */
public class DocumentPoint {
    private float x;
    private float y;

    public DocumentPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
