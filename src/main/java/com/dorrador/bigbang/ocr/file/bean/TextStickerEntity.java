/*
 * Stores the state of a text sticker as plain values: the text and its color, the sticker and
 * drawable sizes, a text rectangle given as four int edges, and an array of matrix values.
 * Everything is set and read through getters and setters, and nothing here computes or checks how
 * the fields relate to each other.
 */
package com.dorrador.bigbang.ocr.file.bean;

public class TextStickerEntity {

    private String text;

    private int stickerWidth;

    private int stickerHeight;

    private int textColor;

    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so a change made through either side is seen by the other.
     */
    private float[] matrixValues;

    private int drawableWidth;

    private int drawableHeight;

    /**
     * Left, top, right and bottom edges are held as separate ints; the setters accept any values
     * in any order.
     */
    private int textRectLeft;

    private int textRectTop;

    private int textRectRight;

    private int textRectBottom;

    /**
     * All ints start at 0, and text and matrixValues start null until set.
     */
    public TextStickerEntity() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStickerWidth() {
        return stickerWidth;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public int getStickerHeight() {
        return stickerHeight;
    }

    public void setStickerHeight(int stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float[] getMatrixValues() {
        return matrixValues;
    }

    public void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public int getTextRectLeft() {
        return textRectLeft;
    }

    public void setTextRectLeft(int textRectLeft) {
        this.textRectLeft = textRectLeft;
    }

    public int getTextRectTop() {
        return textRectTop;
    }

    public void setTextRectTop(int textRectTop) {
        this.textRectTop = textRectTop;
    }

    public int getTextRectRight() {
        return textRectRight;
    }

    public void setTextRectRight(int textRectRight) {
        this.textRectRight = textRectRight;
    }

    public int getTextRectBottom() {
        return textRectBottom;
    }

    public void setTextRectBottom(int textRectBottom) {
        this.textRectBottom = textRectBottom;
    }

}
