/*
 * Holds the free-scroll settings for the web view as plain mutable fields behind the
 * IWebViewSdkProperties getters and setters. These cover the enable and auto-sizing flags, a panel
 * enable, auto-visible and height group, and the custom bar and thumb drawables. Setters only
 * store values, except that the bar and thumb setters also apply the given Rect as the drawable's
 * bounds. isFreeScrollEnabled is the one getter that combines its field with outside state. The
 * fields are public, so direct writes skip the setters and their bounds step.
 */
package scrollbar.state;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vivo.v5.compat.property.IWebViewSdkProperties;
import com.vivo.v5.webkit.V5Loader;

import webv5.core.V5Manager;

/**
 * 封装{@link IWebViewSdkProperties#setFreeScrollBar(Drawable, Rect)}和
 * {@link IWebViewSdkProperties#setFreeScrollThumb(Drawable, Rect)}的接口，<br>
 */
public final class FreeScrollProperties implements IWebViewSdkProperties
{
    public boolean                    freeScrollBarAutoSizing        = true;
    public boolean                    freeScrollEnabled              = true;
    public boolean                    brandsPanelEnabled             = true;
    public boolean                    brandsPanelAutoVisible         = true;
    public int                        brandsPanelHeight              = -1;

    public Drawable freeScrollThumb;
    public Drawable freeScrollBar;

    @Override
    public void setFreeScrollEnable(boolean enabled)
    {
        this.freeScrollEnabled = enabled;
    }

    @Override
    public boolean isFreeScrollEnabled()
    {
        boolean isFreeScrollEnabled = this.freeScrollEnabled;
        // When V5Loader.useV5() is false, the stored flag is returned unchanged; otherwise the
        // flag and the core version check must both hold, so setFreeScrollEnable(true) alone does
        // not enable free scrolling on an older core.
        if (V5Loader.useV5())
        {
            // 基础库版本号不低于21200时才支持自由滚动。
            isFreeScrollEnabled =
                    isFreeScrollEnabled && V5Manager.getCoreVersionCode() >= 21200L;
        }
        return isFreeScrollEnabled;
    }

    @Override
    public void setFreeScrollThumb(final Drawable drawable, final Rect padding)
    {
        this.freeScrollThumb = drawable;
        // The Rect goes straight to setBounds, so it sets absolute bounds rather than padding; for
        // example Rect(0, 0, 20, 60) gives a 20 x 60 drawable at the origin. A null drawable is
        // still stored and clears the previous one, and a null Rect keeps the drawable's existing
        // bounds.
        if (null != drawable && null != padding)
        {
            // 设置边界
            drawable.setBounds(padding);
        }
    }

    @Override
    public void setFreeScrollBar(final Drawable drawable, final Rect padding)
    {
        this.freeScrollBar = drawable;
        // Same storage and bounds rule as setFreeScrollThumb.
        if (null != drawable && null != padding)
        {
            // 设置边界
            drawable.setBounds(padding);
        }
    }

    @Override
    public void setFreeScrollBarAutoSizing(boolean autoSizing)
    {
        this.freeScrollBarAutoSizing = autoSizing;
    }

    @Override
    public boolean isFreeScrollBarAutoSizing()
    {
        return this.freeScrollBarAutoSizing;
    }

    @Override
    public void setBrandsPanelEnable(final boolean enabled)
    {
        this.brandsPanelEnabled = enabled;
    }

    @Override
    public boolean isBrandsPanelEnabled()
    {
        return this.brandsPanelEnabled;
    }

    @Override
    public boolean isBrandsPanelAutoVisible()
    {
        return this.brandsPanelAutoVisible;
    }

    @Override
    public void setBrandsPanelAutoVisible(final boolean autoVisible)
    {
        this.brandsPanelAutoVisible = autoVisible;
    }

    @Override
    public Drawable getFreeScrollThumb()
    {
        return freeScrollThumb;
    }

    @Override
    public Drawable getFreeScrollBar()
    {
        return freeScrollBar;
    }

    @Override
    public void setBrandsPanelHeight(final int height)
    {
        this.brandsPanelHeight = height;
    }

    @Override
    public int getBrandsPanelHeight()
    {
        return this.brandsPanelHeight;
    }
}
