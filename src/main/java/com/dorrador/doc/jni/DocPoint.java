package com.dorrador.doc.jni;

/** A corner of a detected document, in pixels of the image it was found in. */
public class DocPoint {
    public int x;
    public int y;

    public DocPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
