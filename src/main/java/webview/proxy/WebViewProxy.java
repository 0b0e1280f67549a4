/*
 * Sits between the app-facing WebView and the core IWebView. Most methods check that coreWebView,
 * or the core's Android View from getWebView() for geometry and scrolling, is still set, and
 * forward to it. When it is not, they return a fixed fallback such as false, null, 0 or -1. View
 * lifecycle, drawing and input go to the current Interceptor instead, and scroll-bar and
 * brands-panel properties are held in a local property object behind a dynamic proxy. Clients and
 * listeners from the app are wrapped in this package's adapters before the core sees them. The
 * constructor registers the extension user in ExtensionRegistry, and destroy, run on the main
 * thread, undoes it.
 */
package webview.proxy;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.vivo.v5.compat.IWebViewProxy;
import com.vivo.v5.compat.Interceptor;
import com.vivo.v5.compat.InterceptorAdapter;
import com.vivo.v5.compat.extension.IExtensionUser;
import com.vivo.v5.compat.extension.IExtensionWebViewUser;
import com.vivo.v5.compat.property.IWebViewSdkProperties;
import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.extension.immersive.ImmersivePanel;
import com.vivo.v5.interfaces.IExtensionClient;
import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.webkit.DownloadListener;
import com.vivo.v5.webkit.V5Loader;
import com.vivo.v5.webkit.ValueCallback;
import com.vivo.v5.webkit.WebBackForwardList;
import com.vivo.v5.webkit.WebChromeClient;
import com.vivo.v5.webkit.WebSettings;
import com.vivo.v5.webkit.WebView;
import com.vivo.v5.webkit.WebViewClient;

import app.loader.reflect.ReflectMethod;
import app.loader.proxy.MirrorInvocationHandler;
import app.loader.proxy.ExtensionRegistry;
import scrollbar.state.FreeScrollProperties;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vivo.util.VLog;

/**
 * Proxy of WebView.
 * The WebView adapter calls this class's methods, which forward to the core web view.
 */
public class WebViewProxy implements IWebViewProxy {

    private static final String TAG = "WebViewProxy";

    /**
     * The what value of the window-creation message. WebChromeClientAdapter.onCreateWindow uses it
     * as the literal 100 and the handler below dispatches on it, so the two must stay equal.
     */
    private static final int PUSH_MESSAGE = 100;

    /**
     * Every core-forwarding method reads this field. destroy destroys the core and sets this to
     * null, after which those methods only return their fallbacks.
     */
    public IWebView coreWebView;

    /**
     * The app-facing view handed to app clients in place of the core view. It is also the owner of
     * the immersive panel.
     */
    public WebView webView;

    /**
     * Dynamic proxy over the core's extension object, built once in the constructor. getExtension
     * hides it once the core is gone.
     */
    public IExtensionUser extension;

    /**
     * Dynamic proxy over this proxy's own FreeScrollProperties. It is set in the constructor and
     * is not cleared by destroy.
     */
    public IWebViewSdkProperties sdkProperties;

    /**
     * Built lazily by getSettings and cleared by destroy.
     */
    public WebSettings settings;

    /**
     * Main-looper handler that delivers window-creation replies. After destroy it is null, which
     * makes onCreateWindow refuse and a second destroy return early.
     */
    public Handler handler;

    /**
     * Set by setInterceptorCore. setInterceptor chains an app interceptor to it and falls back to
     * it when given null.
     */
    public WebView.CompatInterceptor coreInterceptor;

    /**
     * Receives all view lifecycle, drawing and input calls. It is either coreInterceptor or an app
     * InterceptorAdapter that was chained to it.
     */
    public Interceptor interceptor;

    /**
     * The last client the app set, even null. The adapters read webChromeClient from here at call
     * time.
     */
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;

    /**
     * coreWebView must be non-null. The constructor calls its getExtension and later dereferences
     * getExtension(), which returns null when there is no core.
     */
    public WebViewProxy(WebView webView, IWebView coreWebView) {
        this.webView = webView;
        this.coreWebView = coreWebView;
        // The invocation handler caches one wrapped result per return type. Repeated calls such as
        // getExtension().getWebViewEx() therefore return the same object, so the constructor,
        // destroy and setWebChromeClient all use one key for ExtensionRegistry.
        MirrorInvocationHandler handler = new MirrorInvocationHandler() {
            public ConcurrentHashMap<Class, Object> mResultCache = new ConcurrentHashMap<>();

            @Override
            public final Object wrapResult(Method m, ReflectMethod targetMethod, Object[] args) throws Throwable {
                // The cache is keyed only by return type. Two different methods with the same
                // return type, or one method called with different arguments, all get whatever
                // result was cached first.
                Class retType = m.getReturnType();
                Object result = null;
                if (retType != null) {
                    result = mResultCache.get(retType);
                }

                if (result == null) {
                    result = super.wrapResult(m, targetMethod, args);
                    if (result != null && retType != null) {
                        // Null results are not cached, so a call that returned null is tried again
                        // next time.
                        mResultCache.put(retType, result);
                    }
                }
                return result;
            }

        };
        // All IExtensionUser calls made through extension are dispatched by this handler to the
        // core's extension object, which is fetched once here.
        handler.setTarget(coreWebView.getExtension());
        extension = (IExtensionUser) Proxy.newProxyInstance(WebViewProxy.class.getClassLoader(), new Class[] {IExtensionUser.class}, handler);

        // Bound to the main looper whatever thread builds the proxy, so the core's window-creation
        // reply is always sent from the main thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case PUSH_MESSAGE:
                        // msg.obj is the app-side transport built in onCreateWindow. The stored
                        // core message is sent only if present, and a failure to send is logged
                        // rather than thrown.
                        WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
                        if (transport.getWebViewV5Message() != null) {
                            try {
                                transport.getWebViewV5Message().sendToTarget();
                            } catch (Exception e) {
                                VLog.e(TAG, "sendToTarget ERROR " + e);
                            }
                        }
                        break;
                    default:
                        // Only PUSH_MESSAGE is ever posted to this handler; any other what value
                        // throws.
                        throw new IllegalStateException();
                }
            }
        };

        FreeScrollProperties prop = new FreeScrollProperties();
        // Reads and writes through sdkProperties land on this proxy's own FreeScrollProperties
        // instance, so each proxy keeps its own values.
        MirrorInvocationHandler clsMirrorHandler = new MirrorInvocationHandler();
        clsMirrorHandler.target = prop;
        clsMirrorHandler.reflectClass = null;
        sdkProperties = (IWebViewSdkProperties) Proxy.newProxyInstance(WebViewProxy.class.getClassLoader(),
                new Class[] {IWebViewSdkProperties.class}, clsMirrorHandler);

        // Registers this proxy's extension user. Because of the result cache, destroy removes this
        // same object and setWebChromeClient looks it up.
        IExtensionWebViewUser user = getExtension().getWebViewEx();
        ExtensionRegistry.clients.add(user);
    }



    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (coreWebView != null) {
            coreWebView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public boolean canGoBack() {
        if (coreWebView != null) {
            return coreWebView.canGoBack();
        } else {
            return false;
        }
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        if (coreWebView != null) {
            return coreWebView.canGoBackOrForward(steps);
        } else {
            return false;
        }
    }

    @Override
    public boolean canGoForward() {
        if (coreWebView != null) {
            return coreWebView.canGoForward();
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scroll and position queries go to the core's Android View, not to the IWebView. Both
        // must exist, otherwise false is returned.
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().canScrollHorizontally(direction);
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().canScrollVertically(direction);
        } else {
            return false;
        }
    }

    @Override
    public boolean canZoomIn() {
        if (coreWebView != null) {
            return coreWebView.canZoomIn();
        } else {
            return false;
        }
    }

    @Override
    public boolean canZoomOut() {
        if (coreWebView != null) {
            return coreWebView.canZoomOut();
        } else {
            return false;
        }
    }

    @Override
    public Picture capturePicture() {
        if (coreWebView != null) {
            return coreWebView.capturePicture();
        } else {
            return null;
        }
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (coreWebView != null) {
            coreWebView.clearCache(includeDiskFiles);
        }
    }

    @Override
    public void clearFormData() {
        if (coreWebView != null) {
            coreWebView.clearFormData();
        }
    }

    @Override
    public void clearHistory() {
        if (coreWebView != null) {
            coreWebView.clearHistory();
        }
    }

    @Override
    public void clearMatches() {
        if (coreWebView != null) {
            coreWebView.clearMatches();
        }
    }

    @Override
    public void clearSslPreferences() {
        if (coreWebView != null) {
            coreWebView.clearSslPreferences();
        }
    }

    @Override
    public void clearView() {
        if (coreWebView != null) {
            coreWebView.clearView();
        }
    }

    @Override
    public void computeScroll() {
        // Goes to the interceptor, not the core. Until setInterceptorCore or setInterceptor has
        // supplied one, this does nothing.
        if (interceptor != null) {
            interceptor.computeScroll();
        }
    }

    @Override
    public WebBackForwardList copyBackForwardList() {
        if (coreWebView != null) {
            IWebBackForwardList list = coreWebView.copyBackForwardList();
            // The core list is wrapped without checking it for null. saveState below returns null
            // for a null list instead.
            return new WebBackForwardList(list);
        } else {
            return null;
        }
    }

    @Override
    public void debugDump() {
        if (coreWebView != null) {
            coreWebView.debugDump();
        }
    }

    @Override
    public void destroy() {
        // Off the main thread, nothing is torn down and only an error is logged. The handler and
        // the views belong to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            VLog.e("WebV5", "make sure webproxy-destroy is called from ui-thread!");
            return;
        }
        // A null handler means destroy already ran, so a repeated call stops here.
        if (handler == null) {
            return;
        }

        // Unregistering must happen before extension and coreWebView are cleared, since
        // getExtension returns null once either is gone. The user is removed from both the client
        // list and the client map.
        IExtensionUser user = getExtension();
        if (user != null && user.getWebViewEx() != null) {
            IExtensionWebViewUser clientUser = user.getWebViewEx();
            ExtensionRegistry.clients.remove(clientUser);
            ExtensionRegistry.clientMap.remove(clientUser);
        }

        settings = null;
        // Pending PUSH_MESSAGE replies are dropped, so a queued window-creation reply is never
        // delivered to the core.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        webView = null;

        // The core is destroyed after the app-facing fields are cleared. From then on every
        // core-forwarding method takes its fallback branch.
        if (coreWebView != null) {
            coreWebView.destroy();
            coreWebView = null;
        }
        extension = null;
        coreInterceptor = null;
        interceptor = null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (interceptor != null) {
            interceptor.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (interceptor != null) {
            return interceptor.dispatchKeyEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void documentHasImages(Message message) {
        if (coreWebView != null) {
            coreWebView.documentHasImages(message);
        }
    }

    @Override
    public void emulateShiftHeld() {
        if (coreWebView != null) {
            coreWebView.emulateShiftHeld();
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> valueCallback) {
        if (coreWebView != null) {
            // The callback is wrapped even when it is null, so the core always receives a non-null
            // platform callback, and that callback ignores the result.
            coreWebView.evaluateJavascript(script, new JavascriptValueCallback(this, valueCallback));
        }
    }

    @Override
    public int findAll(String find) {
        if (coreWebView != null) {
            return coreWebView.findAll(find);
        } else {
            // 0 is reported when there is no core, the same as finding no matches.
            return 0;
        }
    }

    @Override
    public void findAllAsync(String find) {
        if (coreWebView != null) {
            coreWebView.findAllAsync(find);
        }
    }

    @Override
    public void findNext(boolean forward) {
        if (coreWebView != null) {
            coreWebView.findNext(forward);
        }

    }

    @Override
    public void flingScroll(int velocityX, int velocityY) {
        if (coreWebView != null) {
            coreWebView.flingScroll(velocityX, velocityY);
        }
    }

    @Override
    public void freeMemory() {
        if (coreWebView != null) {
            coreWebView.freeMemory();
        }
    }

    @Override
    public int getBottom() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getBottom();
        } else {
            return 0;
        }
    }

    @Override
    public int getBrandsPanelHeight() {
        // -1 is returned only without a property proxy. The constructor always sets one and
        // destroy keeps it, so the value comes from FreeScrollProperties, even after destroy.
        if (sdkProperties != null) {
            return sdkProperties.getBrandsPanelHeight();
        } else {
            return -1;
        }
    }

    @Override
    public SslCertificate getCertificate() {
        if (coreWebView != null) {
            return coreWebView.getCertificate();
        } else {
            return null;
        }
    }

    @Override
    public int getContentHeight() {
        if (coreWebView != null) {
            // -1 separates "no core" from a page whose content height is 0.
            return coreWebView.getContentHeight();
        } else {
            return -1;
        }
    }

    @Override
    public int getContentWidth() {
        if (coreWebView != null) {
            return coreWebView.getContentWidth();
        } else {
            return -1;
        }
    }

    @Override
    public IExtensionUser getExtension() {
        // After destroy, both the core and the extension are null, and this returns null; callers
        // that use the result directly, such as setWebChromeClient, rely on the core being
        // present.
        if (coreWebView == null || extension == null) {
            return null;
        }
        return extension;
    }

    @Override
    public Bitmap getFavicon() {
        if (coreWebView != null) {
            return coreWebView.getFavicon();
        } else {
            return null;
        }
    }

    @Override
    public Drawable getFreeScrollBar() {
        if (sdkProperties != null) {
            return sdkProperties.getFreeScrollBar();
        } else {
            return null;
        }
    }

    @Override
    public Drawable getFreeScrollThumb() {
        if (sdkProperties != null) {
            return sdkProperties.getFreeScrollThumb();
        } else {
            return null;
        }
    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        if (coreWebView != null) {
            // The core hit-test result is wrapped each time this is called.
            return new WebView.HitTestResult(coreWebView.getHitTestResult());
        } else {
            return null;
        }
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (coreWebView != null) {
            return coreWebView.getHttpAuthUsernamePassword(host, realm);
        } else {
            return null;
        }
    }

    @Override
    public ImmersivePanel getImmersivePanel() {
        // The panel is kept on the app-facing WebView; the core is only checked to be alive.
        if (webView == null || coreWebView == null) {
            return null;
        }
        return webView.getImmersivePanel();
    }

    @Override
    public Interceptor getInterceptor() {
        // Only an interceptor the app installed is exposed. For example, after
        // setInterceptorCore(c) and setInterceptor(null), interceptor equals c and this returns
        // null. With both fields null it also returns null.
        if (interceptor == coreInterceptor) {
            return null;
        }
        return interceptor;
    }

    @Override
    public int getLeft() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getLeft();
        } else {
            return 0;
        }
    }

    @Override
    public String getOriginalUrl() {
        if (coreWebView != null) {
            return coreWebView.getOriginalUrl();
        } else {
            return null;
        }
    }

    @Override
    public int getProgress() {
        if (coreWebView != null) {
            return coreWebView.getProgress();
        } else {
            // -1 marks "no core", as opposed to a real progress value.
            return -1;
        }
    }

    @Override
    public int getRight() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getRight();
        } else {
            return 0;
        }
    }

    @Override
    public float getScale() {
        if (coreWebView != null) {
            return coreWebView.getScale();
        } else {
            // Scale falls back to -1 when there is no core.
            return -1;
        }
    }

    @Override
    public int getScrollBarStyle() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getScrollBarStyle();
        } else {
            return -1;
        }
    }

    @Override
    public int getScrollX() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getScrollX();
        } else {
            // -1 marks "no core" for the scroll offsets, while getLeft, getTop, getRight and
            // getBottom fall back to 0.
            return -1;
        }
    }

    @Override
    public int getScrollY() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getScrollY();
        } else {
            return -1;
        }
    }

    @Override
    public WebSettings getSettings() {
        // The wrapper is created once and reused. destroy clears it, so a call after destroy
        // builds a new one around null instead of around the core settings.
        if (settings == null) {
            if (coreWebView != null) {
                settings = new WebSettings(coreWebView.getSettings());
            } else {
                // Never return null
                settings = new WebSettings(null);
            }
        }
        return settings;
    }

    @Override
    public String getTitle() {
        if (coreWebView != null) {
            return coreWebView.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public int getTop() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().getTop();
        } else {
            return 0;
        }
    }

    @Override
    public String getTouchIconUrl() {
        if (coreWebView != null) {
            return coreWebView.getTouchIconUrl();
        } else {
            return null;
        }
    }

    @Override
    public String getUrl() {
        if (coreWebView != null) {
            return coreWebView.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public int getVisibleTitleHeight() {
        if (coreWebView != null) {
            return coreWebView.getVisibleTitleHeight();
        } else {
            return -1;
        }
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        // After destroy these return null, even though the fields still hold the last client.
        if (coreWebView == null) {
            return null;
        } else {
            return webChromeClient;
        }
    }

    @Override
    public WebViewClient getWebViewClient() {
        if (coreWebView == null) {
            return null;
        } else {
            return webViewClient;
        }
    }

    @Override
    public View getZoomControls() {
        if (coreWebView != null) {
            return coreWebView.getZoomControls();
        } else {
            return null;
        }
    }

    @Override
    public void goBack() {
        if (coreWebView != null) {
            coreWebView.goBack();
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if (coreWebView != null) {
            coreWebView.goBackOrForward(steps);
        }
    }

    @Override
    public void goForward() {
        if (coreWebView != null) {
            coreWebView.goForward();
        }
    }


    @Override
    public void invalidate() {
        // The app-facing view and the core's inner View are invalidated separately, each only if
        // present.
        if (webView != null) {
            webView.invalidate();
        }

        if (coreWebView != null) {
            View wv = coreWebView.getWebView();
            if (wv != null) {
                wv.invalidate();
            }
        }
    }

    @Override
    public void invokeZoomPicker() {
        if (coreWebView != null) {
            coreWebView.invokeZoomPicker();
        }
    }

    @Override
    public boolean isBrandsPanelAutoVisible() {
        if (sdkProperties != null) {
            return sdkProperties.isBrandsPanelAutoVisible();
        } else {
            return false;
        }
    }

    @Override
    public boolean isBrandsPanelEnabled() {
        if (sdkProperties != null) {
            return sdkProperties.isBrandsPanelEnabled();
        } else {
            return false;
        }
    }

    @Override
    public boolean isFreeScrollBarAutoSizing() {
        if (sdkProperties != null) {
            return sdkProperties.isFreeScrollBarAutoSizing();
        } else {
            return false;
        }
    }

    @Override
    public boolean isFreeScrollEnabled() {
        if (sdkProperties != null) {
            return sdkProperties.isFreeScrollEnabled();
        } else {
            return false;
        }
    }


    @Override
    public boolean isPaused() {
        if (coreWebView != null) {
            return coreWebView.isPaused();
        } else {
            return false;
        }
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        if (coreWebView != null) {
            return coreWebView.isPrivateBrowsingEnabled();
        } else {
            return false;
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (coreWebView != null) {
            coreWebView.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (coreWebView != null) {
            coreWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (coreWebView != null) {
            coreWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (interceptor != null) {
            interceptor.onAttachedToWindow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (interceptor != null) {
            interceptor.onConfigurationChanged(configuration);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        if (interceptor != null) {
            return interceptor.onCreateInputConnection(editorInfo);
        } else {
            return null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (interceptor != null) {
            interceptor.onDetachedFromWindow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (interceptor != null) {
            interceptor.onDraw(canvas);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (interceptor != null) {
            interceptor.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (interceptor != null) {
            interceptor.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (interceptor != null) {
            return interceptor.onGenericMotionEvent(motionEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent motionEvent) {
        if (interceptor != null) {
            return interceptor.onHoverEvent(motionEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (interceptor != null) {
            return interceptor.onKeyDown(keyCode, keyEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent) {
        if (interceptor != null) {
            return interceptor.onKeyMultiple(keyCode, repeatCount, keyEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (interceptor != null) {
            // Input handlers return false without an interceptor, so the event is reported as not
            // consumed.
            return interceptor.onKeyUp(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    public void onPause() {
        if (coreWebView != null) {
            coreWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (coreWebView != null) {
            coreWebView.onResume();
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (interceptor != null) {
            interceptor.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (interceptor != null) {
            interceptor.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if (interceptor != null) {
            interceptor.onStartTemporaryDetach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (interceptor != null) {
            return interceptor.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (interceptor != null) {
            return interceptor.onTrackballEvent(motionEvent);
        } else {
            return false;
        }
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        if (interceptor != null) {
            interceptor.onVisibilityChanged(view, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (interceptor != null) {
            interceptor.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (interceptor != null) {
            interceptor.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public boolean overlayHorizontalScrollbar() {
        if (coreWebView != null) {
            return coreWebView.overlayHorizontalScrollbar();
        } else {
            return false;
        }
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        if (coreWebView != null) {
            return coreWebView.overlayVerticalScrollbar();
        } else {
            return false;
        }
    }

    @Override
    public boolean pageDown(boolean bottom) {
        if (coreWebView != null) {
            return coreWebView.pageDown(bottom);
        } else {
            return false;
        }
    }

    @Override
    public boolean pageUp(boolean top) {
        if (coreWebView != null) {
            return coreWebView.pageUp(top);
        } else {
            return false;
        }
    }

    @Override
    public void pauseTimers() {
        if (coreWebView != null) {
            coreWebView.pauseTimers();
        }
    }

    @Override
    public void postInvalidate() {
        if (this.webView != null) {
            // Same as invalidate: both views get a postInvalidate, each only if present.
            this.webView.postInvalidate();
        }

        if (coreWebView != null) {
            View wv = coreWebView.getWebView();
            if (wv != null) {
                wv.postInvalidate();
            }
        }
    }


    @Override
    public void postUrl(String url, byte[] postData) {
        if (coreWebView != null) {
            coreWebView.postUrl(url, postData);
        }
    }

    @Override
    public void reload() {
        if (coreWebView != null) {
            coreWebView.reload();
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (coreWebView != null) {
            coreWebView.removeJavascriptInterface(name);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        if (coreWebView != null) {
            return coreWebView.requestChildRectangleOnScreen_inner(child, rectangle, immediate);
        } else {
            return false;
        }
    }

    @Override
    public boolean requestFocus() {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            return coreWebView.getWebView().requestFocus();
        } else {
            return false;
        }
    }

    @Override
    public void requestFocusNodeHref(Message message) {
        if (coreWebView != null) {
            coreWebView.requestFocusNodeHref(message);
        }
    }

    @Override
    public void requestImageRef(Message message) {
        if (coreWebView != null) {
            coreWebView.requestImageRef(message);
        }
    }

    @Override
    public boolean restorePicture(Bundle bundle, File file) {
        if (coreWebView != null) {
            return coreWebView.restorePicture(bundle, file);
        } else {
            return false;
        }
    }

    @Override
    public WebBackForwardList restoreState(Bundle bundle) {
        if (coreWebView != null) {
            IWebBackForwardList list = coreWebView.restoreState(bundle);
            return new WebBackForwardList(list);
        } else {
            return null;
        }
    }

    @Override
    public void resumeTimers() {
        if (coreWebView != null) {
            coreWebView.resumeTimers();
        }
    }

    @Override
    public void savePassword(String host, String username, String password) {
        if (coreWebView != null) {
            coreWebView.savePassword(host, username, password);
        }
    }

    @Override
    public boolean savePicture(Bundle bundle, File file) {
        if (coreWebView != null) {
            return coreWebView.savePicture(bundle, file);
        } else {
            return false;
        }
    }

    @Override
    public WebBackForwardList saveState(Bundle bundle) {
        if (coreWebView != null) {
            IWebBackForwardList list = coreWebView.saveState(bundle);
            // A null list from the core yields null here rather than a wrapper around null.
            if (list != null) {
                return new WebBackForwardList(list);
            }
        }
        return null;
    }

    @Override
    public void saveWebArchive(String filename) {
        if (coreWebView != null) {
            coreWebView.saveWebArchive(filename);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            coreWebView.getWebView().scrollBy(x, y);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (coreWebView != null && coreWebView.getWebView() != null) {
            coreWebView.getWebView().scrollTo(x, y);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (coreWebView != null) {
            coreWebView.setBackgroundColor_inner(color);
        }
    }

    @Override
    public void setBrandsPanelAutoVisible(boolean autoVisible) {
        if (sdkProperties != null) {
            sdkProperties.setBrandsPanelAutoVisible(autoVisible);
        }
    }

    @Override
    public void setBrandsPanelEnable(boolean enable) {
        if (sdkProperties != null) {
            sdkProperties.setBrandsPanelEnable(enable);
        }
    }

    @Override
    public void setBrandsPanelHeight(int height) {
        if (sdkProperties != null) {
            sdkProperties.setBrandsPanelHeight(height);
        }
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        if (coreWebView != null) {
            coreWebView.setCertificate(certificate);
        }
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        if (coreWebView != null) {
            // The adapter is created even for a null listener, so the core never receives null.
            // The adapter then ignores downloads.
            coreWebView.setDownloadListener(new DownloadListenerAdapter(this, downloadListener));
        }
    }

    @Override
    public void setFindListener(WebView.FindListener findListener) {
        if (coreWebView != null) {
            coreWebView.setFindListener(new FindListenerAdapter(this, findListener));
        }
    }

    @Override
    public void setFreeScrollBar(Drawable drawable, Rect rect) {
        if (sdkProperties != null) {
            sdkProperties.setFreeScrollBar(drawable, rect);
        }
    }

    @Override
    public void setFreeScrollBarAutoSizing(boolean autoSizing) {
        if (sdkProperties != null) {
            sdkProperties.setFreeScrollBarAutoSizing(autoSizing);
        }
    }

    @Override
    public void setFreeScrollEnable(boolean enable) {
        if (sdkProperties != null) {
            sdkProperties.setFreeScrollEnable(enable);
        }
    }

    @Override
    public void setFreeScrollThumb(Drawable drawable, Rect rect) {
        if (sdkProperties != null) {
            sdkProperties.setFreeScrollThumb(drawable, rect);
        }
    }

    @Override
    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (coreWebView != null) {
            coreWebView.setHorizontalScrollbarOverlay(overlay);
        }
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (coreWebView != null) {
            coreWebView.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    @Override
    public void setImmersivePanel(ImmersivePanel panel) {
        if (webView == null || coreWebView == null) {
            return;
        }
        // The panel is stored on the app-facing view, and only while the core is alive.
        webView.setImmersivePanel(panel);
    }


    @Override
    public void setInitialScale(int scaleInPercent) {
        if (coreWebView != null) {
            coreWebView.setInitialScale(scaleInPercent);
        }
    }

    @Override
    public void setInterceptor(InterceptorAdapter interceptor) {
        // Null reverts to the core interceptor. A non-null adapter is first chained to whatever
        // coreInterceptor holds at that moment, so setInterceptorCore must come first. A later
        // setInterceptorCore replaces the app interceptor.
        if (interceptor == null) {
            this.interceptor = coreInterceptor;
        } else {
            interceptor.setCoreInterceptor(coreInterceptor);
            this.interceptor = interceptor;
        }
    }

    @Override
    public void setInterceptorCore(WebView.CompatInterceptor coreInterceptor) {
        // A null core interceptor is ignored, leaving both fields unchanged.
        if (coreInterceptor == null) {
            return;
        }

        this.coreInterceptor = coreInterceptor;
        this.interceptor = coreInterceptor;
    }


    @Override
    public void setLayerType(int layerType, Paint paint) {
        if (coreWebView != null) {
            coreWebView.setLayerType_inner(layerType, paint);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The same layout params object is applied to the app-facing view and to the core's inner
        // View.
        if (webView != null) {
            webView.setLayoutParams(layoutParams);
        }
        if (coreWebView != null && coreWebView.getWebView() != null) {
            coreWebView.getWebView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setMapTrackballToArrowKeys(boolean setMap) {
        if (coreWebView != null) {
            coreWebView.setMapTrackballToArrowKeys(setMap);
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        if (coreWebView != null) {
            coreWebView.setNetworkAvailable(networkUp);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        if (coreWebView != null) {
            coreWebView.setOverScrollMode_inner(mode);
        }
    }

    @Override
    public void setPictureListener(WebView.PictureListener listener) {
        if (coreWebView != null) {
            // Wrapped even when the listener is null; the adapter then skips new pictures.
            coreWebView.setPictureListener(new PictureListenerAdapter(this, listener));
        }
    }

    @Override
    public void setScrollBarStyle(int style) {
        if (coreWebView != null) {
            coreWebView.setScrollBarStyle_inner(style);
        }
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (coreWebView != null) {
            coreWebView.setVerticalScrollbarOverlay(overlay);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (coreWebView == null) {
            return;
        }
        // Stored before wrapping so the adapters and CustomViewForwarder read the current client.
        // A null client is still wrapped, which turns every chrome callback into a no-op.
        webChromeClient = client;
        coreWebView.setWebChromeClient(new WebChromeClientAdapter(this, client));

        // With V5 in use and a non-null client, CustomViewForwarder is installed as the extension
        // client, but only if ExtensionRegistry holds no client for this proxy's extension user.
        // The lookup works because getWebViewEx returns the cached object.
        if (V5Loader.useV5() && webChromeClient != null) {
            IExtensionWebViewUser clientUser = getExtension().getWebViewEx();
            IExtensionClient extensionClient = ExtensionRegistry.clientMap.get(clientUser);
            if (extensionClient == null) {
                ExtensionClient forwarder = new CustomViewForwarder(this);
                // The forwarder reads proxy.webChromeClient when a custom view is shown, so later
                // setWebChromeClient calls take effect without reinstalling it.
                getExtension().getWebViewEx().setExtensionClient(forwarder);
            }
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (coreWebView == null) {
            return;
        }
        webViewClient = client;
        // Like setWebChromeClient, this returns early without a core, and otherwise stores and
        // wraps even a null client.
        coreWebView.setWebViewClient(new WebViewClientAdapter(this, client));
    }

    @Override
    public boolean showFindDialog(String text, boolean showIme) {
        if (coreWebView != null) {
            return coreWebView.showFindDialog(text, showIme);
        } else {
            return false;
        }
    }

    @Override
    public void stopLoading() {
        if (coreWebView != null) {
            coreWebView.stopLoading();
        }
    }

    @Override
    public void zoomBy(float zoomFactor) {
        if (coreWebView != null) {
            coreWebView.zoomBy(zoomFactor);
        }
    }

    @Override
    public boolean zoomIn() {
        if (coreWebView != null) {
            return coreWebView.zoomIn();
        } else {
            return false;
        }
    }

    @Override
    public boolean zoomOut() {
        if (coreWebView != null) {
            return coreWebView.zoomOut();
        } else {
            return false;
        }
    }

    @Override
    public void loadUrl(String url) {
        if (coreWebView != null) {
            coreWebView.loadUrl(url);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect rect) {
        if (coreWebView != null) {
            // The focus direction and rectangle are passed unchanged to the core's focus call.
            return coreWebView.requestFocus_inner(direction, rect);
        } else {
            return false;
        }
    }

    @Override
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> valueCallback) {
        if (coreWebView != null) {
            // The callback is wrapped even when null, so the core always gets a platform callback,
            // and the result is dropped if the app gave none.
            coreWebView.saveWebArchive(basename, autoname, new WebArchiveValueCallback(this, valueCallback));
        }
    }
}
