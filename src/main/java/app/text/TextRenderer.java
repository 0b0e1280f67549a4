/*
 * Bundles a text paint, text size, enabled flag and style listener for a BadgeDrawable host. The
 * host is held through a WeakReference, so the renderer does not keep the drawable alive. The
 * TextPaint flag 1 is Paint.ANTI_ALIAS_FLAG.
 */
package app.text;

import android.graphics.Paint;
import android.text.TextPaint;

import badge.BadgeDrawable;

import java.lang.ref.WeakReference;

import app.textstyle.StyleChangeListener;

public final class TextRenderer {
    public WeakReference<BadgeDrawable> hostRef = new WeakReference<>(null);
    public final TextPaint textPaint = new TextPaint(1);
    public Paint paint;
    public StyleChangeListener listener;
    public final StyleUpdater updater;
    public float textSize;
    public boolean enabled = true;

    public TextRenderer(BadgeDrawable host) {
        this.updater = new StyleUpdater(this);
        this.hostRef = new WeakReference<>(host);
    }
}
