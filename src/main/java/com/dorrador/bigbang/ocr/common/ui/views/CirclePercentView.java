/*
 * Draws a filled circle with a progress arc that starts at the top and runs clockwise, then draws
 * a title string just above the centre and a percentage number below it. Colours, stroke width,
 * percent text size and radius come from styled attributes, and the constructor builds one paint
 * per layer. onMeasure sizes the view from the radius unless the parent fixes the size. onDraw
 * reads the public progress, percent and curFreeSpace fields on each pass, and setCurFreeSpace
 * requests a redraw after changing the title.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.tasks.ActionClickListener;

import com.dorrador.bigbang.ocr.common.ui.R;

/**
 * 圆形占比图
 */
public class CirclePercentView extends View {
    public final Paint bgPaint;

    public final Paint arcPaint;

    public final Paint titlePaint;

    public final Paint percentPaint;

    public int arcColor;

    /**
     * Percentage from 0 to 100; onDraw turns it into a sweep angle, so 25 gives 90 degrees.
     */
    public float progress = 0;

    public final RectF arcRect;

    public final Rect percentBounds;
    public final Rect titleBounds;

    /**
     * Stroke width of the arc, read once in the constructor; onDraw insets the arc rectangle by
     * half of this.
     */
    public final int arcWidth;

    /**
     * Drawn below the centre as the float's default string, so 0 shows as "0.0".
     */
    public float percent = 0;
    public String curFreeSpace = "";
    /**
     * Circle radius in pixels, 100dp unless set in XML; onDraw uses it whatever size the view was
     * measured at.
     */
    public final int radius;

    public OnClickListener onCircleClickListener;

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CirclePercentView, defStyleAttr, 0);
        // The background colour only feeds bgPaint, so it is a local rather than a field.
        int bgColor = typedArray.getColor(R.styleable.CirclePercentView_circleBg, Color.parseColor("#FF8E29FA"));
        arcColor = typedArray.getColor(R.styleable.CirclePercentView_arcColor, Color.parseColor("#FFFFEE00"));
        arcWidth = typedArray.getDimensionPixelSize(R.styleable.CirclePercentView_arcWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F,
                        context.getResources().getDisplayMetrics()));
        arcColor = typedArray.getColor(R.styleable.CirclePercentView_arcColor, Color.parseColor("#FFFFEE00"));
        float percentTextSize = typedArray.getDimension(R.styleable.CirclePercentView_percentTextSize,
                getResources().getDimension(R.dimen.dp_22));
        radius = typedArray.getDimensionPixelSize(R.styleable.CirclePercentView_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F,
                        context.getResources().getDisplayMetrics()));
        // Every value is read before recycle, because the TypedArray must not be used after it.
        typedArray.recycle();

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(arcColor);
        // Round caps make both ends of the arc rounded rather than square.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.Quaternary_info));
        titlePaint.setTextSize(getResources().getDimension(R.dimen.dp_12));


        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setColor(getResources().getColor(R.color.Tertiary_Black));
        percentPaint.setTextSize(percentTextSize);
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);

        arcRect = new RectF();
        percentBounds = new Rect();
        titleBounds = new Rect();

        setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The circle is centred in the view and always uses the configured radius, not half the
        // measured size.
        int cRadius = radius;

        canvas.drawCircle(cx, cy, cRadius, bgPaint);

        // The stroke is centred on the oval's edge, so each side moves in by arcWidth / 2 to keep
        // the arc inside the circle; with a 700px view, radius 300 and arcWidth 48, left = 350 -
        // 300 + 24 = 74 and right = 626.
        arcRect.set(getWidth() / 2 - cRadius + arcWidth / 2,
                getHeight() / 2 - cRadius + arcWidth / 2,
                getWidth() / 2 + cRadius - arcWidth / 2,
                getHeight() / 2 + cRadius - arcWidth / 2);

        // A start of 270 degrees is straight up, and a positive sweep runs clockwise.
        canvas.drawArc(arcRect, 270, progress * 360 / 100, false, arcPaint);

        String title = curFreeSpace;
        // getTextBounds fills titleBounds, which the percent line below reuses for its vertical
        // offset.
        titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        float tx = getWidth() / 2 - titleBounds.width() / 2;
        // The two half-height terms cancel, so the title baseline sits 15px above the vertical
        // centre; x comes from integer division, so odd widths round down.
        float ty = getHeight() / 2 + titleBounds.height() / 2 - titleBounds.height() / 2 - 15;

        canvas.drawText(title, tx,ty, titlePaint);

        String percentStr = percent + "";
        percentPaint.getTextBounds(percentStr, 0, percentStr.length(), percentBounds);
        float px = getWidth() / 2 - percentBounds.width() / 2;
        // The percent baseline is 15px below centre plus half of each text height, so taller text
        // pushes it further down.
        float py = getHeight() / 2 + percentBounds.height() / 2 + titleBounds.height() / 2 + 15;

        canvas.drawText(percentStr, px, py, percentPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = radius * 2;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = radius * 2;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Keeps the field and arcPaint's colour in step; the new colour appears on the next draw.
     */
    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        arcPaint.setColor(arcColor);
    }

    /**
     * invalidate makes the new title appear on the next frame.
     */
    public void setCurFreeSpace(String curFreeSpace) {
        this.curFreeSpace = curFreeSpace;
        invalidate();
    }

    public void setOnCircleClickListener(OnClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

}
