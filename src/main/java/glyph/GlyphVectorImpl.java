/*
 * Lays out a glyph run for a character array: each glyph comes from the font's peer, optionally in
 * reverse order, their advances are summed into pen positions along x, and those positions are
 * mapped through the font's transform into positions and an identical copy.
 */
package glyph;

import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.j_2;

import geometry.CloneableBase;
import glyphdata.Glyph;

public final class GlyphVectorImpl extends CloneableBase {
    public final AffineTransform transform;
    public final float[] positionsCopy;
    public final float descent;
    public final float leading;
    public final float[] positions;
    public final float ascent;
    public final FontPeer peer;
    public final float[] advances;
    public final Glyph[] glyphs;

    public GlyphVectorImpl(char[] ch, Font font, int flags) {
        super();
        int size = ch.length;
        transform = font.getTransform();
        // The font's peer must be a FontPeer, or the cast fails.
        this.peer = (FontPeer) font.getPeer();
        j_2[] paths = new j_2[size];
        // Each array holds size + 1 interleaved x, y points: the start of the run and the pen
        // after every glyph.
        this.positions = new float[(size + 1) << 1];
        this.positionsCopy = new float[(size + 1) << 1];
        this.advances = new float[(size + 1) << 1];
        FontMetrics fm = this.peer.getDefaultMetrics();
        this.ascent = fm.maxAdvance;
        this.descent = fm.height;
        this.leading = fm.leading;

        // Bit 0 of flags reverses the characters, so abc is looked up as c, b, a.
        if ((flags & 1) != 0) {
            char[] reversedChars = new char[size];
            int i = 0;
            while (i < size) {
                reversedChars[i] = ch[(size - i) - 1];
                i++;
            }
            Glyph[] reversedGlyphs = new Glyph[size];
            for (int j = 0; j < size; j++) {
                reversedGlyphs[j] = this.peer.getGlyph(reversedChars[j]);
            }
            this.glyphs = reversedGlyphs;
        } else {
            Glyph[] charGlyphs = new Glyph[ch.length];
            for (int j = 0; j < ch.length; j++) {
                charGlyphs[j] = this.peer.getGlyph(ch[j]);
            }
            this.glyphs = charGlyphs;
        }
        AffineTransform[] ats = new AffineTransform[size];
        Glyph[] glyphs = this.glyphs;
        int nGlyphs = glyphs.length;
        // Point i is point i - 1 plus glyph i - 1's advance in x, with y left at 0; advances 5 and
        // 7 give 0,0, 5,0, 12,0.
        for (int i = 1; i <= nGlyphs; i++) {
            int pos = i << 1;
            float adv = glyphs[i - 1].metrics.advance;
            advances[pos] = advances[pos - 2] + adv;
            advances[pos + 1] = advances[pos - 1] + 0.0f;
        }

        transform.transform(advances, 0, positions, 0, glyphs.length + 1);
        System.arraycopy(positions, 0, positionsCopy, 0, positions.length);

    }
}
