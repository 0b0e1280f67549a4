/*
 * Draws a horizontal divider through the vertical centre of the view, with a stroked rounded
 * rectangle in the middle; the line stops at the rectangle's left and right edges. It also turns
 * vertical drags on the view into offsets for a listener. Rectangle size, corner radius and colour
 * come from the DividerLineView attributes, with dp defaults. The geometry is recomputed in
 * onSizeChanged and only read in onDraw. Touches are always consumed, and on ACTION_MOVE the
 * vertical distance from the press point is passed to changeLayout.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;

public class DividerLineView extends View {

    private final int DEFAULT_RECTANGLE_WIDTH = AppUtils2.dpToPx(47.0f);
    private final int DEFAULT_RECTANGLE_HEIGHT = AppUtils2.dpToPx(4.0f);
    private final int DEFAULT_RECTANGLE_RADIUS = AppUtils2.dpToPx(2.5f);
    /**
     * Opaque white, used when view_color is not given.
     */
    private final int DEFAULT_COLOR = 0xFFFFFFFF;
    /**
     * Both stroke widths are fixed in dp and cannot be set from attributes.
     */
    private final int DEFAULT_LINE_STROKE_WIDTH = AppUtils2.dpToPx(1.0f);
    private final int DEFAULT_RECTANGLE_STROKE_WIDTH = AppUtils2.dpToPx(1.33f);

    private Paint mLinePaint;
    private Paint mRectanglePaint;
    private float mRectangleWidth;
    private float mRectangleHeight;
    private float mRectangleRadius;
    private int mColor;

    //控件宽高
    private int mViewWidth;
    private int mViewHeight;
    //线的高度，从控件中间开始
    private float mLineStartHeight;
    //矩形四条边的位置信息
    private float mRectLeft;
    private float mRectTop;
    private float mRectRight;
    private float mRectBottom;

    public DividerLineView(Context context) {
        this(context,null);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension returns pixel values, whether read from the attributes or taken from the
        // defaults; the reads must finish before recycle() below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerLineView);
        mRectangleWidth = typedArray.getDimension(R.styleable.DividerLineView_rectangle_width, DEFAULT_RECTANGLE_WIDTH);
        mRectangleHeight = typedArray.getDimension(R.styleable.DividerLineView_rectangle_height, DEFAULT_RECTANGLE_HEIGHT);
        mRectangleRadius = typedArray.getDimension(R.styleable.DividerLineView_rectangle_radius, DEFAULT_RECTANGLE_RADIUS);
        mColor = typedArray.getColor(R.styleable.DividerLineView_view_color, DEFAULT_COLOR);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint(){
        mLinePaint = new Paint();
        mLinePaint.setColor(mColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(DEFAULT_LINE_STROKE_WIDTH);
        //圆角矩形画笔
        mRectanglePaint = new Paint();
        mRectanglePaint.setColor(mColor);
        mRectanglePaint.setAntiAlias(true);
        // STROKE outlines the rounded rectangle instead of filling it; the line paint needs no
        // style because drawLine always strokes.
        mRectanglePaint.setStyle(Paint.Style.STROKE);
        mRectanglePaint.setStrokeWidth(DEFAULT_RECTANGLE_STROKE_WIDTH);
    }

    /**
     * The two line segments end exactly at mRectLeft and mRectRight, so the line never crosses the
     * rectangle's interior.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //绘制左边直线
        canvas.drawLine(0, mLineStartHeight, mRectLeft, mLineStartHeight,mLinePaint);
        //绘制矩形
        canvas.drawRoundRect(mRectLeft, mRectTop, mRectRight, mRectBottom, mRectangleRadius,mRectangleRadius,mRectanglePaint);
        //绘制右边直线
        canvas.drawLine(mRectRight, mLineStartHeight, mViewWidth, mLineStartHeight,mLinePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //获取控件宽高
        mViewWidth = w;
        mViewHeight = h;

        // Centres the rectangle. For example, a 300x40 view with a 141x12 px rectangle gives left
        // 79.5, right 220.5, top 14, bottom 26, and the line at y 20.
        mRectLeft = (w - mRectangleWidth)/2F;
        mRectRight = mRectLeft + mRectangleWidth;
        mRectTop = (h - mRectangleHeight)/2F;
        mRectBottom = mRectTop + mRectangleHeight;
        mLineStartHeight = h/2f;
    }

    private float currentX,currentY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking over once the finger is
                // down, so the later MOVE events reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                currentX = event.getX();
                currentY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();

                // currentY is set only on ACTION_DOWN, so shiftY is the total offset from the
                // press point. Pressing at y 50, then moving to 80 and then to 70, reports 30 and
                // then 20.
                float shiftY = moveY - currentY;
                if( onDividerViewMOveListener != null) {
                    onDividerViewMOveListener.changeLayout(shiftY);
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    public interface OnDividerViewMOveListener{
        /**
         * shiftY is in pixels and is positive when the finger is below where it pressed.
         */
        void changeLayout(float shiftY);
    }

    /**
     * While null, drags are still consumed but nothing is reported.
     */
    private OnDividerViewMOveListener onDividerViewMOveListener;

    public void setOnDividerViewMOveListener(OnDividerViewMOveListener onDividerViewMOveListener) {
        this.onDividerViewMOveListener = onDividerViewMOveListener;
    }
}
