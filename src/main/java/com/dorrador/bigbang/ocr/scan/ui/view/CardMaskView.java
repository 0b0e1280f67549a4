/*
 * Dims the whole view with translucent black and draws a card image centred on top. Each onDraw
 * builds a new paint and fills the full width and height at alpha 76 of 255, about 30 percent
 * opaque. It then draws the bitmap in SRC transfer mode, so the bitmap's pixels replace the dim
 * layer instead of blending with it.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.scan.R;

public class CardMaskView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CardMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int wDpi = getWidth();
        final int hDpi = getHeight();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setAlpha(76); // 0-255 0透明 255不透明 手动调整
        paint.setStyle(Paint.Style.FILL);
        // draw black view
        canvas.drawRect(0, 0, wDpi, hDpi, paint);
        canvas.save();
        // draw the card image in the center
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_vehicle_licence1);
        final int bWidth = bitmap.getWidth();
        final int bHeight = bitmap.getHeight();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Integer division centres the bitmap: in a 1080 by 1920 view an 800 by 500 image lands at
        // (140, 710). A bitmap larger than the view gets negative offsets and is clipped on both
        // sides.
        canvas.drawBitmap(bitmap, (wDpi - bWidth) / 2, (hDpi - bHeight) / 2, paint);
        // Leaves the public paint without a transfer mode once drawing is done.
        paint.setXfermode(null);
    }
}
