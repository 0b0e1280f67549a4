/*
 * Darkens the whole view with a translucent black, cuts a clear rectangle of frameWidth by
 * frameHeight in its centre, and outlines that hole with a thin white stroke. Nothing is drawn
 * until both dimensions are non-negative. The view has its own hardware layer, so the clear cut
 * only erases this view's overlay and leaves visible whatever lies beneath it.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import org.jetbrains.annotations.NotNull;

/**
 * 扫描边框
 */
public class FrameView extends View {

    public final Paint borderPaint;
    // 边框宽度
    public int frameWidth = -1;
    /**
     * Both sizes start at -1, which onDraw treats as not configured yet and draws nothing.
     */
    public int frameHeight = -1;
    public final Path framePath = new Path();
    /**
     * This paint uses a CLEAR transfer mode, so drawing with it erases pixels instead of painting
     * them.
     */
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF frameRect = new RectF();

    public FrameView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        // An offscreen layer keeps the CLEAR xfermode's erasure inside this view's own pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ThemeManager.getInstance().getColor(R.color.white));
        borderPaint.setStrokeWidth(AppUtils2.dpToPx(2.0f));
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameWidth < 0 || frameHeight < 0) {
            return;
        }
        framePath.reset();
        // The frame is centred. A 1080x1920 view with an 800x500 frame gives left 140, top 710,
        // right 940 and bottom 1210.
        frameRect.left = (getWidth() - frameWidth) / 2f;
        frameRect.top = (getHeight() - frameHeight) / 2f;
        frameRect.right = frameRect.left + frameWidth;
        frameRect.bottom = frameRect.top + frameHeight;
        // Corner radii of 0 make this a plain rectangle.
        framePath.addRoundRect(frameRect, 0, 0, Path.Direction.CW);
        // The order matters: first dim everything, then erase the frame area, then stroke its
        // border on top of the hole.
        canvas.drawColor(Color.parseColor("#70000000"));
        canvas.drawPath(framePath, clearPaint);
        canvas.drawPath(framePath, borderPaint);
    }
}
