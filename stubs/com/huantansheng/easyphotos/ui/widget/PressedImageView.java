// Stand-in for EasyPhotos (com.huantansheng.easyphotos.ui.widget.PressedImageView): an image view that shrinks a
// little while pressed.
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {
    private static final float PRESSED_SCALE = 0.97f;

    public PressedImageView(Context context) {
        this(context, null);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1.0f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
