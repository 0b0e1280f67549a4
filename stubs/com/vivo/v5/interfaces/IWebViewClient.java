// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.interfaces;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;

public interface IWebViewClient {
    void doUpdateVisitedHistory(IWebView view, String url, boolean isReload);
    void onFormResubmission(IWebView view, Message dontResend, Message resend);
    void onLoadResource(IWebView view, String url);
    void onPageFinished(IWebView view, String url);
    void onPageStarted(IWebView view, String url, Bitmap favicon);
    void onReceivedClientCertRequest(IWebView view, IClientCertRequest clientCertRequest);
    void onReceivedError(IWebView view, int errorCode, String description, String failingUrl);
    void onReceivedHttpAuthRequest(IWebView view, IHttpAuthHandler handler, String host, String realm);
    void onReceivedHttpError(IWebView view, IWebResourceRequest webRequest, IWebResourceResponse response);
    void onReceivedLoginRequest(IWebView view, String realm, String account, String args);
    void onReceivedSslError(IWebView view, ISslErrorHandler handler, SslError error);
    void onScaleChanged(IWebView view, float oldScale, float newScale);
    void onTooManyRedirects(IWebView view, Message cancelMsg, Message continueMsg);
    void onUnhandledInputEvent(IWebView view, InputEvent event);
    void onUnhandledKeyEvent(IWebView view, KeyEvent event);
    IWebResourceResponse shouldInterceptRequest(IWebView view, IWebResourceRequest webRequest);
    boolean shouldOverrideKeyEvent(IWebView view, KeyEvent event);
    boolean shouldOverrideUrlLoading(IWebView view, String url);
}
