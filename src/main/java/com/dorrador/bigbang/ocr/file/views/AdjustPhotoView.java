/*
 * A zoomable image view that raises the maximum zoom to 20x in every constructor. When its layout
 * params give a fixed pixel width and height, measuring reports exactly that size instead of the
 * size the measure spec allows. A private helper uses reflection to reach the ScaleGestureDetector
 * held inside the PhotoView attacher and set its mMinSpan field to 1.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdjustPhotoView extends PhotoView {
    public AdjustPhotoView(Context context) {
        this(context, null);
        setMaximumScale(20.0f);
    }

    public AdjustPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setMaximumScale(20.0f);
    }

    public AdjustPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor path ends here, so 20x is set even when the view is inflated from XML.
        setMaximumScale(20.0f);
    }

    // Lowers the minimum span of the attacher's internal ScaleGestureDetector via reflection
    private void setScaleMinSpan() {
        PhotoViewAttacher attacher = getAttacher();
        Field mScaleDragDetectorField;
        try {
            // getDeclaredField throws NoSuchFieldException instead of returning null, so a missing
            // field ends in the catch block rather than at the null check.
            mScaleDragDetectorField = attacher.getClass().getDeclaredField("mScaleDragDetector");
            if (null == mScaleDragDetectorField) {
                return;
            }
            mScaleDragDetectorField.setAccessible(true);
            Object mScaleDragDetector = mScaleDragDetectorField.get(attacher);
            if (null == mScaleDragDetector) {
                return;
            }
            Field mScaleDetectorField = mScaleDragDetector.getClass().getDeclaredField("mDetector");
            if (null == mScaleDetectorField) {
                return;
            }
            mScaleDetectorField.setAccessible(true);
            Object mScaleDetector = mScaleDetectorField.get(mScaleDragDetector);
            Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            if (null == getDeclaredFieldMethod) {
                return;
            }
            // The field is looked up on ScaleGestureDetector itself, because getDeclaredField on a
            // subclass of the detector would not find a field declared in the platform class.
            Field mMinSpanField = (Field) getDeclaredFieldMethod.invoke(ScaleGestureDetector.class, "mMinSpan");
            if (null == mMinSpanField) {
                return;
            }
            mMinSpanField.setAccessible(true);
            mMinSpanField.set(mScaleDetector, 1);
        } catch (Exception e) {
            // Any reflection failure only prints the trace, and the detector keeps its own minimum
            // span.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //在代码中获取XML中设置的宽高
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed sizes pass. For example,
        // 300x200 in the params gives a 300x200 measurement whatever the parent allows.
        if (width > 0 && height > 0) {
            //设置宽高
            setMeasuredDimension(width, height);
        }
    }


}
