/*
 * Photo view that raises the maximum zoom to 20 and lowers the pinch-zoom minimum span to 1 by
 * reflecting into the PhotoView attacher's scale detector. Positive layout-param sizes also
 * override the measured size.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdjustPhotoView extends PhotoView {
    public AdjustPhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
        setMaximumScale(20);
    }

    public AdjustPhotoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        PhotoViewAttacher ia = getAttacher();
        // 通过反射把缩放手势的最小跨度设为 1，使小范围的双指缩放也能生效
        try {
            // Walks from the attacher's private mScaleDragDetector to its wrapped mDetector, which
            // is the ScaleGestureDetector instance patched below.
            Field scaleDragDetectorF = ia.getClass().getDeclaredField("mScaleDragDetector");
            scaleDragDetectorF.setAccessible(true);
            Object scaleDragDetector = scaleDragDetectorF.get(ia);
            Field scaleGestureDetectorF = scaleDragDetector.getClass().getDeclaredField("mDetector");
            scaleGestureDetectorF.setAccessible(true);
            Object scaleGestureDetector = scaleGestureDetectorF.get(scaleDragDetector);

            // The span field is looked up by invoking Class.getDeclaredField reflectively. Any
            // lookup or access failure is printed, and the view keeps the detector's default span.
            Method getDeclaredFieldM = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            Field minSpanF = (Field) getDeclaredFieldM.invoke(ScaleGestureDetector.class,"mMinSpan");
            minSpanF.setAccessible(true);
            minSpanF.set(scaleGestureDetector, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setMaximumScale(20);
    }

    /**
     * 布局参数给出固定宽高时，按布局参数设置测量尺寸
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        // MATCH_PARENT and WRAP_CONTENT are negative, so only explicit sizes pass this check;
        // 300×200 px params give a 300×200 measurement whatever the parent's spec.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        }
    }


}
