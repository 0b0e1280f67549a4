/*
 * A 30dp square icon button built from an inflated layout; it sends every background call to its
 * inner icon and reports itself to accessibility as a Button. Both constructors end in initView,
 * which moves any background set during base construction onto the icon.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torviria.core.utils.ViewUtils;

import threading.FoldUtils;

public class VHotspotButton extends RelativeLayout {
    public ImageView buttonIcon;
    public final Context context;

    public VHotspotButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VHotspotButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Must run after super construction, because it inflates into this view and reads the
     * background the base constructor may have set.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.torviria_sheet_hotspot_button_rom14_0, this);
        buttonIcon = (ImageView) rootView.findViewById(R.id.button_icon);
        Drawable pendingBackground = getBackground();
        if (pendingBackground != null) {
            // Clearing through super bypasses the override below, which would otherwise send null
            // to the icon.
            super.setBackgroundDrawable(null);
            buttonIcon.setBackground(pendingBackground);
        }
        float widthDimension = 30;
        // The same 30dp gives both sides; e.g. at density 2.0 this is 60px, truncated by the int
        // cast.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDimension, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDimension, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = buttonIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        buttonIcon.setLayoutParams(layoutParams);

        ViewUtils.wrapTouchListener(rootView);
        FoldUtils.setImportantForAccessibility(0, buttonIcon);

        // setForceDarkAllowed exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonIcon.setForceDarkAllowed(false);
        }

    }

    public ImageView getButtonIcon() {
        return buttonIcon;
    }

    @Override
    public void setBackground(Drawable background) {
        if (buttonIcon == null) {
            // Called from the base constructor before the icon exists; held here until initView.
            super.setBackgroundDrawable(background);
            return;
        }
        buttonIcon.setBackground(background);
    }

    /**
     * Redirects to the icon, so the RelativeLayout itself keeps no background.
     */
    @Override
    public void setBackgroundResource(int resid) {
        buttonIcon.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        buttonIcon.setBackgroundDrawable(background);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the Button class name lets accessibility services announce this layout as a
        // button.
        info.setClassName(Button.class.getName());
    }

}
