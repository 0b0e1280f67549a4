/*
 * Adapts the platform WebView callbacks to a wrapping WebView and to a callback object, which most
 * methods cast to TbsHistoryWebViewClient to reach its listener, client holder and history stack.
 * Navigation hooks decide whether a URL loads, and turn tel and wtai links into dialer intents.
 * Error hooks map platform and HTTP failures to listener codes. onPageStarted and onPageFinished
 * share a loading flag with the callback to keep the history stack in step. onPageFinished also
 * does one-time work guarded by static flags: it rewrites a config file, and it starts a
 * background thread that decides whether to query for a core, download one, or record one already
 * installed.
 */
package app.webview.client;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.TbsLogReport;
import com.tencent.smtt.sdk.WebView;

import app.util.ReflectionUtils;
import app.util2.AppUtils;
import app.webview.core.TbsAppInfo;
import app.webview.core.TbsCoreConfig;
import app.webview.core.TbsDownloadPrefs;
import app.webview.core.TbsLog;
import app.webview.core.TbsNetwork;
import app.webview.ui.TbsHistoryWebViewClient;
import app.webview.ui.WebLoadListener;
import web.view.api.ViewFactory;
import web.view.api.WebViewApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "Override"})
public class PageWebViewClient extends WebViewClient {
    // Receives every forwarded event. Several methods cast it to TbsHistoryWebViewClient, so any
    // other implementation fails with ClassCastException in onReceivedError, onReceivedSslError,
    // onPageStarted, onPageFinished and onReceivedHttpError.
    public WebViewCallback callback;
    // Wrapping view that the callbacks act on, instead of the platform view passed into each
    // method. onPageFinished is the exception: it uses the passed view's context for the page log
    // and the package-name check.
    public WebView webView;

    // Neither argument is null-checked here. Nearly every callback dereferences both, so both must
    // be non-null before the client is attached.
    public PageWebViewClient(WebView webView, WebViewCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Notify the caller of the error
     * @param errorCode One of the constants starting with {@code ERROR_} defined in
     *                  {@link android.webkit.WebViewClient}.
     * @param description A String describing the error
     * @param failingUrl The url that failed to load
     */
    @Override
    public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        // Passes the platform values through unchanged, but gives the wrapper rather than the
        // platform view to reportError.
        this.webView.a();
        callback.reportError(this.webView, errorCode, description, failingUrl);
    }

    /**
     * Tell the client that a resource is being loaded by the application.
     * @param url The url of the resource being loaded
     */
    @Override
    public void onLoadResource(android.webkit.WebView webView, String url) {
        this.webView.a();
        // Only verifies the callback is present, throwing NullPointerException if it is not. No
        // other work is done for loaded resources; the same pattern recurs in several callbacks
        // below.
        Objects.requireNonNull(callback);
    }

    /**
     * Intercept requests for url loading.
     * @param url The url to be loaded
     * @return {@code true} to cancel the current load, otherwise return {@code false}
     */
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        // A load goes ahead, with false returned, only when the URL is non-null and j rejects it.
        // A null URL, or one that j accepts, returns true and cancels the load. For example, a
        // null url returns true without calling a.
        if (url != null && !this.webView.j(url)) {
            this.webView.a();
            Objects.requireNonNull(callback);
            return false;
        }
        return true;
    }

    /**
     * Report an error to the host application. These errors are unrecoverable (i.e. the main resource is unavailable). The errorCode parameter corresponds to one of the ERROR_* constants.
     * @param request The request that failed to load.
     * @param error The error object provided by the WebView
     */
    @Override
    public void onReceivedError(android.webkit.WebView webView, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        this.webView.a();
        // Each wrapper is null when its platform argument is null. The branches below dereference
        // both wrappers without checking, so they assume the platform supplies both.
        ResourceRequestWrapper requestWrapper = (request != null ? new ResourceRequestWrapper(request) : null);
        // Adapts the platform error to the getErrorCode/getDescription pair that the rest of this
        // method reads. Each call reads through to the live error object.
        ViewFactory errorWrapper = (null != error ? new ViewFactory() {
            @Override public int getErrorCode() {
                return error.getErrorCode();
            }
            @Override public CharSequence getDescription() {
                return error.getDescription();
            }
        } : null);
        // Same object as callback, viewed as the history client so its clientHolder and listener
        // can be reached.
        TbsHistoryWebViewClient historyWebViewClient = (TbsHistoryWebViewClient) callback;
        // Only main-frame failures are forwarded. With a client holder they go to the holder's
        // client, possibly with the code rewritten; without one they go to reportError. Sub-frame
        // failures skip both paths and only reach the listener mapping further down.
        if (historyWebViewClient.clientHolder != null) {
            if (requestWrapper.isMainFrame()) {
                WebViewClientHolder clientHolder = historyWebViewClient.clientHolder;
                WebViewApi webViewApi = this.webView.b_3;
                int errorCode = errorWrapper.getErrorCode();
                String description = errorWrapper.getDescription().toString();
                String failingUrl = requestWrapper.getUrl().toString();
                Objects.requireNonNull(clientHolder);
                WebView holderWebView;
                // codes below -15 are only forwarded for -17, which is reported as -1
                if (errorCode < -15) {
                    // Worked cases: -17 is sent on as -1; -16 or -20 are dropped; -15 or -2 are
                    // sent unchanged through the else branch.
                    if (errorCode == -17) {
                        errorCode = -1;
                        holderWebView = clientHolder.webView;
                        // Copies this wrapper's b_3 onto the holder's view before its client runs,
                        // so both views carry the same b_3 value when the error arrives.
                        holderWebView.b_3 = webViewApi;
                        clientHolder.client.onReceivedError(holderWebView, errorCode, description, failingUrl);
                    }
                } else {
                    holderWebView = clientHolder.webView;
                    holderWebView.b_3 = webViewApi;
                    clientHolder.client.onReceivedError(holderWebView, errorCode, description, failingUrl);
                }
            }
        } else if (requestWrapper.isMainFrame()) {
            historyWebViewClient.reportError(this.webView, errorWrapper.getErrorCode(),
                    errorWrapper.getDescription().toString(), requestWrapper.getUrl().toString());
        }
        errorWrapper.getDescription().toString();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Error -9 goes only to onRedirectLoop, and the listener gets no code for it. Every other
        // code falls through to the listener mapping.
        if (errorWrapper.getErrorCode() == -9) {
            historyWebViewClient.onRedirectLoop(this.webView);
        } else {
            errorWrapper.getDescription().toString();
            int errorCode = errorWrapper.getErrorCode();
            requestWrapper.isMainFrame();
            // The reflective isRedirect lookup is attempted only on API 24 and above. Its result
            // is checked for type but does not affect any outcome here.
            if (sdkVersion >= 24) {
                Object isRedirect = ReflectionUtils.invoke(requestWrapper.request, "isRedirect");
                if (isRedirect instanceof Boolean) {
                    ((Boolean) isRedirect).booleanValue();
                }
            }
            // Listener mapping: -8 produces onError(1005) then onError(1003), and -6 produces
            // onError(1001) then onError(1003). Any other code produces only onError(1003). A
            // listener therefore sees two calls for -8 and -6.
            WebLoadListener listener = historyWebViewClient.listener;
            if (listener != null) {
                if (errorCode == -8) {
                    listener.onError(1005);
                } else if (errorCode == -6) {
                    listener.onError(1001);
                }
                historyWebViewClient.listener.onError(1003);
            }
        }
    }

    /**
     * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
     * @param request point to the url to be loaded.
     * @return {@code true} to cancel the current load, otherwise return {@code false}
     */
    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
        // The URL is null when either the request or its Uri is null. That case skips the block
        // and returns true, cancelling the load.
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
        boolean handled = true;
        if (url != null && !this.webView.j(url)) {
            this.webView.a();
            if (Build.VERSION.SDK_INT >= 24) {
                Object isRedirect = ReflectionUtils.invoke(request, "isRedirect");
                if (isRedirect instanceof Boolean) {
                    ((Boolean) isRedirect).booleanValue();
                }
            }
            String requestUrl = request.getUrl().toString();
            request.isForMainFrame();
            request.hasGesture();
            request.getMethod();
            request.getRequestHeaders();
            // Reads clientHolder straight from the declared callback type, with no cast, unlike
            // the methods that cast to TbsHistoryWebViewClient.
            WebViewClientHolder clientHolder = callback.clientHolder;
            boolean result = false;
            // Without a holder, result stays false and the platform loads the URL. With a holder,
            // true is returned when the holder's view accepts the URL through j, or when a tel or
            // wtai link was handled. Any other URL returns false.
            if (clientHolder != null) {
                WebViewApi webViewApi = this.webView.b_3;
                // Rebuilds the string through Uri.parse, so the holder check and the prefix tests
                // below see the parsed form of the request URL.
                String parsedUrl = Uri.parse(requestUrl).toString();
                if (parsedUrl != null && !clientHolder.webView.j(parsedUrl)) {
                    // Copies this wrapper's b_3 onto the holder's view before the URL is acted on,
                    // the same step as in onReceivedError.
                    clientHolder.webView.b_3 = webViewApi;
                    Objects.requireNonNull(clientHolder.client);
                    if (parsedUrl.startsWith("wtai://wp/mc;")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(AppUtils.newBuilder("tel:").append(parsedUrl.substring(13)).toString()));
                        clientHolder.webView.getContext().startActivity(intent);
                    } else if (parsedUrl.startsWith("tel:")) {
                        // tel links open a DIAL intent with flag 268435456 added. The activity
                        // starts only when the holder's context is non-null, and any exception is
                        // printed. Either way handled stays true, so the WebView never loads the
                        // tel URL itself.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(parsedUrl));
                        intent.addFlags(268435456);
                        try {
                            if (clientHolder.webView.getContext() != null) {
                                clientHolder.webView.getContext().startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handled = false;
                    }
                }
                result = handled;
            } else {
                // With no holder the parsed string is discarded, and result stays false.
                Uri.parse(requestUrl).toString();
            }
            return result;
        }
        return true;
    }

    /**
     * Notify the host application to handle a SSL client certificate request (display the request to the user and ask whether to proceed with a client certificate or not).
     * @param request The ClientCertRequest
     */
    @Override
    public void onReceivedClientCertRequest(android.webkit.WebView webView, android.webkit.ClientCertRequest request) {
        this.webView.a();
        Objects.requireNonNull(callback);
        // Every client certificate request is cancelled; no certificate is ever offered.
        request.cancel();
    }

    /**
     * Notify the host application to handle an HTTP authentication request.
     * @param handler Authentication handler that will handle the authentication request. Call proceed method on it to continue with authentication.
     * @param host The host requiring authentication
     * @param realm The realm (i.e. sub-host)　requiring authentication
     */
    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView webView, HttpAuthHandler handler, String host, String realm) {
        this.webView.a();
        Objects.requireNonNull(callback);
        // Every HTTP authentication challenge is cancelled, so protected pages load without
        // credentials or fail.
        handler.cancel();
    }

    /**
     *
     * Notify the host application that an SSL error occurred while loading a resource.
     * @param handler An SslErrorHandler object that will handle the user's response.
     * @param error The SSL error object.
     */
    @TargetApi(android.os.Build.VERSION_CODES.FROYO)
    @Override
    public void onReceivedSslError(android.webkit.WebView webView, SslErrorHandler handler, SslError error) {
        this.webView.a();
        TbsHistoryWebViewClient historyWebViewClient = (TbsHistoryWebViewClient) callback;
        Objects.requireNonNull(historyWebViewClient);
        // Cancelling the handler stops the resource with the SSL error from loading; no SSL error
        // is ever bypassed. The listener then receives code 1004 if one is set.
        handler.cancel();
        error.getUrl();
        error.getUrl();
        if (historyWebViewClient.listener != null) {
            historyWebViewClient.listener.onError(1004);
        }
    }

    /**
     * Notify the host application that a request to automatically log in the user has been processed.
     * @param realm The account realm used to look up accounts
     * @param account An optional account
     * @param args Authenticator specific arguments used to log in the user
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onReceivedLoginRequest(android.webkit.WebView webView, String realm, String account, String args) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * Notify the host application that a page has started loading.
     * @param url The url of the page being loaded
     */
    @Override
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
        this.webView.a();
        // The cast means this method, like the rest of the history logic, requires the callback to
        // be a TbsHistoryWebViewClient.
        TbsHistoryWebViewClient historyWebViewClient = (TbsHistoryWebViewClient) callback;
        WebViewClientHolder clientHolder = historyWebViewClient.clientHolder;
        if (clientHolder != null) {
            WebViewApi webViewApi = clientHolder.webView.b_3;
        }
        // loading is still true here only if the previous start was never matched by
        // onPageFinished. In that case the top history entry is moved back into currentUrl before
        // the new URL is compared.
        if (historyWebViewClient.loading && historyWebViewClient.history.size() > 0) {
            historyWebViewClient.currentUrl = historyWebViewClient.history.pop();
        }
        // Worked example: history is [A, B] with B on top, loading is true, and url is C. B is
        // popped into currentUrl, the top becomes A, and C differs from A, so B is pushed back and
        // currentUrl is cleared. If url were A instead, B would stay in currentUrl and the stack
        // would be [A].
        if (!TextUtils.isEmpty(url)
                && !url.equals(historyWebViewClient.history.size() > 0 ? (String) historyWebViewClient.history.peek() : null)
                && !TextUtils.isEmpty(historyWebViewClient.currentUrl)) {
            historyWebViewClient.history.push(historyWebViewClient.currentUrl);
            historyWebViewClient.currentUrl = null;
        }
        // Set on every start and cleared in onPageFinished. The pair brackets one page load for
        // the check above.
        historyWebViewClient.loading = true;
    }

    /**
     * Notify the host application that a page has finished loading.
     * @param url The url of the page that finished loading
     */
    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // Runs until pageInjected is set. If the config singleton does not exist yet, the block is
        // skipped and tried again on the next finished page.
        if (pageInjected == null) {
            TbsCoreConfig tbsCoreConfig;
            // The singleton is read under the class lock, so the reference seen here is one that
            // has been fully published.
            synchronized (TbsCoreConfig.class) {
                tbsCoreConfig = TbsCoreConfig.sInstance;
            }
            if (tbsCoreConfig != null) {
                // The flag is set in memory before the file write, so it holds even if the write
                // below fails.
                tbsCoreConfig.systemWebviewForced = true;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    File configFile = tbsCoreConfig.getConfigFile();
                    Objects.requireNonNull(configFile);
                    
                    // The properties are loaded before the output stream is opened because
                    // FileOutputStream truncates the file. Opening it first would lose every other
                    // key. A null config file throws inside the try and is only printed.
                    bis = new BufferedInputStream(new FileInputStream(configFile));
                    Properties properties = new Properties();
                    properties.load(bis);
                    properties.setProperty("setting_forceUseSystemWebview", Boolean.toString(tbsCoreConfig.forceUseSystemWebview));
                    properties.setProperty("result_systemWebviewForceUsed", Boolean.toString(tbsCoreConfig.systemWebviewForced));
                    bos = new BufferedOutputStream(new FileOutputStream(configFile));
                    properties.store(bos, null);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                } finally {
                    // Each close is wrapped on its own, so a failure closing the input does not
                    // skip closing the output.
                    try {
                        bis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set after the attempt whether or not the write succeeded, so the file is
                // rewritten at most once per process.
                pageInjected = Boolean.toString(true);
            }
        }
        this.webView.a();
        this.webView.f++;
        TbsHistoryWebViewClient historyWebViewClient = (TbsHistoryWebViewClient) callback;
        // Clearing the flag tells the next onPageStarted that this load completed, so it must not
        // pop the history stack.
        if (historyWebViewClient.loading) {
            historyWebViewClient.loading = false;
        }
        WebSettingsHolder webSettings = historyWebViewClient.webView.getSettings();
        boolean imagesEnabled = false;
        // The engine-specific settings object is chosen by useTbs. If that object is null,
        // imagesEnabled stays false and the enabling step below also has nothing to change.
        synchronized (webSettings) {
            if (webSettings.useTbs && webSettings.tbsSettings != null) {
                imagesEnabled = webSettings.tbsSettings.getLoadsImagesAutomatically();
            } else if (!webSettings.useTbs && webSettings.sysSettings != null) {
                imagesEnabled = webSettings.sysSettings.getLoadsImagesAutomatically();
            }
        }
        // Automatic image loading is switched on whenever it was off, on whichever settings object
        // useTbs selects. This second read is not done under the settings lock.
        if (!imagesEnabled) {
            WebSettingsHolder webSettings2 = historyWebViewClient.webView.getSettings();
            if (webSettings2.useTbs && webSettings2.tbsSettings != null) {
                webSettings2.tbsSettings.setLoadsImagesAutomatically(true);
            } else if (!webSettings2.useTbs && webSettings2.sysSettings != null) {
                webSettings2.sysSettings.setLoadsImagesAutomatically(true);
            }
        }
        // makes every image on the page open through the injected image listener
        String str2 = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array=new Array(); for(var j=0;j<objs.length;j++){    array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()";
        // The script records each img src when it runs. Images inserted after this page-finished
        // call get no click handler, and clicks pass the snapshot array, not the current sources.
        historyWebViewClient.webView.h(str2);

        // Runs only for one fixed host package name. It keeps a running page-view count in a file
        // under the core's private directory.
        if ("com.qzone".equals(view.getContext().getApplicationInfo().packageName)) {
            Context context = view.getContext();
            int pageViewCount = this.webView.g(context);
            // g returning -1 starts the count at "PV=1"; otherwise the value is incremented. For
            // example, 4 becomes "PV=5".
            String pvStringValue = pageViewCount != -1
                    ? AppUtils.newBuilder("PV=").append(String.valueOf(pageViewCount + 1)).toString() : "PV=1";
            File tbsDir = TbsPaths.getTbsDir(context);
            File pvFile = new File(AppUtils.appendToString(new StringBuilder().append(tbsDir), File.separator, "core_private"),
                    "pv.db");
            try {
                pvFile.getParentFile().mkdirs();
                // The file is created if missing and then overwritten, because append is false.
                // The new value replaces the old one instead of being added to it.
                if (!pvFile.isFile() || !pvFile.exists()) {
                    pvFile.createNewFile();
                }
                (WebView.n = new FileOutputStream(pvFile, false)).write(pvStringValue.getBytes());
            } catch (Throwable throwable) {
            } finally {
                // The stream kept in WebView.n is flushed and closed here. Any failure in writing
                // or closing is ignored without logging.
                try {
                    if (WebView.n != null) {
                        WebView.n.flush();
                        WebView.n.close();
                    }
                } catch (Throwable t) {
                }
            }
        }

        TbsLog.logPage("SystemWebViewClient", view.getContext());
        WebView.e();

        // The static flag is set before the thread starts, so later finished pages in the same
        // process do not start a second check. The check runs only when hasTbsCore reports a core
        // for this context.
        if (!TbsShareManager.sCheckedThirdParty && (this.webView.getContext() != null) && (TbsShareManager.hasTbsCore(this.webView.getContext()))) {
            TbsShareManager.sCheckedThirdParty = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread first tries to adopt a core from a fixed package. A positive
                    // version there is recorded through setCoreInfo, and the whole download
                    // decision is then skipped.
                    boolean installedTbsCoreLocked = false;
                    Context context = PageWebViewClient.this.webView.getContext();
                    if (context != null) {
                        Objects.requireNonNull(TbsCoreLoader.getInstance());
                        int main = TbsShareManager.getTbsVersionOfPackage(context, "com.tencent.tbs");
                        if (main > 0) {
                            String main2 = "com.tencent.tbs";
                            Context packageContext = TbsShareManager.getPackageContext(context, main2, true);
                            String absolutePath = TbsCoreLoader.getInstance().getCoreDir(packageContext).getAbsolutePath();
                            TbsShareManager.setCoreInfo(context, Integer.toString(main), main2, absolutePath, "1");
                            installedTbsCoreLocked = true;
                        }
                    }
                    if (!installedTbsCoreLocked) {
                        Context context2 = PageWebViewClient.this.webView.getContext();
                        // The need_download key is written empty and then removed, leaving no
                        // stored value under that key.
                        TbsDownloadPrefs.putString(context2, "need_download", "");
                        TbsDownloadPrefs.removeKey(context2, "need_download", "");
                        TbsDownloader.sAppContext = context2.getApplicationContext();
                        TbsDownloadPrefs.setDownloadFlag("1");
                        TbsLog.logContext(context2);
                        boolean isNeedDownload = false;
                        StringBuilder sb = new StringBuilder();
                        sb.append("needDownload,process=");
                        String processName = TbsPaths.getProcessName();
                        sb.append(processName);
                        sb.append("stack=");
                        sb.append(Log.getStackTraceString(new Throwable()));
                        TbsLog.logInfo("TbsDownload", "", sb.toString());
                        // Clearing the singleton under its class lock makes the getInstance call
                        // below build a fresh stats object for this run.
                        synchronized (TbsDownloadStats.class) {
                            TbsDownloadStats.sInstance = null;
                        }
                        TbsDownloadStats tbsDownloadStats = TbsDownloadStats.getInstance(context2);
                        // The stats record which path the decision took. 140 is written on entry,
                        // 141 and 172 when the device is excluded, 142 and 173 when the downloader
                        // was already initialized, 143 when no query is sent, and 170 or 174 as
                        // the final answer.
                        tbsDownloadStats.values.put("tbs_needdownload_code", 140);
                        tbsDownloadStats.commit();
                        TbsCoreLoader.getInstance().setDownloadEnabled(context2, TbsBuildConfig.DOWNLOAD_MODE == 0);
                        int retCode = TbsCoreLoader.getInstance().checkAndRenameFile(context2);
                        AppUtils.logWithCount("[TbsDownloader.needDownload],renameRet=", retCode, "TbsDownload", "");
                        // Any nonzero rename result is reported. Only a negative result stops the
                        // decision, which leaves isNeedDownload false, so nothing is downloaded.
                        if (retCode != 0) {
                            TbsLogReport.c builder = TbsLogReport.j(context2).o();
                            builder.n = 129;
                            // Plain string concatenation: a retCode of 5 yields "code=25".
                            builder.g("code=2" + retCode);
                            TbsLogReport.j(context2).i(TbsLogReport.EventType.TYPE_SDK_REPORT_INFO, builder);
                        }
                        if (retCode < 0) {
                            AppUtils.logWithCount("[TbsDownloader.needDownload],needReNameFile=", retCode, "TbsDownload", "");
                        } else {
                            boolean isOverSea = false;
                            boolean isDownloadForeground2 = false;
                            TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload] oversea=" + isOverSea + ",isDownloadForeground=" + isDownloadForeground2);
                            TbsCoreLoader coreLoader = TbsCoreLoader.sInstance;
                            TbsLog.logPage("TbsDownload", context2);
                            TbsConfigStore appConfigRef = TbsConfigStore.get(TbsDownloader.sAppContext = context2.getApplicationContext());
                            appConfigRef.setErrorCode(-100);
                            Context appContext = TbsDownloader.sAppContext;
                            TbsConfigStore tbsConfig = TbsConfigStore.get(appContext);
                            int sdkVersion = Build.VERSION.SDK_INT;
                            boolean isDebug = TbsPaths.isDebug;
                            // On the first run in this install the stored is_oversea flag is
                            // written as false. isOversea below reads the stored value.
                            if (!tbsConfig.prefs.contains("is_oversea")) {
                                boolean isOverSea2 = false;
                                tbsConfig.editor.put("is_oversea", isOverSea2);
                                tbsConfig.commit();
                                TbsDownloader.sIsOversea = isOverSea2;
                                AppUtils.logFlaggedMessage("needDownload-first-called--isoversea = ", false, "TbsDownload", "");
                            }
                            boolean canDownload = true;
                            // The checks short-circuit: the stored CPU ABI is read into sCpuAbi
                            // only when the oversea check passes. A missing or empty ABI leaves
                            // canDownload true.
                            if (TbsDownloader.isOversea(appContext)) {
                                TbsLog.logInfo("TbsDownload", "", "needDownload- return false,  because of  version is " + sdkVersion + ", and overea");
                                tbsConfig.setErrorCode(-103);
                                canDownload = false;
                            } else if (!TextUtils.isEmpty(TbsDownloader.sCpuAbi = tbsConfig.prefs.getString("device_cpuabi", null))) {
                                Matcher compile = null;
                                try {
                                    // find() matches anywhere in the stored ABI string, so any ABI
                                    // containing one of the listed names is excluded.
                                    compile = Pattern.compile("i686|mips|x86_64").matcher(TbsDownloader.sCpuAbi);
                                } catch (Exception ne) {
                                }
                                if (compile != null && compile.find()) {
                                    TbsLog.logError("TbsDownload", "", "can not support x86 devices!!");
                                    tbsConfig.setErrorCode(-104);
                                    canDownload = false;
                                }
                            }
                            if (!canDownload) {
                                TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#2,return false");
                                tbsDownloadStats.values.put("tbs_needdownload_code", 141);
                                tbsDownloadStats.commit();
                                tbsDownloadStats.values.put("tbs_needdownload_return", 172);
                                tbsDownloadStats.commit();
                            } else {
                                TbsDownloader.initDownload();
                                // If the downloader was already initialized, the run stops with
                                // error -105 and no query or download. Only a first initialization
                                // goes on to the request checks.
                                if (!TbsDownloader.sInitialized) {
                                    Context appContext2 = TbsDownloader.sAppContext;
                                    TbsConfigStore appConfigRef2 = TbsConfigStore.get(appContext2);
                                    TbsThreadPool.getInstance().post(appContext2, 1000, new TbsQueryCallback(appConfigRef2));
                                    // The app version name, code and metadata saved at the last
                                    // check are compared below with the current values to detect
                                    // an app update.
                                    String oldAppVersionName = appConfigRef2.prefs.getString("app_versionname", null);
                                    int oldAppVersionCode = appConfigRef2.prefs.getInt("app_versioncode", 0);
                                    String oldAppVersionMetadata = appConfigRef2.prefs.getString("app_metadata", null);
                                    String appVersionName = TbsAppInfo.getAppVersionName(TbsDownloader.sAppContext);
                                    int appVersionCode = TbsAppInfo.getAppVersionCode(TbsDownloader.sAppContext);
                                    String appMetadata = TbsAppInfo.getMetaData(TbsDownloader.sAppContext, "com.tencent.mm.BuildInfo.CLIENT_VERSION");
                                    StringBuilder queryLog = AppUtils.builderOf("[TbsDownloader.needSendQueryRequest] appVersionName=",
                                            appVersionName, " oldAppVersionName=", oldAppVersionName, " appVersionCode=");
                                    AppUtils.appendPairs(queryLog, appVersionCode, " oldAppVersionCode=", oldAppVersionCode, " appMetadata=");
                                    TbsLog.logInfo("TbsDownload", "",
                                            AppUtils.appendAllToString(queryLog, appMetadata, " oldAppVersionMetadata=", oldAppVersionMetadata));
                                    long timeNow = System.currentTimeMillis();
                                    long timeLastCheck = appConfigRef2.prefs.getLong("last_check", 0L);
                                    TbsLog.logInfo("TbsDownload", "",
                                            AppUtils.builderWithLong("[TbsDownloader.needSendQueryRequest] timeLastCheck=", timeLastCheck,
                                                    " timeNow=").append(timeNow).toString());
                                    long timeLastRequestSuccess = appConfigRef2.prefs.getLong("last_request_success", 0L);
                                    long countRequestFailInTwentyFourHours = appConfigRef2.prefs.getLong("count_request_fail_in_24hours", 0L);
                                    long tbsSdkRetryIntervalSecond = appConfigRef2.getRetryInterval();
                                    TbsLog.logInfo("TbsDownload", "", "retryInterval = " + tbsSdkRetryIntervalSecond + " s");
                                    TbsVersionStore.init();
                                    TbsVersionStore versionStore = TbsVersionStore.getInstance(TbsDownloader.sAppContext);
                                    int emergentCoreVersion;
                                    // Read under the store's lock. A missing, empty or non-numeric
                                    // value counts as 0, which can never exceed an installed or
                                    // response version of 0 or more.
                                    synchronized (versionStore) {
                                        try {
                                            String emergentValue = versionStore.values.get("emergent_core_version");
                                            if (!TextUtils.isEmpty(emergentValue)) {
                                                emergentCoreVersion = Integer.parseInt(emergentValue);
                                            } else {
                                                emergentCoreVersion = 0;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            emergentCoreVersion = 0;
                                        }
                                    }
                                    int responseCoreVersion = TbsConfigStore.get(TbsDownloader.sAppContext).prefs.getInt("tbs_download_version", 0);
                                    // Worked example: a retry interval of 3600 s gives 3,600,000
                                    // ms. A last check 5,000,000 ms ago exceeds it and takes
                                    // condition #1. A stored last_check of 0 makes the elapsed
                                    // time the whole epoch time, so a first run also takes #1.
                                    long timeSinceLastCheck = timeNow - timeLastCheck;
                                    long retryIntervalMillis = tbsSdkRetryIntervalSecond * 1000L;

                                    boolean needSendRequest = false;
                                    String message = null;
                                    // The conditions are tried in order and the first match wins.
                                    // #1 the retry interval has passed. #2 an emergent version is
                                    // newer than both the installed and last response versions. #3
                                    // a core exists and the last success is older than the
                                    // interval with fewer than 11 failures in 24 hours. #4 a core
                                    // exists but none is found for third-party use. #5 the app's
                                    // version details changed.
                                    if (timeSinceLastCheck > retryIntervalMillis) {
                                        TbsLog.logInfo("TbsDownload", "", "needSendRequest  true  #1");
                                        needSendRequest = true;
                                    } else if (emergentCoreVersion > TbsCoreLoader.getInstance().getInstalledVersion(TbsDownloader.sAppContext)
                                            && emergentCoreVersion > responseCoreVersion) {
                                        TbsLog.logInfo("TbsDownload", "",
                                                AppUtils.builderWithInt("emergentCoreVersion is ", emergentCoreVersion,
                                                        " getTbsCoreInstalledVerInNolock is ")
                                                        .append(TbsCoreLoader.getInstance().getInstalledVersion(TbsDownloader.sAppContext))
                                                        .append(" responseCoreVersion is ").append(responseCoreVersion).toString());
                                        needSendRequest = true;
                                    } else if (TbsShareManager.hasTbsCore(TbsDownloader.sAppContext) && timeLastRequestSuccess > 0L
                                            && timeNow - timeLastRequestSuccess > retryIntervalMillis
                                            && countRequestFailInTwentyFourHours < 11L) {
                                        TbsLog.logInfo("TbsDownload", "", "needSendRequest  true  #3");
                                        needSendRequest = true;
                                    } else if (TbsShareManager.hasTbsCore(TbsDownloader.sAppContext)
                                            && TbsShareManager.findCoreForThirdPartyApp(TbsDownloader.sAppContext) == 0
                                            && !TbsDownloader.sendRequestWithSameHostCoreVersion()) {
                                        TbsLog.logInfo("TbsDownload", "", "needSendRequest  true  #4");
                                        needSendRequest = true;

                                        // marks the core as not locally installed in tbs.conf
                                        TbsCoreLoader instance3 = TbsCoreLoader.getInstance();
                                        Objects.requireNonNull(instance3);
                                        try {
                                            // tbs.conf is read fully before its output stream
                                            // opens, since opening truncates it. Every other key
                                            // is preserved and only tbs_local_installation is
                                            // overwritten. All errors are swallowed.
                                            File configFile = instance3.getCoreFile(null, TbsDownloader.sAppContext);
                                            File file = new File(configFile, "tbs.conf");
                                            Properties properties = new Properties();
                                            BufferedInputStream inputStream = null;
                                            BufferedOutputStream outputStream = null;
                                            try {
                                                inputStream = new BufferedInputStream(new FileInputStream(file));
                                                properties.load(inputStream);
                                                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                                                properties.setProperty("tbs_local_installation", "false");
                                                properties.store(outputStream, (String) null);
                                            } catch (Throwable th) {
                                            } finally {
                                                if (outputStream != null) {
                                                    try {
                                                        outputStream.close();
                                                    } catch (IOException e) {
                                                    }
                                                }
                                                if (inputStream != null) {
                                                    try {
                                                        inputStream.close();
                                                    } catch (IOException e2) {
                                                    }
                                                }
                                            }
                                        } catch (Throwable th) {
                                        }
                                    } else if (appVersionName != null && appVersionCode != 0 && appMetadata != null) {
                                        if (!appVersionName.equals(oldAppVersionName) || appVersionCode != oldAppVersionCode || !appMetadata.equals(oldAppVersionMetadata)) {
                                            TbsLog.logInfo("TbsDownload", "", "needSendRequest  true  #5");
                                            needSendRequest = true;
                                        }
                                    } else if (TbsShareManager.hasTbsCore(TbsDownloader.sAppContext)) {
                                        message = AppUtils.builderWithLong("timeNow - timeLastCheck is ", timeSinceLastCheck,
                                                " TbsShareManager.findCoreForThirdPartyApp(sAppContext) is ")
                                                .append(TbsShareManager.findCoreForThirdPartyApp(TbsDownloader.sAppContext))
                                                .append(" sendRequestWithSameHostCoreVersion() is ")
                                                .append(TbsDownloader.sendRequestWithSameHostCoreVersion())
                                                .append(" appVersionName is ").append(appVersionName)
                                                .append(" appVersionCode is ").append(appVersionCode)
                                                .append(" appMetadata is ").append(appMetadata)
                                                .append(" oldAppVersionName is ").append(oldAppVersionName)
                                                .append(" oldAppVersionCode is ").append(oldAppVersionCode)
                                                .append(" oldAppVersionMetadata is ").append(oldAppVersionMetadata)
                                                .toString();
                                    }

                                    // Default error code for the case where no download is needed.
                                    // It is replaced by -121 only when a message 103 is sent
                                    // below.
                                    int errorCode = -119;
                                    // When no request will be sent but a core exists, a download
                                    // event with -119 is reported. Its text is the diagnostic
                                    // message, which may be null.
                                    if (!needSendRequest && TbsShareManager.hasTbsCore(TbsDownloader.sAppContext)) {
                                        TbsLogReport.c builder = TbsLogReport.j(TbsDownloader.sAppContext).o();
                                        builder.f(-119);
                                        builder.g(message);
                                        TbsLogReport.j(TbsDownloader.sAppContext).i(TbsLogReport.EventType.TYPE_DOWNLOAD, builder);
                                    }

                                    AppUtils.logFlaggedMessage("[TbsDownloader.needDownload],needSendRequest=", needSendRequest, "TbsDownload", "");
                                    if (needSendRequest) {
                                        TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.queryConfig]");
                                        // Removing pending messages with code 100 first leaves at
                                        // most one queued query. The error code is then set to
                                        // -114 for this run.
                                        TbsDownloader.sHandler.removeMessages(100);
                                        Message obtain = Message.obtain(TbsDownloader.sHandler, 100);
                                        obtain.arg1 = 0;
                                        obtain.arg1 = 0;
                                        obtain.arg2 = 1;
                                        obtain.sendToTarget();
                                        appConfigRef.setErrorCode(-114);
                                    } else {
                                        tbsDownloadStats.values.put("tbs_needdownload_code", 143);
                                        tbsDownloadStats.commit();
                                    }

                                    // Message 102 is sent on every path that reaches here, after
                                    // any older one is removed.
                                    TbsDownloader.sHandler.removeMessages(102);
                                    Message.obtain(TbsDownloader.sHandler, 102).sendToTarget();

                                    boolean debug = TbsPaths.isDebug;
                                    boolean hasNeedDownloadKey = appConfigRef.prefs.contains("tbs_needdownload");
                                    AppUtils.logFlaggedMessage("[TbsDownloader.needDownload] hasNeedDownloadKey=", hasNeedDownloadKey, "TbsDownload", "");
                                    // The stored tbs_needdownload value decides whenever the key
                                    // exists or a core is present. Only a first run with neither
                                    // assumes a download is needed.
                                    if (hasNeedDownloadKey || TbsShareManager.hasTbsCore(context2)) {
                                        isNeedDownload = appConfigRef.prefs.getBoolean("tbs_needdownload", false);
                                    } else {
                                        isNeedDownload = true;
                                    }
                                    TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#4,needDownload=" + isNeedDownload + ",hasNeedDownloadKey=" + hasNeedDownloadKey);
                                    if (!isNeedDownload) {
                                        int installedTbsCoreVersion = TbsCoreLoader.getInstance().getLocalVersion(TbsDownloader.sAppContext);
                                        TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#7,tbsLocalVersion=" + installedTbsCoreVersion + ",needSendRequest=" + needSendRequest);
                                        // When no download is needed, message 103 still goes out
                                        // if a query is pending or no local core exists. arg1 is 0
                                        // only when there is no local core and no query; otherwise
                                        // it is 1.
                                        if (needSendRequest || installedTbsCoreVersion <= 0) {
                                            TbsDownloader.sHandler.removeMessages(103);
                                            Message obtain2 = installedTbsCoreVersion <= 0 && !needSendRequest ? Message.obtain(TbsDownloader.sHandler, 103, 0, 0, TbsDownloader.sAppContext) : Message.obtain(TbsDownloader.sHandler, 103, 1, 0, TbsDownloader.sAppContext);
                                            obtain2.sendToTarget();
                                            errorCode = -121;
                                        }
                                        appConfigRef.setErrorCode(errorCode);
                                    } else {
                                        boolean needReset;
                                        TbsConfigStore downloadPrefs2 = TbsConfigStore.get(TbsDownloader.sAppContext);
                                        int downloadSuccessRetries = downloadPrefs2.prefs.getInt("tbs_download_success_retrytimes", 0);
                                        int maxSuccessRetries;
                                        synchronized (downloadPrefs2) {
                                            maxSuccessRetries = downloadPrefs2.prefs.getInt("tbs_download_success_max_retrytimes", 0);
                                            // A stored maximum of 0, which is also the default
                                            // when the key is absent, is treated as 3. For
                                            // example, 3 successful retries against an unset
                                            // maximum gives 3 >= 3, so error -115 is set and
                                            // nothing is downloaded.
                                            if (maxSuccessRetries == 0) {
                                                maxSuccessRetries = 3;
                                            }
                                        }
                                        if (downloadSuccessRetries >= maxSuccessRetries) {
                                            TbsLog.logWarn("TbsDownload", "[TbsDownloader.needStartDownload] out of success retrytimes", true);
                                            downloadPrefs2.setErrorCode(-115);
                                            needReset = false;
                                        } else if (downloadPrefs2.prefs.getInt("tbs_download_failed_retrytimes", 0) >= downloadPrefs2.getMaxFailed()) {
                                            TbsLog.logWarn("TbsDownload", "[TbsDownloader.needStartDownload] out of failed retrytimes", true);
                                            downloadPrefs2.setErrorCode(-116);
                                            needReset = false;
                                        } else if (TbsNetwork.hasEnoughSpace(TbsDownloader.sAppContext)) {
                                            // the download flow limit only applies within one day of the download start
                                            if (System.currentTimeMillis() - downloadPrefs2.prefs.getLong("tbs_downloadstarttime", 0L) <= 86400000L) {
                                                long downloadFlow = downloadPrefs2.prefs.getLong("tbs_downloadflow", 0L);
                                                TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needStartDownload] downloadFlow=" + downloadFlow);
                                                if (downloadFlow >= downloadPrefs2.getMaxFlow()) {
                                                    TbsLog.logWarn("TbsDownload", "[TbsDownloader.needStartDownload] failed because you exceeded max flow!", true);
                                                    downloadPrefs2.setErrorCode(-120);
                                                    needReset = false;
                                                } else {
                                                    needReset = true;
                                                }
                                            } else {
                                                needReset = true;
                                            }
                                        } else {
                                            TbsLog.logWarn("TbsDownload", "[TbsDownloader.needStartDownload] local rom freespace limit", true);
                                            downloadPrefs2.setErrorCode(-117);
                                            needReset = false;
                                        }
                                        // Any failed gate turns the download off. Passing all of
                                        // them marks the config with -118 and keeps isNeedDownload
                                        // true.
                                        if (!needReset) {
                                            TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#5,set needDownload = false");
                                            isNeedDownload = false;
                                        } else {
                                            appConfigRef.setErrorCode(-118);
                                            TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#6");
                                        }
                                    }
                                    AppUtils.logFlaggedMessage("[TbsDownloader.needDownload] needDownload=", isNeedDownload, "TbsDownload", "");
                                    // The final answer is recorded as 170 when a download will
                                    // start and 174 when it will not.
                                    tbsDownloadStats.values.put("tbs_needdownload_return", isNeedDownload ? 170 : 174);
                                    tbsDownloadStats.commit();
                                } else {
                                    appConfigRef.setErrorCode(-105);
                                    TbsLog.logInfo("TbsDownload", "", "[TbsDownloader.needDownload]#3,return false");
                                    tbsDownloadStats.values.put("tbs_needdownload_code", 142);
                                    tbsDownloadStats.commit();
                                    tbsDownloadStats.values.put("tbs_needdownload_return", 173);
                                    tbsDownloadStats.commit();
                                }
                            }
                        }

                        // Every early exit above leaves isNeedDownload false, so the download
                        // starts only when the full decision succeeds.
                        if (isNeedDownload) {
                            TbsDownloader.startDownload(PageWebViewClient.this.webView.getContext());
                        }
                    }
                }
            }).start();
        }
        // The flag is set before the message is sent, so later finished pages in this process skip
        // the send.
        if ((this.webView.getContext() != null) && (!TbsLogReport.j(this.webView.getContext()).c_3)) {

            TbsLogReport.j(this.webView.getContext()).c_3 = true;
            TbsLogReport.j(this.webView.getContext()).a_4.sendEmptyMessage(601);
        }
    }

    /**
     * Notify the host application that an HTTP error has been received from the server
     * @param request The originating request
     * @param error The error response
     */
    @Override
    public void onReceivedHttpError(android.webkit.WebView webView, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse error) {
        this.webView.a();
        TbsHistoryWebViewClient historyWebViewClient = (TbsHistoryWebViewClient) callback;
        Objects.requireNonNull(historyWebViewClient);
        // Any HTTP error reaches the listener, including errors on sub-resources, because the
        // request's frame is never checked.
        int statusCode = error.getStatusCode();
        error.getReasonPhrase();
        WebLoadListener listener = historyWebViewClient.listener;
        // Exactly one listener code is sent per error: 404 gives 1002, 500 gives 1006, and any
        // other status gives 1003.
        if (statusCode == 404) {
            if (listener != null) {
                listener.onError(1002);
            }
        } else if (statusCode == 500) {
            if (listener != null) {
                listener.onError(1006);
            }
        } else {
            if (listener != null) {
                listener.onError(1003);
            }
        }
    }

    /**
     * Notify the host application to update its visited links database.
     * @param url The url being visited
     * @param keepState {@code true} if this url is being reloaded
     */
    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView webView, String url, boolean keepState) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * Notify the host application that the page is about to become visible.
     * @param str The url of the page
     */
    @Override
    public void onPageCommitVisible(android.webkit.WebView webView, String str) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * As the host application if the browser should resend data as the request has been passed to the WebView to handle.
     * @param dontResend If the browser should not resend the data.
     * @param resend If the browser should resend data.
     */
    @Override
    public void onFormResubmission(android.webkit.WebView webView, Message dontResend, Message resend) {
        this.webView.a();
        Objects.requireNonNull(callback);
        // The dontResend message is always sent, so form data is never resubmitted.
        dontResend.sendToTarget();
    }

    /**
     * Notify the host application that the scale applied to the WebView has changed.
     * @param oldScale The old scale factor
     * @param newScale The new scale factor
     */
    @Override
    public void onScaleChanged(android.webkit.WebView webView, float oldScale, float newScale) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * Called when there have been too many redirects to the WebView
     * @param cancelMsg The message to send if the browser should cancel loading the URL
     * @param continueMsg The message to send if the browser should continue loading the URL
     */
    @Override
    public void onTooManyRedirects(android.webkit.WebView webView, Message cancelMsg, Message continueMsg) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * Notify the host application that the WebView will not handle the specified key.
     * @param event event object
     */
    @Override
    public void onUnhandledKeyEvent(android.webkit.WebView webView, KeyEvent event) {
        this.webView.a();
        Objects.requireNonNull(callback);
    }

    /**
     * Check whether the key event should be handle by the host application or not
     * @param event key event
     * @return {@code true} if the host application wants to handle the key event itself, otherwise return {@code false}
     */
    @Override
    public boolean shouldOverrideKeyEvent(android.webkit.WebView webView, KeyEvent event) {
        this.webView.a();
        Objects.requireNonNull(callback);
        // Returning false lets the WebView handle every key event itself.
        return false;
    }

    /**
     * Notify the host application that the render process has gone away.
     * @param detail RenderProcessGoneDetail
     */
    @Override
    public boolean onRenderProcessGone(android.webkit.WebView webView, RenderProcessGoneDetail detail) {
        this.webView.a();
        Objects.requireNonNull(callback);
        // Returning false reports the render process loss as not handled by this client.
        return false;
    }

    /**
     * Notify the host application of a resource request and allow the application to return the data.
     * @param request The originating request
     * @return always {@code null}, so the resource is loaded normally
     */
    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, android.webkit.WebResourceRequest request) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // A null request returns null at once, before the callback or the holder is touched.
        if (request == null) {
            return null;
        }
        if (sdkVersion >= 24) {
            Object isRedirect = ReflectionUtils.invoke(request, "isRedirect");
            if (isRedirect instanceof Boolean) {
                ((Boolean) isRedirect).booleanValue();
            }
        }
        String uri = request.getUrl().toString();
        request.isForMainFrame();
        request.hasGesture();
        request.getMethod();
        request.getRequestHeaders();
        WebViewClientHolder clientHolder = callback.clientHolder;
        if (clientHolder != null) {
            WebViewApi webViewApi = this.webView.b_3;
            Uri.parse(uri).toString();
            // Copies b_3 onto the holder's view, the same step the navigation and error paths
            // take. No response is produced, so the WebView fetches every resource itself.
            clientHolder.webView.b_3 = webViewApi;
            Objects.requireNonNull(clientHolder.client);
        } else {
            Uri.parse(uri).toString();
        }
        return null;
    }

    /**
     * Notify the host application of a resource request and allow the application to return the data.
     *
     * @param url The url of the resource
     * @return always {@code null}, so the resource is loaded normally
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
        // This string form only checks that the callback is present. Unlike the request form, it
        // does not touch the holder or b_3.
        Objects.requireNonNull(callback);
        return null;
    }

    // Both accessors delegate straight to the wrapped request without a null check, so the wrapper
    // must hold a non-null request before either is called.
    public static class ResourceRequestWrapper {
        public WebResourceRequest request;

        public ResourceRequestWrapper(WebResourceRequest rr) {
            request = rr;
        }

        public Uri getUrl() {
            return request.getUrl();
        }

        public boolean isMainFrame() {
            return request.isForMainFrame();
        }
    }

    // Shared by every instance in the process. It stays null until onPageFinished finds the config
    // singleton and attempts the rewrite, and it is then set to "true" for good.
    public static String pageInjected;
}
