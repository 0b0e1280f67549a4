package com.torviria.widget.toolbar;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Supplies a color per icon type; ICON_TYPE marks iconType in source only.
 */
public interface VToolBarDefaultIcon {

    /**
     * 获取图标颜色
     * @param iconType The icon to be drawn. {@link VToolBarDefaultIcon.ICON_TYPE}
     */
    int getIconColor(@ICON_TYPE int iconType, Context context, float mainTextWeight);

    @Retention(RetentionPolicy.SOURCE)
    @interface ICON_TYPE {
    }
}
