/*
 * Wraps a Drawable as a sticker that the sticker base class positions through its matrix. Touch
 * events are forwarded to an optional listener.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView;

public final class DrawableSticker extends StickerItem implements StickerTouchListener {
    public final Drawable drawable;
    public final Rect drawableBounds;
    public final float handleRadius;
    public final int index;
    public StickerTouchListener listener;
    public float lastX;
    public float lastY;

    public DrawableSticker(Drawable drawable, int index) {
        this.drawable = drawable;
        // The sticker's local size is the drawable's intrinsic size, which Android reports as -1
        // when the drawable has none.
        this.drawableBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.handleRadius = 30.0F;
        this.index = index;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Saving before concat and restoring afterwards keeps this sticker's matrix from affecting
        // whatever the canvas draws next.
        canvas.save();
        canvas.concat(this.matrix);
        Rect rect = this.drawableBounds;
        Drawable drawable = this.drawable;
        drawable.setBounds(rect);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight2() {
        return drawable.getIntrinsicHeight();
    }

    /**
     * Each touch callback passes the event on to the listener. While the listener is null, the
     * event is dropped.
     */
    @Override
    public final void onTouchDown(StickerView stickerView, MotionEvent event) {
        StickerTouchListener listener = this.listener;
        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }
    }

    @Override
    public final void onTouchMove(StickerView stickerView, MotionEvent event) {
        StickerTouchListener listener = this.listener;
        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }
    }

    @Override
    public final void onTouchUp(StickerView stickerView, MotionEvent event) {
        StickerTouchListener listener = this.listener;
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }
}
