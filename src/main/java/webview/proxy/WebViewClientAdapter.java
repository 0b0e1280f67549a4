/*
 * Implements the core IWebViewClient by relaying navigation, error, authentication and input
 * callbacks to the app's WebViewClient that setWebViewClient stored. The core view argument is
 * swapped for proxy.webView, and core handlers and requests are wrapped in app-side types.
 * shouldInterceptRequest also converts in the other direction: a response from the app is rebuilt
 * as a core IWebResourceResponse, and V5Loader.useV5() picks how. With a null client every relay
 * is skipped, and the boolean and response methods return false or null.
 */
package webview.proxy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.vivo.v5.interfaces.IClientCertRequest;
import com.vivo.v5.interfaces.IHttpAuthHandler;
import com.vivo.v5.interfaces.ISslErrorHandler;
import com.vivo.v5.interfaces.IWebResourceRequest;
import com.vivo.v5.interfaces.IWebResourceResponse;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.interfaces.IWebViewClient;
import com.vivo.v5.webkit.ClientCertRequest;
import com.vivo.v5.webkit.HttpAuthHandler;
import com.vivo.v5.webkit.SslErrorHandler;
import com.vivo.v5.webkit.V5Loader;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebViewClient;

import webview.compat.settings.InputStreamWebResourceResponse;
import app.webview.adapter.WebViewBridge;

import java.io.InputStream;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

public final class WebViewClientAdapter implements IWebViewClient {
    public final WebViewProxy proxy;

    /**
     * Can be null; every callback tests it before relaying.
     */
    public final WebViewClient client;

    public WebViewClientAdapter(WebViewProxy proxy, WebViewClient client) {
        this.proxy = proxy;
        this.client = client;
    }

    @Override
    public final void doUpdateVisitedHistory(IWebView view, String url, boolean isReload) {
        if (client != null) {
            // As in every relay here, the core's IWebView argument is dropped and proxy.webView is
            // passed instead; that field is null after destroy.
            client.doUpdateVisitedHistory(proxy.webView, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(IWebView view, Message dontResend, Message resend) {
        if (client != null) {
            // Both messages are passed unchanged, so the app answers by sending one of them, and
            // the core receives it directly.
            client.onFormResubmission(proxy.webView, dontResend, resend);
        }
    }

    @Override
    public final void onLoadResource(IWebView view, String url) {
        if (client != null) {
            client.onLoadResource(proxy.webView, url);
        }
    }

    @Override
    public final void onPageFinished(IWebView view, String url) {
        if (client != null) {
            client.onPageFinished(proxy.webView, url);
        }
    }

    @Override
    public final void onPageStarted(IWebView view, String url, Bitmap favicon) {
        if (client != null) {
            client.onPageStarted(proxy.webView, url, favicon);
        }
    }

    @Override
    public final void onReceivedClientCertRequest(IWebView view,
            final IClientCertRequest clientCertRequest) {
        if (client != null) {
            // Each method of this client-certificate wrapper goes straight to the core request.
            // Without a core request, the getters return null or 0 and the actions do nothing.
            final ClientCertRequest wrapper = new ClientCertRequest() {
                @Override
                public final void cancel() {
                    if (clientCertRequest != null) {
                        clientCertRequest.cancel();
                    }
                }

                @Override
                public final String getHost() {
                    if (clientCertRequest != null) {
                        return clientCertRequest.getHost();
                    }
                    return null;
                }

                @Override
                public final String[] getKeyTypes() {
                    if (clientCertRequest != null) {
                        return clientCertRequest.getKeyTypes();
                    }
                    return null;
                }

                @Override
                public final int getPort() {
                    if (clientCertRequest != null) {
                        return clientCertRequest.getPort();
                    }
                    return 0;
                }

                @Override
                public final Principal[] getPrincipals() {
                    if (clientCertRequest != null) {
                        return clientCertRequest.getPrincipals();
                    }
                    return null;
                }

                @Override
                public final void ignore() {
                    if (clientCertRequest != null) {
                        clientCertRequest.ignore();
                    }
                }

                @Override
                public final void proceed(PrivateKey key, X509Certificate[] chain) {
                    if (clientCertRequest != null) {
                        clientCertRequest.proceed(key, chain);
                    }
                }
            };

            // The app answers by calling proceed, cancel or ignore on the wrapper, and the call
            // reaches the core request.
            client.onReceivedClientCertRequest(proxy.webView, wrapper);
        }
    }

    @Override
    public final void onReceivedError(IWebView view, int errorCode, String description,
            String failingUrl) {
        if (client != null) {
            client.onReceivedError(proxy.webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(IWebView view, IHttpAuthHandler handler,
            String host, String realm) {
        if (client != null) {
            // The core handler is wrapped in HttpAuthHandler so the app's answer with credentials
            // or a cancel reaches it.
            client.onReceivedHttpAuthRequest(proxy.webView, new HttpAuthHandler(handler), host,
                    realm);
        }
    }

    @Override
    public final void onReceivedHttpError(IWebView view,
            final IWebResourceRequest webRequest, final IWebResourceResponse response) {
        if (client != null) {
            // These getters read from the core request on every call and do not copy its fields.
            final WebResourceRequest request = new WebResourceRequest() {
                @Override
                public final String getMethod() {
                    return webRequest.getMethod();
                }

                @Override
                public final Map<String, String> getRequestHeaders() {
                    return webRequest.getRequestHeaders();
                }

                @Override
                public final Uri getUrl() {
                    return webRequest.getUrl();
                }

                @Override
                public final boolean hasGesture() {
                    return webRequest.hasGesture();
                }

                @Override
                public final boolean isForMainFrame() {
                    return webRequest.isForMainFrame();
                }
            };

            // The app receives a new WebResourceResponse built from only the core response's MIME
            // type, encoding and data stream. No other response fields are passed to the
            // constructor.
            final WebResourceResponse resp = new WebResourceResponse(response.getMimeType(),
                    response.getEncoding(), response.getData());

            client.onReceivedHttpError(proxy.webView, request, resp);

        }
    }

    @Override
    public final void onReceivedLoginRequest(IWebView view, String realm, String account, String args) {
        if (client != null) {
            client.onReceivedLoginRequest(proxy.webView, realm, account, args);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public final void onReceivedSslError(IWebView view, final ISslErrorHandler handler,
            SslError error) {
        if (client != null) {
            // The app's proceed or cancel reaches the core SSL handler. With a null core handler,
            // both calls do nothing.
            final SslErrorHandler wrapper = new SslErrorHandler() {
                @Override
                public final void cancel() {
                    if (handler != null) {
                        handler.cancel();
                    }
                }

                @Override
                public final void proceed() {
                    if (handler != null) {
                        handler.proceed();
                    }
                }
            };

            client.onReceivedSslError(proxy.webView, wrapper, error);
        }
    }

    @Override
    public final void onScaleChanged(IWebView view, float oldScale, float newScale) {
        if (client != null) {
            client.onScaleChanged(proxy.webView, oldScale, newScale);
        }
    }

    @Override
    public final void onTooManyRedirects(IWebView view, Message cancelMsg, Message continueMsg) {
        if (client != null) {
            // The cancel and continue messages are passed unchanged, so the app decides by sending
            // one of them.
            client.onTooManyRedirects(proxy.webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public final void onUnhandledInputEvent(IWebView view, InputEvent event) {
        if (client != null) {
            client.onUnhandledInputEvent(proxy.webView, event);
        }
    }

    @Override
    public final void onUnhandledKeyEvent(IWebView view, KeyEvent event) {
        if (client != null) {
            client.onUnhandledKeyEvent(proxy.webView, event);
        }
    }

    @Override
    public final IWebResourceResponse shouldInterceptRequest(IWebView view,
            final IWebResourceRequest webRequest) {
        IWebResourceResponse retResp = null;
        if (client != null) {
            // With no core request, these getters return null for method, headers and URL, and
            // false for gesture and main frame.
            final WebResourceRequest request = new WebResourceRequest() {
                @Override
                public final String getMethod() {
                    if (webRequest != null) {
                        return webRequest.getMethod();
                    }
                    return null;
                }

                @Override
                public final Map<String, String> getRequestHeaders() {
                    if (webRequest != null) {
                        return webRequest.getRequestHeaders();
                    }
                    return null;
                }

                @Override
                public final Uri getUrl() {
                    if (webRequest != null) {
                        return webRequest.getUrl();
                    }
                    return null;
                }

                @Override
                public final boolean hasGesture() {
                    if (webRequest != null) {
                        return webRequest.hasGesture();
                    }
                    return false;
                }

                @Override
                public final boolean isForMainFrame() {
                    if (webRequest != null) {
                        return webRequest.isForMainFrame();
                    }
                    return false;
                }
            };

            // The app returns its own response type or null. Null leaves retResp null, so the core
            // gets no replacement response.
            final WebResourceResponse resp =
                    client.shouldInterceptRequest(proxy.webView, request);

            if (resp != null) {
                String mimeType = resp.getMimeType();
                String encoding = resp.getEncoding();
                InputStream data = resp.getData();
                // Without V5, the app's MIME type, encoding and stream are repackaged as an
                // InputStreamWebResourceResponse.
                if (!V5Loader.useV5()) {
                    retResp = new InputStreamWebResourceResponse(mimeType, encoding, data);
                } else if (WebViewBridge.factory != null) {
                    // Build the core's response adapter by reflection; the constructor is cached
                    if (WebViewBridge.webResourceResponseAdapter == null) {
                        // The constructor is kept in a static field of WebViewBridge, so one
                        // lookup serves every proxy. It takes (String, String, InputStream) in the
                        // same order the app response's fields are read. If V5 is in use but
                        // WebViewBridge.factory is null, neither branch runs and the method
                        // returns null.
                        WebViewBridge.webResourceResponseAdapter = WebViewBridge.factory
                                .findReflectClass("WebResourceResponseAdapter")
                                .getConstructor(String.class, String.class, InputStream.class);
                    }
                    // The reflected class must implement IWebResourceResponse for this cast to
                    // succeed.
                    retResp = (IWebResourceResponse) WebViewBridge.webResourceResponseAdapter
                            .newInstance(mimeType, encoding, data);
                }
            }
        }

        return retResp;
    }

    @Override
    public final boolean shouldOverrideKeyEvent(IWebView view, KeyEvent event) {
        boolean override = false;
        if (client != null) {
            // False without a client, which leaves the key event to the core.
            override = client.shouldOverrideKeyEvent(proxy.webView, event);
        }

        return override;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(IWebView view, String url) {
        boolean override = false;
        if (client != null) {
            // False without a client, which lets the core load the URL itself.
            override = client.shouldOverrideUrlLoading(proxy.webView, url);
        }

        return override;
    }
}
