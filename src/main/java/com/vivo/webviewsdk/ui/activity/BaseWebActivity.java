/*
 * Hosts one web page in a V5WebView or a SystemWebView, picked in onCreate from
 * AppGlobals.instance.useSystemWebView; methods check v5WebView first and fall back to
 * systemWebView. onCreate reads share and title data from the intent, binds the app store service
 * through the shared AppStoreDownloadController, builds the error view, pull-to-refresh and
 * nav-bar padding, creates the web view, runs the subclass initViews hook, attaches clients and
 * JavaScript interfaces, then calls loadWebView, which toggles the error view and calls the
 * subclass loadUrl. onNewIntent repeats only the intent reading and loading. onDestroy releases
 * the service binding, nav-bar listener, web view, location updates and global interface cache.
 */
package com.vivo.webviewsdk.ui.activity;

import app.log2.Logger;
import app.util.WebActivityCallback;

import app.tasks.ActionClickListener;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.webview.SystemWebView;
import com.vivo.webviewsdk.ui.webview.V5WebView;
import com.vivo.webviewsdk.ui.webview.WebProgressBar;
import com.vivo.webviewsdk.ui.widget.NetWorkErrorContainer;
import com.vivo.webviewsdk.ui.widget.NetWorkErrorLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import app.util3.CommonUtils2;

import app.hybrid.AppGlobals;
import app.bridge.RefreshListenerAdapter;
import app.settings.MultiTargetHandler;
import app.scroll.CallbackHolder;
import app.scroll.ToolbarController;
import app.store.AppStoreDownloadController;
import app.store.AppStoreServiceConnection;
import app.device.identity.NavBarManager;
import app.util.NetStateHelper;
import app.web.client.BaseSystemWebChromeClient;
import app.scroll.ScrollViewWrapper;

import jsbridge.AccountJsInterface;
import app.jsbridge.AppStoreJsInterface;
import jsbridge.BrowserJsInterface;
import jsbridge.CommonJsInterface;
import jsbridge.LocationCallback;

import vivo.util.VLog;

import app.callback2.WebActivityRunnable;
import app.callback2.ErrorViewRunnable;
import app.callback2.WebNotifier;
import app.callback2.WebRefreshListener;
import app.callback2.WebChildScrollUpCallback;
import app.callback2.WebLongClickListener;
import app.callback2.BaseWebViewClient;
import app.callback2.BaseSystemWebViewClient;
import webchrome.BaseWebChromeClient;

public abstract class BaseWebActivity extends BaseFragmentActivity implements WebActivityCallback {
    public static boolean sDebugMode;
    /**
     * Parent that onCreate adds the created web view to, with MATCH_PARENT width and height.
     */
    public ViewGroup webViewContainer;
    public ViewGroup contentContainer;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreate when AppGlobals.instance.useSystemWebView is false; otherwise it stays null
     * and systemWebView is used.
     */
    public V5WebView v5WebView;
    /**
     * When set, it is notified at the start of injectJsInterfaces; the cast there requires it to
     * implement WebNotifier.
     */
    public WebActivity webActivity;
    /**
     * Set in onCreate only when AppGlobals.instance.useSystemWebView is true, so onCreate fills
     * only one of the two web view fields.
     */
    public SystemWebView systemWebView;
    /**
     * Bound to the main looper, so the runnables posted from onBackPressed run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fallback for getShareUrl, the URL tested by the domain check in injectJsInterfaces and the
     * one handed to the web view clients; all three read it during onCreate.
     */
    public String sourceUrl;
    /**
     * Starts empty, is set from the title_name extra for in-app launches, is passed to setTitle by
     * handleIntent and is nulled in onDestroy.
     */
    public String activityTitle = "";
    /**
     * Created only when sourceUrl passes the domain check; onDestroy reads its locationManager to
     * stop location updates.
     */
    public CommonJsInterface hybridHandler;
    public NetWorkErrorLayout networkErrorLayout;
    public NetWorkErrorContainer networkErrorContainer;
    public WebProgressBar progressBar;
    /**
     * Read by the subclass updateRightButton to choose the share icon; false unless something else
     * sets it.
     */
    public boolean showShareButton = false;
    public boolean isImmersive;
    /**
     * If either this or AppGlobals.instance.navBarFlag is true, onCreate applies the bottom
     * padding and registers this activity with the nav-bar listeners, and onDestroy removes it.
     */
    public boolean isNavBarEnabled;
    public int loadState = -1;
    /**
     * Shared click listener that the toolbar subclass attaches to its back icon.
     */
    public final ActionClickListener backClickListener = new ActionClickListener(this, 19);

    // Let the delayed back-press runnables reach the default back handling.
    public static void callSuperOnBackPressed(BaseWebActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Same body as callSuperOnBackPressed; both are static accessors because superOnBackPressed is
     * private.
     */
    public static void callSuperOnBackPressedFallback(BaseWebActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final String getShareDescription() {
        return shareDescription;
    }

    @Override
    public final String getShareImageUrl() {
        return shareImageUrl;
    }

    /**
     * An explicit share title wins. When it is null or empty, the page title of whichever web view
     * exists is used, and null is returned when there is none. Example: shareTitle "" with a
     * v5WebView returns v5WebView.getTitle().
     */
    @Override
    public final String getShareTitle() {
        if (!TextUtils.isEmpty(shareTitle)) {
            return shareTitle;
        } else {
            if (v5WebView != null) {
                return v5WebView.getTitle();
            } else if (systemWebView != null) {
                return systemWebView.getTitle();
            }
        }
        return null;
    }

    /**
     * Order of choice: a non-empty shareUrl, else the web view's current URL, else sourceUrl when
     * the view reports a null or empty URL, else null when neither web view exists.
     */
    @Override
    public final String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl)) {
            if (v5WebView != null) {
                if (!TextUtils.isEmpty(v5WebView.getUrl())) {
                    return v5WebView.getUrl();
                } else {
                    return sourceUrl;
                }
            } else if (systemWebView != null) {
                if (!TextUtils.isEmpty(systemWebView.getUrl())) {
                    return systemWebView.getUrl();
                } else {
                    return sourceUrl;
                }
            }
            return null;
        }
        return shareUrl;
    }

    /**
     * The web view itself is the view offered for sharing; this is null until onCreate creates
     * one.
     */
    @Override
    public final View getShareView() {
        if (v5WebView != null) {
            return v5WebView;
        } else if (systemWebView != null) {
            return systemWebView;
        }
        return null;
    }

    @Override
    public final void initData() {
        Logger.d("BaseWebActivity", "onHomeBtnClicked");
    }

    @Override
    public final void initView() {
        // This layout holds the ids that onCreate looks up: the error container, swipe_refresh,
        // layout_webview and container.
        setContentView(R.layout.webview_sdk_base_web_activity_layout);
    }

    /**
     * An intent carrying data (a URI) supplies the share fields from its query parameters;
     * otherwise they come from extras. Missing values become null, except share_img_url from a
     * URI, which becomes "". A null intent changes nothing and skips setTitle.
     */
    public final void handleIntent(Intent intent) {
        Logger.d("BaseWebActivity", "handleIntent intent = " + intent);
        if (intent == null) {
            return;
        }
        Logger.d("BaseWebActivity", "handleIntent calenderData = " + intent.getStringExtra("customAppUri"));
        if (intent.getData() != null) {
            // 跨应用打开
            Uri uri = intent.getData();
            Logger.d("BaseWebActivity", "handleIntent data = " + uri);
            shareDescription = uri.getQueryParameter("share_des");
            shareTitle = uri.getQueryParameter("share_title");
            try {
                // The image URL is percent-decoded as UTF-8, so a%20b.png becomes "a b.png". A
                // malformed escape throws IllegalArgumentException before the assignment, which
                // leaves shareImageUrl at its previous value.
                shareImageUrl = TextUtils.isEmpty(uri.getQueryParameter("share_img_url")) ? "" : URLDecoder.decode(uri.getQueryParameter("share_img_url"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.d("BaseWebActivity", "handleIntent exception " + e.getMessage());
            }
            Logger.d("BaseWebActivity", "url:" + sourceUrl);
        } else {
            Logger.d("BaseWebActivity", "handleIntent: inside app");
            activityTitle = intent.getStringExtra("title_name");
            intent.getBooleanExtra("is_need_change_title", false);
            shareDescription = intent.getStringExtra("share_des");
            shareTitle = intent.getStringExtra("share_title");
            shareImageUrl = intent.getStringExtra("share_img_url");
            Logger.d("BaseWebActivity", "handleIntent: activityTitle = " + activityTitle);
        }
        // Runs on both paths. The URI path does not change activityTitle, so it shows the current
        // title again, which is "" on the first call.
        setTitle(activityTitle);
    }

    /**
     * Globally registered interfaces are added first. The hybrid bridges are added only when
     * sourceUrl is on an allowed domain. Each name, including the spelling "vivoHybird", is the
     * name the page's JavaScript sees, so renaming it changes the page-side API.
     */
    public final void injectJsInterfaces() {
        if (webActivity != null) {
            ((WebNotifier) webActivity).notifyUpdate();
        }
        // Each cache entry maps a JavaScript name (the key, which must be a String) to the object
        // exposed under it. onDestroy clears this cache, so entries must be registered again
        // before another activity injects them.
        for (Object item : AppGlobals.instance.cache.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Logger.d("BaseWebActivity", "js object " + entry.getValue() + " name " + (String) entry.getKey());
            if (v5WebView != null) {
                v5WebView.addJavascriptInterface(entry.getValue(), (String) entry.getKey());
            } else if (systemWebView != null) {
                systemWebView.addJavascriptInterface(entry.getValue(), (String) entry.getKey());
            }
        }

        String inputUrl = sourceUrl;
        Logger.d("BaseWebActivity", "inputUrl " + inputUrl);
        // Injection runs only from onCreate, so a later onNewIntent with another URL neither
        // re-checks the domain nor adds or removes these bridges.
        if (CommonUtils2.isAllowedDomain(inputUrl)) {
            if (v5WebView != null) {
                // The common bridge is kept in a field because onDestroy stops its location
                // updates; the other bridges are not kept.
                hybridHandler = new CommonJsInterface(this, v5WebView);
                v5WebView.addJavascriptInterface(hybridHandler, "vivoHybird");
                v5WebView.addJavascriptInterface(new AccountJsInterface(this, v5WebView), "vivoAccountHybrid");
                v5WebView.addJavascriptInterface(new BrowserJsInterface(this), "vivoBrowserHybrid");
                v5WebView.addJavascriptInterface(new AppStoreJsInterface(this, v5WebView), "vivoDownloadHybrid");
            } else if (systemWebView != null) {
                hybridHandler = new CommonJsInterface(this, systemWebView);
                systemWebView.addJavascriptInterface(hybridHandler, "vivoHybird");
                systemWebView.addJavascriptInterface(new AccountJsInterface(this, systemWebView), "vivoAccountHybrid");
                systemWebView.addJavascriptInterface(new BrowserJsInterface(this), "vivoBrowserHybrid");
                systemWebView.addJavascriptInterface(new AppStoreJsInterface(this, systemWebView), "vivoDownloadHybrid");
            }
        }
    }

    /**
     * Called from onCreate after the web view exists and before its clients are attached and the
     * page loads.
     */
    public abstract void initViews();

    @Override
    public void onBackPressed() {
        if (v5WebView != null) {
            Logger.d("BaseWebActivity", "onBackPressed, can go back: " + v5WebView.canGoBack());

            if (v5WebView.canGoBack()) {
                v5WebView.goBack();
            } else {
                mainHandler.postDelayed(new WebActivityRunnable(this,0), 20);
            }
        } else if (systemWebView != null) {
            if (systemWebView.canGoBack()) {
                systemWebView.goBack();
            } else {
                mainHandler.postDelayed(new WebActivityRunnable(this,1), 20);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("BaseWebActivity", "onCreate");
        super.onCreate(savedInstanceState);
        int paddingBottom;
        handleIntent(getIntent());
        AppStoreDownloadController downloadController = AppStoreDownloadController.getInstance();
        Context applicationContext = getApplicationContext();
        // Binds only while the singleton controller has no service. The controller's existing
        // connection object is reused when present; otherwise a new one is stored on the
        // controller. bound records bindService's result, and the application context keeps the
        // binding independent of this activity.
        if (downloadController.appStoreService == null) {
            Intent serviceIntent = new Intent();
            // Setting the package makes the intent explicit, which bindService requires for
            // service intents.
            serviceIntent.setAction("com.bbk.appstore.com.bbk.appstore.openinterface.IServiceInterfaceV2");
            serviceIntent.setPackage("com.bbk.appstore");
            AppStoreServiceConnection connection = (AppStoreServiceConnection) downloadController.serviceConnection;
            if (connection != null) {
                downloadController.bound = applicationContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            } else {
                downloadController.serviceConnection = new AppStoreServiceConnection(downloadController);
                downloadController.bound = applicationContext.bindService(serviceIntent, downloadController.serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
        Logger.d("BaseWebActivity", "initViews");
        networkErrorContainer = (NetWorkErrorContainer) findViewById(R.id.net_work_error_container);
        // Inflated without a parent and handed to the container, which places it; refreshes from
        // it go through RefreshListenerAdapter.
        networkErrorLayout = (NetWorkErrorLayout) LayoutInflater.from(this).inflate(R.layout.webview_sdk_network_error_layout, null);
        networkErrorLayout.setRefreshListener(new RefreshListenerAdapter(this));
        networkErrorContainer.setContent(networkErrorLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        webViewContainer = (ViewGroup) findViewById(R.id.layout_webview);
        contentContainer = (ViewGroup) findViewById(R.id.container);
        // If either flag is true, the bottom inset is applied. With the nav bar shown the bottom
        // padding becomes its height, so 126 px gives a padding of 126; otherwise it is 0. Left,
        // top and right padding are kept.
        if (isNavBarEnabled || AppGlobals.instance.navBarFlag) {
            if (NavBarManager.getInstance(this).navBarOn) {
                paddingBottom = NavBarManager.getInstance(this).navBarHeight;
                contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(), contentContainer.getPaddingRight(), paddingBottom);
                Logger.d("BaseWebActivity", "nav on paddingBottom ==" + paddingBottom);
            } else {
                contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(), contentContainer.getPaddingRight(), 0);
                Logger.d("BaseWebActivity", "nav off, paddingBottom==0");
            }
        }

        // The flag picks the engine once per activity. Both branches fill the container, take the
        // web view's own progress bar and add the view to webViewContainer.
        if (!AppGlobals.instance.useSystemWebView) {
            V5WebView webView = new V5WebView(this);
            webView.initView(this);
            v5WebView = webView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v5WebView.setLayoutParams(layoutParams);
            progressBar = v5WebView.getProgressBar();
            webViewContainer.addView(v5WebView);
        } else {
            SystemWebView webView = new SystemWebView(this);
            webView.initView(this);
            systemWebView = webView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            systemWebView.setLayoutParams(layoutParams);
            progressBar = systemWebView.getProgressBar();
            webViewContainer.addView(systemWebView);
        }
        ViewStub urlStub = (ViewStub) findViewById(R.id.news_detail_invalid_url_stub);
        swipeRefreshLayout.setColorSchemeResources(R.color.webview_sdk_refresh_top_text);
        swipeRefreshLayout.setOnRefreshListener(new WebRefreshListener(this));

        swipeRefreshLayout.setOnChildScrollUpCallback(new WebChildScrollUpCallback(this));
        initViews();
        if (v5WebView != null) {
            // For each engine a long-click listener is attached, then a web view client with
            // sourceUrl and an error callback, then a chrome client; injectJsInterfaces runs after
            // that for the view that exists.
            v5WebView.setOnLongClickListener(new WebLongClickListener(this,1));
            BaseWebViewClient webViewClient = new BaseWebViewClient(this, sourceUrl);
            webViewClient.errorCallback = new CallbackHolder(this, 4);
            v5WebView.setWebViewClient(webViewClient);
            BaseWebChromeClient webChromeClient = new BaseWebChromeClient();
            webChromeClient.host = new ToolbarController(this);
            v5WebView.setWebChromeClient(webChromeClient);
            injectJsInterfaces();
        } else if (systemWebView != null) {
            systemWebView.setOnLongClickListener(new WebLongClickListener(this,0));
            BaseSystemWebViewClient webViewClient = new BaseSystemWebViewClient(this, sourceUrl);
            webViewClient.errorCallback = new MultiTargetHandler(this, 28);
            systemWebView.setWebViewClient(webViewClient);
            BaseSystemWebChromeClient webChromeClient = new BaseSystemWebChromeClient();
            webChromeClient.progressListener = new ScrollViewWrapper(this);
            systemWebView.setWebChromeClient(webChromeClient);
            injectJsInterfaces();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        loadWebView();
        // The contains check stops the same activity from being registered twice; onDestroy
        // removes it under the same condition.
        if (isNavBarEnabled || AppGlobals.instance.navBarFlag) {
            ArrayList navBarListeners = (ArrayList) NavBarManager.getInstance(this).listeners;
            if (!navBarListeners.contains(this)) {
                navBarListeners.add(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        AppStoreDownloadController downloadController = AppStoreDownloadController.getInstance();
        Context applicationContext = getApplicationContext();
        Logger.d("AppStoreDownloadController",
                "isBindServiceSuccess = " + downloadController.bound + " isServiceConnected = " + downloadController.connected
                + " serviceConnection = " + downloadController.serviceConnection + " context = " + applicationContext);
        try {
            // Unbinds only when both bound and connected. appStoreService is cleared first so the
            // next onCreate, which binds only when it is null, binds again. Any exception from
            // unbinding is logged and not rethrown.
            if (downloadController.bound && downloadController.connected) {
                AppStoreServiceConnection connection = (AppStoreServiceConnection) downloadController.serviceConnection;
                if (connection != null && applicationContext != null) {
                    downloadController.appStoreService = null;
                    applicationContext.unbindService(connection);
                }
            }
        } catch (Exception e) {
            VLog.e("AppStoreDownloadController", "unbind service error", e);
        }
        if (isNavBarEnabled || AppGlobals.instance.navBarFlag) {
            ArrayList navBarListeners = (ArrayList) NavBarManager.getInstance(this).listeners;
            if (navBarListeners.contains(this)) {
                navBarListeners.remove(this);
            }
        }
        if (v5WebView != null) {
            // A blank page and cleared history drop the current content. The view is detached from
            // its parent before destroy, as the WebView API expects.
            v5WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            v5WebView.clearHistory();
            v5WebView.clearFocus();
            if (v5WebView.getParent() != null) {
                ((ViewGroup) v5WebView.getParent()).removeView(v5WebView);
            }
            v5WebView.destroy();
            Handler handler = new Handler(getMainLooper());
            handler.post(new WebActivityRunnable(this,2));
        } else if (systemWebView != null) {
            systemWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            systemWebView.clearHistory();
            systemWebView.clearFocus();
            if (systemWebView.getParent() != null) {
                ((ViewGroup) systemWebView.getParent()).removeView(systemWebView);
            }
            systemWebView.destroy();
            Handler handler = new Handler(getMainLooper());
            handler.post(new WebActivityRunnable(this,3));
        }
        super.onDestroy();
        activityTitle = null;
        // Location updates are stopped only if the common bridge obtained a LocationManager. The
        // shared static LocationCallback instance and its pending callback are then cleared.
        if (hybridHandler != null) {
            LocationManager locationManager = hybridHandler.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(LocationCallback.instance);
                LocationCallback.pendingCallback = null;
                LocationCallback.instance = null;
                hybridHandler.locationManager = null;
            }
        }
        // AppGlobals.instance is shared, so this empties the interface cache for the whole
        // process, not just this activity.
        AppGlobals.instance.cache.clear();
    }

    /**
     * Called by loadWebView whenever a web view exists, whether the network is available or not.
     */
    public abstract void loadUrl();

    /**
     * With a network, the refresh spinner stops, the web view is shown, the error container is
     * hidden and the right button is updated. Without one, the spinner stops and error view type 0
     * is posted. In both cases loadUrl follows if a web view exists.
     */
    public final void loadWebView() {
        if (NetStateHelper.getInstance().isNetworkAvailable()) {
            Logger.d("BaseWebActivity", "loadWebView: hideErrorView");
            swipeRefreshLayout.setRefreshing(false);
            if (v5WebView != null) {
                v5WebView.setVisibility(View.VISIBLE);
            } else if (systemWebView != null) {
                systemWebView.setVisibility(View.VISIBLE);
            }
            networkErrorContainer.setVisibility(View.GONE);
            if (NetStateHelper.getInstance().isNetworkAvailable()) {
                updateRightButton();
            }
        } else {
            Logger.d("BaseWebActivity", "loadWebView:showErrorView");
            swipeRefreshLayout.setRefreshing(false);
            showErrorView(0);
        }
        if (v5WebView != null) {
            Logger.d("BaseWebActivity", "loadWebView: url: " + sourceUrl);
            loadUrl();
        } else if (systemWebView != null) {
            Logger.d("BaseWebActivity", "load by systemWebView: url: " + sourceUrl);
            loadUrl();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        loadWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (v5WebView != null) {
            v5WebView.onPause();
            v5WebView.pauseTimers();
            try {
                View focusedChild = v5WebView.getFocusedChild();
                if (focusedChild != null) {
                    focusedChild.clearFocus();
                }
                v5WebView.clearFocus();
            } catch (Exception e) {
                Logger.d("BaseWebActivity", "onPause: e = " + e);
            }
        } else if (systemWebView != null) {
            systemWebView.onPause();
            systemWebView.pauseTimers();
            try {
                View focusedChild = systemWebView.getFocusedChild();
                if (focusedChild != null) {
                    focusedChild.clearFocus();
                }
                systemWebView.clearFocus();
            } catch (Exception e) {
                Logger.d("BaseWebActivity", "onPause: e = " + e);
            }
        }
    }

    /**
     * Called from loadWebView only when the network is available.
     */
    public abstract void updateRightButton();

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("BaseWebActivity", "onResume:sourceUrl==" + sourceUrl);
        if (v5WebView != null) {
            v5WebView.onResume();
            v5WebView.resumeTimers();
        } else if (systemWebView != null) {
            systemWebView.onResume();
            systemWebView.resumeTimers();
        }
    }

    /**
     * Called by handleIntent with activityTitle.
     */
    public abstract void setTitle(String title);

    /**
     * Posting to the web view's queue builds the error view on the UI thread after pending view
     * work. When no web view exists yet, it logs and returns early.
     */
    public final void showErrorView(int errorType) {
        if (v5WebView == null && systemWebView == null) {
            Logger.d("BaseWebActivity", "showErrorView: webview is null!!!");
            return;
        }
        if (v5WebView != null) {
            v5WebView.post(new ErrorViewRunnable(this, errorType, 0));
        } else if (systemWebView != null) {
            systemWebView.post(new ErrorViewRunnable(this, errorType, 1));
        }
    }

    /**
     * Private, so only the static helpers above reach the default Activity back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
