/*
 * Hosts a core web view, obtained through WebViewBridge, inside a FrameLayout and forwards nearly
 * every public call to it through a WebViewProxy. After destroy() clears the proxy, those calls do
 * nothing or return default results. An ImmersivePanel sits beneath the core view; when the proxy
 * reports the brands panel enabled, the frame feeds its own touch events into a ViewDragHelper so
 * the core view can be pulled down with damping to uncover the panel. Lifecycle, drawing and input
 * overrides are final; subclasses customise them through the ...Compat hooks, which a
 * CompatInterceptor installed on the proxy calls. Nested types wrap the core's hit-test results
 * and window transports.
 */
package com.vivo.v5.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.v5.compat.IView;
import com.vivo.v5.compat.IWebViewUser;
import com.vivo.v5.compat.Interceptor;
import com.vivo.v5.compat.extension.IExtensionUser;
import com.vivo.v5.compat.extension.IExtensionWebViewUser;
import com.vivo.v5.extension.immersive.ImmersiveBrandsPanel;
import com.vivo.v5.extension.immersive.ImmersivePanel;
import com.vivo.v5.interfaces.IExtensionClient;
import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebView;

import app.webview.adapter.WebViewBridge;
import app.webview.support.drag.ViewDragHelper;
import webv5.core.V5Manager;
import app.loader.proxy.ExtensionRegistry;
import app.loader.reflect.ReflectClass;
import webview.proxy.WebViewProxy;
import webview.proxy.CustomViewForwarder;
import webview.proxy.PictureListenerAdapter;
import webview.proxy.JavascriptValueCallback;
import webview.proxy.WebArchiveValueCallback;
import webview.proxy.FindListenerAdapter;
import webview.proxy.WebViewClientAdapter;
import webview.proxy.DownloadListenerAdapter;
import webview.proxy.WebChromeClientAdapter;

import java.io.File;
import java.util.Map;

import vivo.util.VLog;

/**
 * A View that displays web pages. Calls are forwarded to the core web view
 * through the proxy.
 */
@Keep
public class WebView extends FrameLayout {
    public static final int PAUSED_BY_LOCKING_SCREEN = 4;
    public static final int PAUSED_BY_NAVIGATION = 1;
    public static final int PAUSED_BY_OTHER_REASONS = 0;
    public static final int PAUSED_BY_PAGE_CHANGE = 2;
    public static final int PAUSED_BY_SCREENSHOT = 6;
    public static final int PAUSED_BY_SETTING = 3;
    public static final int PAUSED_BY_SWITCHING_BACKGROUND = 5;
    /**
     * URI prefixes for geo, mail and phone links; SCHEME_GEO already carries its query prefix, so
     * an address string is appended straight after it.
     */
    public static final String SCHEME_GEO = "geo:0,0?q=";
    public static final String SCHEME_MAILTO = "mailto:";
    public static final String SCHEME_TEL = "tel:";

    /**
     * Created by the field initializer, which runs only after the FrameLayout constructor returns,
     * so it is still null during super(...). destroy() sets it to null. That one step marks the
     * view as torn down, so a second destroy() returns early, and it stops every default ...Compat
     * hook from reaching superView.
     */
    private CompatInterceptor adapter = new CompatInterceptor();

    /**
     * The core web view this view wraps.
     */
    public IWebView mWebView;
    /**
     * Panel kept at child index 0, beneath the core view; null after destroy() or when
     * generateImmersivePanel returns null. With auto visibility on, drags switch it between GONE
     * and VISIBLE.
     */
    public ImmersivePanel mImmersivePanel;
    /**
     * Tracks the pull-down gesture. onTouchEvent and onInterceptTouchEvent feed it events by hand,
     * and computeScroll advances its settle animation; the constructor always sets it, and
     * computeScroll relies on that.
     */
    public ViewDragHelper mViewDragHelper;

    /**
     * Handle passed to the panel's drag listener so the listener can read or move the dragged core
     * view; each of its methods does nothing or returns null once the view is destroyed.
     */
    public ImmersivePanel.WebViewDragOperator mImmersiveDragOperator;

    /**
     * WebViewProxy
     */
    public WebViewProxy mWebViewProxy;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebView(Context context, AttributeSet attrs, int webViewStyle) {
        this(context, attrs, webViewStyle, false, 0);
    }

    public WebView(Context context, AttributeSet attrs, int webViewStyle,
            boolean privateBrowsing, int mode) {
        this(context, attrs, webViewStyle, null, privateBrowsing, mode);
    }

    /**
     * The shorter constructors all end here, passing null interfaces, no private browsing and mode
     * 0 unless given. The order below matters: the core web view must exist before the proxy wraps
     * it. The proxy must exist before the panel is attached, because setImmersivePanel returns
     * early while isDestroyed() sees a null proxy. The panel is added before the core view so that
     * the core view ends up on top.
     */
    public WebView(Context context, AttributeSet attrs, int defStyleAttr,
            Map<String, Object> javascriptInterfaces, boolean privateBrowsing, int enforceThreadMode) {
        super(context, attrs, defStyleAttr);
        // 创建内部缓存的webview
        mWebView = generateWebView(context, attrs, defStyleAttr, javascriptInterfaces, privateBrowsing, enforceThreadMode);
        // 创建沉浸式品牌面板
        mImmersivePanel = generateImmersivePanel(context, attrs, defStyleAttr);
        // 代理
        mWebViewProxy = new WebViewProxy(this, mWebView);
        // Hands the same proxy to the core web view, so the wrapper and the core share one proxy
        // object.
        mWebView.setWebViewProxy(mWebViewProxy);

        // adapter is set by its field initializer and cleared only by destroy(), so during
        // construction the interceptor is always installed for the drawing and input hooks.
        adapter.superView = mWebView.getViewSuperCaller();
        if (adapter != null) {
            mWebViewProxy.interceptor = adapter;
        }

        // 添加品牌面板
        if (mImmersivePanel != null) {
            // Adds the panel at index 0. When auto visibility is on, the panel is hidden while the
            // core view's top is at or above 0. Before the first layout a view's top is 0, so an
            // auto-visible panel starts out GONE.
            setImmersivePanel(mImmersivePanel);
        }

        // add webview
        if (mWebView != null && mWebView.getWebView() != null) {
            // Added after the panel, so the core view has the higher child index and draws over
            // the panel, filling the frame until a drag moves it down.
            addView(mWebView.getWebView(),
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        // The callback supplies the vertical drag range and the damped vertical clamp, and it
        // reacts to position changes by updating panel visibility and notifying the panel's
        // listener.
        ViewDragHelper dragHelper = new ViewDragHelper(
                getContext(),
                this,
                new ViewDragHelper.Callback() {

                    @Override
                    public final int getViewVerticalDragRange() {
                        // A range of 0 after destroy() makes the clamp pin top to 0 and makes
                        // onInterceptTouchEvent refuse to start a drag.
                        if (isDestroyed()) {
                            return 0;
                        }

                        // When the proxy reports a negative panel height, the range falls back to
                        // half this frame's height; a frame 1920 px tall gives 960.
                        if (mWebViewProxy.getBrandsPanelHeight() < 0) {
                            return getHeight() / 2;
                        }

                        return mWebViewProxy.getBrandsPanelHeight();
                    }

                    @Override
                    public final int clampViewPositionVertical(int top, int dy) {

                        // top arrives already moved by dy; taking back a third of dy (integer
                        // division truncates toward zero) leaves about two thirds of the finger
                        // movement. Example: old top 70 with dy 30 gives top 100, which becomes
                        // 90; old top 100 with dy -30 gives 70, which becomes 60.
                        if (dy < 0) {
                            top += dy / 3;
                        } else {
                            top -= dy / 3;
                        }

                        // Bounds the result to 0..drag range, applying the lower bound first; with
                        // a range of 0 the view cannot leave the top edge.
                        top = Math.max(top, 0);
                        top = Math.min(getViewVerticalDragRange(), top);

                        return top;
                    }

                    @Override
                    public final void onViewPositionChanged(View changedView,
                            int left,
                            int top,
                            int dx,
                            int dy) {

                        if (isDestroyed()) {
                            return;
                        }

                        if (mImmersivePanel != null) {
                            // With auto visibility, the panel is GONE whenever the core view is
                            // back at or above the top edge, and VISIBLE as soon as it is pulled
                            // down. Checking the current visibility first avoids repeated
                            // setVisibility calls on every move.
                            if (mWebViewProxy.isBrandsPanelAutoVisible()) {
                                if (top <= 0) {
                                    if (mImmersivePanel.getVisibility() != GONE) {
                                        mImmersivePanel.setVisibility(GONE);
                                    }
                                } else {
                                    if (mImmersivePanel.getVisibility() != VISIBLE) {
                                        mImmersivePanel.setVisibility(VISIBLE);
                                    }
                                }
                            }

                            // The panel's own listener, if any, hears every position change
                            // together with the drag operator, so it can follow the drag or
                            // reposition the core view itself.
                            ImmersivePanel.WebViewDragListener listener = mImmersivePanel.getWebViewDragListener();
                            if (listener != null) {
                                listener.onWebViewPositionChanged(mImmersiveDragOperator, left, top, dx, dy);
                            }
                        }
                    }
                });
        dragHelper.touchSlop = (int) (dragHelper.touchSlop * 1.0F);
        mViewDragHelper = dragHelper;

        // Operator given to the panel's drag listener: getDraggedView returns the core view,
        // getWebView returns this wrapper, and setDraggedViewAt moves the core view.
        mImmersiveDragOperator = new ImmersivePanel.WebViewDragOperator() {
            @Override
            public final View getDraggedView() {
                if (isDestroyed()) {
                    return null;
                }

                return mWebView.getWebView();
            }

            @Override
            public final WebView getWebView() {
                if (isDestroyed()) {
                    return null;
                }

                return WebView.this;
            }

            @Override
            public final void setDraggedViewAt(int l, int t, boolean animate) {
                if (isDestroyed()) {
                    return;
                }

                View draggedView = mWebView.getWebView();

                // Animated moves go through smoothSlideTo and are advanced frame by frame in
                // computeScroll. Otherwise the view jumps at once by the difference between the
                // target and its current edges; a top of 50 with t 0 gives
                // offsetTopAndBottom(-50).
                if (animate) {
                    mViewDragHelper.smoothSlideTo(l, t);
                } else {
                    draggedView.offsetLeftAndRight(l - draggedView.getLeft());
                    draggedView.offsetTopAndBottom(t - draggedView.getTop());
                }

                // invalidate() must be called on the UI thread, so a call from another thread
                // posts the redraw instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invalidate();
                } else {
                    postInvalidate();
                }
            }
        };

        // Requests no layer for the frame when V5Loader.useV5() holds; setLayerType also maps
        // software layers to none in that case.
        if (useV5()) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    private boolean useV5() {
        return V5Loader.useV5();
    }

    /**
     * Builds the core web view through WebViewBridge with call code 11102 and casts the result to
     * IWebView. It runs from the constructor before the constructor body assigns mImmersivePanel
     * or mWebViewProxy. It is public and non-final, so a subclass can supply another
     * implementation.
     */
    public IWebView generateWebView(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            Map<String, Object> javascriptInterfaces,
            boolean privateBrowsing,
            int enforceThreadMode) {
        return (IWebView) WebViewBridge.invokeByCode(
                11102,
                context,
                attrs,
                defStyleAttr,
                javascriptInterfaces,
                privateBrowsing,
                enforceThreadMode
        );
    }

    /**
     * 生成沉浸式品牌面板
     * 为子类预留生成自定义品牌面板的功能
     */
    public ImmersivePanel generateImmersivePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        // Called from the constructor before this constructor body has assigned the field, so the
        // base version normally creates an ImmersiveBrandsPanel. A subclass may override it to
        // return its own panel, or null, in which case no panel is attached.
        if (mImmersivePanel != null) {
            return mImmersivePanel;
        } else {
            return new ImmersiveBrandsPanel(context);
        }
    }

    /**
     * Like most forwarding methods here, checks both the proxy and its coreWebView. After
     * destroy() the proxy is null, so the call is silently dropped instead of throwing.
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    public void loadUrl(String url) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.loadUrl(url);
        }
    }

    public void postUrl(String url, byte[] postData) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.postUrl(url, postData);
        }
    }

    public void loadData(String data, String mimeType, String encoding) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl,
            String data,
            String mimeType,
            String encoding,
            String historyUrl) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
                    historyUrl);
    }

    public void saveWebArchive(String filename) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.saveWebArchive(filename);
    }

    /**
     * The caller's callback is wrapped in a WebArchiveValueCallback bound to the proxy before it
     * reaches the core; each call makes a new wrapper.
     */
    public void saveWebArchive(String basename, boolean autoname, final ValueCallback<String> callback) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.saveWebArchive(basename, autoname, new WebArchiveValueCallback(mWebViewProxy, callback));
        }
    }

    public void stopLoading() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.stopLoading();
    }

    public void reload() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.reload();
    }

    /**
     * Query methods fall back to a fixed default, false here, when the proxy or core is gone,
     * rather than throwing.
     */
    public boolean canGoBack() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.canGoBack();
        return ret;
    }

    public void goBack() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.goBack();
    }

    public boolean canGoForward() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.canGoForward();
        return ret;
    }

    public void goForward() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.goForward();
    }

    public boolean canGoBackOrForward(int steps) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.canGoBackOrForward(steps);
        return ret;
    }

    public void goBackOrForward(int steps) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.goBackOrForward(steps);
    }

    public boolean isPrivateBrowsingEnabled() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.isPrivateBrowsingEnabled();
        return ret;
    }

    public boolean pageUp(boolean top) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.pageUp(top);
        return ret;
    }

    public boolean pageDown(boolean bottom) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.pageDown(bottom);
        return ret;
    }

    public void clearView() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearView();
    }

    /**
     * Returns null once the view is destroyed.
     */
    public Picture capturePicture() {
        Picture ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.capturePicture();
        return ret;
    }

    /**
     * The core receives a fresh PictureListenerAdapter bound to the proxy on each call, never the
     * caller's listener itself.
     */
    public void setPictureListener(PictureListener listener) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setPictureListener(new PictureListenerAdapter(mWebViewProxy, listener));
        }
    }

    public void savePassword(String host, String username, String password) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.savePassword(host, username, password);
    }

    public void setHttpAuthUsernamePassword(String host,
            String realm,
            String username,
            String password) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        String[] ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.getHttpAuthUsernamePassword(host, realm);
        return ret;
    }

    /**
     * Tears the view down once, and only on the UI thread; a call from another thread logs an
     * error and returns with nothing released. Clearing adapter first makes any later call return
     * early and silences the default ...Compat hooks. The core view and the panel are then
     * removed, and the proxy is destroyed last and dropped, after which isDestroyed() is true.
     */
    public void destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            VLog.e("WebV5", "make sure webview-destroy is called from ui-thread!");
            return;
        }

        if (adapter == null) {
            return;
        }

        adapter = null;

        if (mWebView != null) {
            if (mWebView.getWebView() != null) {
                removeView(mWebView.getWebView());
            }
            mWebView = null;
        }

        if (mImmersivePanel != null) {
            removeView(mImmersivePanel);
            mImmersivePanel = null;
        }

        if (mWebViewProxy != null) {
            mWebViewProxy.destroy();
            mWebViewProxy = null;
        }
    }

    public void setNetworkAvailable(boolean networkUp) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setNetworkAvailable(networkUp);
    }

    /**
     * The core's list is wrapped in a WebBackForwardList only when it is non-null; a destroyed
     * view or a null list gives null. restoreState below wraps its result the same way.
     */
    public WebBackForwardList saveState(Bundle outState) {
        WebBackForwardList ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            IWebBackForwardList list = mWebViewProxy.coreWebView.saveState(outState);
            if (list != null) {
                ret = new WebBackForwardList(list);
            }
        }
        return ret;
    }

    public boolean savePicture(Bundle b, File dest) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.savePicture(b, dest);
        return ret;
    }

    public boolean restorePicture(Bundle b, File src) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.restorePicture(b, src);
        return ret;
    }

    public WebBackForwardList restoreState(Bundle inState) {
        WebBackForwardList ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            IWebBackForwardList list = mWebViewProxy.coreWebView.restoreState(inState);
            if (list != null) {
                ret = new WebBackForwardList(list);
            }
        }
        return ret;
    }

    public void findNext(boolean forward) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.findNext(forward);
    }

    /**
     * Reports 0 matches once the view is destroyed.
     */
    public int findAll(String find) {
        int ret = 0;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            ret = mWebViewProxy.coreWebView.findAll(find);
        }
        return ret;
    }

    public void findAllAsync(String find) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.findAllAsync(find);
    }

    public boolean showFindDialog(String text, boolean showIme) {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            ret = mWebViewProxy.coreWebView.showFindDialog(text, showIme);
        }
        return ret;
    }

    public boolean canZoomIn() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.canZoomIn();
        return ret;
    }

    public boolean canZoomOut() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.canZoomOut();
        return ret;
    }

    public void zoomBy(float zoomFactor) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.zoomBy(zoomFactor);
    }

    public boolean zoomIn() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.zoomIn();
        return ret;
    }

    public boolean zoomOut() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.zoomOut();
        return ret;
    }

    public void invokeZoomPicker() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.invokeZoomPicker();
    }

    public View getZoomControls() {
        View ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.getZoomControls();
        return ret;
    }

    /**
     * The HitTestResult constructor reads getHitTestResultForBlock() from the core result straight
     * away, so the core must return a non-null result here.
     */
    public HitTestResult getHitTestResult() {
        HitTestResult ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            ret = new HitTestResult(mWebViewProxy.coreWebView.getHitTestResult());
        }
        return ret;
    }

    public void requestFocusNodeHref(Message hrefMsg) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.requestFocusNodeHref(hrefMsg);
    }

    public void requestImageRef(Message msg) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.requestImageRef(msg);
    }

    /**
     * Three outcomes: "" when the proxy is gone after destroy(), null when the proxy exists
     * without a coreWebView, otherwise the core's URL. getOriginalUrl, getTitle and
     * getTouchIconUrl follow the same shape.
     */
    public String getUrl() {
        String ret = "";
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getUrl() : null;
        return ret;
    }

    public String getOriginalUrl() {
        String ret = "";
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getOriginalUrl() : null;
        return ret;
    }

    public String getTitle() {
        String ret = "";
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getTitle() : null;
        return ret;
    }

    public Bitmap getFavicon() {
        Bitmap ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.getFavicon();
        return ret;
    }

    public String getTouchIconUrl() {
        String ret = "";
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getTouchIconUrl() : null;
        return ret;
    }

    /**
     * 0 after destroy(), -1 when the proxy exists without a core, otherwise the core's value.
     * getContentHeight, getVisibleTitleHeight and getContentWidth follow the same pattern.
     */
    public int getProgress() {
        int ret = 0;
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getProgress() : -1;
        return ret;
    }

    public int getContentHeight() {
        int ret = 0;
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getContentHeight() : -1;
        return ret;
    }

    public void pauseTimers() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.pauseTimers();
    }

    public void resumeTimers() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.resumeTimers();
    }

    public void onPause() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.onPause();
    }

    public void onResume() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.onResume();
    }

    public boolean isPaused() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.isPaused();
        return ret;
    }

    public void freeMemory() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.freeMemory();
    }

    public void clearCache(boolean includeDiskFiles) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearFormData();
    }

    // clearHistory
    public void clearHistory() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearHistory();
    }

    public void clearSslPreferences() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearSslPreferences();
    }

    /**
     * Wraps whatever the core returns, without a null check of its own; this method gives null
     * only when the view is destroyed.
     */
    public WebBackForwardList copyBackForwardList() {
        WebBackForwardList ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            ret = new WebBackForwardList(mWebViewProxy.coreWebView.copyBackForwardList());
        }
        return ret;
    }

    /**
     * As with the picture, download and JavaScript callbacks, the core gets a new adapter bound to
     * the proxy on each call.
     */
    public void setFindListener(FindListener listener) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setFindListener(new FindListenerAdapter(mWebViewProxy, listener));
        }
    }

    public void clearMatches() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.clearMatches();
    }

    public void documentHasImages(Message response) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.documentHasImages(response);
    }

    public void addJavascriptInterface(Object object, String name) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.removeJavascriptInterface(name);
    }

    public void setInitialScale(int scaleInPercent) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setInitialScale(scaleInPercent);
    }

    public int getVisibleTitleHeight() {
        int ret = 0;
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getVisibleTitleHeight() : -1;
        return ret;
    }

    public SslCertificate getCertificate() {
        SslCertificate ret = null;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.getCertificate();
        return ret;
    }

    public void setCertificate(SslCertificate certificate) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setCertificate(certificate);
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setHorizontalScrollbarOverlay(overlay);
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setVerticalScrollbarOverlay(overlay);
    }

    public boolean overlayHorizontalScrollbar() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.overlayHorizontalScrollbar();
        return ret;
    }

    public boolean overlayVerticalScrollbar() {
        boolean ret = false;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            ret = mWebViewProxy.coreWebView.overlayVerticalScrollbar();
        return ret;
    }

    public int getContentWidth() {
        int ret = 0;
        if (mWebViewProxy != null) {
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getContentWidth() : -1;
        }
        return ret;
    }

    public void setDownloadListener(DownloadListener listener) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setDownloadListener(new DownloadListenerAdapter(mWebViewProxy, listener));
        }
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.evaluateJavascript(script, new JavascriptValueCallback(mWebViewProxy, resultCallback));
        }
    }

    public void flingScroll(int vx, int vy) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.flingScroll(vx, vy);
        }
    }

    /**
     * Checks only the proxy, not coreWebView, so it still answers while the view is not destroyed
     * even if the core is missing; getSettings behaves the same way.
     */
    public IExtensionUser getExtension() {
        if (mWebViewProxy != null) {
            return mWebViewProxy.getExtension();
        }
        return null;
    }

    public WebSettings getSettings() {
        if (mWebViewProxy != null) {
            return mWebViewProxy.getSettings();
        }
        return null;
    }

    /**
     * Returns the client object stored on the proxy, that is, the one passed to
     * setWebChromeClient, not the adapter the core holds.
     */
    public WebChromeClient getWebChromeClient() {
        return mWebViewProxy != null && mWebViewProxy.coreWebView != null ? mWebViewProxy.webChromeClient : null;
    }

    public WebViewClient getWebViewClient() {
        return mWebViewProxy != null && mWebViewProxy.coreWebView != null ? mWebViewProxy.webViewClient : null;
    }

    /**
     * The raw client is kept on the proxy for getWebChromeClient, while the core receives a
     * WebChromeClientAdapter bound to the proxy. Setting a null client still installs an adapter
     * but skips the extension step.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.webChromeClient = client;
            mWebViewProxy.coreWebView.setWebChromeClient(new WebChromeClientAdapter(mWebViewProxy, client));
            // install an extension client once a chrome client is set on the V5 core
            if (V5Loader.useV5() && mWebViewProxy.webChromeClient != null) {
                IExtensionWebViewUser webViewEx = mWebViewProxy.getExtension().getWebViewEx();
                // A CustomViewForwarder is installed only when ExtensionRegistry.clientMap has no
                // entry for this extension web view. An extension client already registered is
                // kept, and repeated calls do not add another forwarder.
                if (ExtensionRegistry.clientMap.get(webViewEx) == null) {
                    mWebViewProxy.getExtension().getWebViewEx().setExtensionClient(new CustomViewForwarder(mWebViewProxy));
                }
            }
        }
    }

    /**
     * Same split as setWebChromeClient: the raw client is stored on the proxy and the core gets a
     * WebViewClientAdapter.
     */
    public void setWebViewClient(WebViewClient client) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.webViewClient = client;
            mWebViewProxy.coreWebView.setWebViewClient(new WebViewClientAdapter(mWebViewProxy, client));
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While the proxy exists, the answer comes only from the core view, and is false if that
        // view is missing. The frame's own answer is used only after destroy();
        // canScrollVertically works the same way.
        if (mWebViewProxy != null) {
            return mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null
                    && mWebViewProxy.coreWebView.getWebView().canScrollHorizontally(direction);
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mWebViewProxy != null) {
            return mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null
                    && mWebViewProxy.coreWebView.getWebView().canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            // Routed to the core's _inner variant; once the view is destroyed this returns false
            // and FrameLayout's own handling is not used. requestFocus follows the same rule.
            return mWebViewProxy.coreWebView.requestChildRectangleOnScreen_inner(child, rect, immediate);
        }
        return false;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            return mWebViewProxy.coreWebView.requestFocus_inner(direction, previouslyFocusedRect);
        }
        return false;
    }

    @Override
    public void setScrollBarStyle(int style) {
        // Applied to the core when present and always to the frame itself, even after destroy().
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setScrollBarStyle_inner(style);
        }
        super.setScrollBarStyle(style);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the core receives the color; the frame's own background is never changed, and after
        // destroy() the call does nothing.
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setBackgroundColor_inner(color);
        }
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        // A software-layer request is downgraded when V5Loader.useV5() holds; LAYER_TYPE_SOFTWARE
        // then becomes LAYER_TYPE_NONE for both the frame and the core. Any call made before the
        // constructor assigns mWebViewProxy, or after destroy(), changes only the frame.
        if (useV5() && layerType == LAYER_TYPE_SOFTWARE) {
            // software layers are turned off when the V5 core is used
            layerType = LAYER_TYPE_NONE;
        }
        super.setLayerType(layerType, paint);
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null) {
            mWebViewProxy.coreWebView.setLayerType_inner(layerType, paint);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    // 添加品牌面板
    public void setImmersivePanel(ImmersivePanel panel) {
        // Does nothing once destroyed. Otherwise it removes the old panel and adds the new one at
        // index 0 so it stays below the core view, giving it MATCH_PARENT params if it has none.
        // Passing null just removes the current panel.
        if (isDestroyed()) {
            return;
        }

        if (mImmersivePanel != null) {
            removeView(mImmersivePanel);
        }

        mImmersivePanel = panel;

        if (mImmersivePanel != null) {
            if (mImmersivePanel.getLayoutParams() == null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                addView(mImmersivePanel, 0, params);
            } else {
                addView(mImmersivePanel, 0);
            }
        }

        // A panel added while the core view sits at or above the top edge starts GONE under auto
        // visibility, which matches what onViewPositionChanged does on later drags.
        if (mWebViewProxy.isBrandsPanelAutoVisible()) {
            if (mImmersivePanel != null && mWebView.getWebView() != null && mWebView.getWebView().getTop() <= 0) {
                mImmersivePanel.setVisibility(GONE);
            }
        }
    }

    public ImmersivePanel getImmersivePanel() {
        return mImmersivePanel;
    }

    /** The core web view's scrollY; this FrameLayout's own scrollY stays 0. 0 once destroyed. */
    public int getScrollYCompat() {
        if (mWebView != null && mWebView.getWebView() != null) {
            return mWebView.getWebView().getScrollY();
        }
        return 0;
    }

    /**
     * Focus and visibility setters update the frame and mirror the value to the core view while
     * that view exists.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (mWebView != null && mWebView.getWebView() != null) {
            mWebView.getWebView().setFocusable(focusable);
        }
    }

    @Override
    public void setFocusable(int focusable) {
        // The int overload exists from API 26; on earlier versions this override changes neither
        // the frame nor the core view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.setFocusable(focusable);
            if (mWebView != null && mWebView.getWebView() != null) {
                mWebView.getWebView().setFocusable(focusable);
            }
        }
    }

    @Override
    public void setFocusableInTouchMode(boolean focusable) {
        super.setFocusableInTouchMode(focusable);
        if (mWebView != null && mWebView.getWebView() != null) {
            mWebView.getWebView().setFocusableInTouchMode(focusable);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mWebView != null && mWebView.getWebView() != null) {
            mWebView.getWebView().setVisibility(visibility);
        }
    }

    /**
     * Plain value holder filled by HitTestResult's constructor from the core's block hit-test
     * data; the setters store values without any checks.
     */
    @Keep
    public static class HitTestResultForBlock {
        private int mViewX;
        private int mViewY;
        // 是否有背景图
        private boolean mHasBackgroundImage;
        // 页面缩放比
        private float mPageScale;

        public HitTestResultForBlock() {
        }

        public float getPageScale() {
            return mPageScale;
        }

        public int getViewX() {
            return mViewX;
        }

        public int getViewY() {
            return mViewY;
        }

        public boolean hasBackgroundImage() {
            return mHasBackgroundImage;
        }

        public void setBackgroundImage(boolean hasBackgroundImg) {
            mHasBackgroundImage = hasBackgroundImg;
        }

        public void setPageScale(float pageScale) {
            mPageScale = pageScale;
        }

        public void setViewX(int viewX) {
            mViewX = viewX;
        }

        public void setViewY(int viewY) {
            mViewY = viewY;
        }

    }

    /**
     * Exposes the proxy as IWebViewUser; returns null after destroy().
     */
    public IWebViewUser getWebViewApi() {
        return mWebViewProxy;
    }

    /**
     * True when either the core web view or the proxy is null, which destroy() brings about. The
     * drag callbacks, the drag operator and setImmersivePanel all check this before touching those
     * fields.
     */
    public boolean isDestroyed() {
        return mWebView == null || mWebViewProxy == null;
    }

    /**
     * Listener given to setPictureListener; the core only ever sees it through a
     * PictureListenerAdapter.
     */
    @Keep
    public interface PictureListener {
        void onNewPicture(WebView view, Picture picture);
    }

    /**
     * Listener given to setFindListener; the core only ever sees it through a FindListenerAdapter.
     */
    @Keep
    public interface FindListener {
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    /**
     * Wraps the core's hit-test result. Getters return "" or 0 when there is no core result, and
     * setters write through to the core object, so a change made here is seen by anything else
     * holding that core result.
     */
    @Keep
    public static class HitTestResult {
        /**
         * Codes returned by getType; 0 is also the fallback when there is no core result.
         */
        public static final int UNKNOWN_TYPE = 0;

        public static final int ANCHOR_TYPE = 1;

        public static final int PHONE_TYPE = 2;

        public static final int GEO_TYPE = 3;

        public static final int EMAIL_TYPE = 4;

        public static final int IMAGE_TYPE = 5;

        public static final int IMAGE_ANCHOR_TYPE = 6;

        public static final int SRC_ANCHOR_TYPE = 7;

        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        public static final int EDIT_TEXT_TYPE = 9;

        public static final int IMAGE_JS_SCHEME_TYPE = 10;

        private IWebView.HitTestResult mVivoHitTestResult;

        private HitTestResultForBlock mHitTestResultForBlock = null;

        /**
         * Block data is copied into a new HitTestResultForBlock only when the core supplies it;
         * otherwise getHitTestResultForBlock returns null.
         */
        public HitTestResult(IWebView.HitTestResult v5Result) {
            mVivoHitTestResult = v5Result;
            IWebView.HitTestResultForBlock result = v5Result.getHitTestResultForBlock();
            if (result != null) {
                mHitTestResultForBlock = new HitTestResultForBlock();
                mHitTestResultForBlock.setViewX(result.getViewX());
                mHitTestResultForBlock.setViewY(result.getViewY());
                mHitTestResultForBlock.setBackgroundImage(result.hasBackgroundImage());
                mHitTestResultForBlock.setPageScale(result.getPageScale());
            }
        }

        public String getExtra() {
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.getExtra();
            }
            return "";
        }

        public HitTestResultForBlock getHitTestResultForBlock() {
            return mHitTestResultForBlock;
        }

        public String getImageAnchorUrlExtra() {
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.getImageAnchorUrlExtra();
            }

            return "";
        }

        public String getLinkUrl() {
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.getLinkUrl();
            }

            return "";
        }

        public int getType() {
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.getType();
            }

            return 0;
        }

        public void setExtra(String extra) {
            if (mVivoHitTestResult != null) {
                mVivoHitTestResult.setExtra(extra);
            }
        }

        public void setImageAnchorUrlExtra(String url) {
            if (mVivoHitTestResult != null) {
                mVivoHitTestResult.setImageAnchorUrlExtra(url);
            }
        }

        public void setLinkUrl(String url) {
            if (mVivoHitTestResult != null) {
                mVivoHitTestResult.setLinkUrl(url);
            }
        }

        public void setType(int type) {
            if (mVivoHitTestResult != null) {
                mVivoHitTestResult.setType(type);
            }
        }

        public String getAllPictureModeUrls() {
            // Picture-mode data is requested only when the core version code is at least 20801.
            // Older cores get "" here, and false from isPictureModeImage, without any call into
            // the core.
            if (V5Manager.getCoreVersionCode() < 20801L) {
                return "";
            }
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.getAllPictureModeUrls();
            }

            return "";
        }

        public boolean isPictureModeImage() {
            if (V5Manager.getCoreVersionCode() < 20801L) {
                return false;
            }
            if (mVivoHitTestResult != null) {
                return mVivoHitTestResult.isPictureModeImage();
            }
            return false;
        }
    }

    /**
     * Carries a WebView between callers; when built around a core transport, it also passes the
     * matching core web view through that transport.
     */
    @Keep
    public static class WebViewTransport {
        private WebView mWebview;
        private IWebView.WebViewTransport mVivoWebViewTransport;
        private Message mWebViewV5Msg = null;

        public WebViewTransport() {
        }

        public WebViewTransport(IWebView.WebViewTransport vivoWebViewTransport) {
            mVivoWebViewTransport = vivoWebViewTransport;
        }

        public WebView getWebView() {
            return mWebview;
        }

        public Message getWebViewV5Message() {
            return mWebViewV5Msg;
        }

        /**
         * The core transport receives w's inner IWebView, not this wrapper. A destroyed w has a
         * null mWebView, so the core then receives null, exactly as it does for a null w.
         */
        public void setWebView(WebView w) {
            mWebview = w;
            if (mVivoWebViewTransport != null) {
                if (w != null) {
                    IWebView wv = w.mWebView;
                    mVivoWebViewTransport.setWebView(wv);
                } else {
                    mVivoWebViewTransport.setWebView(null);
                }
            }
        }

        public void setWebViewV5Message(Message m) {
            mWebViewV5Msg = m;
        }
    }

    /**
     * Static helpers run through WebViewBridge with fixed call codes; findAddress casts the
     * bridge's result to String.
     */
    public static String findAddress(String address) {
        return (String) WebViewBridge.invokeByCode(11106, address);
    }

    public static void enablePlatformNotifications() {
        WebViewBridge.invokeByCode(11103);
    }

    public static void disablePlatformNotifications() {
        WebViewBridge.invokeByCode(11104);
    }

    public static void clearClientCertPreferences(Runnable onCleared) {
        WebViewBridge.invokeByCode(11105, onCleared);
    }

    public static void enableSlowWholeDocumentDraw() {
        WebViewBridge.invokeByCode(11107);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebViewBridge.invokeByCode(11108, enabled);
    }

    @Override
    public int getScrollBarStyle() {
        // -1 when the proxy exists but the core or its view is missing; the frame's own style is
        // returned only after destroy().
        int ret = -1;
        if (mWebViewProxy != null) {
            if (mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null)
                ret = mWebViewProxy.coreWebView.getWebView().getScrollBarStyle();
        } else
            ret = super.getScrollBarStyle();
        return ret;
    }

    /**
     * 0 after destroy(), -1 when the proxy exists without a core, otherwise the core's scale.
     */
    public float getScale() {
        float ret = 0.0F;
        if (mWebViewProxy != null)
            ret = mWebViewProxy.coreWebView != null ? mWebViewProxy.coreWebView.getScale() : -1.0F;
        return ret;
    }

    public void setMapTrackballToArrowKeys(boolean ulrMapTrackball) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.setMapTrackballToArrowKeys(ulrMapTrackball);
    }

    public void emulateShiftHeld() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.emulateShiftHeld();
    }

    public void debugDump() {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null)
            mWebViewProxy.coreWebView.debugDump();
    }

    /**
     * Final pass-throughs to FrameLayout: subclasses cannot change these scroll metrics.
     */
    @Override
    public final int computeHorizontalScrollExtent() {
        return super.computeHorizontalScrollExtent();
    }

    @Override
    public final int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public final int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    /**
     * Advances the drag helper's settle animation started by smoothSlideTo. While
     * continueSettling() reports more movement, the frame invalidates so it is called again on the
     * next frame; computeScrollCompat runs only on a frame where settling is over.
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (mViewDragHelper.continueSettling()) {
            invalidate();
        } else {
            computeScrollCompat();
        }
    }

    /**
     * Empty hook, called here once settling is over and also by CompatInterceptor.computeScroll.
     */
    public void computeScrollCompat() {
    }

    @Override
    public final int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public final int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Scrolling is redirected to the core view and super is never called, so this frame's own
     * scroll position stays at 0; after destroy() scrolling does nothing. scrollBy does the same.
     */
    @Override
    public final void scrollTo(int x, int y) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            mWebViewProxy.coreWebView.getWebView().scrollTo(x, y);
        }
    }

    @Override
    public final void scrollBy(int x, int y) {
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            mWebViewProxy.coreWebView.getWebView().scrollBy(x, y);
        }
    }

    /**
     * These return the core view's edges within this frame, which include any drag offset, so
     * after a 120 px pull getTopCompat returns 120. Each returns 0 when the view is destroyed or
     * the core view is missing.
     */
    public final int getBottomCompat() {
        int ret = 0;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            ret = mWebViewProxy.coreWebView.getWebView().getBottom();
        }
        return ret;
    }

    public final int getLeftCompat() {
        int ret = 0;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            ret = mWebViewProxy.coreWebView.getWebView().getLeft();
        }
        return ret;
    }

    public final int getRightCompat() {
        int ret = 0;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            ret = mWebViewProxy.coreWebView.getWebView().getRight();
        }
        return ret;
    }

    public final int getTopCompat() {
        int ret = 0;
        if (mWebViewProxy != null && mWebViewProxy.coreWebView != null && mWebViewProxy.coreWebView.getWebView() != null) {
            ret = mWebViewProxy.coreWebView.getWebView().getTop();
        }
        return ret;
    }

    /**
     * Final, so subclasses cannot intercept redraw requests; the drag operator and computeScroll
     * rely on them reaching the framework.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
    }

    @Override
    public final void postInvalidate() {
        super.postInvalidate();
    }

    /**
     * These lifecycle, drawing and input overrides are final and defer only to FrameLayout.
     * Subclass behaviour belongs in the matching ...Compat method, which CompatInterceptor calls.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * By default, draws with the core view's base onDraw through superView; an override that does
     * not call this leaves that drawing out. Nothing is drawn here after destroy(), because
     * adapter is null.
     */
    public void onDrawCompat(Canvas canvas) {
        if (adapter != null && adapter.superView != null) {
            adapter.superView.super_onDraw(canvas);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void dispatchDrawCompat(Canvas canvas) {
        if (adapter != null && adapter.superView != null) {
            adapter.superView.super_dispatchDraw(canvas);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Empty hooks: unlike the draw, scroll and input hooks, the visibility, focus, size, attach,
     * configuration and temporary-detach hooks do not call superView by default.
     */
    public void onWindowVisibilityChangedCompat(int visibility) {
    }

    @Override
    public final void onVisibilityChanged(@NonNull View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
    }

    public void onVisibilityChangedCompat(@NonNull View v, int visibility) {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void onWindowFocusChangedCompat(boolean hasWindowFocus) {
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void onFocusChangedCompat(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    public void onSizeChangedCompat(int w, int h, int ow, int oh) {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * By default, forwards to the core view's base onScrollChanged; does nothing once adapter is
     * cleared.
     */
    public void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        if (adapter != null && adapter.superView != null) {
            adapter.superView.super_onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns false, meaning not handled, once destroyed or when there is no superView;
     * onKeyDownCompat, onKeyUpCompat, onGenericMotionEventCompat and onHoverEventCompat behave
     * alike.
     */
    public boolean dispatchKeyEventCompat(KeyEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_dispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyDownCompat(int keyCode, KeyEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public boolean onKeyUpCompat(int keyCode, KeyEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Unlike the other key hooks, the fallback here is this frame's own FrameLayout handling
     * rather than false; onTrackballEventCompat falls back the same way.
     */
    public boolean onKeyMultipleCompat(int keyCode, int repeatCount, KeyEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onKeyMultiple(keyCode, repeatCount, event);
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Only when the proxy reports the brands panel enabled does the frame replay the event into
     * the drag helper by hand. In every case it still returns FrameLayout's own result.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mWebViewProxy != null && mWebViewProxy.isBrandsPanelEnabled()) {
            // let the drag helper track the gesture for the brands panel
            int actionMasked = event.getActionMasked();
            int actionIndex = event.getActionIndex();
            // A new gesture starts by cancelling any state left from the previous one. The
            // velocity tracker is created lazily and then sees every event.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                mViewDragHelper.cancel();
            }
            if (mViewDragHelper.velocityTracker == null) {
                mViewDragHelper.velocityTracker = VelocityTracker.obtain();
            }
            mViewDragHelper.velocityTracker.addMovement(event);

            // DOWN records the first pointer's start position and tries to capture the topmost
            // child under it.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                int pointerId = event.getPointerId(0);
                View view = mViewDragHelper.findTopChildUnder((int) x, (int) y);
                mViewDragHelper.saveInitialMotion(x, y, pointerId);
                mViewDragHelper.tryCaptureViewForDrag(view, pointerId);
                int edgesTouched = mViewDragHelper.initialEdgesTouched[pointerId];
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                // A view held in dragState 1 is released before all tracking is reset.
                if (mViewDragHelper.dragState == 1) {
                    mViewDragHelper.releaseViewForPointerUp();
                }
                mViewDragHelper.cancel();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                // Not yet dragging: each pointer is checked for edge drags, then for passing the
                // touch slop over a capturable view, and the loop stops as soon as a capture
                // succeeds. Last positions are saved afterwards so the next move is measured from
                // this event.
                if (mViewDragHelper.dragState != 1) {
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = event.getPointerId(i);
                        if (mViewDragHelper.isValidPointerForActionMove(pointerId)) {
                            float x = event.getX(i);
                            float y = event.getY(i);
                            float dx = x - mViewDragHelper.initialMotionX[pointerId];
                            float dy = y - mViewDragHelper.initialMotionY[pointerId];
                            mViewDragHelper.reportNewEdgeDrags(dx, dy, pointerId);
                            if (mViewDragHelper.dragState == 1) {
                                break;
                            }
                            View view = mViewDragHelper.findTopChildUnder((int) x, (int) y);
                            if (mViewDragHelper.checkTouchSlop(view, dy) && mViewDragHelper.tryCaptureViewForDrag(view, pointerId)) {
                                break;
                            }
                        }
                    }
                    mViewDragHelper.saveLastMotion(event);
                } else if (mViewDragHelper.isValidPointerForActionMove(mViewDragHelper.activePointerId)) {
                    int pointerIndex = event.findPointerIndex(mViewDragHelper.activePointerId);
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    int activePointerId = mViewDragHelper.activePointerId;
                    int dx = (int) (x - mViewDragHelper.lastMotionX[activePointerId]);
                    int dy = (int) (y - mViewDragHelper.lastMotionY[activePointerId]);
                    View capturedView = mViewDragHelper.capturedView;
                    int left = capturedView.getLeft() + dx;
                    int top = capturedView.getTop() + dy;
                    int oldLeft = capturedView.getLeft();
                    int oldTop = capturedView.getTop();
                    // horizontal moves snap the view back to the left edge
                    if (dx != 0) {
                        capturedView.offsetLeftAndRight(0 - oldLeft);
                        left = 0;
                    }
                    // Vertical movement goes through the damped clamp. Example: top 100, last y
                    // 500, new y 530: dy is 30, the candidate is 130, and it is clamped to 120 if
                    // the range allows, so the view moves 20 px.
                    if (dy != 0) {
                        top = mViewDragHelper.callback.clampViewPositionVertical(top, dy);
                        capturedView.offsetTopAndBottom(top - oldTop);
                    }
                    // The callback receives the deltas actually applied after snapping and
                    // clamping, not the raw finger deltas.
                    if (dx != 0 || dy != 0) {
                        mViewDragHelper.callback.onViewPositionChanged(capturedView, left, top, left - oldLeft, top - oldTop);
                    }
                    mViewDragHelper.saveLastMotion(event);
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                // A held view is released with zero velocity, then tracking is reset.
                if (mViewDragHelper.dragState == 1) {
                    mViewDragHelper.dispatchViewReleased(0.0F, 0.0F);
                }
                mViewDragHelper.cancel();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // An idle helper (dragState 0) tries to capture whatever is under the new finger.
                // Otherwise the new finger takes over only if it lands inside the captured view's
                // bounds, with the right and bottom edges excluded.
                int pointerId = event.getPointerId(actionIndex);
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);
                mViewDragHelper.saveInitialMotion(x, y, pointerId);
                if (mViewDragHelper.dragState == 0) {
                    mViewDragHelper.tryCaptureViewForDrag(mViewDragHelper.findTopChildUnder((int) x, (int) y), pointerId);
                } else {
                    int ix = (int) x;
                    int iy = (int) y;
                    View capturedView = mViewDragHelper.capturedView;
                    if (capturedView != null && ix >= capturedView.getLeft() && ix < capturedView.getRight()
                            && iy >= capturedView.getTop() && iy < capturedView.getBottom()) {
                        mViewDragHelper.tryCaptureViewForDrag(mViewDragHelper.capturedView, pointerId);
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // If the lifted finger was the active one during a drag, another finger over the
                // captured view is sought to carry on; with none found, the view is released. The
                // lifted pointer's history is always cleared.
                int pointerId = event.getPointerId(actionIndex);
                if (mViewDragHelper.dragState == 1 && pointerId == mViewDragHelper.activePointerId) {
                    int pointerCount = event.getPointerCount();
                    int newActivePointerId = -1;
                    for (int i = 0; i < pointerCount; i++) {
                        int otherPointerId = event.getPointerId(i);
                        if (otherPointerId != mViewDragHelper.activePointerId) {
                            View view = mViewDragHelper.findTopChildUnder((int) event.getX(i), (int) event.getY(i));
                            View capturedView = mViewDragHelper.capturedView;
                            if (view == capturedView && mViewDragHelper.tryCaptureViewForDrag(capturedView, otherPointerId)) {
                                newActivePointerId = mViewDragHelper.activePointerId;
                                break;
                            }
                        }
                    }
                    if (newActivePointerId == -1) {
                        mViewDragHelper.releaseViewForPointerUp();
                    }
                }
                mViewDragHelper.clearMotionHistory(pointerId);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns false when destroyed or when there is no superView.
     */
    public boolean onTouchEventCompat(MotionEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    public boolean onTrackballEventCompat(MotionEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onTrackballEvent(event);
        }
        return super.onTrackballEvent(event);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    public boolean onGenericMotionEventCompat(MotionEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onGenericMotionEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    public boolean onHoverEventCompat(MotionEvent event) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onHoverEvent(event);
        }
        return false;
    }

    /**
     * When the panel is enabled, FrameLayout's own interception wins first. Otherwise the event is
     * fed to the drag helper, and the gesture is taken from the core view only once the helper
     * reaches dragState 1.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mWebViewProxy != null && mWebViewProxy.isBrandsPanelEnabled()) {
            boolean interceptForParents = super.onInterceptTouchEvent(event);

            if (interceptForParents) {
                return true;
            }

            // decide whether the drag helper takes over the gesture
            int actionMasked = event.getActionMasked();
            int actionIndex = event.getActionIndex();
            // Same reset and velocity tracking as in onTouchEvent, so the helper sees the gesture
            // from its first event.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                mViewDragHelper.cancel();
            }
            if (mViewDragHelper.velocityTracker == null) {
                mViewDragHelper.velocityTracker = VelocityTracker.obtain();
            }
            mViewDragHelper.velocityTracker.addMovement(event);

            if (actionMasked == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                int pointerId = event.getPointerId(0);
                mViewDragHelper.saveInitialMotion(x, y, pointerId);
                View view = mViewDragHelper.findTopChildUnder((int) x, (int) y);
                // While dragState is 2, a DOWN landing on the captured view recaptures it for this
                // pointer, so the new touch takes over that view.
                if (view == mViewDragHelper.capturedView && mViewDragHelper.dragState == 2) {
                    mViewDragHelper.tryCaptureViewForDrag(view, pointerId);
                }
                int edgesTouched = mViewDragHelper.initialEdgesTouched[pointerId] & 0;
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                mViewDragHelper.cancel();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                // Moves are examined only once start positions have been recorded.
                if (mViewDragHelper.initialMotionX != null && mViewDragHelper.initialMotionY != null) {
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = event.getPointerId(i);
                        if (mViewDragHelper.isValidPointerForActionMove(pointerId)) {
                            float x = event.getX(i);
                            float y = event.getY(i);
                            float dx = x - mViewDragHelper.initialMotionX[pointerId];
                            float dy = y - mViewDragHelper.initialMotionY[pointerId];
                            View view = mViewDragHelper.findTopChildUnder((int) x, (int) y);
                            boolean pastSlop = view != null && mViewDragHelper.checkTouchSlop(view, dy);
                            if (pastSlop) {
                                view.getLeft();
                                int top = view.getTop();
                                int deltaY = (int) dy;
                                // The clamp is tried before capturing. If the drag range is 0, or
                                // the clamp would leave the view where it is, the loop stops
                                // without a capture and the core view keeps the gesture. Example:
                                // top 0 with the finger moving up 20: the candidate -20 is damped
                                // to -26 and clamped back to 0, which equals top, so an upward
                                // page scroll is not taken.
                                int clampedTop = mViewDragHelper.callback.clampViewPositionVertical(top + deltaY, deltaY);
                                int dragRange = mViewDragHelper.callback.getViewVerticalDragRange();
                                // the view cannot move, so leave the gesture alone
                                if (dragRange == 0 || dragRange > 0 && clampedTop == top) {
                                    break;
                                }
                            }
                            // Otherwise edge drags are reported, and the loop ends once dragging
                            // has begun or a view past the slop has been captured.
                            mViewDragHelper.reportNewEdgeDrags(dx, dy, pointerId);
                            if (mViewDragHelper.dragState == 1 || pastSlop && mViewDragHelper.tryCaptureViewForDrag(view, pointerId)) {
                                break;
                            }
                        }
                    }
                    mViewDragHelper.saveLastMotion(event);
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                int pointerId = event.getPointerId(actionIndex);
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);
                mViewDragHelper.saveInitialMotion(x, y, pointerId);
                // An extra finger can recapture the view only while dragState is 2 and the finger
                // lands on the captured view.
                if (mViewDragHelper.dragState == 2) {
                    View view = mViewDragHelper.findTopChildUnder((int) x, (int) y);
                    if (view == mViewDragHelper.capturedView) {
                        mViewDragHelper.tryCaptureViewForDrag(view, pointerId);
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                mViewDragHelper.clearMotionHistory(event.getPointerId(actionIndex));
            }

            // Intercepts only once a capture has put the helper in dragState 1; until then, events
            // keep reaching the core view.
            boolean interceptForDrager = mViewDragHelper.dragState == 1;

            return interceptForDrager;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs);
    }

    /**
     * Returns null when destroyed or when there is no superView, so no input connection is offered
     * then.
     */
    public InputConnection onCreateInputConnectionCompat(EditorInfo outAttrs) {
        if (adapter != null && adapter.superView != null) {
            return adapter.superView.super_onCreateInputConnection(outAttrs);
        }
        return null;
    }

    /**
     * The proxy is notified after the frame itself is attached; this step is skipped after
     * destroy().
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWebViewProxy != null) {
            mWebViewProxy.onAttachedToWindow();
        }
    }

    public void onAttachedToWindowCompat() {

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onDetachedFromWindowCompat() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onConfigurationChangedCompat(Configuration newConfig) {}

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    public void onStartTemporaryDetachCompat() {
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    public void onFinishTemporaryDetachCompat() {
    }

    /**
     * super sets this frame's own flag and passes it to the parents, and ViewGroup then skips
     * onInterceptTouchEvent, so a disallow request also stops the panel drag from starting. The
     * same flag reaches the core view through a reflective call, looked up by name with a boolean
     * parameter; after destroy() only super runs.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        super.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
        // forward to the core view by reflection
        if (mWebView != null && mWebView.getWebView() != null) {
            ReflectClass.wrap(mWebView.getWebView().getClass()).getMethod("requestDisallowInterceptTouchEvent", boolean.class).invoke(mWebView.getWebView(), disallowInterceptTouchEvent);
        }
    }

    // 内部Adapter
    public final class CompatInterceptor implements Interceptor {
        /**
         * Set once by the constructor from getViewSuperCaller(); this interceptor is installed as
         * the proxy's interceptor and routes every callback to the outer WebView's matching
         * ...Compat method, so subclass overrides of those hooks take effect. The default hooks
         * use this field to reach the core view's base implementations and check it for null.
         */
        public IView superView;

        @Override
        public final void dispatchDraw(Canvas canvas) {
            WebView.this.dispatchDrawCompat(canvas);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            WebView.this.onDrawCompat(canvas);
        }

        @Override
        public final void onWindowVisibilityChanged(int visibility) {
            WebView.this.onWindowVisibilityChangedCompat(visibility);
        }

        @Override
        public final void onVisibilityChanged(View v, int visibility) {
            WebView.this.onVisibilityChangedCompat(v, visibility);
        }

        @Override
        public final void onWindowFocusChanged(boolean hasWindowFocus) {
            WebView.this.onWindowFocusChangedCompat(hasWindowFocus);
        }

        @Override
        public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            WebView.this.onFocusChangedCompat(focused, direction, previouslyFocusedRect);
        }

        @Override
        public final void onSizeChanged(int w, int h, int ow, int oh) {
            WebView.this.onSizeChangedCompat(w, h, ow, oh);
        }

        @Override
        public final void onScrollChanged(int l, int t, int oldl, int oldt) {
            WebView.this.onScrollChangedCompat(l, t, oldl, oldt);
        }

        @Override
        public final boolean dispatchKeyEvent(KeyEvent event) {
            return WebView.this.dispatchKeyEventCompat(event);
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            return WebView.this.onKeyDownCompat(keyCode, event);
        }

        @Override
        public final boolean onKeyUp(int keyCode, KeyEvent event) {
            return WebView.this.onKeyUpCompat(keyCode, event);
        }

        @Override
        public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            return WebView.this.onKeyMultipleCompat(keyCode, repeatCount, event);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent ev) {
            return WebView.this.onTouchEventCompat(ev);
        }

        @Override
        public final boolean onTrackballEvent(MotionEvent event) {
            return WebView.this.onTrackballEventCompat(event);
        }

        @Override
        public final boolean onGenericMotionEvent(MotionEvent event) {
            return WebView.this.onGenericMotionEventCompat(event);
        }

        @Override
        public final boolean onHoverEvent(MotionEvent event) {
            return WebView.this.onHoverEventCompat(event);
        }

        @Override
        public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            return WebView.this.onCreateInputConnectionCompat(outAttrs);
        }

        @Override
        public final void onAttachedToWindow() {
            WebView.this.onAttachedToWindowCompat();
        }

        @Override
        public final void onDetachedFromWindow() {
            WebView.this.onDetachedFromWindowCompat();
        }

        @Override
        public final void onConfigurationChanged(Configuration newConfig) {
            WebView.this.onConfigurationChangedCompat(newConfig);
        }

        @Override
        public final void onFinishTemporaryDetach() {
            WebView.this.onFinishTemporaryDetachCompat();
        }

        @Override
        public final void onStartTemporaryDetach() {
            WebView.this.onStartTemporaryDetachCompat();
        }

        /**
         * Calls computeScrollCompat directly, without the drag-helper settling step that
         * WebView.computeScroll runs first.
         */
        @Override
        public final void computeScroll() {
            WebView.this.computeScrollCompat();
        }
    }

}
