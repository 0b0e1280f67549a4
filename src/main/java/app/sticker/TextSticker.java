/*
 * Draws text over a background drawable as a sticker placed by the shared matrix. The constructor
 * sizes the sticker from the background, or 50 scaled pixels without one. updateLayout must run
 * after text is set: it fits the width to the text but stops at the screen's right edge from the
 * current x translation. It then rebuilds the StaticLayout and derives the height from it. draw
 * paints the background, then the laid-out text, both through the matrix.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.file.R;

public final class TextSticker extends StickerItem {
    public final Context context;
    public final TextPaint paint;
    public final float textSize;
    public final Layout.Alignment alignment2;
    public final float lineSpacingMultiplier;
    public final Rect drawBounds;
    public final Rect textBounds;
    public final Rect padding;
    public String text;
    public Drawable background;
    public int width;
    public int height;
    public int lineCount;
    public StaticLayout layout;

    public TextSticker(Context context) {
        this.lineSpacingMultiplier = 1.0F;
        this.padding = new Rect();
        this.context = context;
        this.background = null;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        this.background = drawable;
        if (drawable != null) {
            // The background's own padding becomes the inset between the sticker edge and the text
            // area.
            drawable.getPadding(this.padding);
        }

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        this.drawBounds = new Rect();
        this.textBounds = new Rect();
        // This converts 18 scaled units to pixels. At a scaledDensity of 3 the size is 54px.
        this.textSize = 18.0F * context.getResources().getDisplayMetrics().scaledDensity;
        this.alignment2 = Layout.Alignment.ALIGN_NORMAL;
        this.paint.setTextSize(this.textSize);
        Drawable backgroundDrawable = this.background;
        int intrinsicWidth;
        if (backgroundDrawable != null) {
            intrinsicWidth = backgroundDrawable.getIntrinsicWidth();
        } else {
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            intrinsicWidth = (int) (density * 50.0F);
        }

        this.width = intrinsicWidth;
        backgroundDrawable = this.background;
        int intrinsicHeight;
        if (backgroundDrawable != null) {
            intrinsicHeight = backgroundDrawable.getIntrinsicHeight();
        } else {
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            intrinsicHeight = (int) (50.0F * density);
        }

        this.height = intrinsicHeight;
        this.drawBounds.set(0, 0, this.width, this.height);
        Rect paddingRect = this.padding;
        // textBounds is drawBounds shrunk by the background padding. Text is drawn from its
        // top-left corner.
        this.textBounds.set(paddingRect.left, paddingRect.top, this.width - paddingRect.right, this.height - paddingRect.bottom);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight2() {
        return this.height;
    }

    @Override
    public final void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);
        Drawable backgroundDrawable = this.background;
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(this.drawBounds);
            background.draw(canvas);
        }

        canvas.restore();
        // Text is drawn only once updateLayout has built a layout. It is offset by the text inset,
        // so it sits inside the background's padding.
        if (this.layout != null && text != null) {
            canvas.save();
            canvas.concat(matrix);
            Rect bounds = this.textBounds;
            canvas.translate((float) bounds.left, (float) bounds.top);
            this.layout.draw(canvas);
            canvas.restore();
        }
    }

    public final void updateLayout() {
        String currentText = this.text;
        // Null or empty text leaves the previous size and layout in place.
        if (currentText != null && currentText.length() > 0) {
            TextPaint textPaint = this.paint;
            textPaint.setTextSize(this.textSize);
            // Each inset is raised to at least 12 pixels, whatever the background's padding.
            int paddingLeft = Math.max(this.padding.left, 12);
            int paddingTop = Math.max(this.padding.top, 12);
            int paddingRight = Math.max(this.padding.right, 12);
            int paddingBottom = Math.max(this.padding.bottom, 12);
            int textWidth = (int) Math.ceil((double) textPaint.measureText(this.text));
            Context ctx = this.context;
            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            int margin = (int) (ctx.getResources().getDisplayMetrics().density * 5.0F);
            float[] values = new float[9];
            this.matrix.getValues(values);
            // Index 2 of the matrix values is the x translation. A negative x is treated as 0, so
            // a sticker pushed off the left edge gets no extra room.
            float translateX = values[2];
            if (translateX < 0.0F) {
                translateX = 0.0F;
            }

            // the sticker never grows past the right edge of the screen, but keeps at least 50dp
            this.width = Math.min(textWidth + 2 + paddingLeft + paddingRight, Math.max(screenWidth - (int) translateX - margin, (int) (ctx.getResources().getDisplayMetrics().density * 50.0F)));
            // At density 3, with the sticker at x=900 on a 1080-pixel screen, the room is
            // 1080-900-15 = 165. That is above the 150 floor. Text measuring 200 wants 200+2+24 =
            // 226, so width becomes 165, the layout gets 141 and the text wraps.
            int layoutWidth = this.width - paddingLeft - paddingRight;
            // A width of 10 keeps StaticLayout from receiving a zero or negative width.
            if (layoutWidth <= 0) {
                layoutWidth = 10;
            }

            StaticLayout staticLayout = new StaticLayout(this.text, textPaint, layoutWidth, this.alignment2, this.lineSpacingMultiplier, 0.0F, true);
            this.layout = staticLayout;
            // The height follows the wrapped line count, so longer text makes the sticker taller
            // instead of wider.
            this.height = staticLayout.getHeight() + paddingTop + paddingBottom;
            this.drawBounds.set(0, 0, this.width, this.height);
            this.textBounds.set(paddingLeft, paddingTop, this.width - paddingRight, this.height - paddingBottom);
        }
    }
}
