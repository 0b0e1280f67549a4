/*
 * Implements the core IWebChromeClient by relaying each callback to the app's WebChromeClient that
 * the proxy's setWebChromeClient stored. Core types are converted on the way: the core IWebView
 * argument is replaced by proxy.webView, and core callbacks, results, requests and parameters are
 * wrapped in app-side types whose methods call back into the core objects. Every relay is skipped
 * when client is null. Methods with a return value then report false or null.
 */
package webview.proxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.vivo.v5.interfaces.IConsoleMessage;
import com.vivo.v5.interfaces.IGeolocationPermissions;
import com.vivo.v5.interfaces.IJsPromptResult;
import com.vivo.v5.interfaces.IJsResult;
import com.vivo.v5.interfaces.IPermissionRequest;
import com.vivo.v5.interfaces.IWebChromeClient;
import com.vivo.v5.interfaces.IWebStorage;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.webkit.ConsoleMessage;
import com.vivo.v5.webkit.GeolocationPermissions;
import com.vivo.v5.webkit.JsPromptResult;
import com.vivo.v5.webkit.JsResult;
import com.vivo.v5.webkit.PermissionRequest;
import com.vivo.v5.webkit.WebChromeClient;
import com.vivo.v5.webkit.WebStorage;
import com.vivo.v5.webkit.WebView;

public final class WebChromeClientAdapter implements IWebChromeClient {
    /**
     * Can be null, because setWebChromeClient wraps whatever client the app passes, including
     * null; every method checks this before relaying.
     */
    public final WebChromeClient client;
    public final WebViewProxy proxy;

    public WebChromeClientAdapter(WebViewProxy proxy, WebChromeClient client) {
        this.proxy = proxy;
        this.client = client;
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
            String unused) {

    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        if (client != null) {
            return client.getDefaultVideoPoster();
        }
        return null;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        if (client != null) {
            return client.getVideoLoadingProgressView();
        }
        return null;
    }

    @Override
    public final void getVisitedHistory(final ValueCallback<String[]> callback) {
        if (client != null) {
            // The app answers through the app-side ValueCallback type, and this wrapper passes the
            // history array to the core's platform callback. A null core callback makes the answer
            // a no-op.
            client.getVisitedHistory(new com.vivo.v5.webkit.ValueCallback<String[]>() {
                @Override
                public final void onReceiveValue(String[] value) {
                    if (callback != null) {
                        callback.onReceiveValue(value);
                    }
                }
            });
        }
    }

    @Override
    public final void onCloseWindow(IWebView window) {
        if (client != null) {
            // The core's window argument is ignored and the app-facing proxy.webView is passed
            // instead; that field is null once the proxy is destroyed.
            client.onCloseWindow(proxy.webView);
        }
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (client != null) {
            client.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public final boolean onCreateWindow(IWebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        // Needs both a client and the proxy's main-looper handler. After destroy the handler is
        // null, so new windows are refused with false.
        if (client != null && proxy.handler != null) {
            // The core's transport carried in resultMsg.obj is wrapped in the app-side transport.
            // The core's own message is stored in it so it can be sent later.
            WebView.WebViewTransport transport = new WebView.WebViewTransport(
                    (IWebView.WebViewTransport) resultMsg.obj);
            transport.setWebViewV5Message(resultMsg);
            // The app receives a new message on the proxy handler instead of the core message. Its
            // what is 100, matching PUSH_MESSAGE, and its obj is the transport. When the app sends
            // it, the proxy handler's PUSH_MESSAGE branch calls sendToTarget on the stored core
            // message, so the core's reply is delivered from the main looper.
            Message msg = proxy.handler.obtainMessage(100, transport);
            return client.onCreateWindow(proxy.webView, isDialog, isUserGesture, msg);
        }
        return false;
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, final IWebStorage.QuotaUpdater quotaUpdater) {
        if (client != null) {
            // The app-side updater passes the quota the app chooses straight to the core updater.
            client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, new WebStorage.QuotaUpdater() {
                @Override
                public final void updateQuota(long quota) {
                    quotaUpdater.updateQuota(quota);
                }
            });
        }

    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        if (client != null) {
            client.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
            final IGeolocationPermissions.Callback callback) {
        if (client != null) {
            // The app answers the prompt through this callback, and invoke passes origin, allow
            // and retain unchanged to the core callback.
            client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
                @Override
                public final void invoke(String origin, boolean allow, boolean retain) {
                    callback.invoke(origin, allow, retain);
                }
            });
        }
    }

    @Override
    public final void onHideCustomView() {
        if (client != null) {
            client.onHideCustomView();
        }
    }

    @Override
    public final boolean onJsAlert(IWebView view, String url, String message,
            IJsResult result) {
        boolean retV = false;
        if (client != null) {
            // The core result goes to the app wrapped in JsResult. With no client the alert is
            // reported as not handled (false).
            JsResult wrapper = new JsResult(result);

            retV = client.onJsAlert(proxy.webView, url, message, wrapper);
        }

        return retV;

    }

    @Override
    public final boolean onJsBeforeUnload(IWebView view, String url, String message,
            IJsResult result) {
        boolean retV = false;
        if (client != null) {
            // Same wrapping as for onJsAlert. False is returned when there is no client.
            JsResult wrapper = new JsResult(result);

            retV = client.onJsBeforeUnload(proxy.webView, url, message, wrapper);
        }

        return retV;
    }

    @Override
    public final boolean onJsConfirm(IWebView view, String url, String message,
            IJsResult result) {

        boolean retV = false;
        if (client != null) {
            // Same wrapping as for onJsAlert, used for confirm dialogs.
            JsResult wrapper = new JsResult(result);

            retV = client.onJsConfirm(proxy.webView, url, message, wrapper);
        }
        return retV;
    }

    @Override
    public final boolean onJsPrompt(IWebView view, String url, String message,
            String defaultValue, IJsPromptResult result) {

        boolean retV = false;
        if (client != null) {
            // The core prompt result is wrapped in JsPromptResult, the prompt counterpart of
            // JsResult. The default value passes unchanged.
            JsPromptResult wrapper = new JsPromptResult(result);

            retV = client.onJsPrompt(proxy.webView, url, message, defaultValue, wrapper);
        }

        return retV;
    }

    @Override
    public final boolean onJsTimeout() {
        boolean retV = false;
        if (client != null) {
            // Without a client the timeout is reported as false.
            retV = client.onJsTimeout();
        }

        return retV;
    }

    @Override
    public final void onPermissionRequest(final com.vivo.v5.interfaces.IPermissionRequest request) {
        if (client != null) {
            // The wrapper is given this adapter, not only the request, because its grant and deny
            // check this adapter's client before answering the core.
            PermissionRequest wrappedRequest = new PermissionRequestAdapter(this, request);
            client.onPermissionRequest(wrappedRequest);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(
            final com.vivo.v5.interfaces.IPermissionRequest request) {
        if (client != null) {
            // Uses PermissionCancelAdapter, which reads and answers the core request the same way
            // PermissionRequestAdapter does.
            PermissionRequest wrappedRequest = new PermissionCancelAdapter(this, request);
            client.onPermissionRequestCanceled(wrappedRequest);
        }
    }

    @Override
    public final void onProgressChanged(IWebView view, int newProgress) {
        if (client != null) {
            client.onProgressChanged(proxy.webView, newProgress);
        }
    }

    @Override
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota,
            final IWebStorage.QuotaUpdater quotaUpdater) {
        if (client != null) {
            // Same updater bridging as for the database quota: the app's updateQuota value goes
            // straight to the core updater.
            client.onReachedMaxAppCacheSize(requiredStorage, quota, new WebStorage.QuotaUpdater() {
                @Override
                public final void updateQuota(long quota) {
                    quotaUpdater.updateQuota(quota);
                }
            });
        }
    }

    @Override
    public final void onReceivedIcon(IWebView view, Bitmap icon) {
        if (client != null) {
            // Icon, title and touch-icon callbacks all pass their data unchanged and differ only
            // in substituting proxy.webView for the core view.
            client.onReceivedIcon(proxy.webView, icon);
        }
    }

    @Override
    public final void onReceivedTitle(IWebView view, String title) {
        if (client != null) {
            client.onReceivedTitle(proxy.webView, title);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(IWebView view, String url,
            boolean precomposed) {
        if (client != null) {
            client.onReceivedTouchIconUrl(proxy.webView, url, precomposed);
        }
    }

    @Override
    public final void onRequestFocus(IWebView view) {
        if (client != null) {
            client.onRequestFocus(proxy.webView);
        }
    }

    @Override
    public final void onShowCustomView(View view, final IWebChromeClient.CustomViewCallback callback) {
        if (client != null) {
            // Any view is forwarded here. CustomViewForwarder, on the extension path, also reaches
            // this client but forwards only views that have no parent. A null core callback makes
            // hiding a no-op.
            client.onShowCustomView(view, new WebChromeClient.CustomViewCallback() {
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
    public final boolean onShowFileChooser(IWebView view,
            final ValueCallback<Uri[]> callback,
            final IWebChromeClient.FileChooserParams chooserParams) {

        boolean retV = false;
        if (client != null) {
            // The URIs the app picks flow back through this wrapper to the core's platform
            // callback; a null core callback drops them.
            final com.vivo.v5.webkit.ValueCallback<Uri[]> wrapper =
                    new com.vivo.v5.webkit.ValueCallback<Uri[]>() {
                        @Override
                        public final void onReceiveValue(Uri[] value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    };

            // The parameters are read from the core object on each call, not copied. Without a
            // core object, mode is 0 (the platform's single-file open mode), capture is disabled,
            // and the remaining getters return null.
            WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
                @Override
                public final int getMode() {
                    if (chooserParams != null) {
                        return chooserParams.getMode();
                    }

                    return 0;
                }

                @Override
                public final String[] getAcceptTypes() {
                    if (chooserParams != null) {
                        return chooserParams.getAcceptTypes();
                    }

                    return null;
                }

                @Override
                public final boolean isCaptureEnabled() {
                    if (chooserParams != null) {
                        return chooserParams.isCaptureEnabled();
                    }

                    return false;
                }

                @Override
                public final CharSequence getTitle() {
                    if (chooserParams != null) {
                        return chooserParams.getTitle();
                    }

                    return null;
                }

                @Override
                public final String getFilenameHint() {
                    if (chooserParams != null) {
                        return chooserParams.getFilenameHint();
                    }

                    return null;
                }

                @Override
                public final Intent createIntent() {
                    if (chooserParams != null) {
                        return chooserParams.createIntent();
                    }

                    return null;
                }
            };

            // The result tells the core whether the app took over the chooser. It is false when
            // there is no client.
            retV = client.onShowFileChooser(proxy.webView, wrapper, params);
        }

        return retV;
    }

    @Override
    public final void setupAutoFill(Message msg) {
        if (client != null) {
            client.setupAutoFill(msg);
        }
    }

    @Override
    public final boolean onConsoleMessage(IConsoleMessage consoleMessage) {
        boolean retV = false;
        if (client != null) {
            // The structured console message is wrapped in the app's ConsoleMessage. The
            // three-argument onConsoleMessage above passes the raw message, line and source
            // instead.
            ConsoleMessage msg = new ConsoleMessage(consoleMessage);
            retV = client.onConsoleMessage(msg);
        }

        return retV;
    }


}
