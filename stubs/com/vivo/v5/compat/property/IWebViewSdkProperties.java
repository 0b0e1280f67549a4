// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.compat.property;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface IWebViewSdkProperties {
    void setFreeScrollEnable(boolean enabled);
    boolean isFreeScrollEnabled();
    void setFreeScrollThumb(Drawable drawable, Rect padding);
    void setFreeScrollBar(Drawable drawable, Rect padding);
    void setFreeScrollBarAutoSizing(boolean autoSizing);
    boolean isFreeScrollBarAutoSizing();
    void setBrandsPanelEnable(boolean enabled);
    boolean isBrandsPanelEnabled();
    boolean isBrandsPanelAutoVisible();
    void setBrandsPanelAutoVisible(boolean autoVisible);
    Drawable getFreeScrollThumb();
    Drawable getFreeScrollBar();
    void setBrandsPanelHeight(int height);
    int getBrandsPanelHeight();
}
