/*
 * Wraps a web engine object (an IWebView built through WebViewBridge.invokeByCode) in a
 * FrameLayout and forwards the public web API and the view callbacks to it. Two delegates share
 * the work. The engine, held in webView, does the web work, and an optional IWebViewProxy,
 * installed later through setWebViewProxy, takes over drawing, key, touch and input-connection
 * calls when present. The super_* methods and the inner PrivateAccess class let the proxy and the
 * engine reach this FrameLayout's own behaviour without re-entering the overrides that point back
 * at them. Client callbacks are wrapped so that the app receives this view in place of the
 * engine's own. Edge hits from overScrollBy are recorded in a ScrollBarState that
 * canScrollHorizontally and canScrollVertically read, and destroy must run on the main thread to
 * tear down the handler, the engine and the proxy.
 */
package com.vivo.v5.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.vivo.v5.compat.IView;
import com.vivo.v5.compat.IWebViewProxy;
import com.vivo.v5.interfaces.IClientCertRequest;
import com.vivo.v5.interfaces.IConsoleMessage;
import com.vivo.v5.interfaces.IDownloadListener;
import com.vivo.v5.interfaces.IGeolocationPermissions;
import com.vivo.v5.interfaces.IHttpAuthHandler;
import com.vivo.v5.interfaces.IJsPromptResult;
import com.vivo.v5.interfaces.IJsResult;
import com.vivo.v5.interfaces.IPermissionRequest;
import com.vivo.v5.interfaces.ISslErrorHandler;
import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebChromeClient;
import com.vivo.v5.interfaces.IWebResourceRequest;
import com.vivo.v5.interfaces.IWebResourceResponse;
import com.vivo.v5.interfaces.IWebSettings;
import com.vivo.v5.interfaces.IWebStorage;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.interfaces.IWebViewClient;
import com.vivo.v5.interfaces.extension.IExtension;
import com.vivo.v5.interfaces.extension.IWebSettingsExtension;

import app.webview.adapter.WebViewBridge;
import vendor.webv5.sdk.loader.ReflectionCache;
import webv5.core.V5Manager;
import app.loader.proxy.MirrorInvocationHandler;
import scrollbar.state.ScrollBarState;
import scrollbar.ui.ResourceScrollTheme;
import scrollbar.ui.ScrollBarController;
import scrollbar.ui.ScrollBarTheme;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

import vivo.util.VLog;

/**
 * Most IWebView methods below test webView for null before delegating. Once destroy has run, or if
 * the engine could not be built, they become no-ops and return false, 0, -1, null or an empty
 * string, depending on the method. Event methods have a plain form and an _inner form: the plain
 * form chooses between proxy and engine, and the _inner form always goes to the engine.
 */
public class WebViewV5 extends FrameLayout implements
        ViewGroup.OnHierarchyChangeListener,
        ViewTreeObserver.OnGlobalFocusChangeListener,
        IView,
        IWebView {
    public static final int ZERO = 0;
    /**
     * Runs on the main looper and carries new-window messages between onCreateWindow and the app.
     * destroy sets it to null, and onCreateWindow treats that null as a sign of teardown and
     * refuses to open windows.
     */
    public Handler handler;
    /**
     * The engine created in the constructor. It stays null if the bridge call yields null and is
     * set back to null by destroy, which is why nearly every method checks it.
     */
    public IWebView webView;
    /**
     * Built lazily by getExtension and kept for later calls.
     */
    public IExtension extension;
    /**
     * Optional second delegate. When it is non-null it replaces the engine's handling of drawing,
     * key, touch, trackball, hover and input-connection calls, and it is told about lifecycle
     * changes after the engine.
     */
    public IWebViewProxy webViewProxy;

    /**
     * Declared as ScrollBarTheme, but the only assignment is the ScrollBarController created in
     * setWebViewProxy, and every use casts it back to ScrollBarController. Each use sits behind a
     * webViewProxy null or free-scroll check, so it is read only after setWebViewProxy has run.
     */
    public ScrollBarTheme freeScrollHelper;
    /**
     * Holds per-direction scroll flags. overScrollBy updates them when a scroll hits an edge,
     * onTouchEvent resets them at the start and end of each gesture, and canScrollHorizontally and
     * canScrollVertically answer from them.
     */
    public ScrollBarState scrollState;

    /**
     * The javaScriptInterfaces, privateBrowsing and debugLevel arguments are not used here; they
     * go straight to the engine factory together with the usual view constructor arguments.
     */
    public WebViewV5(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            Map<String, Object> javaScriptInterfaces,
            boolean privateBrowsing,
            int debugLevel
    ) {
        super(context, attrs, defStyleAttr);

        // Builds the engine through bridge code 11101. The call takes the constructor arguments,
        // an IWebView.PrivateAccess adapter and this view as the engine's host. The cast result
        // may be null, and every later use allows for that.
        webView = (IWebView) WebViewBridge.invokeByCode(
                11101,
                context,
                attrs,
                defStyleAttr,
                javaScriptInterfaces,
                privateBrowsing,
                debugLevel,
                new IWebView.PrivateAccess() {
                    // A single PrivateAccess instance shared by all the forwarders in this
                    // anonymous class. Each method hands the engine's request to it, so the engine
                    // can reach protected View members of this FrameLayout such as overScrollBy,
                    // onScrollChanged and setMeasuredDimension.
                    final PrivateAccess access = new PrivateAccess();

                    @Override
                    public void awakenScrollBars(int duration) {
                        access.awakenScrollBars(duration);
                    }

                    @Override
                    public float getHorizontalScrollFactor() {
                        return access.getHorizontalScrollFactor();
                    }

                    @Override
                    public int getHorizontalScrollbarHeight() {
                        return access.getHorizontalScrollbarHeight();
                    }

                    @Override
                    public float getVerticalScrollFactor() {
                        return access.getVerticalScrollFactor();
                    }

                    // Goes through PrivateAccess to this view's onScrollChanged override. That
                    // override sends the change to the proxy if one is set, or otherwise to
                    // FrameLayout plus the engine's _inner handler.
                    @Override
                    public void onScrollChanged(
                            int l, int t, int oldl, int oldt) {
                        access.onScrollChanged(l, t, oldl, oldt);
                    }

                    // Goes through PrivateAccess to this class's overScrollBy, so engine-driven
                    // scrolls also update scrollState when they hit an edge.
                    @Override
                    public void overScrollBy(
                            int deltaX, int deltaY, int scrollX, int scrollY,
                            int scrollRangeX, int scrollRangeY,
                            int maxOverScrollX, int maxOverScrollY,
                            boolean isTouchEvent) {
                        access.overScrollBy(
                                deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                                scrollRangeY, maxOverScrollX, maxOverScrollY,
                                isTouchEvent);
                    }

                    @Override
                    public void setMeasuredDimension(int measuredWidth,
                                                     int measuredHeight) {
                        access.setMeasuredDimension(measuredWidth,
                                measuredHeight);
                    }

                    // Writes the scroll offset through a reflected field rather than scrollTo.
                    // PrivateAccess does nothing if ReflectionCache has no field resolved.
                    @Override
                    public void setScrollXRaw(int scrollX) {
                        access.setScrollXRaw(scrollX);
                    }

                    @Override
                    public void setScrollYRaw(int scrollY) {
                        access.setScrollYRaw(scrollY);
                    }

                    // Reaches FrameLayout's computeScroll. Calling this view's own computeScroll
                    // would forward straight back to the engine.
                    @Override
                    public void super_computeScroll() {
                        access.super_computeScroll();
                    }

                    // Same purpose for keys. The engine gets the FrameLayout dispatch, not this
                    // class's override, which routes to the proxy or back to the engine.
                    @Override
                    public boolean super_dispatchKeyEvent(KeyEvent event) {
                        return access.super_dispatchKeyEvent(event);
                    }

                    @Override
                    public int super_getScrollBarStyle() {
                        return access.super_getScrollBarStyle();
                    }

                    @Override
                    public void super_onDrawVerticalScrollBar(Canvas canvas,
                                                              Drawable scrollBar,
                                                              int l, int t,
                                                              int r, int b) {
                        access.super_onDrawVerticalScrollBar(canvas, scrollBar,
                                l, t, r, b);
                    }

                    @Override
                    public boolean super_onGenericMotionEvent(MotionEvent event) {
                        return access.super_onGenericMotionEvent(event);
                    }

                    @Override
                    public boolean super_onHoverEvent(MotionEvent event) {
                        return access.super_onHoverEvent(event);
                    }

                    // Lets the engine fall back to FrameLayout's accessibility handling, because
                    // this class's performAccessibilityAction forwards to the engine.
                    @Override
                    public boolean super_performAccessibilityAction(int action,
                                                                    Bundle arguments) {
                        return access
                                .super_performAccessibilityAction(action, arguments);
                    }

                    @Override
                    public boolean super_performLongClick() {
                        return access.super_performLongClick();
                    }

                    // requestFocus here is overridden to ask the engine, so the engine needs this
                    // path to reach FrameLayout's focus logic.
                    @Override
                    public boolean super_requestFocus(int direction,
                                                      Rect previouslyFocusedRect) {
                        return access.super_requestFocus(direction, previouslyFocusedRect);
                    }

                    // Uses this view's scrollTo, which this class does not override. View's
                    // scrollTo then fires onScrollChanged, which this class routes to the proxy or
                    // the engine.
                    @Override
                    public void super_scrollTo(int scrollX, int scrollY) {
                        access.super_scrollTo(scrollX, scrollY);
                    }

                    @Override
                    public void super_setLayoutParams(
                            ViewGroup.LayoutParams params) {
                        access.super_setLayoutParams(params);
                    }

                    @Override
                    public void awakenScrollBars(int duration, boolean invalidate) {
                        access.awakenScrollBars(duration, invalidate);
                    }

                    @Override
                    public boolean super_setFrame(int left, int top, int right, int bottom) {
                        return access.super_setFrame(left, top, right, bottom);
                    }
                },
                this);

        // Both focus flags are needed so the view can take focus from key navigation and from
        // touch, and so it can open an input connection for text fields.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Delivers the new-window message once the transport has been filled in
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages obtained in onCreateWindow carry what 100. Anything else reaching this
                // handler is rejected with an exception.
                if (msg.what != 100) throw new IllegalStateException();
                // By the time the app sends the message, it has normally put the new view into
                // this holder through setWebView. That call has already pushed the new engine into
                // the engine's own transport.
                WebViewTransportHolder transportHolder = (WebViewTransportHolder) msg.obj;
                Message message = transportHolder.message;
                if (message != null) {
                    try {
                        // Delivers the engine's original resultMsg to its own target, so the
                        // engine learns that the new window is ready. A null message is skipped.
                        message.sendToTarget();
                    } catch (Exception e) {
                        // A failure while delivering is logged and swallowed, so one bad window
                        // request does not throw on the main looper.
                        VLog.e("WebViewV5", "sendToTarget ERROR " + e);
                    }
                }
            }
        };

        // Ad blocking is switched off only when the engine exists, V5Manager.isHostBrowser() is
        // false, and both the settings and their extension are available. If any link is missing,
        // the setting is left as it is.
        if (webView != null) {
            VLog.i("WebV5", "you are using v5 webview");
            if (!V5Manager.isHostBrowser()) {
                IWebSettings settings = getSettings();
                if (settings != null) {
                    IWebSettingsExtension extension = settings.getExtension();
                    if (extension != null) {
                        extension.setBlockAdvertiseEnable(false);
                    }
                }
            }
        }

        // A fresh state for each view, with no edge hits recorded yet.
        scrollState = new ScrollBarState();
    }

    /**
     * Objects added while the engine is missing are dropped, not queued.
     */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /**
     * In free-scroll mode, the fixed delay of 420 goes through the single-argument overload below,
     * which schedules a fade on the ScrollBarController. Otherwise the framework draws its own
     * scroll bars.
     */
    @Override
    public boolean awakenScrollBars() {
        if (webViewProxy != null && webViewProxy.isFreeScrollEnabled()) {
            return awakenScrollBars(420);
        }
        return super.awakenScrollBars();
    }

    /**
     * Back navigation is reported as impossible when there is no engine.
     */
    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        if (webView != null) {
            return webView.canGoBackOrForward(steps);
        }
        return false;
    }

    @Override
    public boolean canGoForward() {
        if (webView != null) {
            return webView.canGoForward();
        }
        return false;
    }

    /**
     * Answers from scrollState, not from content ranges. A negative direction reads the negative
     * flag, and zero or positive reads the positive one. For example, direction 0 reads
     * horizontalPosEnabled.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? scrollState.horizontalNegEnabled : scrollState.horizontalPosEnabled;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Uses the same sign rule as the horizontal case: -1 reads verticalNegEnabled, and 1 or 0
        // reads verticalPosEnabled.
        return direction < 0 ? scrollState.verticalNegEnabled : scrollState.verticalPosEnabled;
    }

    @Override
    public boolean canZoomIn() {
        if (webView != null) {
            return webView.canZoomIn();
        }
        return false;
    }

    @Override
    public boolean canZoomOut() {
        if (webView != null) {
            return webView.canZoomOut();
        }
        return false;
    }

    /**
     * Returns null without an engine, so callers must handle a missing picture.
     */
    @Override
    public Picture capturePicture() {
        if (webView != null) {
            return webView.capturePicture();
        }
        return null;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (webView != null) {
            webView.clearCache(includeDiskFiles);
        }
    }

    @Override
    public void clearFormData() {
        if (webView != null) {
            webView.clearFormData();
        }
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public void clearMatches() {
        if (webView != null) {
            webView.clearMatches();
        }
    }

    @Override
    public void clearSslPreferences() {
        if (webView != null) {
            webView.clearSslPreferences();
        }
    }

    @Override
    public void clearView() {
        if (webView != null) {
            webView.clearView();
        }
    }

    /**
     * The public override and the _inner variant both go to the engine's _inner method. With no
     * engine, -1 marks the offset as unknown.
     */
    @Override
    public int computeHorizontalScrollOffset() {
        if (webView != null) {
            return webView.computeHorizontalScrollOffset_inner();
        }
        return -1;
    }

    @Override
    public int computeHorizontalScrollOffset_inner() {
        if (webView != null) {
            return webView.computeHorizontalScrollOffset_inner();
        }
        return -1;
    }

    /**
     * overScrollBy compares this range with FrameLayout's own computeHorizontalScrollExtent, since
     * this class does not override the horizontal extent.
     */
    @Override
    public int computeHorizontalScrollRange() {
        if (webView != null) {
            return webView.computeHorizontalScrollRange_inner();
        }
        return -1;
    }

    @Override
    public int computeHorizontalScrollRange_inner() {
        if (webView != null) {
            return webView.computeHorizontalScrollRange_inner();
        }
        return -1;
    }

    /**
     * Unlike the input methods, both delegates run: the engine advances its scroll first, then the
     * proxy is given its turn.
     */
    @Override
    public void computeScroll() {
        if (webView != null) {
            webView.computeScroll_inner();
        }
        if (webViewProxy != null) {
            webViewProxy.computeScroll();
        }
    }

    @Override
    public void computeScroll_inner() {
        if (webView != null) {
            webView.computeScroll_inner();
        }
    }

    /**
     * With no engine, range and extent are both -1, so overScrollBy finds that vertical scrolling
     * is not possible (-1 is not greater than -1).
     */
    @Override
    public int computeVerticalScrollExtent() {
        if (webView != null) {
            return webView.computeVerticalScrollExtent_inner();
        }
        return -1;
    }

    @Override
    public int computeVerticalScrollExtent_inner() {
        if (webView != null) {
            return webView.computeVerticalScrollExtent_inner();
        }
        return -1;
    }

    @Override
    public int computeVerticalScrollOffset() {
        if (webView != null) {
            return webView.computeVerticalScrollOffset_inner();
        }
        return -1;
    }

    @Override
    public int computeVerticalScrollOffset_inner() {
        if (webView != null) {
            return webView.computeVerticalScrollOffset_inner();
        }
        return -1;
    }

    @Override
    public int computeVerticalScrollRange() {
        if (webView != null) {
            return webView.computeVerticalScrollRange_inner();
        }
        return -1;
    }

    @Override
    public int computeVerticalScrollRange_inner() {
        if (webView != null) {
            return webView.computeVerticalScrollRange_inner();
        }
        return -1;
    }

    @Override
    public IWebBackForwardList copyBackForwardList() {
        if (webView != null) {
            return webView.copyBackForwardList();
        }
        return null;
    }

    @Override
    public void debugDump() {
        if (webView != null) {
            webView.debugDump();
        }
    }

    /**
     * Must be called on the main thread; from any other thread it logs and returns without doing
     * anything. A second call finds handler already null and returns at once, so teardown happens
     * once.
     */
    @Override
    public void destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            VLog.e("WebV5", "make sure webv5-destroy is called from ui-thread!");
            return;
        }
        if (handler == null) {
            return;
        }
        // Drops any pending new-window messages first, so a holder queued for an engine that is
        // going away is not delivered.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // The engine is destroyed before the proxy, and each reference is cleared so later calls
        // take the no-engine paths.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (webViewProxy != null) {
            webViewProxy.destroy();
            webViewProxy = null;
        }
    }

    /**
     * With a proxy, the free-scroll bars are drawn first and the proxy then does the whole
     * dispatch, so any proxy drawing lands on top of the bars. Without a proxy, FrameLayout draws
     * its children and the engine's inner pass draws after them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (webViewProxy != null) {
            if (webViewProxy.isFreeScrollEnabled()) {
                ((ScrollBarController) freeScrollHelper).draw(canvas);
            }
            webViewProxy.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
            if (webView != null) {
                webView.dispatchDraw_inner(canvas);
            }
        }
    }

    @Override
    public void dispatchDraw_inner(Canvas canvas) {
        if (webView != null) {
            webView.dispatchDraw_inner(canvas);
        }
    }

    /**
     * The proxy takes the key event first. FrameLayout's own dispatch is not used on this path; it
     * is reached only through PrivateAccess.super_dispatchKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (webViewProxy != null) {
            return webViewProxy.dispatchKeyEvent(keyEvent);
        }
        if (webView != null) {
            return webView.dispatchKeyEvent_inner(keyEvent);
        }
        return false;
    }

    /**
     * Always the engine, whether or not a proxy is set. This lets the proxy reach the engine's
     * handling directly.
     */
    @Override
    public boolean dispatchKeyEvent_inner(KeyEvent keyEvent) {
        if (webView != null) {
            return webView.dispatchKeyEvent_inner(keyEvent);
        }
        return false;
    }

    @Override
    public void documentHasImages(Message msg) {
        if (webView != null) {
            webView.documentHasImages(msg);
        }
    }

    @Override
    public void emulateShiftHeld() {
        if (webView != null) {
            webView.emulateShiftHeld();
        }
    }

    @Override
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback) {
        if (webView != null) {
            webView.evaluateJavascript(script, resultCallback);
        }
    }

    /**
     * Returns 0 matches when there is no engine.
     */
    @Override
    public int findAll(String find) {
        if (webView != null) {
            return webView.findAll(find);
        }
        return 0;
    }

    @Override
    public void findAllAsync(String find) {
        if (webView != null) {
            webView.findAllAsync(find);
        }
    }

    @Override
    public void findNext(boolean forward) {
        if (webView != null) {
            webView.findNext(forward);
        }
    }

    @Override
    public void flingScroll(int vx, int vy) {
        if (webView != null) {
            webView.flingScroll(vx, vy);
        }
    }

    @Override
    public void freeMemory() {
        if (webView != null) {
            webView.freeMemory();
        }
    }

    /**
     * Never goes to the proxy. The engine supplies the provider.
     */
    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        return getAccessibilityNodeProvider_inner();
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider_inner() {
        if (webView != null) {
            // If the engine has no provider of its own, FrameLayout's provider is used, so
            // accessibility services still get an answer.
            AccessibilityNodeProvider provider = webView.getAccessibilityNodeProvider_inner();
            if (provider == null) {
                provider = super.getAccessibilityNodeProvider();
            }
            return provider;
        }
        return super.getAccessibilityNodeProvider();
    }

    @Override
    public SslCertificate getCertificate() {
        if (webView != null) {
            return webView.getCertificate();
        }
        return null;
    }

    @Override
    public int getContentHeight() {
        if (webView != null) {
            return webView.getContentHeight();
        }
        return 0;
    }

    @Override
    public int getContentWidth() {
        if (webView != null) {
            return webView.getContentWidth();
        }
        return 0;
    }

    /**
     * Built once, on the first call, as a dynamic proxy implementing only IExtension and loaded
     * with this class's loader. Every call on it goes to the MirrorInvocationHandler, whose target
     * is whatever webView held at that first call, possibly null.
     */
    @Override
    public IExtension getExtension() {
        if (extension == null) {
            MirrorInvocationHandler invocationHandler = new MirrorInvocationHandler();
            invocationHandler.setTarget(webView);
            extension = (IExtension) Proxy.newProxyInstance(WebViewV5.class.getClassLoader(), new Class[]{IExtension.class}, invocationHandler);
        }
        return extension;
    }

    @Override
    public Bitmap getFavicon() {
        if (webView != null) {
            return webView.getFavicon();
        }
        return null;
    }

    @Override
    public IWebView.HitTestResult getHitTestResult() {
        if (webView != null) {
            return webView.getHitTestResult();
        }
        return null;
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (webView != null) {
            return webView.getHttpAuthUsernamePassword(host, realm);
        }
        return null;
    }

    @Override
    public String getOriginalUrl() {
        if (webView != null) {
            return webView.getOriginalUrl();
        }
        return null;
    }

    /**
     * Reports 0 progress without an engine.
     */
    @Override
    public int getProgress() {
        if (webView != null) {
            return webView.getProgress();
        }
        return 0;
    }

    /**
     * A scale of 0 tells callers that there is no engine.
     */
    @Override
    public float getScale() {
        if (webView != null) {
            return webView.getScale();
        }
        return 0.f;
    }

    @Override
    public IWebSettings getSettings() {
        if (webView != null) {
            return webView.getSettings();
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (webView != null) {
            return webView.getTitle();
        }
        return null;
    }

    /**
     * Never returns null. A missing engine and an engine without a touch icon both give an empty
     * string.
     */
    @Override
    public String getTouchIconUrl() {
        if (webView != null) {
            String touchIconUrl = webView.getTouchIconUrl();
            return touchIconUrl == null ? "" : touchIconUrl;
        }
        return "";
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public int getVisibleTitleHeight() {
        if (webView != null) {
            return webView.getVisibleTitleHeight();
        }
        return 0;
    }

    @Override
    public View getZoomControls() {
        if (webView != null) {
            return webView.getZoomControls();
        }
        return null;
    }

    /**
     * Navigation calls are ignored without an engine. Use canGoBack first when a result is needed.
     */
    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if (webView != null) {
            webView.goBackOrForward(steps);
        }
    }

    @Override
    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    @Override
    public void invokeZoomPicker() {
        if (webView != null) {
            webView.invokeZoomPicker();
        }
    }

    @Override
    public boolean isPaused() {
        if (webView != null) {
            return webView.isPaused();
        }
        return false;
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        if (webView != null) {
            return webView.isPrivateBrowsingEnabled();
        }
        return false;
    }

    /**
     * Content is handed to the engine unchanged. Nothing here checks the MIME type or the
     * encoding.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (webView != null) {
            webView.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (webView != null) {
            webView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * Order matters. FrameLayout attaches first, then the engine's inner handler runs, then scroll
     * behaviour is configured, and only then is the proxy told, so the proxy sees the final
     * scroll-bar state.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView != null) {
            webView.onAttachedToWindow_inner();
        }
        try {
            // Goes through this class's setOverScrollMode, so the engine is also told never to
            // overscroll. overScrollBy then sees OVER_SCROLL_NEVER and zeroes both overscroll
            // limits.
            setOverScrollMode(OVER_SCROLL_NEVER);
            // At core version code 21200 or higher, the framework scroll bars are turned off only
            // in free-scroll mode, where ScrollBarController draws them. Below that they are
            // always turned off; for example, code 21100 disables both even without a proxy.
            if (V5Manager.getCoreVersionCode() >= 21200) {
                if (webViewProxy != null && webViewProxy.isFreeScrollEnabled()) {
                    setHorizontalScrollBarEnabled(false);
                    setVerticalScrollBarEnabled(false);
                }
            } else {
                // now disable these scrollbar unconditionally
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(false);
            }
        } catch (Exception ignored) {
        }
        // This runs even if the scroll setup above threw, because that exception is caught and
        // ignored.
        if (webViewProxy != null) {
            webViewProxy.onAttachedToWindow();
        }
    }

    @Override
    public void onAttachedToWindow_inner() {
        if (webView != null) {
            webView.onAttachedToWindow_inner();
        }
    }

    /**
     * The body is empty; the method exists only because the class implements
     * OnHierarchyChangeListener.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    /**
     * The body is empty as well; removals of child views need no handling here.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    /**
     * The engine is told first, then the proxy. FrameLayout's own onConfigurationChanged is not
     * invoked from this override.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (webView != null) {
            webView.onConfigurationChanged_inner(newConfig);
        }
        if (webViewProxy != null) {
            webViewProxy.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onConfigurationChanged_inner(Configuration newConfig) {
        if (webView != null) {
            webView.onConfigurationChanged_inner(newConfig);
        }
    }

    /**
     * There are three levels of fallback: the proxy if set, then the engine, then FrameLayout's
     * default, which lets the view work even with neither delegate.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (webViewProxy != null) {
            return webViewProxy.onCreateInputConnection(outAttrs);
        }
        if (webView != null) {
            return webView.onCreateInputConnection_inner(outAttrs);
        }
        else {
            return super.onCreateInputConnection(outAttrs);
        }
    }

    /**
     * Unlike the plain form, this gives null when there is no engine; it does not fall back to
     * FrameLayout.
     */
    @Override
    public InputConnection onCreateInputConnection_inner(EditorInfo outAttrs) {
        if (webView != null) {
            return webView.onCreateInputConnection_inner(outAttrs);
        }
        return null;
    }

    /**
     * FrameLayout detaches first, then the engine, then the proxy. This is the same order as
     * attach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            webView.onDetachedFromWindow_inner();
        }
        if (webViewProxy != null) {
            webViewProxy.onDetachedFromWindow();
        }
    }

    @Override
    public void onDetachedFromWindow_inner() {
        if (webView != null) {
            webView.onDetachedFromWindow_inner();
        }
    }

    /**
     * FrameLayout's onDraw is deliberately not called, hence the lint suppression. A proxy
     * replaces the engine's drawing entirely and returns before the engine is asked.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onDraw(Canvas canvas) {
        if (webViewProxy != null) {
            webViewProxy.onDraw(canvas);
            return;
        }
        if (webView != null) {
            webView.onDraw_inner(canvas);
        }
    }

    @Override
    public void onDraw_inner(Canvas canvas) {
        if (webView != null) {
            webView.onDraw_inner(canvas);
        }
    }

    /**
     * Temporary detach and reattach follow the same order as full attach: FrameLayout, then
     * engine, then proxy.
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (webView != null) {
            webView.onFinishTemporaryDetach_inner();
        }
        if (webViewProxy != null) {
            webViewProxy.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onFinishTemporaryDetach_inner() {
        if (webView != null) {
            webView.onFinishTemporaryDetach_inner();
        }
    }

    /**
     * FrameLayout updates its focus state before either delegate is told, so the delegates see
     * this view's new focus state.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (webView != null) {
            webView.onFocusChanged_inner(focused, direction, previouslyFocusedRect);
        }
        if (webViewProxy != null) {
            webViewProxy.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onFocusChanged_inner(boolean focused, int direction,
                                     Rect previouslyFocusedRect) {
        if (webView != null) {
            webView.onFocusChanged_inner(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Generic motion events such as mouse and joystick input follow the same routing as keys: the
     * proxy if present, otherwise the engine's inner handler.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onGenericMotionEvent(event);
        }
        if (webView != null) {
            return webView.onGenericMotionEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean onGenericMotionEvent_inner(MotionEvent event) {
        if (webView != null) {
            return webView.onGenericMotionEvent_inner(event);
        }
        return false;
    }

    /**
     * The body is empty; it is required by OnGlobalFocusChangeListener.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onHoverEvent(event);
        }
        if (webView != null) {
            return webView.onHoverEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean onHoverEvent_inner(MotionEvent event) {
        if (webView != null) {
            return webView.onHoverEvent_inner(event);
        }
        return false;
    }

    /**
     * FrameLayout fills in the event first, so the engine can add to or override those fields.
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        if (webView != null) {
            webView.onInitializeAccessibilityEvent_inner(event);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent_inner(AccessibilityEvent event) {
        if (webView != null) {
            webView.onInitializeAccessibilityEvent_inner(event);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (webView != null) {
            webView.onInitializeAccessibilityNodeInfo_inner(info);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo_inner(AccessibilityNodeInfo info) {
        if (webView != null) {
            webView.onInitializeAccessibilityNodeInfo_inner(info);
        }
    }

    /**
     * Key down, multiple and up all share this routing. When a proxy is set, the engine sees keys
     * only if the proxy passes them on, for example through super_onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onKeyDown(keyCode, event);
        }
        if (webView != null) {
            return webView.onKeyDown_inner(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyDown_inner(int keyCode, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyDown_inner(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onKeyMultiple(keyCode, repeatCount, event);
        }
        if (webView != null) {
            return webView.onKeyMultiple_inner(keyCode, repeatCount, event);
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple_inner(int keyCode, int repeatCount, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyMultiple_inner(keyCode, repeatCount, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onKeyUp(keyCode, event);
        }
        if (webView != null) {
            return webView.onKeyUp_inner(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp_inner(int keyCode, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyUp_inner(keyCode, event);
        }
        return false;
    }

    /**
     * FrameLayout measures first and sets a dimension. The engine's inner pass may then replace it
     * through PrivateAccess.setMeasuredDimension.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (webView != null) {
            webView.onMeasure_inner(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onMeasure_inner(int widthMeasureSpec, int heightMeasureSpec) {
        if (webView != null) {
            webView.onMeasure_inner(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only the engine hears about overscroll results. The proxy is not told here.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY,
                               boolean clampedX, boolean clampedY) {
        if (webView != null) {
            webView.onOverScrolled_inner(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    public void onOverScrolled_inner(int scrollX, int scrollY,
                                     boolean clampedX, boolean clampedY) {
        if (webView != null) {
            webView.onOverScrolled_inner(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * Pausing and resuming affect only the engine. Timers are handled separately by pauseTimers
     * and resumeTimers.
     */
    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * A proxy takes the scroll change on its own. Without one, FrameLayout's bookkeeping runs
     * before the engine's inner handler.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (webViewProxy != null) {
            webViewProxy.onScrollChanged(l, t, oldl, oldt);
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (webView != null) {
            webView.onScrollChanged_inner(l, t, oldl, oldt);
        }
    }

    @Override
    public void onScrollChanged_inner(int l, int t, int oldl, int oldt) {
        if (webView != null) {
            webView.onScrollChanged_inner(l, t, oldl, oldt);
        }
    }

    /**
     * The new size goes to FrameLayout, the engine and the proxy in that order.
     */
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (webView != null) {
            webView.onSizeChanged_inner(w, h, ow, oh);
        }
        if (webViewProxy != null) {
            webViewProxy.onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public void onSizeChanged_inner(int w, int h, int ow, int oh) {
        if (webView != null) {
            webView.onSizeChanged_inner(w, h, ow, oh);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (webView != null) {
            webView.onStartTemporaryDetach_inner();
        }
        if (webViewProxy != null) {
            webViewProxy.onStartTemporaryDetach();
        }
    }

    @Override
    public void onStartTemporaryDetach_inner() {
        if (webView != null) {
            webView.onStartTemporaryDetach_inner();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action is taken before any rewrite, so a CANCEL that becomes UP below is
        // still treated as a CANCEL in the reset check.
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            // The switch happens only when the proxy enables the brands panel and
            // scrollState.isEnabled(-1) is false. Otherwise a CANCEL stays a CANCEL.
            if (webViewProxy != null && webViewProxy.isBrandsPanelEnabled() && !scrollState.isEnabled(-1)) {
                // This changes the caller's event in place, so the proxy or the engine receives
                // ACTION_UP instead of ACTION_CANCEL.
                event.setAction(MotionEvent.ACTION_UP);
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Edge flags last for one gesture. They are cleared when a finger goes down and when
            // the gesture ends, so canScroll answers come only from edge hits within the current
            // gesture.
            scrollState.reset();
        }
        if (webViewProxy != null && webViewProxy.isFreeScrollEnabled()) {
            // In free-scroll mode the controller sees the event first. If it claims the event,
            // nothing below the check sees the original event.
            if (((ScrollBarController) freeScrollHelper).onTouchEvent(event)) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Two copies are made because the caller owns the original event and may reuse
                    // it. The down copy starts a gesture in the content, and the cancel copy ends
                    // it at once, so the content does not keep half a gesture while the controller
                    // has taken it.
                    MotionEvent downEvent = MotionEvent.obtain(event);
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    if (webViewProxy != null) {
                        webViewProxy.onTouchEvent(downEvent);
                        webViewProxy.onTouchEvent(cancelEvent);
                    } else {
                        super_onTouchEvent(downEvent);
                        if (webView != null) {
                            webView.onTouchEvent_inner(cancelEvent);
                        }
                    }
                    // Both copies came from obtain and are used only inside this block, so they
                    // are returned to the pool here.
                    downEvent.recycle();
                    cancelEvent.recycle();
                }
                // Any event the controller claims counts as handled. For a claimed DOWN, the
                // delegates see only the synthetic down and cancel pair; for later claimed events
                // they see nothing.
                return true;
            }
        }
        // Events the controller did not take go to the proxy if present, otherwise to the engine.
        // With neither, the event is reported as unhandled.
        if (webViewProxy != null) {
            return webViewProxy.onTouchEvent(event);
        }
        if (webView != null) {
            return webView.onTouchEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent_inner(MotionEvent event) {
        if (webView != null) {
            return webView.onTouchEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (webViewProxy != null) {
            return webViewProxy.onTrackballEvent(event);
        }
        if (webView != null) {
            return webView.onTrackballEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent_inner(MotionEvent event) {
        if (webView != null) {
            return webView.onTrackballEvent_inner(event);
        }
        return false;
    }

    /**
     * Visibility changes go to FrameLayout, the engine and the proxy in that order.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (webView != null) {
            webView.onVisibilityChanged_inner(changedView, visibility);
        }
        if (webViewProxy != null) {
            webViewProxy.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onVisibilityChanged_inner(View changedView, int visibility) {
        if (webView != null) {
            webView.onVisibilityChanged_inner(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (webView != null) {
            webView.onWindowFocusChanged_inner(hasWindowFocus);
        }
        if (webViewProxy != null) {
            webViewProxy.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onWindowFocusChanged_inner(boolean hasWindowFocus) {
        if (webView != null) {
            webView.onWindowFocusChanged_inner(hasWindowFocus);
        }
    }

    /**
     * Unlike most lifecycle hooks here, the engine hears about window visibility before
     * FrameLayout does. The proxy still comes last.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (webView != null) {
            webView.onWindowVisibilityChanged_inner(visibility);
        }
        super.onWindowVisibilityChanged(visibility);
        if (webViewProxy != null) {
            webViewProxy.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public void onWindowVisibilityChanged_inner(int visibility) {
        if (webView != null) {
            webView.onWindowVisibilityChanged_inner(visibility);
        }
    }

    /**
     * Works out whether the requested scroll goes past the allowed bounds and records any such
     * edge hit in scrollState. The actual scroll and clamping are left to the framework.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY,
                                int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent) {
        // The mode decides whether overscroll past the content is allowed on each axis.
        // onAttachedToWindow sets it to OVER_SCROLL_NEVER, which makes both limits zero.
        final int render_mode = getOverScrollMode();
        // Content can scroll on an axis only when its range is larger than its visible extent. For
        // example, a vertical range of 3000 and an extent of 1000 can scroll.
        final boolean canScrollHorizontal =
                computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        final boolean canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent();
        final boolean overScrollHorizontal = (render_mode == OVER_SCROLL_ALWAYS ||
                (render_mode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal));
        final boolean overScrollVertical = (render_mode == OVER_SCROLL_ALWAYS ||
                (render_mode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical));
        int newScrollX = scrollX + deltaX;
        if (!overScrollHorizontal) {
            // When overscroll is not allowed on an axis, its limit becomes 0, so the bounds below
            // match the content range exactly.
            maxOverScrollX = 0;
        }

        int newScrollY = scrollY + deltaY;
        if (!overScrollVertical) {
            maxOverScrollY = 0;
        }

        // Check whether the new position lies beyond the limits and record it
        final int left = -maxOverScrollX;
        // The allowed span on each axis runs from minus the overscroll limit to the range plus the
        // limit. With a limit of 0 and a range of 1000, that span is 0 to 1000.
        final int right = maxOverScrollX + scrollRangeX;
        final int top = -maxOverScrollY;
        final int bottom = maxOverScrollY + scrollRangeY;

        // Worked example for the vertical axis: scrollY 990 and deltaY 20 give 1010, which is past
        // bottom 1000, so clampedY is true. scrollState.update then receives deltas (0, 20) and
        // flags (false, true).
        boolean clampedX = newScrollX > right || newScrollX < left;
        boolean clampedY = newScrollY > bottom || newScrollY < top;
        // scrollState changes only when a bound is crossed. A scroll that stays inside the bounds
        // leaves the edge flags as they were.
        if (clampedX || clampedY) {
            this.scrollState.update(deltaX, deltaY, clampedX, clampedY);
        }
        // The framework clamps the position and calls onOverScrolled. It receives the possibly
        // zeroed limits, so overscroll is blocked wherever the mode forbids it.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean overlayHorizontalScrollbar() {
        if (webView != null) {
            return webView.overlayHorizontalScrollbar();
        }
        return false;
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        if (webView != null) {
            return webView.overlayVerticalScrollbar();
        }
        return false;
    }

    /**
     * Page scrolling returns false without an engine, which reads the same as "did not scroll".
     */
    @Override
    public boolean pageDown(boolean bottom) {
        if (webView != null) {
            return webView.pageDown(bottom);
        }
        return false;
    }

    @Override
    public boolean pageUp(boolean top) {
        if (webView != null) {
            return webView.pageUp(top);
        }
        return false;
    }

    @Override
    public void pauseTimers() {
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * Goes to the engine, not to FrameLayout. The engine can still reach the FrameLayout behaviour
     * through PrivateAccess.super_performAccessibilityAction.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (webView != null) {
            return webView.performAccessibilityAction_inner(action, arguments);
        }
        return false;
    }

    @Override
    public boolean performAccessibilityAction_inner(int action, Bundle arguments) {
        if (webView != null) {
            return webView.performAccessibilityAction_inner(action, arguments);
        }
        return false;
    }

    /**
     * Long clicks likewise go to the engine first, with PrivateAccess.super_performLongClick as
     * the engine's way back to the default.
     */
    @Override
    public boolean performLongClick() {
        if (webView != null) {
            return webView.performLongClick_inner();
        }
        return false;
    }

    @Override
    public boolean performLongClick_inner() {
        if (webView != null) {
            return webView.performLongClick_inner();
        }
        return false;
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (webView != null) {
            webView.postUrl(url, postData);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }

    /**
     * Child rectangle requests are answered by the engine, which owns the content's scroll
     * position.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect,
                                                 boolean immediate) {
        if (webView != null) {
            return webView.requestChildRectangleOnScreen_inner(child, rect, immediate);
        }
        return false;
    }

    @Override
    public boolean requestChildRectangleOnScreen_inner(View child, Rect rect,
                                                       boolean immediate) {
        if (webView != null) {
            return webView.requestChildRectangleOnScreen_inner(child, rect, immediate);
        }
        return false;
    }

    /**
     * Focus requests are answered only by the engine. With no engine this returns false and
     * FrameLayout's focus logic is not tried.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (webView != null) {
            return webView.requestFocus_inner(direction, previouslyFocusedRect);
        }
        return false;
    }

    @Override
    public void requestFocusNodeHref(Message msg) {
        if (webView != null) {
            webView.requestFocusNodeHref(msg);
        }
    }

    @Override
    public boolean requestFocus_inner(int direction, Rect previouslyFocusedRect) {
        if (webView != null) {
            return webView.requestFocus_inner(direction, previouslyFocusedRect);
        }
        return false;
    }

    @Override
    public void requestImageRef(Message msg) {
        if (webView != null) {
            webView.requestImageRef(msg);
        }
    }

    @Override
    public boolean restorePicture(Bundle b, File src) {
        if (webView != null) {
            return webView.restorePicture(b, src);
        }
        return false;
    }

    /**
     * A null result means nothing was restored, whether because there is no engine or because of
     * what the engine returned.
     */
    @Override
    public IWebBackForwardList restoreState(Bundle inState) {
        if (webView != null) {
            return webView.restoreState(inState);
        }
        return null;
    }

    @Override
    public void resumeTimers() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void savePassword(String host, String username, String password) {
        if (webView != null) {
            webView.savePassword(host, username, password);
        }
    }

    @Override
    public boolean savePicture(Bundle b, File dest) {
        if (webView != null) {
            return webView.savePicture(b, dest);
        }
        return false;
    }

    @Override
    public IWebBackForwardList saveState(Bundle outState) {
        if (webView != null) {
            return webView.saveState(outState);
        }
        return null;
    }

    @Override
    public void saveWebArchive(String filename) {
        if (webView != null) {
            webView.saveWebArchive(filename);
        }
    }

    /**
     * The colour goes only to the engine. FrameLayout's own background is not changed by this
     * override.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor_inner(color);
        }
    }

    @Override
    public void setBackgroundColor_inner(int color) {
        if (webView != null) {
            webView.setBackgroundColor_inner(color);
        }
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        if (webView != null) {
            webView.setCertificate(certificate);
        }
    }

    @Override
    public void setDownloadListener(IDownloadListener listener) {
        if (webView != null) {
            webView.setDownloadListener(listener);
        }
    }

    @Override
    public void setFindListener(IWebView.FindListener listener) {
        if (webView != null) {
            webView.setFindListener(listener);
        }
    }

    @Override
    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (webView != null) {
            webView.setHorizontalScrollbarOverlay(overlay);
        }
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (webView != null) {
            webView.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        if (webView != null) {
            webView.setInitialScale(scaleInPercent);
        }
    }

    /**
     * FrameLayout's layer changes first and the engine then follows, so both use the same layer
     * type.
     */
    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        if (webView != null) {
            webView.setLayerType_inner(layerType, paint);
        }
    }

    @Override
    public void setLayerType_inner(int layerType, Paint paint) {
        if (webView != null) {
            webView.setLayerType_inner(layerType, paint);
        }
    }

    /**
     * Layout parameters are applied to FrameLayout first. The engine then gets the same object.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (webView != null) {
            webView.setLayoutParams_inner(params);
        }
    }

    @Override
    public void setLayoutParams_inner(ViewGroup.LayoutParams params) {
        if (webView != null) {
            webView.setLayoutParams_inner(params);
        }
    }

    @Override
    public void setMapTrackballToArrowKeys(boolean enabled) {
        if (webView != null) {
            webView.setMapTrackballToArrowKeys(enabled);
        }
    }

    @Override
    public void setNetworkAvailable(boolean available) {
        if (webView != null) {
            webView.setNetworkAvailable(available);
        }
    }

    /**
     * The null check also covers the View constructor, which calls setOverScrollMode before
     * webView has been assigned.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        if (webView != null) {
            webView.setOverScrollMode_inner(overScrollMode);
        }
    }

    @Override
    public void setOverScrollMode_inner(int overScrollMode) {
        if (webView != null) {
            webView.setOverScrollMode_inner(overScrollMode);
        }
    }

    /**
     * The listener is wrapped so that a null listener is tolerated. Unlike the client wrappers,
     * the engine's view argument is passed on unchanged.
     */
    @Override
    public void setPictureListener(final IWebView.PictureListener listener) {
        if (webView != null) {
            webView.setPictureListener(new IWebView.PictureListener() {
                @Override
                public void onNewPicture(IWebView view, Picture picture) {
                    if (listener != null) {
                        listener.onNewPicture(view, picture);
                    }
                }
            });
        }

    }

    /**
     * The engine sees the new style before FrameLayout applies it.
     */
    @Override
    public void setScrollBarStyle(int style) {
        if (webView != null) {
            webView.setScrollBarStyle_inner(style);
        }
        super.setScrollBarStyle(style);
    }

    @Override
    public void setScrollBarStyle_inner(int style) {
        if (webView != null) {
            webView.setScrollBarStyle_inner(style);
        }
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (webView != null) {
            webView.setVerticalScrollbarOverlay(overlay);
        }
    }

    /**
     * Installs a wrapper even when chromeClient is null, so every callback checks the client
     * itself. Most callbacks pass this view in place of the engine's view argument.
     */
    @Override
    public void setWebChromeClient(final IWebChromeClient chromeClient) {
        if (webView == null) return;
        webView.setWebChromeClient(new IWebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                if (chromeClient != null) {
                    return chromeClient.getDefaultVideoPoster();
                }
                return null;
            }

            @Override
            public View getVideoLoadingProgressView() {
                if (chromeClient != null) {
                    return chromeClient.getVideoLoadingProgressView();
                }
                return null;
            }

            @Override
            public void getVisitedHistory(final android.webkit.ValueCallback<String[]> callback) {
                if (chromeClient != null) {
                    chromeClient.getVisitedHistory(new android.webkit.ValueCallback<String[]>() {
                        @Override
                        public void onReceiveValue(String[] value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    });
                }
            }

            // The engine's window argument is replaced by this view.
            @Override
            public void onCloseWindow(IWebView window) {
                if (chromeClient != null) {
                    chromeClient.onCloseWindow(WebViewV5.this);
                }
            }

            @Override
            public boolean onConsoleMessage(IConsoleMessage consoleMessage) {
                if (chromeClient != null) {
                    return chromeClient.onConsoleMessage(consoleMessage);
                }
                return false;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber,
                                         String sourceID) {
                if (chromeClient != null) {
                    chromeClient.onConsoleMessage(message, lineNumber, sourceID);
                }
            }

            // Opening a window takes two messages. The engine's resultMsg is kept in a holder, and
            // the app receives a separate message aimed at handler with what 100. The app fills in
            // the holder through setWebView and sends that message, and handleMessage then passes
            // resultMsg on to the engine.
            @Override
            public boolean onCreateWindow(IWebView view, final boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (chromeClient == null) return false;
                // A null handler means destroy has run, so no window is opened and the engine is
                // told the request was not handled.
                if (handler == null) {
                    return false;
                }
                // The engine's transport object in resultMsg.obj is wrapped. Setting a view on the
                // holder later pushes the matching inner engine into it.
                WebViewTransportHolder transportHolder = new WebViewTransportHolder((IWebView.WebViewTransport) resultMsg.obj);
                transportHolder.message = resultMsg;
                // The app gets a message whose obj is the holder, so the holder is the transport
                // the app fills in.
                Message transportMessage = handler.obtainMessage(100, transportHolder);
                return chromeClient.onCreateWindow(WebViewV5.this, isDialog, isUserGesture, transportMessage);
            }

            // The quota updater is re-wrapped, so the client's answer reaches the engine's updater
            // directly.
            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long quota,
                                                long estimatedDatabaseSize,
                                                long totalQuota,
                                                final IWebStorage.QuotaUpdater quotaUpdater) {
                if (chromeClient != null) {
                    chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                            estimatedDatabaseSize, totalQuota, new IWebStorage.QuotaUpdater() {
                                @Override
                                public void updateQuota(long newQuota) {
                                    quotaUpdater.updateQuota(newQuota);
                                }
                            });
                }
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                if (chromeClient != null) {
                    chromeClient.onGeolocationPermissionsHidePrompt();
                }
            }

            // The permission callback is wrapped, so the origin, allow and retain values the
            // client gives are passed to the engine's callback unchanged.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           IGeolocationPermissions.Callback callback) {
                if (chromeClient != null) {
                    final IGeolocationPermissions.Callback finalCallback = callback;
                    chromeClient.onGeolocationPermissionsShowPrompt(origin, new IGeolocationPermissions.Callback() {
                        @Override
                        public void invoke(String origin, boolean allow, boolean retain) {
                            finalCallback.invoke(origin, allow, retain);
                        }
                    });
                }
            }

            @Override
            public void onHideCustomView() {
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            }

            // JavaScript dialogs report this view in place of the engine's. When no client is set
            // they return false, which leaves the dialog unhandled by the client.
            @Override
            public boolean onJsAlert(IWebView view, String url, String message,
                                     IJsResult result) {
                if (chromeClient != null) {
                    return chromeClient.onJsAlert(WebViewV5.this, url, message, result);
                }
                return false;
            }

            @Override
            public boolean onJsBeforeUnload(IWebView view, String url,
                                            String message, IJsResult result) {
                if (chromeClient != null) {
                    return chromeClient.onJsBeforeUnload(WebViewV5.this, url, message,
                            result);
                }
                return false;
            }

            @Override
            public boolean onJsConfirm(IWebView view, String url,
                                       String message, IJsResult result) {
                if (chromeClient != null) {
                    return chromeClient.onJsConfirm(WebViewV5.this, url, message, result);
                }
                return false;
            }

            @Override
            public boolean onJsPrompt(IWebView view, String url,
                                      String message, String defaultValue,
                                      IJsPromptResult result) {
                if (chromeClient != null) {
                    return chromeClient.onJsPrompt(WebViewV5.this, url, message,
                            defaultValue, result);
                }
                return false;
            }

            @Override
            public boolean onJsTimeout() {
                if (chromeClient != null) {
                    return chromeClient.onJsTimeout();
                }
                return false;
            }

            // The request is wrapped for the client. getOrigin and getResources give null when the
            // engine passed no request, while grant and deny go to the engine's request.
            @Override
            public void onPermissionRequest(final IPermissionRequest request) {
                if (chromeClient != null) {
                    chromeClient.onPermissionRequest(new IPermissionRequest() {
                        @Override
                        public void deny() {
                            if (chromeClient != null) request.deny();
                        }

                        @Override
                        public Uri getOrigin() {
                            if (null != request) return request.getOrigin();
                            return null;
                        }

                        @Override
                        public String[] getResources() {
                            if (null != request) return request.getResources();
                            return null;
                        }

                        @Override
                        public void grant(String[] resources) {
                            if (chromeClient != null) request.grant(resources);
                        }
                    });
                }
            }

            @Override
            public void onPermissionRequestCanceled(final IPermissionRequest request) {
                if (chromeClient != null) {
                    chromeClient.onPermissionRequestCanceled(new IPermissionRequest() {
                        @Override
                        public void deny() {
                            if (chromeClient != null) request.deny();
                        }

                        @Override
                        public Uri getOrigin() {
                            if (null != request) return request.getOrigin();
                            return null;
                        }

                        @Override
                        public String[] getResources() {
                            if (null != request) return request.getResources();
                            return null;
                        }

                        @Override
                        public void grant(String[] resources) {
                            if (chromeClient != null) request.grant(resources);
                        }
                    });
                }
            }

            // Progress values are passed on unchanged, with this view as the source.
            @Override
            public void onProgressChanged(IWebView view, int newProgress) {
                if (chromeClient != null) {
                    chromeClient.onProgressChanged(WebViewV5.this, newProgress);
                }
            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, final IWebStorage.QuotaUpdater quotaUpdater) {
                if (chromeClient != null) {
                    chromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, new IWebStorage.QuotaUpdater() {
                        @Override
                        public void updateQuota(long requiredStorage) {
                            quotaUpdater.updateQuota(requiredStorage);
                        }
                    });
                }
            }

            @Override
            public void onReceivedIcon(IWebView view, Bitmap icon) {
                if (chromeClient != null) {
                    chromeClient.onReceivedIcon(WebViewV5.this, icon);
                }
            }

            @Override
            public void onReceivedTitle(IWebView view, String title) {
                if (chromeClient != null) {
                    chromeClient.onReceivedTitle(WebViewV5.this, title);
                }
            }

            @Override
            public void onReceivedTouchIconUrl(IWebView view, String url,
                                               boolean precomposed) {
                if (chromeClient != null) {
                    chromeClient.onReceivedTouchIconUrl(WebViewV5.this, url, precomposed);
                }
            }

            @Override
            public void onRequestFocus(IWebView view) {
                if (chromeClient != null) {
                    chromeClient.onRequestFocus(WebViewV5.this);
                }
            }

            // A view that already has a parent is not shown: the method returns before the client
            // is told. Otherwise the hide callback is wrapped so that a null callback is
            // tolerated.
            @Override
            public void onShowCustomView(View view,
                                         final CustomViewCallback callback) {
                if (chromeClient != null) {
                    if (view.getParent() != null) {
                        return;
                    }
                    CustomViewCallback callback1 = new CustomViewCallback() {
                        @Override
                        public void onCustomViewHidden() {
                            if (callback != null) {
                                callback.onCustomViewHidden();
                            }
                        }
                    };
                    chromeClient.onShowCustomView(view, callback1);
                }
            }

            // The callback and the parameters are both wrapped. With null params, the getters fall
            // back to null, mode 0 and capture off, so the client never sees a null parameter
            // object.
            @Override
            public boolean onShowFileChooser(IWebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             final FileChooserParams params) {
                if (chromeClient != null) {
                    android.webkit.ValueCallback<Uri[]> valueCallback = new android.webkit.ValueCallback<Uri[]>() {
                        @Override
                        public void onReceiveValue(Uri[] value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    };
                    IWebChromeClient.FileChooserParams fileChooserParams = new IWebChromeClient.FileChooserParams() {
                        @Override
                        public Intent createIntent() {
                            if (params != null) {
                                return params.createIntent();
                            }
                            return null;
                        }

                        @Override
                        public String[] getAcceptTypes() {
                            if (params != null) {
                                return params.getAcceptTypes();
                            }
                            return null;
                        }

                        @Override
                        public String getFilenameHint() {
                            if (params != null) {
                                return params.getFilenameHint();
                            }
                            return null;
                        }

                        @Override
                        public int getMode() {
                            if (params != null) {
                                return params.getMode();
                            }
                            return 0;
                        }

                        @Override
                        public CharSequence getTitle() {
                            if (params != null) {
                                return params.getTitle();
                            }
                            return null;
                        }

                        @Override
                        public boolean isCaptureEnabled() {
                            if (params != null) {
                                return params.isCaptureEnabled();
                            }
                            return false;
                        }
                    };
                    return chromeClient.onShowFileChooser(WebViewV5.this, valueCallback, fileChooserParams);
                }
                return false;
            }

            @Override
            public void openFileChooser(android.webkit.ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            // Autofill setup messages go to the client unchanged.
            @Override
            public void setupAutoFill(Message message) {
                if (chromeClient != null) {
                    chromeClient.setupAutoFill(message);
                }
            }
        });
    }

    /**
     * The same pattern as the chrome client: a wrapper is always installed once an engine exists,
     * and each callback checks the client and passes this view in place of the engine's.
     */
    @Override
    public void setWebViewClient(final IWebViewClient webViewClient) {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new IWebViewClient() {
            @Override
            public void doUpdateVisitedHistory(IWebView view, String url, boolean isReload) {
                if (webViewClient != null) {
                    webViewClient.doUpdateVisitedHistory(WebViewV5.this, url, isReload);
                }
            }

            @Override
            public void onFormResubmission(IWebView view, Message dontResend, Message resend) {
                if (webViewClient != null) {
                    webViewClient.onFormResubmission(WebViewV5.this, dontResend, resend);
                }
            }

            @Override
            public void onLoadResource(IWebView view, String url) {
                if (webViewClient != null) {
                    webViewClient.onLoadResource(WebViewV5.this, url);
                }
            }

            @Override
            public void onPageFinished(IWebView view, String url) {
                if (webViewClient != null) {
                    webViewClient.onPageFinished(WebViewV5.this, url);
                }
            }

            @Override
            public void onPageStarted(IWebView view, String url, Bitmap favicon) {
                if (webViewClient != null) {
                    webViewClient.onPageStarted(WebViewV5.this, url, favicon);
                }
            }

            // The certificate request is wrapped, so every getter and every action tolerates a
            // null request. The port falls back to 0 and the other getters to null.
            @Override
            public void onReceivedClientCertRequest(IWebView view, final IClientCertRequest request) {
                if (webViewClient != null) {
                    IClientCertRequest iClientCertRequest = new IClientCertRequest() {
                        @Override
                        public void cancel() {
                            if (request != null) {
                                request.cancel();
                            }
                        }

                        @Override
                        public String getHost() {
                            if (request != null) {
                                return request.getHost();
                            }
                            return null;
                        }

                        @Override
                        public String[] getKeyTypes() {
                            if (request != null) {
                                return request.getKeyTypes();
                            }
                            return null;
                        }

                        @Override
                        public int getPort() {
                            if (request != null) {
                                return request.getPort();
                            }
                            return 0;
                        }

                        @Override
                        public Principal[] getPrincipals() {
                            if (request != null) {
                                return request.getPrincipals();
                            }
                            return null;
                        }

                        @Override
                        public void ignore() {
                            if (request != null) {
                                request.ignore();
                            }
                        }

                        @Override
                        public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
                            if (request != null) {
                                request.proceed(privateKey, chain);
                            }
                        }
                    };
                    webViewClient.onReceivedClientCertRequest(WebViewV5.this, iClientCertRequest);
                }
            }

            @Override
            public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
                if (webViewClient != null) {
                    webViewClient.onReceivedError(WebViewV5.this, errorCode, description, failingUrl);
                }
            }

            // The auth handler is passed to the client as it is, without a wrapper.
            @Override
            public void onReceivedHttpAuthRequest(IWebView view, IHttpAuthHandler handler, String host, String realm) {
                if (webViewClient != null) {
                    webViewClient.onReceivedHttpAuthRequest(WebViewV5.this, handler, host, realm);
                }
            }

            @Override
            public void onReceivedHttpError(IWebView view, IWebResourceRequest request, IWebResourceResponse errorResponse) {
                if (webViewClient != null) {
                    webViewClient.onReceivedHttpError(WebViewV5.this, request, errorResponse);
                }
            }

            @Override
            public void onReceivedLoginRequest(IWebView view, String realm, String account, String args) {
                if (webViewClient != null) {
                    webViewClient.onReceivedLoginRequest(WebViewV5.this, realm, account, args);
                }
            }

            // The SSL handler is wrapped, so cancel and proceed are ignored when the engine
            // supplied no handler.
            @SuppressLint("HandlerLeak")
            @Override
            public void onReceivedSslError(IWebView view, ISslErrorHandler handler, SslError error) {
                if (webViewClient != null) {

                    final ISslErrorHandler finalHandler = handler;

                    ISslErrorHandler iSslErrorHandler = new ISslErrorHandler() {
                        @Override
                        public void cancel() {
                            if (finalHandler != null) {
                                finalHandler.cancel();
                            }
                        }

                        @Override
                        public void proceed() {
                            if (finalHandler != null) {
                                finalHandler.proceed();
                            }
                        }
                    };

                    webViewClient.onReceivedSslError(WebViewV5.this, iSslErrorHandler, error);
                }
            }

            @Override
            public void onScaleChanged(IWebView view, float oldScale, float newScale) {
                if (webViewClient != null) {
                    webViewClient.onScaleChanged(WebViewV5.this, oldScale, newScale);
                }
            }

            @Override
            public void onTooManyRedirects(IWebView view, Message cancelMsg, Message continueMsg) {
                if (webViewClient != null) {
                    webViewClient.onTooManyRedirects(WebViewV5.this, cancelMsg, continueMsg);
                }
            }

            @Override
            public void onUnhandledInputEvent(IWebView view, InputEvent event) {
                if (webViewClient != null) {
                    webViewClient.onUnhandledInputEvent(WebViewV5.this, event);
                }
            }

            @Override
            public void onUnhandledKeyEvent(IWebView view, KeyEvent event) {
                if (webViewClient != null) {
                    webViewClient.onUnhandledKeyEvent(WebViewV5.this, event);
                }
            }

            // The request is wrapped with null-tolerant getters before the client sees it. A null
            // answer from the client, or no client at all, leaves the request to the engine.
            @Override
            public IWebResourceResponse shouldInterceptRequest(IWebView view, final IWebResourceRequest request) {
                if (webViewClient != null) {

                    final IWebResourceRequest finalRequest = request;

                    IWebResourceRequest iWebResourceRequest = new IWebResourceRequest() {
                        @Override
                        public String getMethod() {
                            if (finalRequest != null) {
                                return finalRequest.getMethod();
                            }
                            return null;
                        }

                        @Override
                        public Map<String, String> getRequestHeaders() {
                            if (finalRequest != null) {
                                return finalRequest.getRequestHeaders();
                            }
                            return null;
                        }

                        @Override
                        public Uri getUrl() {
                            if (finalRequest != null) {
                                return finalRequest.getUrl();
                            }
                            return null;
                        }

                        @Override
                        public boolean hasGesture() {
                            if (finalRequest != null) {
                                return finalRequest.hasGesture();
                            }
                            return false;
                        }

                        @Override
                        public boolean isForMainFrame() {
                            if (finalRequest != null) {
                                return finalRequest.isForMainFrame();
                            }
                            return false;
                        }
                    };
                    IWebResourceResponse iWebResourceResponse = webViewClient.shouldInterceptRequest(WebViewV5.this, iWebResourceRequest);
                    if (iWebResourceResponse != null) {
                        // The client's response is rebuilt for the engine through bridge code
                        // 10801. Only its MIME type, encoding and data are read here.
                        return (IWebResourceResponse) WebViewBridge.invokeByCode(10801,
                                iWebResourceResponse.getMimeType(),
                                iWebResourceResponse.getEncoding(),
                                iWebResourceResponse.getData());
                    }
                }
                return null;
            }

            // Without a client, keys are not taken over and URLs load in place, since both methods
            // return false.
            @Override
            public boolean shouldOverrideKeyEvent(IWebView view, KeyEvent event) {
                if (webViewClient != null) {
                    return webViewClient.shouldOverrideKeyEvent(WebViewV5.this, event);
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(IWebView view, String url) {
                if (webViewClient != null) {
                    return webViewClient.shouldOverrideUrlLoading(WebViewV5.this, url);
                }
                return false;
            }
        });
    }


    /**
     * Each call makes a new controller and theme for the given proxy, replacing any earlier ones.
     * Free-scroll drawing, touch and fade calls rely on the freeScrollHelper created here.
     */
    @Override
    public void setWebViewProxy(IWebViewProxy webViewProxy) {
        this.webViewProxy = webViewProxy;
        this.freeScrollHelper = new ScrollBarController(WebViewV5.this, webViewProxy);

        // The theme is built from the proxy and this view's context, then attached to the
        // controller for drawing.
        ResourceScrollTheme scrollTheme = new ResourceScrollTheme(webViewProxy, getContext());
        ((ScrollBarController) freeScrollHelper).theme = scrollTheme;
    }

    @Override
    public void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * The proxy uses this to reach the super_* methods below.
     */
    @Override
    public IView getViewSuperCaller() {
        return this;
    }

    /**
     * WebViewTransportHolder.setWebView relies on this returning a WebViewV5, so that it can reach
     * the inner engine.
     */
    @Override
    public View getWebView() {
        return this;
    }

    /**
     * Both forms ask the engine. With no engine, child pressed state is not delayed.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        if (webView != null) {
            return webView.shouldDelayChildPressedState_inner();
        }
        return false;
    }

    @Override
    public boolean shouldDelayChildPressedState_inner() {
        if (webView != null) {
            return webView.shouldDelayChildPressedState_inner();
        }
        return false;
    }

    @Override
    public boolean showFindDialog(String text, boolean showIt) {
        if (webView != null) {
            return webView.showFindDialog(text, showIt);
        }
        return false;
    }

    /**
     * Repeats the no-proxy branch of dispatchDraw, so a proxy can ask for the default drawing from
     * inside its own dispatchDraw.
     */
    @Override
    public void super_dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (webView != null) {
            webView.dispatchDraw_inner(canvas);
        }
    }

    /**
     * Despite the name, this goes to the engine's key handling, not to FrameLayout. A proxy uses
     * it to pass keys on to the engine.
     */
    @Override
    public boolean super_dispatchKeyEvent(KeyEvent keyEvent) {
        if (webView != null) {
            return webView.dispatchKeyEvent_inner(keyEvent);
        } else {
            return false;
        }
    }

    /**
     * Prefers the engine's input connection, and falls back to FrameLayout's only when there is no
     * engine.
     */
    @Override
    public InputConnection super_onCreateInputConnection(EditorInfo outAttrs) {
        if (webView != null) {
            return webView.onCreateInputConnection_inner(outAttrs);
        } else {
            return super.onCreateInputConnection(outAttrs);
        }
    }

    @Override
    public void super_onDraw(Canvas canvas) {
        if (webView != null && webView != null) {
            webView.onDraw_inner(canvas);
        }
    }

    @Override
    public boolean super_onGenericMotionEvent(MotionEvent event) {
        if (webView != null) {
            return webView.onGenericMotionEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean super_onHoverEvent(MotionEvent event) {
        if (webView != null) {
            return webView.onHoverEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean super_onKeyDown(int keyCode, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyDown_inner(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean super_onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyMultiple_inner(keyCode, repeatCount, event);
        }
        return false;
    }

    @Override
    public boolean super_onKeyUp(int keyCode, KeyEvent event) {
        if (webView != null) {
            return webView.onKeyUp_inner(keyCode, event);
        }
        return false;
    }

    /**
     * Mirrors the no-proxy branch of onScrollChanged, so a proxy can trigger the default
     * bookkeeping and then the engine's handling.
     */
    @Override
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (webView != null) {
            webView.onScrollChanged_inner(l, t, oldl, oldt);
        }
    }

    /**
     * Touch, trackball, hover and generic motion super_ methods all go to the engine's _inner
     * handler, or return false without an engine.
     */
    @Override
    public boolean super_onTouchEvent(MotionEvent event) {
        if (webView != null) {
            return webView.onTouchEvent_inner(event);
        }
        return false;
    }

    @Override
    public boolean super_onTrackballEvent(MotionEvent event) {
        if (webView != null) {
            return webView.onTrackballEvent_inner(event);
        }
        return false;
    }

    /**
     * Zooming is ignored without an engine. zoomIn and zoomOut report false in that case.
     */
    @Override
    public void zoomBy(float zoomFactor) {
        if (webView != null) {
            webView.zoomBy(zoomFactor);
        }
    }

    @Override
    public boolean zoomIn() {
        if (webView != null) {
            return webView.zoomIn();
        }
        return false;
    }

    @Override
    public boolean zoomOut() {
        if (webView != null) {
            return webView.zoomOut();
        }
        return false;
    }

    /**
     * The single-argument form calls the engine's own loadUrl(String), not the header variant with
     * an empty map.
     */
    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void saveWebArchive(String baseName, boolean autoName, android.webkit.ValueCallback<String> callback) {
        if (webView != null) {
            webView.saveWebArchive(baseName, autoName, callback);
        }
    }

    /**
     * Holds the engine's transport for the app during onCreateWindow. The app sets a wrapper view
     * on the holder, and the holder passes the wrapper's inner engine to the engine's transport.
     * message keeps the engine's resultMsg for handleMessage.
     */
    public static final class WebViewTransportHolder implements IWebView.WebViewTransport {
        public Message message;
        public IWebView webView;
        public IWebView.WebViewTransport transport;

        /**
         * With no transport, setWebView only records the view and forwards nothing.
         */
        public WebViewTransportHolder() {
            message = null;
        }

        @Override
        public IWebView getWebView() {
            return webView;
        }

        /**
         * Converts the app's view into the engine the transport expects. For example, a new
         * WebViewV5 whose webView is engine E causes transport.setWebView(E). getWebView() must
         * return a WebViewV5 here, or the cast throws. A null view clears the transport.
         */
        @Override
        public void setWebView(IWebView webView) {
            this.webView = webView;
            if (this.transport != null) {
                if (webView != null) {
                    WebViewV5 webViewV5 = (WebViewV5) webView.getWebView();
                    IWebView innerWebView = webViewV5.webView;
                    transport.setWebView(innerWebView);
                } else {
                    transport.setWebView(null);
                }

            }
        }

        /**
         * Used by onCreateWindow. message is filled in separately right after construction.
         */
        public WebViewTransportHolder(IWebView.WebViewTransport webViewTransport) {
            transport = webViewTransport;
        }
    }

    /**
     * In free-scroll mode the controller schedules the fade, always with invalidate set to true,
     * and false is returned. Otherwise the framework's scroll bars handle it.
     */
    @Override
    public boolean awakenScrollBars(int startDelay) {
        if (webViewProxy != null && webViewProxy.isFreeScrollEnabled()) {
            ((ScrollBarController) freeScrollHelper).scheduleFade(startDelay, true);
            return false;
        }
        return super.awakenScrollBars(startDelay);
    }

    /**
     * Same as the single-argument form, but the caller's invalidate flag reaches the controller.
     */
    @Override
    public boolean awakenScrollBars(int startDelay, boolean invalidate) {
        if (webViewProxy != null && webViewProxy.isFreeScrollEnabled()) {
            ((ScrollBarController) freeScrollHelper).scheduleFade(startDelay, invalidate);
            return false;
        }
        return super.awakenScrollBars(startDelay, invalidate);
    }

    @Keep
    public class PrivateAccess {
        private PrivateAccess() {
        }

        public void awakenScrollBars(int startDelay) {
            WebViewV5.this.awakenScrollBars(startDelay);
        }

        /**
         * Reads the scroll factor through a cached reflected method. If no method was resolved, or
         * the call throws (including a null result failing to unbox), 1.0 is returned, so scroll
         * distances stay unscaled.
         */
        public float getHorizontalScrollFactor() {
            Method m = ReflectionCache.horizontalScrollFactorMethod;
            if (m != null) {
                try {
                    return (Float) m.invoke(WebViewV5.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return 1.0f;
        }

        /**
         * Uses the height FrameLayout reports for its horizontal scroll bar, which is 0 when the
         * bar is hidden.
         */
        public int getHorizontalScrollbarHeight() {
            return WebViewV5.this.getHorizontalScrollbarHeight();
        }

        /**
         * Same fallback rule as the horizontal factor: 1.0 when reflection is not available or
         * fails.
         */
        public float getVerticalScrollFactor() {
            Method m = ReflectionCache.verticalScrollFactorMethod;
            if (m != null) {
                try {
                    return (Float) m.invoke(WebViewV5.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return 1.0f;
        }

        public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
            WebViewV5.this.onScrollChanged(left, top, oldLeft, oldTop);
        }

        public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            WebViewV5.this.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
            WebViewV5.this.setMeasuredDimension(measuredWidth, measuredHeight);
        }

        /**
         * A field missing from ReflectionCache makes this a silent no-op, and write failures are
         * only printed.
         */
        public void setScrollXRaw(int scrollX) {
            Field m = ReflectionCache.scrollXField;
            if (m != null) {
                try {
                    m.set(WebViewV5.this, scrollX);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        public void setScrollYRaw(int scrollY) {
            Field m = ReflectionCache.scrollYField;
            if (m != null) {
                try {
                    m.set(WebViewV5.this, scrollY);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The explicit super reaches FrameLayout's computeScroll, skipping this class's override,
         * which would call the engine again.
         */
        public void super_computeScroll() {
            WebViewV5.super.computeScroll();
        }

        /**
         * Uses FrameLayout's key dispatch, unlike WebViewV5.super_dispatchKeyEvent, which goes to
         * the engine.
         */
        public boolean super_dispatchKeyEvent(KeyEvent keyEvent) {
            return WebViewV5.super.dispatchKeyEvent(keyEvent);
        }

        public int super_getScrollBarStyle() {
            return WebViewV5.this.getScrollBarStyle();
        }

        public void super_onDrawVerticalScrollBar(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        }

        public boolean super_onGenericMotionEvent(MotionEvent motionEvent) {
            return WebViewV5.super.onGenericMotionEvent(motionEvent);
        }

        public boolean super_onHoverEvent(MotionEvent motionEvent) {
            return WebViewV5.super.onHoverEvent(motionEvent);
        }

        /**
         * The engine uses this as the default when it does not handle an accessibility action
         * itself.
         */
        public boolean super_performAccessibilityAction(int action, Bundle arguments) {
            return WebViewV5.super.performAccessibilityAction(action, arguments);
        }

        public boolean super_performLongClick() {
            return WebViewV5.super.performLongClick();
        }

        /**
         * FrameLayout's focus logic. This class's requestFocus override only asks the engine.
         */
        public boolean super_requestFocus(int direction, Rect previouslyFocusedRect) {
            return WebViewV5.super.requestFocus(direction, previouslyFocusedRect);
        }

        public void super_scrollTo(int x, int y) {
            WebViewV5.this.scrollTo(x, y);
        }

        /**
         * Bypasses this class's setLayoutParams, which would pass the params to the engine again.
         */
        public void super_setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            WebViewV5.super.setLayoutParams(layoutParams);
        }

        public void awakenScrollBars(int startDelay, boolean invalidate) {
            WebViewV5.this.awakenScrollBars(startDelay, invalidate);
        }

        public boolean super_setFrame(int left, int top, int right, int bottom) {
            return false;
        }
    }
}
