package com.vivo.wallet.pay.plugin.util;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers of the pay plugin's own widgets.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * The plugin's extra XML attributes (its screen-adaptation attributes). The plugin's layouts
     * declare none of them, so there is nothing to apply.
     */
    public static void applyAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /**
     * Pins the view to the width it has now, or lets it wrap its content again. A view without
     * layout params is left as it is.
     */
    public static void setFixedWidth(View view, boolean fixed) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = fixed ? view.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
