// Stand-in for the vivo V5 web kernel SDK interface (no registry serves it); here the system path hands on to android.webkit.WebView.
package com.vivo.v5.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

public interface IWebChromeClient {
    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String unused);
    Bitmap getDefaultVideoPoster();
    View getVideoLoadingProgressView();
    void getVisitedHistory(ValueCallback<String[]> callback);
    void onCloseWindow(IWebView window);
    void onConsoleMessage(String message, int lineNumber, String sourceID);
    boolean onCreateWindow(IWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
    void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, IWebStorage.QuotaUpdater quotaUpdater);
    void onGeolocationPermissionsHidePrompt();
    void onGeolocationPermissionsShowPrompt(String origin, IGeolocationPermissions.Callback callback);
    void onHideCustomView();
    boolean onJsAlert(IWebView view, String url, String message, IJsResult result);
    boolean onJsBeforeUnload(IWebView view, String url, String message, IJsResult result);
    boolean onJsConfirm(IWebView view, String url, String message, IJsResult result);
    boolean onJsPrompt(IWebView view, String url, String message, String defaultValue, IJsPromptResult result);
    boolean onJsTimeout();
    void onPermissionRequest(com.vivo.v5.interfaces.IPermissionRequest request);
    void onPermissionRequestCanceled( com.vivo.v5.interfaces.IPermissionRequest request);
    void onProgressChanged(IWebView view, int newProgress);
    void onReachedMaxAppCacheSize(long requiredStorage, long quota, IWebStorage.QuotaUpdater quotaUpdater);
    void onReceivedIcon(IWebView view, Bitmap icon);
    void onReceivedTitle(IWebView view, String title);
    void onReceivedTouchIconUrl(IWebView view, String url, boolean precomposed);
    void onRequestFocus(IWebView view);
    void onShowCustomView(View view, IWebChromeClient.CustomViewCallback callback);
    boolean onShowFileChooser(IWebView view, ValueCallback<Uri[]> callback, IWebChromeClient.FileChooserParams chooserParams);
    void setupAutoFill(Message msg);
    boolean onConsoleMessage(IConsoleMessage consoleMessage);
    interface CustomViewCallback {
            void onCustomViewHidden();
        }
        interface FileChooserParams {
            int getMode();
            String[] getAcceptTypes();
            boolean isCaptureEnabled();
            CharSequence getTitle();
            String getFilenameHint();
            Intent createIntent();
        }
}
