/*
 * Supplies the bar and thumb drawables for the free scroll bar. Built-in defaults are a rounded
 * GradientDrawable bar, an ArrowThumbDrawable, and light and night thumb images from the core
 * resources when both exist. The defaults are used only while the web view proxy reports neither a
 * custom bar nor a custom thumb; otherwise the proxy's drawables are returned. Core resources come
 * from a reflectively loaded adapter, wrapped once per instance in a dynamic proxy.
 * ArrowThumbDrawable paints two chevrons and two grip lines over its rounded background.
 */
package scrollbar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewConfiguration;

import com.vivo.v5.compat.IWebViewProxy;
import com.vivo.v5.interfaces.extension.ICoreResources;
import com.vivo.v5.webkit.V5Loader;

import java.lang.reflect.Proxy;

import app.loader.proxy.MirrorInvocationHandler;
import app.loader.reflect.ReflectClass;
import app.webview.adapter.AdapterLoader;
import webv5.core.V5Manager;

/**
 * 自由滚动条的样式，未设置自定义的bar和thumb时使用默认样式<br>
 *
 *
 */
public final class ResourceScrollTheme extends ScrollBarTheme.ThemeDrawables
{
    /**
     * Static, so the adapter class is loaded once and shared by all instances.
     */
    public static ReflectClass                      extensionClassHandle;
    public Drawable                                 nightThumb;
    public Drawable                                 lightThumb;
    public GradientDrawable                         barDrawable;
    public GradientDrawable                         arrowThumb;

    /**
     * Queried on every getter call, although getStateMask caches the first mask it computes, so
     * later custom drawables do not change the cached mask.
     */
    public IWebViewProxy                            webViewProxy;
    /**
     * 基础库资源
     */
    public ICoreResources coreResources;

    public ResourceScrollTheme(IWebViewProxy webViewProxy, Context context)
    {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.barDrawable = new GradientDrawable();
        this.barDrawable.setColor(Color.parseColor("#90696969"));
        // A corner radius of half the scaled scroll bar size rounds the short ends fully.
        this.barDrawable.setCornerRadius(configuration.getScaledScrollBarSize() / 2);
        this.arrowThumb = new ArrowThumbDrawable(context);
        this.arrowThumb.setColor(Color.parseColor("#90696969"));
        this.arrowThumb.setCornerRadius(configuration.getScaledScrollBarSize() / 2);
        float density = context.getResources().getDisplayMetrics().density;
        // Fixed at 22 x 55 dp; at density 3.0 that is 66 x 165 px. These bounds later set the
        // thumb size in ScrollBarController.computeThumbBounds when it uses the thumb drawable's
        // bounds.
        this.arrowThumb.setBounds(0, 0, (int) (22.0f * density), (int) (55.0f * density));
        this.webViewProxy = webViewProxy;
        this.lightThumb = getCoreResources().getDrawableByName("fast_scrollbar_thumb");
        this.nightThumb = getCoreResources().getDrawableByName("fast_scrollbar_thumb_night");
        // The image thumbs are used only as a pair, and they copy the arrow thumb's bounds so
        // every default thumb has the same size.
        if (this.nightThumb != null && this.lightThumb != null)
        {
            this.nightThumb.setBounds(this.arrowThumb.getBounds());
            this.lightThumb.setBounds(this.arrowThumb.getBounds());
        }
    }

    @Override
    public Drawable getBarDrawable()
    {
        // If either custom drawable is set, the custom bar is returned even when it is null, so
        // setting only a custom thumb yields no bar and a state mask of 2.
        return this.webViewProxy.getFreeScrollBar() == null && this.webViewProxy.getFreeScrollThumb() == null
               ? barDrawable
               : this.webViewProxy.getFreeScrollBar();
    }

    @Override
    public Drawable getThumbDrawable()
    {
        if (this.webViewProxy.getFreeScrollBar() == null && this.webViewProxy.getFreeScrollThumb() == null)
        {
            if (nightThumb != null && lightThumb != null)
            {
                boolean isNight = false;
                // Theme type 1 selects the night image and any other value selects the light one;
                // it is read on each call, so a page theme change applies on the next draw.
                int theme = this.webViewProxy.getSettings().getExtension().getPageThemeType();
                if (theme == 1)
                {isNight = true;}
                return isNight ? this.nightThumb : this.lightThumb;
            }
            return arrowThumb;
        }
        // Returned whenever any custom drawable is set, so it is null if only a custom bar was
        // given.
        return this.webViewProxy.getFreeScrollThumb();
    }

    public ICoreResources getCoreResources()
    {
        if (this.coreResources != null)
        {
            return this.coreResources;
        }
        Object target = null;
        // With V5Loader.useV5() false or a core below 21100, target stays null, yet a proxy is
        // still built around it.
        if (V5Loader.useV5() && V5Manager.getCoreVersionCode() >= 21100L)
        {
            if (extensionClassHandle == null)
            {extensionClassHandle = AdapterLoader.loadClass("extension.WebCoreResourceAdapter");}
            extensionClassHandle.getMethod("getCoreResources");
            target = extensionClassHandle.getMethod("getCoreResources").callStatic();
        }
        MirrorInvocationHandler mirrorInvocationHandler = new MirrorInvocationHandler();
        mirrorInvocationHandler.setTarget(target);
        // The result is cached in coreResources, so the reflection and proxy creation run at most
        // once per instance.
        this.coreResources = (ICoreResources) Proxy.newProxyInstance(ResourceScrollTheme.class.getClassLoader(),
                new Class[]{ICoreResources.class}, mirrorInvocationHandler);
        return this.coreResources;
    }

    /**
     * 续写GradientDrawable以实现箭头滚动条样式。
     *
     * @see GradientDrawable
     *
     *
     */
    public static final class ArrowThumbDrawable extends GradientDrawable
    {
        public Paint                                    arrowPaint;
        public float                                    density;
        public int                                      arrowLineSpacing;
        public int                                      arrowHorizontalInset;
        public int                                      arrowVerticalOffset;
        public int                                      arrowVerticalMargin;
        public Path                                     arrowTopPath = new Path();
        public Path                                     arrowBottomPath = new Path();

        public ArrowThumbDrawable(Context context)
        {
            super();
            density = context.getResources().getDisplayMetrics().density;
            arrowPaint = new Paint();
            arrowPaint.setColor(Color.parseColor("#b2d0d0d0"));
            arrowPaint.setStrokeWidth((float) (1 * density));
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setAntiAlias(true);
            arrowHorizontalInset = (int) (6 * density);
            // The chevron tip sits arrowVerticalOffset in from the edge, and its arms end a
            // further arrowVerticalMargin inward; both are 8 dp.
            arrowVerticalMargin = arrowVerticalOffset = (int) (8 * density);
            arrowLineSpacing = (int) (5 * density);
        }

        @Override
        public void setAlpha(int alpha)
        {
            // Keeps the arrows fading together with the background when ScrollBarController.draw
            // sets a fade alpha.
            super.setAlpha(alpha);
            this.arrowPaint.setAlpha(alpha);
        }

        @Override
        public void setColor(int argb)
        {
            super.setColor(argb);
        }

        @Override
        public void draw(Canvas canvas)
        {
            super.draw(canvas);
            Rect rect = this.getBounds();
            int width = rect.width();
            int height = rect.height();
            // For empty bounds only the background pass above runs, and the arrows are skipped.
            if (width == 0 || height == 0)
            {
                return;
            }
            arrowTopPath.reset();
            // Worked example at density 2 with bounds (0, 0, 44, 110): inset 12, offset 16, margin
            // 16, so the top chevron runs (12, 32) to (22, 16) to (32, 32) and points up.
            arrowTopPath.moveTo(rect.left + arrowHorizontalInset, rect.top + arrowVerticalMargin + arrowVerticalOffset);
            arrowTopPath.lineTo(rect.left + width / 2, rect.top + arrowVerticalOffset);
            arrowTopPath.lineTo(rect.left + width - arrowHorizontalInset, rect.top + arrowVerticalMargin + arrowVerticalOffset);
            canvas.drawPath(arrowTopPath, this.arrowPaint);
            arrowBottomPath.reset();
            // Same example: the bottom chevron runs (12, 78) to (22, 94) to (32, 78) and points
            // down.
            arrowBottomPath.moveTo(rect.left + arrowHorizontalInset, rect.bottom - arrowVerticalMargin - arrowVerticalOffset);
            arrowBottomPath.lineTo(rect.left + width / 2, rect.bottom - arrowVerticalOffset);
            arrowBottomPath.lineTo(rect.left + width - arrowHorizontalInset, rect.bottom - arrowVerticalMargin - arrowVerticalOffset);
            canvas.drawPath(arrowBottomPath, this.arrowPaint);
            // Two horizontal grip lines sit half the spacing above and below the vertical centre;
            // in the example they are at y 50 and 60, from x 12 to 32.
            canvas.drawLine(rect.left + arrowHorizontalInset, rect.top + height / 2 - arrowLineSpacing / 2, rect.left + width - arrowHorizontalInset, rect.top + height / 2 - arrowLineSpacing / 2,
                    this.arrowPaint);
            canvas.drawLine(rect.left + arrowHorizontalInset, rect.top + +height / 2 + arrowLineSpacing / 2, rect.left + width - arrowHorizontalInset, rect.top + height / 2 + arrowLineSpacing / 2,
                    this.arrowPaint);
        }
    }
}
