// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.compat.property;

import com.vivo.v5.common.compat.annotation.WebAccess;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface IWebViewSdkProperties {
    @WebAccess
    void setFreeScrollEnable(boolean enabled);
    @WebAccess
    boolean isFreeScrollEnabled();
    @WebAccess
    void setFreeScrollThumb(Drawable drawable, Rect padding);
    @WebAccess
    void setFreeScrollBar(Drawable drawable, Rect padding);
    @WebAccess
    void setFreeScrollBarAutoSizing(boolean autoSizing);
    @WebAccess
    boolean isFreeScrollBarAutoSizing();
    @WebAccess
    void setBrandsPanelEnable(boolean enabled);
    @WebAccess
    boolean isBrandsPanelEnabled();
    @WebAccess
    boolean isBrandsPanelAutoVisible();
    @WebAccess
    void setBrandsPanelAutoVisible(boolean autoVisible);
    @WebAccess
    Drawable getFreeScrollThumb();
    @WebAccess
    Drawable getFreeScrollBar();
    @WebAccess
    void setBrandsPanelHeight(int height);
    @WebAccess
    int getBrandsPanelHeight();
}
