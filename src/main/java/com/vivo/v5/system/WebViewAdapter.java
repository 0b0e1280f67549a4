/*
 * Presents a platform WebView subclass through the IWebView interface, passing nearly every call
 * to the wrapped view after a null check, so calls made after destroy return a default instead of
 * failing. Callbacks run the other way: chrome, picture, download and find listeners are wrapped
 * so that the app's interface objects receive this adapter in place of the platform WebView.
 * Hidden WebView methods are looked up by reflection on first use and kept in static fields of
 * WebViewReflectCache, which every instance shares. Opening a new window goes through a Handler:
 * onCreateWindow stores the platform result message and gives the client a code-100 message that
 * carries a transport wrapper, and when that message arrives the stored platform message is sent.
 * destroy takes effect only on the main thread, where it drops the handler, the settings and the
 * view.
 */
package com.vivo.v5.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.vivo.v5.compat.IView;
import com.vivo.v5.compat.IWebViewProxy;
import com.vivo.v5.interfaces.IDownloadListener;
import com.vivo.v5.interfaces.IGeolocationPermissions;
import com.vivo.v5.interfaces.IPermissionRequest;
import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebChromeClient;
import com.vivo.v5.interfaces.IWebSettings;
import com.vivo.v5.interfaces.IWebStorage;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.interfaces.IWebViewClient;
import com.vivo.v5.interfaces.extension.IExtension;

import app.loader.reflect.ReflectMethod;
import scrollbar.ui.ResourceScrollTheme;
import scrollbar.ui.ScrollBarController;
import webview.compat.settings.ConsoleMessageAdapter;
import webview.compat.settings.DownloadListenerAdapter;
import webview.compat.settings.FindListenerAdapter;
import webview.compat.settings.JsPromptResultAdapter;
import webview.compat.settings.JsResultAdapter;
import webview.compat.settings.WebViewReflectCache;
import webview.compat.settings.SystemWebSettingsAdapter;
import webview.compat.settings.WebViewClientAdapter;

import java.io.File;
import java.util.Map;

import vivo.util.VLog;

public final class WebViewAdapter implements IWebView {
    /**
     * Wrapped platform view, created in the constructor and set to null by destroy. Every
     * forwarding method tests it first, so after destroy each call does nothing and returns false,
     * 0, -1, null or an empty string rather than throwing.
     */
    public WebViewSystem webView = null;
    /**
     * Settings wrapper that getSettings builds lazily around the view's own settings and then
     * reuses. destroy clears it, and after that getSettings returns null because the view is gone
     * as well.
     */
    public IWebSettings settings = null;
    /**
     * Platform result message from the latest onCreateWindow, held until messageHandler receives
     * code 100. Only one is held, so a second onCreateWindow before the first completes replaces
     * the earlier message.
     */
    public Message pendingMessage;
    /**
     * Handler that completes new-window requests. destroy removes its queued messages and sets it
     * to null, and that null also marks the adapter as destroyed: a second destroy then does
     * nothing and onCreateWindow declines.
     */
    public Handler messageHandler;

    /**
     * Transport given to the chrome client in onCreateWindow. The client stores the new IWebView
     * here, and the call is repeated on the platform transport so the platform receives the
     * matching WebView.
     */
    public static final class WebViewTransportAdapter implements WebViewTransport {
        public WebView.WebViewTransport transport;
        public IWebView webView;

        public WebViewTransportAdapter(WebView.WebViewTransport transport) {
            this.transport = transport;
        }

        @Override
        public final IWebView getWebView() {
            return webView;
        }

        @Override
        public final void setWebView(IWebView webView) {
            this.webView = webView;
            if (transport != null) {
                if (webView != null) {
                    // The new window's view comes from getWebView and is cast to WebView, so an
                    // IWebView whose view is not a WebView fails here with ClassCastException.
                    // When the platform transport is null, only the IWebView is recorded.
                    transport.setWebView((WebView) webView.getWebView());
                } else {
                    transport.setWebView(null);
                }
            }
        }
    }

    /**
     * Mutable holder for block hit-test data. Its fields keep the defaults 0, 0.0f and false until
     * a caller sets them.
     */
    public static final class HitTestResultBlock implements IWebView.HitTestResultForBlock {
        public float pageScale;
        public boolean backgroundImage;
        public int viewX;
        public int viewY;

        @Override
        public final float getPageScale() {
            return pageScale;
        }

        @Override
        public final int getViewX() {
            return viewX;
        }

        @Override
        public final int getViewY() {
            return viewY;
        }

        @Override
        public final boolean hasBackgroundImage() {
            return backgroundImage;
        }

        @Override
        public final void setBackgroundImage(boolean hasBlocks) {
            backgroundImage = hasBlocks;
        }

        @Override
        public final void setPageScale(float scale) {
            pageScale = scale;
        }

        @Override
        public final void setViewX(int viewX) {
            this.viewX = viewX;
        }

        @Override
        public final void setViewY(int viewY) {
            this.viewY = viewY;
        }
    }

    /**
     * Presents a platform hit-test result through the IWebView interface. Only getType and
     * getExtra read from the platform result, and each adapter gets its own new block holder.
     */
    public static final class HitTestResultAdapter implements IWebView.HitTestResult {
        public WebView.HitTestResult hitTestResult;
        public HitTestResultForBlock blockResult;

        public HitTestResultAdapter(WebView.HitTestResult result) {
            hitTestResult = result;
            blockResult = new HitTestResultBlock();
        }

        @Override
        public final String getExtra() {
            // A null platform result gives an empty string rather than null, so callers can use
            // the extra without checking for null.
            return hitTestResult != null ? hitTestResult.getExtra() : "";
        }

        @Override
        public final HitTestResultForBlock getHitTestResultForBlock() {
            return blockResult;
        }

        @Override
        public final int getType() {
            // When there is no platform result the type is 0, which is the platform's unknown
            // type.
            return hitTestResult != null ? hitTestResult.getType() : 0;
        }

        @Override
        public final void setExtra(String extra) {
        }

        @Override
        public final void setType(int type) {
        }

        @Override
        public final String getAllPictureModeUrls() {
            return "";
        }

        @Override
        public final String getImageAnchorUrlExtra() {
            return "";
        }

        @Override
        public final String getLinkUrl() {
            return "";
        }

        @Override
        public final boolean isPictureModeImage() {
            return false;
        }

        @Override
        public final void setAllPictureModeUrls(String urls) {

        }

        @Override
        public final void setImageAnchorUrlExtra(String extra) {

        }

        @Override
        public final void setIsPictureModeImage(boolean isPictureModeImage) {

        }

        @Override
        public final void setLinkUrl(String linkUrl) {

        }
    }

    /**
     * Builds the wrapped view from the same context, attributes and style that a platform WebView
     * takes. A null context is rejected with IllegalArgumentException before any view is created.
     */
    public WebViewAdapter(Context context,AttributeSet attrs,int defStyle){
        if (context == null) {
            throw new IllegalArgumentException("Invalid context argument");
        }
        webView = new WebViewSystem(context,attrs,defStyle);
        // The view is made focusable both by keys and by touch, so a tap can give it focus for
        // keyboard input.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        pendingMessage = null;
        // The handler is built without a Looper argument, so it binds to the looper of the thread
        // that runs the constructor. That thread must have a looper, normally the main thread, or
        // the Handler constructor throws.
        messageHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 100 is the only code this adapter posts, and it comes from
                    // onCreateWindow. Any other code that reaches this handler throws
                    // IllegalStateException.
                    case 100:
                        Message pending = WebViewAdapter.this.pendingMessage;
                        if (pending != null) {
                            try {
                                // Sends the platform message saved by onCreateWindow. By this
                                // point the client has filled the platform transport through
                                // WebViewTransportAdapter.setWebView, so the platform picks up the
                                // new window. Any exception is logged and swallowed, so the
                                // handler keeps working.
                                pending.sendToTarget();
                            } catch (Exception e) {
                                VLog.e("WebViewAndroidAdapter", "sendToTarget ERROR " + e);
                            }
                        }
                        break;
                    default:
                        throw new IllegalStateException();
                }
            }
        };
    }
    @Override
    public final void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public final boolean canGoBack() {
        // Returns false once the view is destroyed, the same answer the view gives when there is
        // no history.
        return webView != null && webView.canGoBack();
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        // Steps follow the platform rule: a negative count moves back and a positive count moves
        // forward. For example, canGoBackOrForward(-2) asks whether there is an entry two steps
        // back.
        return webView != null && webView.canGoBackOrForward(steps);
    }

    @Override
    public final boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }

    @Override
    public final boolean canZoomIn() {
        return webView != null && webView.canZoomIn();
    }

    @Override
    public final boolean canZoomOut() {
        return webView != null && webView.canZoomOut();
    }

    @Override
    public final Picture capturePicture() {
        // Returns null after destroy, so callers must handle a missing picture.
        return webView != null ? webView.capturePicture() : null;
    }

    @Override
    public final void clearCache(boolean includeDiskFiles) {
        if (webView != null) {
            webView.clearCache(includeDiskFiles);
        }
    }

    @Override
    public final void clearFormData() {
        if (webView != null) {
            webView.clearFormData();
        }
    }

    @Override
    public final void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public final void clearMatches() {
        if (webView != null) {
            webView.clearMatches();
        }
    }

    @Override
    public final void clearSslPreferences() {
        if (webView != null) {
            webView.clearSslPreferences();
        }
    }

    @Override
    public final void clearView() {
        if (webView != null) {
            webView.clearView();
        }
    }

    @Override
    public final int computeHorizontalScrollOffset_inner() {
        // Returns -1 once the view is gone, which differs from the 0 that a live view at its left
        // edge reports. The other scroll metrics below follow the same rule.
        return webView != null ? webView.computeHorizontalScrollOffset() : -1;
    }

    @Override
    public final int computeHorizontalScrollRange_inner() {
        return webView != null ? webView.computeHorizontalScrollRange() : -1;
    }

    @Override
    public final void computeScroll_inner() {
        if (webView != null) {
            webView.computeScroll();
        }
    }

    @Override
    public final int computeVerticalScrollExtent_inner() {
        return webView != null ? webView.computeVerticalScrollExtent() : -1;
    }

    @Override
    public final int computeVerticalScrollOffset_inner() {
        return webView != null ? webView.computeVerticalScrollOffset() : -1;
    }

    @Override
    public final int computeVerticalScrollRange_inner() {
        return webView != null ? webView.computeVerticalScrollRange() : -1;
    }

    @Override
    public final IWebBackForwardList copyBackForwardList() {
        if (webView != null) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // Each call wraps a fresh platform copy in a new BackForwardListWrapper. A null copy
            // is passed on as null rather than wrapped.
            return webBackForwardList != null ? new BackForwardListWrapper(webBackForwardList) : null;
        }
        return null;
    }

    @Override
    public final void debugDump() {
        if (webView != null) {
            // hidden WebView methods are looked up by reflection once and cached
            if (WebViewReflectCache.debugDumpMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("debugDump");
                WebViewReflectCache.debugDumpMethod = method;
            }
            // The hidden method takes no arguments, and its return value is ignored.
            WebViewReflectCache.debugDumpMethod.invoke(webView);
        }
    }

    @Override
    public final void destroy() {
        // Off the main thread, destroy only logs an error. Nothing is released and the view stays
        // alive.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            VLog.e("WebV5", "make sure webos-destroy is called from ui-thread!");
        } else if (messageHandler != null) {
            settings = null;
            // Queued messages are removed before the view is torn down. Without this, a code-100
            // message still in the queue could send a pending window message after teardown.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
            pendingMessage = null;
            if (webView != null) {
                // Once the view is destroyed the field is cleared, so every later call on this
                // adapter takes its null branch.
                webView.destroy();
                webView = null;
            }
        }
    }

    @Override
    public final void dispatchDraw_inner(Canvas canvas) {
        if (webView != null) {
            // The _inner methods route the caller's View callbacks into the wrapped view. Drawing,
            // key, touch and input-connection calls go to the view's super_ methods, and the
            // others call the ordinary View method.
            webView.super_dispatchDraw(canvas);
        }
    }

    @Override
    public final boolean dispatchKeyEvent_inner(KeyEvent event) {
        return webView != null && webView.super_dispatchKeyEvent(event);
    }

    @Override
    public final void documentHasImages(Message response) {
        if (webView != null) {
            webView.documentHasImages(response);
        }
    }

    @Override
    public final void emulateShiftHeld() {
        if (webView != null) {
            if (WebViewReflectCache.emulateShiftHeldMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("emulateShiftHeld");
                WebViewReflectCache.emulateShiftHeldMethod = method;
            }
            WebViewReflectCache.emulateShiftHeldMethod.invoke(webView);
        }
    }

    @Override
    public final void evaluateJavascript(String script, ValueCallback<String> valueCallback) {
        if (webView != null) {
            webView.evaluateJavascript(script,valueCallback);
        }
    }

    @Override
    public final int findAll(String find) {
        // Reports 0 matches once the view is destroyed.
        return webView != null ? webView.findAll(find) : 0;
    }

    @Override
    public final void findAllAsync(String search) {
        if (webView != null) {
            webView.findAllAsync(search);
        }
    }

    @Override
    public final void findNext(boolean forward) {
        if (webView != null) {
            webView.findNext(forward);
        }
    }

    @Override
    public final void flingScroll(int vx, int vy) {
        if (webView != null) {
            webView.flingScroll(vx,vy);
        }
    }

    @Override
    public final void freeMemory() {
        if (webView != null) {
            webView.freeMemory();
        }
    }

    @Override
    public final AccessibilityNodeProvider getAccessibilityNodeProvider_inner() {
        return webView != null ? webView.getAccessibilityNodeProvider() : null;
    }

    @Override
    public final SslCertificate getCertificate() {
        return webView != null ? webView.getCertificate() : null;
    }

    @Override
    public final int getContentHeight() {
        return webView != null ? webView.getContentHeight() : 0;
    }

    @Override
    public final int getContentWidth() {
        int width = 0;
        if (webView != null) {
            if (WebViewReflectCache.contentWidthMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("getContentWidth");
                WebViewReflectCache.contentWidthMethod = method;
            }
            // The reflective result is boxed. A null result leaves the width at 0, and any result
            // that is not an Integer makes this cast throw ClassCastException.
            Integer value = (Integer) WebViewReflectCache.contentWidthMethod.invoke(webView);
            if (value != null) {
                width = value;
            }
        }
        return width;
    }

    @Override
    public final Bitmap getFavicon() {
        return webView != null ? webView.getFavicon() : null;
    }

    @Override
    public final IWebView.HitTestResult getHitTestResult() {
        if (webView != null) {
            WebView.HitTestResult result = webView.getHitTestResult();
            // Each call wraps the current platform result in a new adapter, so values set on one
            // returned object are not seen through the next one.
            return result != null ? new HitTestResultAdapter(result) : null;
        }
        return null;

    }

    @Override
    public final String[] getHttpAuthUsernamePassword(String host, String realm) {
        return webView != null ? webView.getHttpAuthUsernamePassword(host, realm) : null;
    }

    @Override
    public final String getOriginalUrl() {
        return webView != null ? webView.getOriginalUrl() : null;
    }

    @Override
    public final int getProgress() {
        return webView != null ? webView.getProgress() : 0;
    }

    @Override
    public final float getScale() {
        return webView != null ? webView.getScale() : 0.0F;
    }

    @Override
    public final IWebSettings getSettings() {
        if (settings == null && webView != null) {
            // Created once and then reused, so callers get the same settings object each time
            // until destroy clears it.
            settings = new SystemWebSettingsAdapter(webView.getSettings());
        }

        return settings;
    }

    @Override
    public final String getTitle() {
        return webView != null ? webView.getTitle() : null;
    }

    @Override
    public final String getTouchIconUrl() {
        // Starts as an empty string, so callers get "" rather than null when the view is gone or
        // the hidden method returns null.
        String url = "";
        if (webView != null) {
            if (WebViewReflectCache.touchIconUrlMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("getTouchIconUrl");
                WebViewReflectCache.touchIconUrlMethod = method;
            }
            String value = (String) WebViewReflectCache.touchIconUrlMethod.invoke(webView);
            if (value != null) {
                url = value;
            }
        }
        return url;
    }

    @Override
    public final String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @Override
    public final IView getViewSuperCaller() {
        // The wrapped view is both the IView returned here and the View returned by getWebView.
        // Both calls return null after destroy.
        return webView;
    }

    @Override
    public final int getVisibleTitleHeight() {
        int height = 0;
        if (webView != null) {
            if (WebViewReflectCache.visibleTitleHeightMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("getVisibleTitleHeight");
                WebViewReflectCache.visibleTitleHeightMethod = method;
            }
            Integer value = (Integer) WebViewReflectCache.visibleTitleHeightMethod.invoke(webView);
            if (value != null) {
                height = value;
            }
        }
        return height;
    }

    @Override
    public final View getWebView() {
        return webView;
    }

    @Override
    public final View getZoomControls() {
        View view;
        if (webView != null) {
            if (WebViewReflectCache.zoomControlsMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("getZoomControls");
                WebViewReflectCache.zoomControlsMethod = method;
            }
            // The reflective result is cast to View and returned without a check, so it may be
            // null even while the view is alive.
            view = (View) WebViewReflectCache.zoomControlsMethod.invoke(webView);
        } else {
            view = null;
        }
        return view;
    }

    @Override
    public final void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public final void goBackOrForward(int steps) {
        if (webView != null) {
            webView.goBackOrForward(steps);
        }
    }

    @Override
    public final void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    @Override
    public final void invokeZoomPicker() {
        if (webView != null) {
            webView.invokeZoomPicker();
        }
    }

    @Override
    public final boolean isPaused() {
        boolean paused = false;
        if (webView != null) {
            if (WebViewReflectCache.isPausedMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("isPaused");
                WebViewReflectCache.isPausedMethod = method;
            }
            // A destroyed view and a null reflective result both report not paused.
            Boolean value = (Boolean) WebViewReflectCache.isPausedMethod.invoke(webView);
            if (value != null) {
                paused = value;
            }
        }
        return paused;
    }

    @Override
    public final boolean isPrivateBrowsingEnabled() {
        return webView != null && webView.isPrivateBrowsingEnabled();
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        if (webView != null) {
            webView.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public final void loadUrl(String url, Map<String, String> headers) {
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public final void onAttachedToWindow_inner() {
        if (webView != null) {
            webView.onAttachedToWindow();
        }
    }

    @Override
    public final void onConfigurationChanged_inner(Configuration newConfig) {
        if (webView != null) {
            webView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final InputConnection onCreateInputConnection_inner(EditorInfo outAttrs) {
        // Returns null after destroy, which means no input connection is offered.
        return webView != null ? webView.super_onCreateInputConnection(outAttrs) : null;
    }

    @Override
    public final void onDetachedFromWindow_inner() {
        if (webView != null) {
            webView.onDetachedFromWindow();
        }
    }

    @Override
    public final void onDraw_inner(Canvas canvas) {
        if (webView != null) {
            webView.super_onDraw(canvas);
        }
    }

    @Override
    public final void onFinishTemporaryDetach_inner() {
        if (webView != null) {
            webView.onFinishTemporaryDetach();
        }
    }

    @Override
    public final void onFocusChanged_inner(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (webView != null) {
            webView.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final boolean onGenericMotionEvent_inner(MotionEvent event) {
        return webView != null && webView.super_onGenericMotionEvent(event);
    }

    @Override
    public final boolean onHoverEvent_inner(MotionEvent event) {
        return webView != null && webView.super_onHoverEvent(event);
    }

    @Override
    public final void onInitializeAccessibilityEvent_inner(AccessibilityEvent event) {
        if (webView != null) {
            webView.onInitializeAccessibilityEvent(event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo_inner(AccessibilityNodeInfo info) {
        if (webView != null) {
            webView.onInitializeAccessibilityNodeInfo(info);
        }
    }

    @Override
    public final boolean onKeyDown_inner(int keyCode, KeyEvent event) {
        return webView != null && webView.super_onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyMultiple_inner(int keyCode, int count, KeyEvent event) {
        return webView != null && webView.super_onKeyMultiple(keyCode, count, event);
    }

    @Override
    public final boolean onKeyUp_inner(int keyCode, KeyEvent event) {
        return webView != null && webView.super_onKeyUp(keyCode, event);
    }

    @Override
    public final void onMeasure_inner(int widthMeasureSpec, int heightMeasureSpec) {
        if (webView != null) {
            // Calls measure rather than onMeasure, so the wrapped view records its own measured
            // size for the given specs.
            webView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onOverScrolled_inner(int x, int y, boolean clampedX, boolean clampedY) {
        if (webView != null) {
            webView.onOverScrolled(x, y, clampedX, clampedY);
        }
    }

    @Override
    public final void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onScrollChanged_inner(int l, int t, int oldl, int oldt) {
        if (webView != null) {
            webView.super_onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public final void onSizeChanged_inner(int w, int h, int ow, int oh) {
        if (webView != null) {
            webView.onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public final void onStartTemporaryDetach_inner() {
        if (webView != null) {
            webView.onStartTemporaryDetach();
        }
    }

    @Override
    public final boolean onTouchEvent_inner(MotionEvent event) {
        return webView != null && webView.super_onTouchEvent(event);
    }

    @Override
    public final boolean onTrackballEvent_inner(MotionEvent event) {
        return webView != null && webView.super_onTrackballEvent(event);
    }

    @Override
    public final void onVisibilityChanged_inner(View changedView, int visibility) {
        if (webView != null) {
            webView.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public final void onWindowFocusChanged_inner(boolean hasWindowFocus) {
        if (webView != null) {
            webView.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public final void onWindowVisibilityChanged_inner(int visibility) {
        if (webView != null) {
            webView.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public final boolean overlayHorizontalScrollbar() {
        return webView != null && webView.overlayHorizontalScrollbar();
    }

    @Override
    public final boolean overlayVerticalScrollbar() {
        return webView != null && webView.overlayVerticalScrollbar();
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        return webView != null && webView.pageDown(bottom);
    }

    @Override
    public final boolean pageUp(boolean top) {
        return webView != null && webView.pageUp(top);
    }

    @Override
    public final void pauseTimers() {
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    @Override
    public final boolean performAccessibilityAction_inner(int action, Bundle arguments) {
        return webView != null && webView.performAccessibilityAction(action, arguments);
    }

    @Override
    public final boolean performLongClick_inner() {
        return webView != null && webView.performLongClick();
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        if (webView != null) {
            webView.postUrl(url, postData);
        }
    }

    @Override
    public final void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public final void removeJavascriptInterface(String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen_inner(View child, Rect rect, boolean immediate) {
        return webView != null && webView.requestChildRectangleOnScreen(child, rect, immediate);
    }

    @Override
    public final void requestFocusNodeHref(Message hrefMsg) {
        if (webView != null) {
            webView.requestFocusNodeHref(hrefMsg);
        }
    }

    @Override
    public final boolean requestFocus_inner(int direction, Rect previouslyFocusedRect) {
        return webView != null && webView.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public final void requestImageRef(Message msg) {
        if (webView != null) {
            webView.requestImageRef(msg);
        }
    }

    @Override
    public final boolean restorePicture(Bundle b, File src) {
        boolean restored = false;
        if (webView != null) {
            if (WebViewReflectCache.restorePictureMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                // The lookup names the Bundle and File parameter types so that the two-argument
                // hidden method is matched. savePicture below uses the same signature.
                method.setMethod("restorePicture", Bundle.class, File.class);
                WebViewReflectCache.restorePictureMethod = method;
            }
            // Arguments are passed in the order of the parameter types given to setMethod. A
            // destroyed view or a null result reports false.
            Boolean value = (Boolean) WebViewReflectCache.restorePictureMethod.invoke(webView, b, src);
            if (value != null) {
                restored = value;
            }
        }
        return restored;
    }

    @Override
    public final IWebBackForwardList restoreState(Bundle inState) {
        if (webView != null) {
            WebBackForwardList list = webView.restoreState(inState);
            // As with copyBackForwardList, a returned list is wrapped and a null is passed on. The
            // platform returns null when restoring fails.
            return list != null ? new BackForwardListWrapper(list) : null;
        }
        return null;
    }

    @Override
    public final void resumeTimers() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public final void savePassword(String host, String username, String password) {
        if (webView != null) {
            webView.savePassword(host, username, password);
        }
    }

    @Override
    public final boolean savePicture(Bundle b, File dest) {
        boolean saved = false;
        if (webView != null) {
            if (WebViewReflectCache.savePictureMethod == null) {
                ReflectMethod method = ReflectMethod.wrap(WebViewReflectCache.webViewClass);
                method.setMethod("savePicture", Bundle.class, File.class);
                WebViewReflectCache.savePictureMethod = method;
            }
            Boolean value = (Boolean) WebViewReflectCache.savePictureMethod.invoke(webView, b, dest);
            if (value != null) {
                saved = value;
            }
        }
        return saved;
    }

    @Override
    public final IWebBackForwardList saveState(Bundle outState) {
        if (webView != null) {
            WebBackForwardList list = webView.saveState(outState);
            return list != null ? new BackForwardListWrapper(list) : null;
        }
        return null;
    }

    @Override
    public final void saveWebArchive(String filename) {
        if (webView != null) {
            webView.saveWebArchive(filename);
        }
    }

    @Override
    public final void setBackgroundColor_inner(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    @Override
    public final void setCertificate(SslCertificate certificate) {
        if (webView != null) {
            webView.setCertificate(certificate);
        }
    }

    @Override
    public final void setDownloadListener(IDownloadListener listener) {
        if (webView != null) {
            // A new DownloadListenerAdapter replaces the previous listener on every call. The
            // listener is passed to it even when it is null.
            webView.setDownloadListener(new DownloadListenerAdapter(listener));
        }
    }

    @Override
    public final void setFindListener(IWebView.FindListener listener) {
        if (webView != null) {
            // The find listener is wrapped the same way, and each call replaces the previous one.
            webView.setFindListener(new FindListenerAdapter(listener));
        }
    }

    @Override
    public final void setHorizontalScrollbarOverlay(boolean overlay) {
        if (webView != null) {
            webView.setHorizontalScrollbarOverlay(overlay);
        }
    }

    @Override
    public final void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (webView != null) {
            webView.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    @Override
    public final void setInitialScale(int scaleInPercent) {
        if (webView != null) {
            webView.setInitialScale(scaleInPercent);
        }
    }

    @Override
    public final void setLayerType_inner(int layerType, Paint paint) {
        if (webView != null) {
            webView.setLayerType(layerType, paint);
        }
    }

    @Override
    public final void setLayoutParams_inner(ViewGroup.LayoutParams params) {
        if (webView != null) {
            webView.setLayoutParams(params);
        }
    }

    @Override
    public final void setMapTrackballToArrowKeys(boolean setMap) {
        if (webView != null) {
            webView.setMapTrackballToArrowKeys(setMap);
        }
    }

    @Override
    public final void setNetworkAvailable(boolean networkUp) {
        if (webView != null) {
            webView.setNetworkAvailable(networkUp);
        }
    }

    @Override
    public final void setOverScrollMode_inner(int mode) {
        if (webView != null) {
            webView.setOverScrollMode(mode);
        }
    }

    @Override
    public final void setPictureListener(final PictureListener listener) {
        if (webView != null) {
            // Each call replaces the platform listener. A null listener still installs one, and
            // that one drops its callbacks.
            webView.setPictureListener(new WebView.PictureListener() {
                @Override
                public final void onNewPicture(WebView view, Picture picture) {
                    if (listener != null) {
                        // The listener receives this adapter, not the platform WebView, so it sees
                        // the same IWebView object the app holds.
                        listener.onNewPicture(WebViewAdapter.this, picture);
                    }

                }
            });
        }
    }

    @Override
    public final void setScrollBarStyle_inner(int style) {
        if (webView != null) {
            webView.setScrollBarStyle(style);
        }
    }

    @Override
    public final void setVerticalScrollbarOverlay(boolean overlay) {
        if (webView != null) {
            webView.setVerticalScrollbarOverlay(overlay);
        }
    }

    /**
     * Builds a platform WebChromeClient that turns each callback into its IWebChromeClient form.
     * Platform views are replaced by this adapter, and platform callbacks and results are wrapped
     * in small forwarding objects. With a null client, each callback returns false, null or
     * nothing, so the platform handles the event itself.
     */
    @Override
    public final void setWebChromeClient(final IWebChromeClient chromeClient) {
        if (webView != null) {
            WebChromeClient webClient = new WebChromeClient() {
                @Override
                public final Bitmap getDefaultVideoPoster() {
                    return chromeClient != null ? chromeClient.getDefaultVideoPoster() : null;
                }

                @Override
                public final View getVideoLoadingProgressView() {
                    return chromeClient != null ? chromeClient.getVideoLoadingProgressView() : null;
                }

                @Override
                public final void getVisitedHistory(ValueCallback<String[]> callback) {
                    if (chromeClient != null) {
                        chromeClient.getVisitedHistory(callback);
                    }
                }

                @Override
                public final void onCloseWindow(WebView window) {
                    if (chromeClient != null) {
                        chromeClient.onCloseWindow(WebViewAdapter.this);
                    }
                }

                @Override
                public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
                    if (chromeClient != null) {
                        chromeClient.onConsoleMessage(message, lineNumber, sourceID);
                    }
                }

                @Override
                public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // With no client, returning false lets the platform handle the console
                    // message.
                    return chromeClient != null ? chromeClient.onConsoleMessage(new ConsoleMessageAdapter(consoleMessage)) : false;
                }

                @Override
                public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                    // When the client or the handler is gone, returning false tells the platform
                    // that no window will be created.
                    if (chromeClient != null && messageHandler != null) {
                        // Worked path: the client takes the transport from message.obj and calls
                        // setWebView(newAdapter), then message.sendToTarget(). The handler
                        // receives code 100 and sends this stored message, whose platform
                        // transport already holds the new WebView.
                        WebViewAdapter.this.pendingMessage = resultMsg;
                        // the original result message is sent once the wrapped transport is filled in
                        Message message = messageHandler.obtainMessage(100, new WebViewTransportAdapter((WebView.WebViewTransport) resultMsg.obj));
                        // resultMsg.obj must be a platform WebViewTransport, or the cast above
                        // throws. The client receives this adapter in place of the platform view.
                        return chromeClient.onCreateWindow(WebViewAdapter.this, dialog, userGesture, message);
                    } else {
                        return false;
                    }
                }

                @Override
                public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
                    if (chromeClient != null) {
                        // The quota updater is wrapped so the client calls updateQuota on the
                        // interface type. The call reaches the platform updater only when one was
                        // supplied.
                        chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, new IWebStorage.QuotaUpdater() {
                            @Override
                            public final void updateQuota(long newQuota) {
                                if (quotaUpdater != null) {
                                    quotaUpdater.updateQuota(newQuota);
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onGeolocationPermissionsHidePrompt() {
                    if (chromeClient != null) {
                        chromeClient.onGeolocationPermissionsHidePrompt();
                    }
                }

                @Override
                public final void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                    if (chromeClient != null) {
                        // The origin, allow and retain values the client passes are forwarded
                        // unchanged. The origin sent is the one the client supplies, not the one
                        // given to this method.
                        chromeClient.onGeolocationPermissionsShowPrompt(origin, new IGeolocationPermissions.Callback() {
                            @Override
                            public final void invoke(String origin, boolean allow, boolean retain) {
                                if (callback != null) {
                                    callback.invoke(origin, allow, retain);
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onHideCustomView() {
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }

                @Override
                public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // With no client, returning false lets the platform show its own alert. A
                    // client that returns true takes on the job of finishing the JsResultAdapter
                    // itself. The beforeunload, confirm and prompt handlers follow the same rule.
                    return chromeClient != null ? chromeClient.onJsAlert(WebViewAdapter.this, url, message, new JsResultAdapter(result)) : false;
                }

                @Override
                public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                    return chromeClient != null ? chromeClient.onJsBeforeUnload(WebViewAdapter.this, url, message, new JsResultAdapter(result)) : false;
                }

                @Override
                public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return chromeClient != null ? chromeClient.onJsConfirm(WebViewAdapter.this, url, message, new JsResultAdapter(result)) : false;
                }

                @Override
                public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    return chromeClient != null ? chromeClient.onJsPrompt(WebViewAdapter.this, url, message, defaultValue, new JsPromptResultAdapter(result)) : false;
                }

                @Override
                public final void onProgressChanged(WebView view, int newProgress) {
                    if (chromeClient != null) {
                        chromeClient.onProgressChanged(WebViewAdapter.this, newProgress);
                    }
                }

                @Override
                public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, final WebStorage.QuotaUpdater quotaUpdater) {
                    if (chromeClient != null) {
                        // The app cache quota updater is wrapped in the same way as the database
                        // quota updater above.
                        chromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, new IWebStorage.QuotaUpdater() {
                            @Override
                            public final void updateQuota(long newQuota) {
                                if (quotaUpdater != null) {
                                    quotaUpdater.updateQuota(newQuota);
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onReceivedIcon(WebView view, Bitmap icon) {
                    if (chromeClient != null) {
                        chromeClient.onReceivedIcon(WebViewAdapter.this, icon);
                    }
                }

                @Override
                public final void onReceivedTitle(WebView view, String title) {
                    if (chromeClient != null) {
                        chromeClient.onReceivedTitle(WebViewAdapter.this, title);
                    }
                }

                @Override
                public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                    if (chromeClient != null) {
                        chromeClient.onReceivedTouchIconUrl(WebViewAdapter.this, url, precomposed);
                    }
                }

                @Override
                public final void onRequestFocus(WebView view) {
                    if (chromeClient != null) {
                        chromeClient.onRequestFocus(WebViewAdapter.this);
                    }
                }

                @Override
                public final void onShowCustomView(View view, final CustomViewCallback callback) {
                    if (chromeClient != null) {
                        // The custom view is passed unchanged, and only the hide callback is
                        // wrapped.
                        chromeClient.onShowCustomView(view, new IWebChromeClient.CustomViewCallback() {
                            @Override
                            public final void onCustomViewHidden() {
                                if (callback != null) {
                                    callback.onCustomViewHidden();
                                }
                            }
                        });
                    }
                }

                @Override
                public final boolean onJsTimeout() {
                    return chromeClient != null && chromeClient.onJsTimeout();
                }

                @Override
                public final void onPermissionRequest(final PermissionRequest request) {
                    if (chromeClient != null) {
                        // The request is wrapped in a forwarding object. The NewApi suppressions
                        // cover PermissionRequest methods that exist only from API level 21.
                        chromeClient.onPermissionRequest(new IPermissionRequest() {
                            @SuppressLint("NewApi")
                            @Override
                            public final void deny() {
                                if (request != null) {
                                    request.deny();
                                }
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final Uri getOrigin() {
                                return request != null ? request.getOrigin() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final String[] getResources() {
                                return request != null ? request.getResources() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final void grant(String[] resources) {
                                if (request != null) {
                                    request.grant(resources);
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onPermissionRequestCanceled(final PermissionRequest request) {
                    if (chromeClient != null) {
                        // A cancelled request gets a new wrapper of the same form, not the object
                        // handed out by onPermissionRequest, so clients cannot match the two by
                        // identity.
                        chromeClient.onPermissionRequestCanceled(new IPermissionRequest() {
                            @SuppressLint("NewApi")
                            @Override
                            public final void deny() {
                                if (request != null) {
                                    request.deny();
                                }
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final Uri getOrigin() {
                                return request != null ? request.getOrigin() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final String[] getResources() {
                                return request != null ? request.getResources() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final void grant(String[] resources) {
                                if (request != null) {
                                    request.grant(resources);
                                }
                            }
                        });
                    }
                }

                @Override
                public final boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                    if (chromeClient == null) {
                        return false;
                    } else {
                        // The platform callback is wrapped. Under the platform contract, returning
                        // true means the callback must later be called, with null to cancel.
                        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
                            @Override
                            public final void onReceiveValue(Uri[] uris) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(uris);
                                }
                            }
                        };
                        // When no parameters were supplied, the getters fall back to null, to 0
                        // (the platform's open mode) or to false.
                        IWebChromeClient.FileChooserParams paramsAdapter = new IWebChromeClient.FileChooserParams() {
                            @SuppressLint("NewApi")
                            @Override
                            public final Intent createIntent() {
                                return fileChooserParams != null ? fileChooserParams.createIntent() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final String[] getAcceptTypes() {
                                return fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final String getFilenameHint() {
                                return fileChooserParams != null ? fileChooserParams.getFilenameHint() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final int getMode() {
                                return fileChooserParams != null ? fileChooserParams.getMode() : 0;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final CharSequence getTitle() {
                                return fileChooserParams != null ? fileChooserParams.getTitle() : null;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public final boolean isCaptureEnabled() {
                                return fileChooserParams != null ? fileChooserParams.isCaptureEnabled() : false;
                            }
                        };
                        return chromeClient.onShowFileChooser(WebViewAdapter.this, callback, paramsAdapter);
                    }
                }
            };
            // Each call installs a new platform client that replaces the previous one.
            webView.setWebChromeClient(webClient);
        }
    }

    @Override
    public final void setWebViewClient(IWebViewClient webViewClient) {
        if (webView != null) {
            // A new client adapter, built with this adapter as well as the client, replaces any
            // earlier one on every call.
            webView.setWebViewClient(new WebViewClientAdapter(webViewClient, this));
        }
    }

    @Override
    public final void setWebViewProxy(IWebViewProxy proxy) {
        if (webView != null) {
            // The view stores the proxy and builds its scroll bar controller and theme.
            webView.setWebViewProxy(proxy);
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState_inner() {
        return webView != null && webView.shouldDelayChildPressedState();
    }

    @Override
    public final boolean showFindDialog(String text, boolean showIme) {
        return webView != null && webView.showFindDialog(text, showIme);
    }

    @Override
    public final void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public final void zoomBy(float zoomFactor) {
        if (webView != null) {
            webView.zoomBy(zoomFactor);
        }
    }

    @Override
    public final boolean zoomIn() {
        // Returns false after destroy, the same answer as when zooming cannot proceed.
        return webView != null && webView.zoomIn();
    }

    @Override
    public final boolean zoomOut() {
        return webView != null && webView.zoomOut();
    }

    @Override
    public final void loadUrl(String url) {
        if (webView != null) {
            // The one-argument form sends no extra headers.
            webView.loadUrl(url);
        }
    }

    @Override
    public final void saveWebArchive(String filename, boolean autoname, ValueCallback<String> cb) {
        if (webView != null) {
            webView.saveWebArchive(filename, autoname, cb);
        }
    }

    @Override
    public final IExtension getExtension() {
        // This adapter never offers an extension, so callers always get null here.
        return null;
    }
}
