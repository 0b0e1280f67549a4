/*
 * A FrameLayout that, once it holds a PhotoView tagged "zoom", sends every touch event straight to
 * that view and bypasses normal dispatch to its children. Adding a newer tagged PhotoView removes
 * the previous one. Removing the tracked view turns this routing off.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoviewZoomFrameLayout extends FrameLayout {
    public PhotoView zoomView;

    public PhotoviewZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoviewZoomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // The new child is added first and the old zoom view is removed afterwards. The removeView
        // override clears the field, and then the field is set to the new child.
        if ((child instanceof PhotoView) && child.getTag() != null && "zoom".equals(child.getTag())) {
            PhotoView photoView = this.zoomView;
            if (photoView != null) {
                removeView(this.zoomView);
            }
            this.zoomView = (PhotoView) child;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        PhotoView photoView = this.zoomView;
        if (photoView != null) {
            return photoView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void removeView(View view) {
        super.removeView(view);
        // Only removing the tracked view clears the field, so removing any other child leaves
        // touch routing unchanged.
        if (view == this.zoomView) {
            this.zoomView = null;
        }
    }
}
