/*
 * Draws two bitmaps in one view, either stacked vertically with a gap or side by side, each scaled
 * from the width the layout gives. onMeasure records viewWidth and sizes the view from
 * bottomBitmap's aspect ratio, and onDraw reuses viewWidth. The bitmaps and the stacked flag
 * therefore need to be set before measuring. Neither bitmap is drawn unless both are non-null and
 * not recycled.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public class ShareImageView extends View {
    public Bitmap topBitmap;
    public Bitmap bottomBitmap;
    /**
     * Holds the canvas passed to the latest onDraw; the drawing below goes through it.
     */
    public Canvas canvas;
    /**
     * Gap between the two images, 2 dp converted to pixels once in the constructor.
     */
    public final int gap;
    public int viewWidth;
    public int measuredHeight;
    public boolean stacked;

    public ShareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gap = AppUtils2.dpToPx(2f);
    }

    public ShareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = AppUtils2.dpToPx(2f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.canvas = canvas;
        super.onDraw(canvas);
        if (topBitmap != null && !topBitmap.isRecycled() && bottomBitmap != null && !bottomBitmap.isRecycled()) {
            Rect rect1 = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
            Rect rect2 = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
            if (stacked) {
                // Height of bottomBitmap scaled to the full view width. For example, a 500x1000
                // bitmap at viewWidth 250 gives 1000 * 0.5 = 500. Both images get this height, so
                // topBitmap is stretched into the same box whatever its own ratio.
                int height = (int) (bottomBitmap.getHeight() * (1.0f * viewWidth / bottomBitmap.getWidth()));
                Rect rect3 = new Rect(0, 0, viewWidth, height);
                // The second image starts gap pixels below the first, so the total is 2 * height +
                // gap, matching onMeasure.
                Rect rect4 = new Rect(0, height + gap, viewWidth, 2 * height + gap);

                this.canvas.drawBitmap(topBitmap, rect1, rect3, null);
                this.canvas.drawBitmap(bottomBitmap, rect2, rect4, null);
            } else {
                int height = (int) (bottomBitmap.getHeight() * (1.0f * viewWidth / bottomBitmap.getWidth()));
                // Side by side, each box is half the width minus half the gap and height / 2 tall.
                // With viewWidth 250, gap 6 and height 500, the left box spans x 0..122 and the
                // right box 128..250, both 250 high.
                Rect rect3 = new Rect(0, 0, viewWidth / 2 - gap / 2, height / 2);
                Rect rect4 = new Rect(viewWidth / 2 + gap / 2, 0, viewWidth, height / 2);
                this.canvas.drawBitmap(topBitmap, rect1, rect3, null);
                this.canvas.drawBitmap(bottomBitmap, rect2, rect4, null);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a usable bottomBitmap, the size set by super.onMeasure stands and viewWidth
        // keeps its previous value.
        if (bottomBitmap == null || bottomBitmap.isRecycled()) {
            return;
        }
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (stacked) {
            int height = (int) (bottomBitmap.getHeight() * (1.0f * viewWidth / bottomBitmap.getWidth()));
            //底部内容 高 + gap + 顶部内容 高
            measuredHeight = 2 * height + gap;
        } else {
            int height = (int) (bottomBitmap.getHeight() * (1.0f * viewWidth / bottomBitmap.getWidth()));
            measuredHeight = height / 2;
        }
        // The height spec is not applied; the height comes only from bottomBitmap's ratio and the
        // stacked flag.
        setMeasuredDimension(viewWidth, measuredHeight);
    }
}
