/*
 * Base for a font implementation: subclasses supply glyph lookup, metrics creation and the glyph
 * count, and this class adds shared naming fields, lazily cached default metrics and a few default
 * answers. getCharAdvance and getDefaultMetrics are built on the abstract getGlyph and
 * createMetrics.
 */
package glyph;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import fontapi.FontProvider;
import geometry.TransformAttributes;
import glyphdata.Glyph;

public abstract class FontPeer implements FontProvider {
    public String name;
    public String postScriptName;
    public String family;
    public String locale;
    public boolean hinted;
    public int size;
    public int style;
    public FontMetrics cachedMetrics;

    public FontPeer() {
        // A null cache makes the first getDefaultMetrics call build the metrics.
        this.cachedMetrics = null;
        this.locale = null;
        this.hinted = true;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public abstract boolean canDisplay(char c);

    public int getCharAdvance(char ch) {
        // Truncates the glyph's float advance toward zero, so 7.9 yields 7.
        return (int) this.getGlyph(ch).metrics.advance;
    }

    public abstract Glyph getMissingGlyph();

    public String getFamily() {
        return this.family;
    }

    public String getPostScriptName() {
        return this.postScriptName;
    }

    public abstract Glyph getGlyph(char c);

    public float getLetterSpacing() {
        return 0.0f;
    }

    public FontMetrics getDefaultMetrics() {
        // Built once with an identity translation and then kept, so later calls return the same
        // mutable instance while the field is unchanged, and scaling it affects every holder.
        if (this.cachedMetrics == null) {
            this.cachedMetrics = this.createMetrics("", null, AffineTransform.getTranslateInstance(0.0, 0.0));
        }
        return this.cachedMetrics;
    }

    public abstract FontMetrics createMetrics(String str, TransformAttributes fontTransformer, AffineTransform affineTransform);

    public Rectangle2D getBounds(TransformAttributes textAttributes) {
        Rectangle2D gpBounds = null;
        // Null attributes give null bounds.
        if (textAttributes != null) {
            gpBounds = textAttributes.getTransform().createTransformedShape(null).getBounds2D();
        }
        return gpBounds;
    }

    public abstract int getGlyphCount();

    public abstract String getName();

    public int getBaseline() {
        return 0;
    }
}
