/*
 * Shows a brand slogan strip behind a WebView that the user drags down, coloured to match the page
 * theme. On construction it loads slogan strings from the web core's resources, builds a centred
 * TextView and registers a drag listener. Each drag start recolours the strip, aligns the text
 * with the content's top offset and shows the next slogan in turn. While the drag moves, a
 * brands-shown report is sent at most once per drag once the text is uncovered, and on release the
 * WebView is moved back to the origin. The core resource handle is cached per panel, while the
 * reflective adapter class is shared by all panels.
 */
package com.vivo.v5.extension.immersive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.v5.interfaces.extension.ICoreResources;
import com.vivo.v5.webkit.V5Loader;
import com.vivo.v5.webkit.WebView;

import app.loader.proxy.MirrorInvocationHandler;
import app.loader.reflect.ReflectClass;
import webv5.core.V5Manager;
import app.webview.adapter.AdapterLoader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class ImmersiveBrandsPanel extends ImmersivePanel {
    /**
     * Drag offset limit in pixels, set to 50 dp in the constructor; at density 2.0 that is 100 px.
     */
    public int mMaxOffsetDistance;
    /**
     * Static, so the reflective lookup of the core resource adapter happens once per process and
     * every panel reuses it.
     */
    public static ReflectClass mCoreResourceAdapter;
    /**
     * Proxy to the core's resources, created by the first call to getWebCoreResources and reused
     * afterwards.
     */
    public ICoreResources mV5Resources;
    public TextView mSloganTextView;
    /**
     * Slogans shown in rotation; loadBrandSlogans replaces the whole list and never appends to it.
     */
    public List<String> mBrandSlogans = new ArrayList<>();
    /**
     * Index of the next slogan to show, kept below the list size by the modulo step in
     * onWebViewDragged.
     */
    public int mSloganIndex = 0;

    /**
     * Fills mBrandSlogans from a string array in the core resources, using the browser array when
     * the host is the browser and the common array otherwise; without V5 or with an older core,
     * the list and index keep their initial values.
     */
    private void loadBrandSlogans() {
        // slogans are only provided by V5 cores with version code 21100 or newer
        if (V5Loader.useV5() && V5Manager.getCoreVersionCode() >= 21100L) {
            ICoreResources coreResources = getWebCoreResources();

            String[] sloganArrays;
            if (V5Manager.isHostBrowser()) {
                sloganArrays = coreResources.getStringArrayByName("brands_slogans_browser");
            } else {
                sloganArrays = coreResources.getStringArrayByName("brands_slogans_common");
            }

            if (sloganArrays != null) {
                // Arrays.asList gives a fixed-size view of the array, so the list can be read or
                // replaced but not grown.
                mBrandSlogans = Arrays.asList(sloganArrays);
            } else {
                // A missing array leaves an empty list, and the drag handler then sets no text.
                mBrandSlogans = new ArrayList<>();
            }
            // Rotation restarts at the first slogan whenever the list is replaced.
            mSloganIndex = 0;
        }
    }

    /**
     * Returns the cached ICoreResources proxy, creating it on first use by wrapping the object
     * returned by the adapter's static getCoreResources in a MirrorInvocationHandler; when the
     * core is too old, the handler is given a null target.
     */
    public ICoreResources getWebCoreResources() {
        // get shared resources
        if (null != mV5Resources) {
            return mV5Resources;
        }

        Object coreResources = null;
        if (V5Loader.useV5() && V5Manager.getCoreVersionCode() >= 21100L) {
            if (mCoreResourceAdapter == null) {
                mCoreResourceAdapter = AdapterLoader.adapterFactory.findReflectClass("extension.WebCoreResourceAdapter");
            }

            mCoreResourceAdapter.getMethod("getCoreResources");

            coreResources = mCoreResourceAdapter.getMethod("getCoreResources").invokeStatic();
        }

        MirrorInvocationHandler invocationHandler = new MirrorInvocationHandler();
        invocationHandler.setTarget(coreResources);

        // The dynamic proxy exposes the core object through this side's ICoreResources interface,
        // resolved with this class's loader.
        mV5Resources = (ICoreResources) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ICoreResources.class}, invocationHandler);

        return mV5Resources;
    }

    public ImmersiveBrandsPanel(@NonNull Context context) {
        this(context, null);
    }

    public ImmersiveBrandsPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveBrandsPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slogans are loaded before the text view exists, so the first one appears only on the
        // first drag.
        loadBrandSlogans();

        mSloganTextView = new TextView(context);
        // Unit 2 is scaled pixels, so the slogan is 13 sp and follows the user's font scale.
        mSloganTextView.setTextSize(2, 13);
        mSloganTextView.setGravity(Gravity.CENTER);
        // 26 dp of top and bottom padding in pixels; at density 3.0 this is 78 px on each side.
        int verticalNumberOfPixels = (int) (context.getResources().getDisplayMetrics().density * 26.0F);
        mSloganTextView.setPadding(0, verticalNumberOfPixels, 0, verticalNumberOfPixels);

        addView(mSloganTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mMaxOffsetDistance = (int) (getContext().getResources().getDisplayMetrics().density * 50.0F);

        WebViewDragListener dragListener = new WebViewDragListener() {
            // Limits the brands-shown report to one call per drag; cleared when a drag starts on a
            // new enough core and set after the first report.
            public boolean mReported;
            @Override
            public void onWebViewDragged(WebViewDragOperator webViewDragOperator) {
                // Events for a missing or destroyed WebView are ignored, so nothing touches a dead
                // view.
                if (webViewDragOperator == null || webViewDragOperator.getWebView() == null ||
                        webViewDragOperator.getWebView().isDestroyed()) {
                    return;
                }

                // Without V5, or with a core below 21100, the core supplies no colours or slogans,
                // so fixed grey colours are used and the text is left unchanged.
                if (!V5Loader.useV5() || V5Manager.getCoreVersionCode() < 21100L) {
                    int textColor = Color.parseColor("#AAAAAA");
                    int bgColor = Color.parseColor("#F7F7F7");
                    mSloganTextView.setTextColor(textColor);
                    setBackgroundColor(bgColor);
                } else {
                    WebView webView = webViewDragOperator.getWebView();

                    // Page theme type 1 selects the night variants of the slogan text and
                    // background colours.
                    boolean nightMode = webView.getSettings().getExtension().getPageThemeType() == 1;

                    int textColor = getWebCoreResources().getColorByName(nightMode ? "brandslogan_text_color_night" :
                            "brandslogan_text_color");
                    int bgColor = getWebCoreResources().getColorByName(nightMode ? "brandslogan_back_color_night" :
                            "brandslogan_back_color");
                    mSloganTextView.setTextColor(textColor);

                    setBackgroundColor(bgColor);
                    // Shifting the text by the content top offset keeps the slogan aligned with
                    // where page content begins.
                    if (null != webView.getExtension()) {
                        mSloganTextView.setTranslationY(webView.getExtension()
                                .getWebViewEx().getContentTopOffset());
                    }
                    // With 3 slogans and index 2, the third slogan is shown and the index wraps to
                    // 0; an empty list fails the size check and nothing is shown.
                    if (mBrandSlogans.size() > mSloganIndex) {
                        String slogan = mBrandSlogans.get(mSloganIndex);
                        mSloganTextView.setText(slogan);
                        mSloganIndex = ++mSloganIndex % mBrandSlogans.size();
                    }
                    mReported = false;
                }
            }

            @Override
            public void onWebViewPositionChanged(WebViewDragOperator webViewDragOperator, int x, int y, int oldX, int oldY) {
                if (webViewDragOperator == null || webViewDragOperator.getWebView() == null ||
                        webViewDragOperator.getWebView().isDestroyed()) {
                    return;
                }

                // The report fires once the WebView's y position reaches the text's bottom edge
                // minus its bottom padding, which is when the slogan text itself is fully
                // uncovered.
                if (null != mSloganTextView && y >= mSloganTextView.getBottom() - mSloganTextView.getPaddingBottom()) {
                    // if panel is visible
                    if (V5Loader.useV5() && !mReported) {
                        // report brands shown
                        WebView webView = webViewDragOperator.getWebView();
                        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                            String url = webView.getUrl();
                            // The report method is looked up by reflection once, kept in the
                            // shared V5Manager.primaryConfig field, and invoked only if the lookup
                            // gave a valid method.
                            if (null == V5Manager.primaryConfig) {
                                V5Manager.primaryConfig = AdapterLoader.adapterFactory.findReflectClass("adapters.ReportManagerAdapter")
                                        .getMethod("reportBrandsShown", String.class);
                            }
                            if (V5Manager.primaryConfig.isValid()) {
                                V5Manager.primaryConfig.invokeStatic(url);
                            }
                        }
                        // Set even when the URL is empty, so that drag sends no report later.
                        mReported = true;
                    }

                }
            }

            @Override
            public void onWebViewReleased(WebViewDragOperator webViewDragOperator) {
                if (webViewDragOperator == null || webViewDragOperator.getWebView() == null ||
                        webViewDragOperator.getWebView().isDestroyed()) {
                    return;
                }

                // Every release returns the dragged WebView to position 0,0.
                webViewDragOperator.setDraggedViewAt(0, 0, true);
            }
        };
        setWebViewDragListener(dragListener);
    }

    /**
     * Defers to the parent's drawing; the strip's look comes from its background colour and the
     * child text view.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
