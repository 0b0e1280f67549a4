/*
 * Draws a camera-preview overlay: grid lines that split the view into thirds, and optionally a
 * centered guide image over a dimmed backdrop. onMeasure stores the spec sizes that onDraw uses
 * for line spacing and centering. setGuideType picks the guide drawable, and clearGuide or
 * resetGrid remove it. The grid color switches between translucent and transparent, either through
 * the grid setters or from the stored setting. While a guide is drawn, onDraw also records the
 * guide's window position in bitmapRect, which getMaskRect then pads.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import app.scanner.params.model.ScanSettings;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.scan.R;

public class GridSurfaceView extends SurfaceView {
    /**
     * The constructor fixes this at 2, and onDraw draws this many lines, splitting the width into
     * columns + 1 equal bands.
     */
    public final int columns;
    public final int rows;

    /**
     * Spec sizes stored by onMeasure; the lines span the full measured size and the guide is
     * centered in it.
     */
    public int measuredWidth;
    public int measuredHeight;

    /**
     * Copies of the measured size made in onMeasure, so they always equal it after measuring; they
     * set the line spacing and the bounds of the dim layer.
     */
    public int layoutWidth;
    public int layoutHeight;

    public Paint gridPaint;
    /**
     * Null until onDraw first draws a guide; after that it holds the guide's left and top in
     * window coordinates, offset by getLocationInWindow.
     */
    public Rect bitmapRect;
    public Paint paint;

    /**
     * True after setGridTransparent and false after setGridTranslucent.
     */
    public boolean gridHighlighted;

    public GridSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columns = 2;
        rows = 2;
        // Decoded once here from the bank card guide; onDraw compares this height, not the current
        // guide's, with the view height to decide whether to scale.
        guideHeight = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_bank_card_guide).getHeight();
        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(AppUtils2.appContext, R.color.translucence));
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gridPaint.setStrokeWidth(2.0F);
        paint = new Paint();
        paint.setAntiAlias(true);
        // SurfaceView does not draw itself by default; clearing willNotDraw lets onDraw run for
        // the grid and the guide.
        setWillNotDraw(false);
    }

    public final void clearGuide() {
        // Zero is the no-guide value that onDraw checks, so the next draw shows only the grid.
        guideResId = 0;
        invalidate();
    }

    public int guideResId = 0;
    public int guideHeight = 0;

    /**
     * Maps a card type to its guide drawable. For types 5 and 9, version 1 picks the first variant
     * and any other version picks the second. Unlisted types, such as 1, fall back to the same
     * drawable as 0. Resetting masked brings back the dim backdrop.
     */
    public final void setGuideType(int cardType, int version) {
        masked = false;
        int guideRes;
        switch (cardType) {
            case 0:
                guideRes = R.drawable.ic_guide_only_card;
                break;
            case 3:
                guideRes = R.drawable.ic_guide_household_multi;
                break;
            case 4:
                guideRes = R.drawable.ic_guide_passport;
                break;
            case 5:
                guideRes = version == 1 ? R.drawable.ic_vehicle_licence1
                        : R.drawable.ic_vehicle_licence2;
                break;
            case 6:
                guideRes = R.drawable.ic_guide_driving_licence;
                break;
            case 7:
                guideRes = R.drawable.ic_guide_household;
                break;
            case 8:
                guideRes = R.drawable.ic_bank_card_guide;
                break;
            case 9:
                guideRes = version == 1 ? R.drawable.ic_id_card_guide1
                        : R.drawable.ic_id_card_guide2;
                break;
            case 10:
                guideRes = R.drawable.ic_guide_business;
                break;
            default:
                guideRes = R.drawable.ic_guide_only_card;
        }
        guideResId = guideRes;
        invalidate();
    }

    /**
     * The lines are still drawn, only in the transparent color, and gridHighlighted becomes true.
     */
    public final void setGridTransparent() {
        gridPaint.setColor(ContextCompat.getColor(AppUtils2.appContext,
                com.dorrador.bigbang.ocr.common.ui.R.color.transparent));
        invalidate();
        gridHighlighted = true;
    }

    public final void setGridTranslucent() {
        gridPaint.setColor(ContextCompat.getColor(AppUtils2.appContext, R.color.translucence));
        invalidate();
        gridHighlighted = false;
    }

    public boolean masked;

    /**
     * Grows bitmapRect by 16dp on every side in place and returns that same object, so each call
     * widens it again. Before onDraw has drawn a guide, bitmapRect is null and this throws
     * NullPointerException. Example: at 3px per dp, a left of 100 becomes 52.
     */
    public Rect getMaskRect() {
        int px = AppUtils2.dpToPx(16.0F);
        bitmapRect.left = bitmapRect.left - px;
        bitmapRect.right = bitmapRect.right + px;
        bitmapRect.top = bitmapRect.top - px;
        bitmapRect.bottom = bitmapRect.bottom + px;
        return bitmapRect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The spacing uses integer division: a 1080px width gives 360, so the vertical lines fall
        // at 360 and 720.
        int colSpacing = layoutWidth / (columns + 1);
        int rowSpacing = layoutHeight / (rows + 1);
        for (int col = 1; col <= columns; col++) {
            final float startX = col * colSpacing;
            canvas.drawLine(startX, 0, startX, measuredHeight, gridPaint);
        }
        for (int row = 1; row <= rows; row++) {
            final float startY = row * rowSpacing;
            canvas.drawLine(0, startY, measuredWidth, startY, gridPaint);
        }
        // saveLayerAlpha opens an offscreen layer at full alpha, and the dim fill and the guide
        // below are painted into it.
        if (guideResId != 0) {
            // 保存图层，供后续混合模式绘制使用（31 为全部保存标志）
            canvas.saveLayerAlpha(0, 0, layoutWidth,
                    layoutHeight, 0xff, 31);
            if (!masked) {
                paint.setColor(Color.BLACK);
                // Alpha 76 of 255 makes the black fill about 30% opaque.
                paint.setAlpha(76);
                paint.setStyle(Paint.Style.FILL);
                // 绘制半透明的黑色矩形
                canvas.drawRect(0, 0, layoutWidth,
                        layoutHeight, paint);
                // 保存画布（即当前画布上已经存在一个半透明黑色矩形）
                canvas.save();
            }
            paint.setAlpha(255);
            // With SRC, the guide bitmap's pixels, including transparent ones, replace the dim
            // fill inside the bitmap's bounds instead of blending over it, so see-through parts of
            // the guide clear the dim there.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            int[] location = new int[2];
            getLocationInWindow(location);
            // 获取指引图bitmap对象
            Bitmap guideBitmap = BitmapFactory.decodeResource(getContext().getResources(), guideResId);
            // 获取指引图bitmap宽高
            int width = guideBitmap.getWidth();
            int height = guideBitmap.getHeight();
            // 当指引图高度比SurfaceView高度还大，说明指引图无法正常显示在SurfaceView中，需要缩放
            if (guideHeight >= layoutHeight) {
                // 设置指引图bitmap对象和偏移坐标
                float scale = 0.8f;
                // Scaled case: the guide is drawn at 80% and centered. For example, a 1000px-wide
                // guide in a 1080px view becomes 800px wide with its left edge at 140.
                float newWidth = (width * scale);
                float newHeight = (height * scale);

                // 缩放后居中显示
                Matrix matrix = new Matrix();
                float left = (measuredWidth - newWidth) / 2;
                float top = (measuredHeight - newHeight) / 2;
                matrix.postScale(scale, scale);
                matrix.postTranslate(left, top);
                // 绘制bitmap到SurfaceView中
                canvas.drawBitmap(guideBitmap, matrix, paint);
                // Subtracting half of what the scaling removed gives (measured size - bitmap size)
                // / 2, the same left and top the unscaled bitmap would have, plus the view's
                // offset in the window.
                bitmapRect = new Rect((int) (left - (width - newWidth) / 2 + location[0]),
                        (int) (top - (height - newHeight) / 2 + location[1]),
                        width,
                        height);
                // 当指引图高度比SurfaceView高度小，说明指引图可以正常显示在SurfaceView中，无需缩放
            } else {
                // 设置指引图bitmap对象和偏移坐标
                canvas.drawBitmap(guideBitmap, (int) (measuredWidth - width) / 2,
                        (int) (measuredHeight - height) / 2, paint);
                // Unscaled case: left and top are the centered draw position plus the view's
                // offset in the window, and the third and fourth arguments are the bitmap's width
                // and height as they stand.
                bitmapRect = new Rect((int) (measuredWidth - width) / 2 + location[0],
                        (int) (measuredHeight - height) / 2 + location[1],
                        width,
                        height);
            }
            int left = bitmapRect.left;
            int top = bitmapRect.top;
            int right = bitmapRect.right;
            int bottom = bitmapRect.bottom;

            // 绘制后保存画布
            canvas.save();
            // 移除混合模式
            paint.setXfermode(null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are taken whatever the measure mode, so the view claims exactly the size
        // its parent offers.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        layoutWidth = measuredWidth;
        layoutHeight = measuredHeight;
    }

    /** Whether the scanner's current mode shows its guide over the preview. */
    public boolean isShowGuide;

    /**
     * This only sets the flag and redraws; onDraw decides whether to show a guide from guideResId,
     * so a guide also needs setGuideType.
     */
    public final void showGuide() {
        isShowGuide = true;
        invalidate();
    }

    /** Grid lines off: they are drawn transparent. */
    public final void hideGridLines() {
        setGridTransparent();
    }

    /** Grid lines as the stored grid setting says. */
    public final void updateGridLines() {
        // A true grid setting gives translucent lines, and false makes them transparent.
        if (ScanSettings.INSTANCE.getGridLine()) {
            setGridTranslucent();
        } else {
            setGridTransparent();
        }
    }

    /** Back to the plain grid, with no guide. */
    public final void resetGrid() {
        // Clears the flag, then clears guideResId through clearGuide, which also redraws.
        isShowGuide = false;
        clearGuide();
    }
}
