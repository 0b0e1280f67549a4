package com.dorrador.bigbang.ocr.share.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.module.main.base.common.util.DimenUtil;

public class ShareImageView extends View {

    public Canvas canvas;
    public Bitmap topBitmap;
    public Bitmap bottomBitmap;

    public int viewWidth;
    public int measuredHeight;
    // true: the two bitmaps are drawn one above the other, false: side by side
    public boolean stacked;
    public int gap = DimenUtil.dp2px(2.0F);

    public ShareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        super.onDraw(canvas);

        if (topBitmap == null || topBitmap.isRecycled()) {
            return;
        }
        if (bottomBitmap == null || bottomBitmap.isRecycled()) {
            return;
        }
        int tw = topBitmap.getWidth();
        int th = topBitmap.getHeight();
        Rect tsrc = new Rect(0, 0, tw, th);

        int bw = bottomBitmap.getWidth();
        int bh = bottomBitmap.getHeight();
        Rect bsrc = new Rect(0, 0, bw, bh);

        if (stacked) {
            float ratio = (1.0f * viewWidth) / bottomBitmap.getWidth();
            int bheight = (int) (bottomBitmap.getHeight() * ratio);
            Rect tdeep = new Rect(0, 0, viewWidth, bheight);
            Rect bdeep = new Rect(0, bheight + gap, viewWidth, bheight * 2 + gap);
            this.canvas.drawBitmap(topBitmap, tsrc, tdeep, null);
            this.canvas.drawBitmap(bottomBitmap, bsrc, bdeep, null);
        } else {
            float ratio = (1.0f * viewWidth) / bottomBitmap.getWidth();
            int bheight = (int) (bottomBitmap.getHeight() * ratio);
            int ww = viewWidth / 2 - gap / 2;
            Rect tdeep = new Rect(0, 0, ww, bheight / 2);
            ww = viewWidth / 2 + gap / 2;
            Rect bdeep = new Rect(ww, 0, viewWidth, bheight / 2);
            this.canvas.drawBitmap(topBitmap, tsrc, tdeep, null);
            this.canvas.drawBitmap(bottomBitmap, bsrc, bdeep, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bottomBitmap == null || bottomBitmap.isRecycled()) {
            return;
        }

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);

        if (stacked) {
            float ratio = (1.0f * viewWidth) / bottomBitmap.getWidth();
            int bheight = (int) (bottomBitmap.getHeight() * ratio);
            measuredHeight = bheight * 2 + gap;
        } else {
            float ratio = (1.0f * viewWidth) / bottomBitmap.getWidth();
            int bheight = (int) (bottomBitmap.getHeight() * ratio);
            measuredHeight = bheight / 2;
        }

        setMeasuredDimension(viewWidth, measuredHeight);
    }
}
