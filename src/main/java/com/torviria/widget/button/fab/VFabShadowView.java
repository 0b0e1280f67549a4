/*
 * Draws the plain drop shadow used when the button has no blur helper: a circle with a shadow
 * layer tinted by shadowColor, offset 1dp right and 6dp down. Nothing is drawn until
 * setEnableFabShadow(true) has been called and onSizeChanged has recorded a positive size.
 */
package com.torviria.widget.button.fab;

import app.net.FolderBusiness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VFabShadowView extends View {

    public final Paint shadowPaint;
    public final Context context;
    public int shadowColor;
    public float viewHeight;
    public float viewWidth;
    public float radius;

    public int shadowOffsetY = 0;
    public int shadowOffsetX = 0;

    public boolean enableShadow = false;

    public final float shadowAlpha = 0.3f;

    public VFabShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFabShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        shadowOffsetY = FolderBusiness.dpToPx(context, 6f);
        shadowOffsetX = FolderBusiness.dpToPx(this.context, 1f);

        // 初始化画笔
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The circle's own fill is transparent.
        shadowPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (viewWidth > 0 && viewHeight > 0 && enableShadow) {
            // 40 × 2.55 = 102, a fixed alpha of 102 out of 255. shadowColor's own alpha is
            // discarded, and only its RGB is kept.
            int opacity = (int) Math.round(40 * 2.55);
            // The blur radius is 0.3 of the circle radius. For example, width 138 gives radius 69
            // and blur 20.7.
            shadowPaint.setShadowLayer(
                    this.radius * shadowAlpha,
                    this.shadowOffsetX,
                    this.shadowOffsetY,
                    Color.argb(opacity, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor))
            );
            canvas.drawCircle(this.radius, this.radius, this.radius, this.shadowPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 记录视图新宽度
        viewWidth = w;
        // 记录视图新高度
        viewHeight = h;


        // Derived from the width only. The circle is centred at (radius, radius), which fills the
        // view only when it is square.
        this.radius = this.viewWidth / 2f;
    }

    public void setEnableFabShadow(boolean enable) {
        // invalidate makes onDraw run again with the new flag and the current shadowColor.
        this.enableShadow = enable;
        invalidate();

    }
}
