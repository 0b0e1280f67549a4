package com.torviria.vbaseres.token;

/**
 * Symbol (system icon font glyph) size tokens: the glyph size in dp and its font weight.
 */
public enum SymbolType {
    // guessed: a 24 dp toolbar icon at regular weight
    VTOOLBAR_ICON_SLIDE(24.0f, 400);

    private final float size;
    private final int wght;

    SymbolType(float size, int wght) {
        this.size = size;
        this.wght = wght;
    }

    public float getSize() {
        return size;
    }

    public int getWght() {
        return wght;
    }
}
