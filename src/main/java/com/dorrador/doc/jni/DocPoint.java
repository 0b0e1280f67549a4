package com.dorrador.doc.jni;

/** A corner of a detected document, in pixels of the image it was found in. */
public class DocPoint {
    private float x;
    private float y;

    public DocPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public DocPoint(int x, int y) {
        this((float) x, (float) y);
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

    @Override
    public String toString() {
        return "DocPoint(" + x + ", " + y + ")";
    }
}
