/*
 * A FrameLayout that reapplies AutoSize's global density adaptation to its resources each time it
 * builds layout params from XML attributes. Children inflated into it therefore have their sizes
 * converted with the adapted density.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.jessyan.autosize.AutoSizeCompat;

public class MyFrameLayout extends FrameLayout {

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //按全局配置重新适配屏幕密度
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        // The super call converts dimension attributes using the resources' current display
        // metrics, so it must follow the density call.
        LayoutParams layoutParams = super.generateLayoutParams(attrs);
        return layoutParams;
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
