/*
 * Holds a font's measurements as mutable floats, truncated int copies of three of them, and
 * per-glyph widths; the constructor stores its values, scale multiplies them in place by the
 * vertical factor, and clone copies the object through the superclass.
 */
package glyph;

import geometry.GlyphMetricsBase;

public final class FontMetrics extends GlyphMetricsBase implements Cloneable {
    public final float[] widths;
    public float advanceX;
    public float advanceY;
    public float ascent;
    public float descent;
    public float leading;
    public float height;
    public float maxAdvance;
    public float fontSize;
    public int intAscent;
    public int intMaxAdvance;
    public int intFontSize;

    public FontMetrics(float advX, float advY, float asc, float desc, float lead, float h, float[] widths, float maxAdvX, float fontSize, float inc) {
        this.advanceX = advX;
        this.advanceY = advY;
        this.ascent = asc;
        this.descent = desc;
        this.leading = lead;
        this.height = h;
        this.maxAdvance = maxAdvX;
        this.fontSize = fontSize;
        // The array is stored as given, so scale also changes the caller's array.
        this.widths = widths;
        this.intAscent = (int) lead;
        this.intMaxAdvance = (int) maxAdvX;
        this.intFontSize = (int) fontSize;
    }

    /**
     * Fields scaled by the absolute value of sy keep their sign, while advanceY, descent and every
     * width take sy with its sign; with sy = -2, ascent 10 becomes 20 and descent 3 becomes -6.
     */
    public final void scale(float sx, float sy) {
        Math.abs(sx);
        float dy = Math.abs(sy);
        this.advanceX *= dy;
        this.advanceY *= sy;
        this.ascent *= dy;
        this.descent *= sy;
        this.leading *= dy;
        this.height *= dy;
        this.maxAdvance *= dy;
        this.fontSize *= dy;
        int i = 0;
        while (true) {
            float[] fArr = this.widths;
            if (i >= fArr.length) {
                break;
            }
            fArr[i] = fArr[i] * sy;
            i++;
        }
        // The int fields are rescaled from their own truncated values rather than from the float
        // fields.
        this.intAscent = (int) (this.intAscent * dy);
        this.intMaxAdvance = (int) (this.intMaxAdvance * dy);
        this.intFontSize = (int) (this.intFontSize * dy);
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }
}
