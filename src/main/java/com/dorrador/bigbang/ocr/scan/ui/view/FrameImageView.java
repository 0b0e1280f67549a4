/*
 * An image view that, once it has corner points, draws a closed outline over its image: a small
 * dot at each of the first four points and straight lines joining them in order. setFrameRect
 * stores the array and requests a redraw, and the outline is then painted on top of the image on
 * every later draw.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.scan.ModuleApp;
import com.dorrador.bigbang.ocr.scan.R;

import org.jetbrains.annotations.NotNull;

/**
 * 在图片上绘制四个点组成的边框
 */
public class FrameImageView extends AppCompatImageView {

    public boolean frameDirty;
    public Point[] framePoints;
    public final Paint framePaint;

    public FrameImageView(@NonNull @NotNull Context context,
                          @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        //边框画笔
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(ContextCompat.getColor((ModuleApp.getApplication()), R.color.scanner_circle_txt_bg));
        framePaint.setStrokeWidth(AppUtils2.dpToPx(2.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameDirty) {
            // A null array or fewer than four points draws only the image; any points after the
            // fourth are ignored.
            if (framePoints == null) {
                return;
            }
            if (framePoints.length < 4) {
                return;
            }


            // Coordinates go straight onto the view canvas, so they must be in view pixels, not
            // bitmap pixels. Lines run from 0 to 1, 1 to 2, 2 to 3, and from 3 back to 0 to close
            // the shape.
            for (int i = 0; i < 4; ++i) {
                canvas.drawCircle(framePoints[i].x, framePoints[i].y, AppUtils2.dpToPx(2.0f), framePaint);
                if (i == 3) {
                    canvas.drawLine(framePoints[i].x, framePoints[i].y, framePoints[0].x, framePoints[0].y, framePaint);
                } else {
                    canvas.drawLine(framePoints[i].x, framePoints[i].y, framePoints[i + 1].x, framePoints[i + 1].y, framePaint);
                }
            }
        }
    }

    public void setFrameRect(Point[] points) {
        frameDirty = true;
        framePoints = points;
        invalidate();
    }
}
