package webview.compat.settings;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.v5.interfaces.IClientCertRequest;
import com.vivo.v5.interfaces.IHttpAuthHandler;
import com.vivo.v5.interfaces.ISslErrorHandler;
import com.vivo.v5.interfaces.IWebResourceRequest;
import com.vivo.v5.interfaces.IWebResourceResponse;
import com.vivo.v5.interfaces.IWebView;
import com.vivo.v5.interfaces.IWebViewClient;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

/**
 * The system web view's page callbacks handed on to an IWebViewClient, naming the IWebView adapter
 * as the view. With no client, the platform's own behaviour is kept.
 */
public final class WebViewClientAdapter extends WebViewClient {
    private final IWebViewClient client;
    private final IWebView webView;

    public WebViewClientAdapter(IWebViewClient client, IWebView webView) {
        this.client = client;
        this.webView = webView;
    }

    private static IWebResourceRequest wrap(final WebResourceRequest request) {
        return new IWebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (client != null) {
            client.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (client != null) {
            client.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (client != null) {
            client.onLoadResource(webView, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (client != null) {
            client.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (client != null) {
            client.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request) {
        if (client == null) {
            super.onReceivedClientCertRequest(view, request);
            return;
        }
        client.onReceivedClientCertRequest(webView, new IClientCertRequest() {
            @Override
            public String[] getKeyTypes() {
                return request.getKeyTypes();
            }

            @Override
            public Principal[] getPrincipals() {
                return request.getPrincipals();
            }

            @Override
            public String getHost() {
                return request.getHost();
            }

            @Override
            public int getPort() {
                return request.getPort();
            }

            @Override
            public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
                request.proceed(privateKey, chain);
            }

            @Override
            public void ignore() {
                request.ignore();
            }

            @Override
            public void cancel() {
                request.cancel();
            }
        });
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (client != null) {
            client.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
        if (client == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        client.onReceivedHttpAuthRequest(webView, new IHttpAuthHandler() {
            @Override
            public void cancel() {
                handler.cancel();
            }

            @Override
            public void proceed(String username, String password) {
                handler.proceed(username, password);
            }

            @Override
            public boolean useHttpAuthUsernamePassword() {
                return handler.useHttpAuthUsernamePassword();
            }
        }, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (client != null) {
            IWebResourceResponse response = null;
            if (errorResponse != null) {
                response = new InputStreamWebResourceResponse(errorResponse.getMimeType(),
                        errorResponse.getEncoding(), errorResponse.getData());
            }
            client.onReceivedHttpError(webView, wrap(request), response);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (client != null) {
            client.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        if (client == null) {
            super.onReceivedSslError(view, handler, error);
            return;
        }
        client.onReceivedSslError(webView, new ISslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        }, error);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (client != null) {
            client.onScaleChanged(webView, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (client != null) {
            client.onTooManyRedirects(webView, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledInputEvent(WebView view, InputEvent event) {
        if (client != null) {
            client.onUnhandledInputEvent(webView, event);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (client != null) {
            client.onUnhandledKeyEvent(webView, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (client == null) {
            return null;
        }
        IWebResourceResponse response = client.shouldInterceptRequest(webView, wrap(request));
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return client != null && client.shouldOverrideKeyEvent(webView, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return client != null && client.shouldOverrideUrlLoading(webView, url);
    }
}
