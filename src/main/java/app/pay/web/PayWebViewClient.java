/*
 * Web view client for the payment page. Page start and finish are logged against the session's
 * order with elapsed time and a sanitized URL, and they reset session state; a finish or a load
 * error also shows the refresh button. SSL errors go to the UI thread as a dispatched task, and
 * navigations are routed to a bridge handler, a quit action, the title bar or an external VIEW
 * intent. Resource requests may be answered from local files mapped by the local pay manager.
 * Handlers that touch the session lock the PayWebSession first.
 */
package app.pay.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.card.AppUtils2;
import app.card.ErrorReporter;
import app.helpers.ScanFileHelper;
import app.share.dialog.DispatchRunnable;
import com.alipay.sdk.app.H5PayActivity;
import utils.DayOfWeekUtils;
import localpay.LocalWebPayHolder;
import localpay.LocalWebPayManager;
import payment.PayOrder;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public final class PayWebViewClient extends WebViewClient {
    /**
     * Owning page; each session handler reads its paySession.
     */
    public final WebPageView page;

    public PayWebViewClient(WebPageView webPageView) {
        this.page = webPageView;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        PayWebSession session = (PayWebSession) this.page.paySession;
        synchronized (session) {
            AppUtils2.logEvent(session.order, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + DayOfWeekUtils.sanitizeUrl(str));
            // Clears per-load session state once loading finishes, then makes the refresh button
            // visible.
            session.resetState();
            this.page.getRefreshButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        PayWebSession session = (PayWebSession) this.page.paySession;
        synchronized (session) {
            AppUtils2.logEvent(session.order, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + DayOfWeekUtils.sanitizeUrl(str));
            // Resets only for non-empty URLs that do not end in .apk, so starting a download link
            // such as app.apk keeps the current session state.
            if (!TextUtils.isEmpty(str) && !str.endsWith(".apk")) {
                session.resetState();
            }
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String failingUrl) {
        PayWebSession session = (PayWebSession) this.page.paySession;
        synchronized (session) {
            // Marks the session as failed, logs the error code with the failing URL, and shows the
            // refresh button.
            session.errorOccurred = true;
            AppUtils2.logWarning(session.order, "net", "webError", "onReceivedError:" + i + "|" + failingUrl);
            this.page.getRefreshButton().setVisibility(View.VISIBLE);
        }
        super.onReceivedError(webView, i, str, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        PayWebSession session = (PayWebSession) this.page.paySession;
        synchronized (session) {
            Activity activity = session.activity;
            // When the activity is null the error is neither logged nor dispatched; otherwise the
            // handler travels with the mode-8 task, which settles it on the UI thread.
            if (activity != null) {
                AppUtils2.logWarning(session.order, "net", "SSLError", "2-" + sslError);
                activity.runOnUiThread(new DispatchRunnable(session, activity, 8, sslErrorHandler));
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Serve the request from a local copy when one is mapped for the URL without its query
        LocalWebPayManager manager = LocalWebPayHolder.manager;
        // A null return lets the WebView fetch the resource itself, which happens whenever the
        // manager is disabled or no local file can be served.
        boolean enabled = manager.isEnabled();
        WebResourceResponse response = null;
        if (enabled) {
            String localPath;
            if (manager.isEnabled()) {
                String key;
                int indexOf;
                if (!TextUtils.isEmpty(str) && (indexOf = str.indexOf('?')) != -1) {
                    key = str.substring(0, indexOf);
                } else {
                    key = str;
                }
                if (!TextUtils.isEmpty(manager.localFiles.get(key))) {
                    // The local path is rootDir, a slash, then the mapped name; an unmapped key
                    // logs the URL and yields an empty path.
                    localPath = manager.rootDir + "/" + manager.localFiles.get(key);
                } else {
                    ScanFileHelper.resetCache("LocalWebPayManager", "getLocalFilePath get null, url\uff1a" + str);
                    localPath = "";
                }
            } else {
                localPath = "";
            }
            ScanFileHelper.resetCache("LocalWebPayManager", "getLocalFilePath result:" + localPath);
            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                // A mapped path whose file does not exist falls through to null.
                if (file.exists()) {
                    try {
                        FileInputStream stream = new FileInputStream(file);
                        // The MIME type comes from the text after the last dot, js for a.js; with
                        // no dot, lastIndexOf gives -1, so the whole path is used as the
                        // extension.
                        String mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(localPath.substring(localPath.lastIndexOf(".") + 1));
                        HashMap<String, String> headers = new HashMap<>();
                        // Any origin may read the locally served file.
                        headers.put("Access-Control-Allow-Origin", "*");
                        // The WebView reads the open stream as the response body; a failure while
                        // opening the file is printed and leaves response null.
                        response = new WebResourceResponse(mimeType, "UTF-8", stream);
                        response.setResponseHeaders(headers);
                    } catch (Throwable th) {
                        ScanFileHelper.printStackTrace(th);
                    }
                }
            }
            if (response != null) {
                ScanFileHelper.resetCache("mspl", "shouldInterceptRequest return not null, url=" + str);
            }
        }
        return response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        PayWebSession session = (PayWebSession) this.page.paySession;
        synchronized (session) {
            // An empty URL goes to the default handling; any non-empty URL returns true, so the
            // WebView never loads it itself, even when no branch acts on it.
            if (!TextUtils.isEmpty(str)) {
                H5PayActivity activity = session.activity;
                // tryHandleUrl gets the first chance; when it handles the URL, or when the
                // activity is null, no other branch runs.
                if (activity != null && !DayOfWeekUtils.tryHandleUrl(activity, str, session.order)) {
                    if (str.startsWith("alipayjsbridge://")) {
                        // Passes on the text after the 17-character scheme prefix.
                        session.handleJsBridge(str.substring(17));
                    } else if (TextUtils.equals(str, "sdklite://h5quit")) {
                        // The quit URL ends the payment with false.
                        session.finishPay(false);
                    } else if (str.startsWith("http://") || str.startsWith("https://")) {
                        // http and https URLs are loaded through the title bar rather than by this
                        // WebView directly.
                        session.titleBar.loadUrl(str);
                    } else {
                        try {
                            // Any other scheme opens through an implicit VIEW intent; a failure,
                            // such as no matching activity, is reported under biz with the
                            // exception's simple name and stack trace when the session has an
                            // order.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(str));
                            activity.startActivity(intent);
                        } catch (Throwable th) {
                            PayOrder order = session.order;
                            if (order != null) {
                                String simpleName = th.getClass().getSimpleName();
                                ErrorReporter reporter = order.errorReporter;
                                reporter.reportError("biz", simpleName, ErrorReporter.stackTraceOf(th));
                            }
                        }
                    }
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
