package com.torviria.widget.button;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import breakpoint.BreakPointConfig;

/**
 * A text button drawn as a rounded shape: draw type 1 is an outline in the fill colour, any other
 * type (3 for the usual filled button) is filled with it. Unless it follows the system fillet the
 * corners are fully rounded.
 */
public class VButton extends FrameLayout {
    private final TextView buttonTextView;
    private final GradientDrawable shape = new GradientDrawable();
    private int drawType = 3;
    private int fillColor = 0xFF579CF8;
    /** The outline colour of draw type 1; 0 means the fill colour. */
    private int strokeColor = 0;
    private boolean followFillet = true;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        buttonTextView = new TextView(context);
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttonTextView.setSingleLine(true);
        addView(buttonTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
        setMinimumHeight(Math.round(40 * getResources().getDisplayMetrics().density));
        setBackground(shape);
        updateShape();
    }

    private void updateShape() {
        float density = getResources().getDisplayMetrics().density;
        shape.setCornerRadius(followFillet ? 12 * density : 1000 * density);
        if (drawType == 1) {
            shape.setColor(0);
            shape.setStroke(Math.max(1, Math.round(density)), strokeColor != 0 ? strokeColor : fillColor);
        } else {
            shape.setStroke(0, 0);
            shape.setColor(fillColor);
        }
        invalidate();
    }

    public TextView getButtonTextView() {
        return buttonTextView;
    }

    public void setText(CharSequence text) {
        buttonTextView.setText(text);
    }

    public void setTextColor(int color) {
        buttonTextView.setTextColor(color);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        updateShape();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        updateShape();
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        updateShape();
    }

    /** Whether the corners follow the system fillet radius; if not they are fully rounded. */
    public void setFollowFillet(boolean followFillet) {
        this.followFillet = followFillet;
        updateShape();
    }

    /** Called when the window's break point changes; answers whether the button re-laid itself out. */
    public boolean filterBreakPoint(int[] breakPoints, Configuration newConfig, BreakPointConfig curBreakPoint, Object data) {
        return false;
    }
}
