/*
 * Draws a divider as a View whose whole background is the line's fill, sized in onMeasure to
 * dividerHeight on one axis and the offered size on the other. The constructor reads color,
 * thickness and orientation from attributes and resolves a themed background resource, then calls
 * updateBackground. That method runs again on configuration change, on becoming visible and when
 * followColor changes. It picks the fill in order: a nonzero background resource, then a nonzero
 * custom color, then a changed default color, and only otherwise the system theme color callback.
 */
package com.torviria.widget.components.divider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.components.R;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import threading.FoldUtils;
import app.util2.AndroidUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VDivider extends View {
    /**
     * 0 lays the line horizontally (full width, dividerHeight tall); any other value lays it
     * vertically.
     */
    @Orientation
    public int orientation;
    public int dividerHeight;
    /**
     * Stays 0 until setDividerColor is called, and updateBackground reads 0 as no custom color.
     */
    public int dividerColor;
    public int defaultColor;
    public boolean darkMode = false;
    public int backgroundResId = 0;//扩展参数设置背景
    public boolean followColor = true;
    public final Context context;
    /**
     * Kept so onConfigurationChanged re-reads defaultColor only when the UI mode actually changes.
     */
    public int lastUiMode = 0;

    public VDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.printInfo("vcomponents_4.1.0.6", "new instance");
        FoldUtils.setViewMode(0, this);
        lastUiMode = getResources().getConfiguration().uiMode;
        this.context = context;
        //获取属性值
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VDivider, 0, R.style.VDivider_Default);
        //设置默认颜色
        defaultColor = a.getColor(R.styleable.VDivider_dividerColor, context.getResources().getColor(R.color.torviria_divider_default_rom13_0));
        //设置分割线尺寸
        dividerHeight = a.getDimensionPixelOffset(R.styleable.VDivider_dividerHeight, context.getResources().getDimensionPixelOffset(R.dimen.torviria_divider_default_height_rom13_0));
        //获取方向
        orientation = a.getInt(R.styleable.VDivider_android_orientation, 0);
        a.recycle();
        darkMode = GlobalThemeUtils.isApplyGlobalTheme(context);
        // Any nonzero id returned here outranks every color in updateBackground, including
        // setDividerColor values once updateBackground runs again.
        backgroundResId = GlobalThemeUtils.getResourceOrDefault(context, backgroundResId, darkMode, "vigour_linear_view_divider_light", "drawable", "vivo");
        updateBackground();

    }

    private void updateBackground() {
        //优先设置背景资源
        if (backgroundResId != 0) {
            setBackground(AndroidUtils.getDrawable(getContext(), backgroundResId));
            return;
        }
        //其次设置自定义颜色
        if (dividerColor != 0) {
            setBackgroundColor(dividerColor);
            return;
        }
        //默认颜色被修改时直接使用
        if (defaultColor != context.getResources().getColor(R.color.torviria_divider_default_rom13_0)) {
            setBackgroundColor(defaultColor);
            return;
        }
        // Reached only when no resource, custom color or changed default applies; the callback
        // picks a system palette entry for day or night mode, or falls back to defaultColor.
        ThemeIconUtils.applyThemeColor(getContext(), followColor, new ThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setViewDefaultColor() {
                setBackgroundColor(defaultColor);
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] iconColor) {
                setBackgroundColor(iconColor[12]);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] iconColor) {
                setBackgroundColor(iconColor[6]);
            }

            @Override
            public void setSystemColorRom13AndLess(float grade) {
               setViewDefaultColor();
            }
        }, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a uiMode change re-reads defaultColor; updateBackground still runs on every
        // configuration change.
        if (lastUiMode != newConfig.uiMode) {
            lastUiMode = newConfig.uiMode;
            final TypedArray a = context.obtainStyledAttributes(null, R.styleable.VDivider, 0, 0);
            defaultColor = a.getColor(R.styleable.VDivider_dividerColor, context.getResources().getColor(R.color.torviria_divider_default_rom13_0));
            a.recycle();
        }
        updateBackground();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据方向设置默认尺寸及高度
        if (orientation == 0) {
            // For example, a width spec of 1080 px with dividerHeight 2 gives a 1080 x 2 line.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dividerHeight);
        } else {
            setMeasuredDimension(dividerHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reapplies the fill each time the view is shown again, so theme color changes made while
        // it was hidden are picked up.
        if (visibility == VISIBLE) {
            updateBackground();
        }
    }

    /**
     * 设置分隔线颜色
     */
    public void setDividerColor(int dividerColor) {
        if (this.dividerColor != dividerColor) {
            this.dividerColor = dividerColor;
            // Applied directly here; a later updateBackground call still gives a nonzero
            // backgroundResId priority over this color.
            setBackgroundColor(dividerColor);
        }
    }

    /**
     * 设置分隔线高度
     *
     * @param dividerHeight px
     */
    public void setDividerHeight(int dividerHeight) {
        if (this.dividerHeight != dividerHeight) {
            this.dividerHeight = dividerHeight;
            // Needed because onMeasure reads dividerHeight; without a new layout pass the old
            // thickness stays.
            requestLayout();
        }
    }

    /**
     * 设置是否跟随系统颜色
     */
    public void setFollowColor(boolean followColor) {
        this.followColor = followColor;
        updateBackground();
    }

    /**
     * 设置方向
     */
    public void setOrientation(@Orientation int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }
}
