/*
 * Lets page JavaScript call native operations. getStatusBarHeight answers directly, while
 * invokeLocal picks an action by name, works through the hosting LifeCycleActivity and replies
 * later. Every reply goes through dispatchCallback. It drops the call when there is no activity,
 * no callback ID or no payload, and otherwise posts a DispatchRunnable with this interface, the ID
 * and the payload to the UI thread. Each payload is built by PolygonPathIterator from a status
 * code, a message and an optional JSONObject, then serialized with toJsonString. Some requests
 * only store this interface and a callback ID on the activity for a later answer, and getLocation
 * also answers through the shared LocationCallback.
 */
package jsbridge;

import app.log2.Logger;
import com.vivo.utils.DeviceInfo;
import app.util.NetStateHelper;
import app.download.PolygonPathIterator;
import app.share.dialog.DispatchRunnable;
import grid.GridManager;
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

/**
 * Keeps the activity and view it was built with and never replaces them; both may be null, and
 * most handlers check the activity before use.
 */
public class CommonJsInterface {
    // Result codes reported back to the page
    static final int SUCCESS = 1;
    /**
     * Also written by LocationCallback when a fix can't be reported; isInstalledAndOverTheVersion
     * compares against it to decide isSuccess.
     */
    static final int FAILURE = 0;

    /**
     * Read only by setWebviewStatus, which acts only if it is the SDK WebView subtype.
     */
    public final View webView;
    /**
     * Context for system services and startActivity; it also receives the stored handlers,
     * callback IDs and share fields.
     */
    public final LifeCycleActivity activity;
    /**
     * Replaced on every getLocation request with the activity's location service.
     */
    public LocationManager locationManager;

    public CommonJsInterface(LifeCycleActivity activity, View webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Callable from any thread: runOnUiThread runs the runnable at once when already on the UI
     * thread and queues it otherwise. The constant 12 is passed to DispatchRunnable unchanged. An
     * empty ID or payload drops the reply silently.
     */
    public final void dispatchCallback(String callbackID, String callbackStr) {
        Logger.debug("CommonJsInterface", "callbackID " + callbackID + " callbackStr " + callbackStr);
        if (this.activity != null && !TextUtils.isEmpty(callbackID) && !TextUtils.isEmpty(callbackStr)) {
            this.activity.runOnUiThread(new DispatchRunnable(this, callbackID, 12, callbackStr));
        }
    }

    /**
     * Sends code 1 with an empty message and no data, the same reply shape invokeLocal uses for
     * success.
     */
    public final void notifyPageShow(String callbackID) {
        Logger.debug("CommonJsInterface", "onPageShow callbackID " + callbackID);
        dispatchCallback(callbackID, new PolygonPathIterator(1, "", null).toJsonString());
    }

    /**
     * Js must call the synchronous method to obtain the status bar height
     *
     * @return Status bar height
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        // No activity means 0, before any resources or services are touched.
        final Activity activity = this.activity;
        if (activity == null) {
            return 0;
        }
        Resources res = activity.getResources();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // Replaces the metrics with the full real display size, including areas under system bars,
        // in the current orientation.
        manager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        boolean isProcured = false;
        // Query the vendor feature flag through reflection
        try {
            // Looked up by reflection. Any failure, whether a missing class or method or a result
            // that isn't a boolean, is caught and logged and leaves the flag false, so the
            // aspect-ratio rule decides.
            Class<?> clazz = Class.forName("android.util.FtFeature");
            Object instance = clazz.newInstance();
            Method feature = clazz.getMethod("isFeatureSupport", int.class);
            isProcured = (boolean) feature.invoke(instance, 0x00000020);
        } catch (Exception e) {
            VLog.e("AppUtils", "get featureSupport Exception : ", e);
        }
        // Three fixed answers. 24 when the feature flag is set. Otherwise 25 when height/width is
        // at least 2.1444445, e.g. 1080x2340 gives 2.1667. Otherwise 26, e.g. 1080x1920 gives
        // 1.778. A width of 0 skips the division and gives 26, and landscape ratios are below 1,
        // which also gives 26.
        int statusBarHeight;
        if (isProcured) {
            statusBarHeight = 24;
        } else if (width != 0 && (float) height / width >= 2.1444445F) {
            statusBarHeight = 25;
        } else {
            statusBarHeight = 26;
        }
        Logger.debug("CommonJsInterface", "getStatusBarHeight statusBarHeight= " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Runs on the WebView's bridge thread, not the UI thread, so replies are posted through
     * dispatchCallback. name picks the action, data is a JSON string of parameters, and callbackID
     * names the page callback. Cases that return early on a null activity send no reply.
     */
    @JavascriptInterface
    public void invokeLocal(String name, String data, String callbackID) {
        Logger.debug("CommonJsInterface", "invokeLocal name " + name);
        switch (name) {
            // Parses uri as an intent URI and adds BROWSABLE. It clears the component and selector
            // so only intent resolution picks the target. A non-empty pkgName limits resolution to
            // that package. Any exception is caught and its message becomes the reply: a malformed
            // URI, a null activity or no matching activity.
            case "jumpToDeepLink":
                // Stays 0 unless startActivity returns normally.
                int statusCode = 0;
                String errorMsg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    String uri = obj.optString("uri");
                    String pkgName = obj.optString("pkgName");
                    Intent intent = Intent.parseUri(uri, 0);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (!TextUtils.isEmpty(pkgName)) {
                        intent.setPackage(pkgName);
                    }
                    // setFlags replaces any flags parsed from the URI with NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    statusCode = 1;
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(statusCode, errorMsg, null).toJsonString());
                break;
            // Sends no reply now; it stores this interface and the ID on the activity, so a later
            // call overwrites the earlier ID.
            case "onPageHide":
                //js onHide
                Logger.debug("CommonJsInterface", "js onPageHide");
                if (this.activity == null) {
                    return;
                }
                activity.pageHybridHandler = this;
                activity.callbackId = callbackID;
                break;
            // Like onPageHide but stored under browserHybridHandler and netChangeCallbackId, for
            // answering when the network changes.
            case "onNetChange":
                //Js processes network changes
                Logger.debug("CommonJsInterface", "js onNetChange");
                if (this.activity == null) {
                    return;
                }
                activity.browserHybridHandler = this;
                activity.netChangeCallbackId = callbackID;
                break;
            // Stores the ID as pageShowCallbackId; notifyPageShow produces the success reply that
            // fits such an ID.
            case "onPageShow":
                //js onShow
                Logger.debug("CommonJsInterface", "js onPageShow");
                if (this.activity == null) {
                    return;
                }
                activity.shareHybridHandler = this;
                activity.pageShowCallbackId = callbackID;
                break;
            // Ignores data and returns the int connection type as data.connectionType. A JSON
            // insertion error turns status to 0 with its message.
            case "getNetWorkInfo":
                Logger.debug("CommonJsInterface", "getNetWorkInfo params " + data + " callbackID " + callbackID);
                int connectionType = NetStateHelper.getInstance().getConnectionType();
                JSONObject ret = new JSONObject();
                int code = SUCCESS;
                String message = "";
                try {
                    ret.putOpt("connectionType", connectionType);
                } catch (JSONException e) {
                    code = FAILURE;
                    message = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(code, message, ret).toJsonString());
                break;
            // A bounceEnable of 1 enables the panel; any other value disables it, including a
            // missing field, which optInt reads as 0. Status is 1 only when the view is the SDK
            // WebView and its API object exists; otherwise msg names the missing part.
            case "setWebviewStatus":
                Logger.debug("CommonJsInterface", "setWebViewShow params " + data + " callbackID " + callbackID);
                String msg = "";
                int status = FAILURE;
                try {
                    JSONObject obj = new JSONObject(data);
                    int enable = obj.optInt("bounceEnable");
                    if (webView != null && webView instanceof WebView) {
                        if (((WebView) webView).getWebViewApi() != null) {
                            ((WebView) webView).getWebViewApi().setBrandsPanelEnable(enable == 1);
                            status = SUCCESS;
                        } else {
                            msg = "webViewUser is null";
                        }
                    } else {
                        msg = "webview is null";
                    }
                } catch (JSONException e) {
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, null).toJsonString());
                break;
            // A missing text field reads as an empty string, so the clipboard is set to "" rather
            // than left alone. Only a JSON parse error reports status 0.
            case "copyText":
                //copy
                Logger.debug("CommonJsInterface", "copyText params " + data + " callbackID " + callbackID);
                String text = null;
                status = SUCCESS;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    text = obj.optString("text");
                    //Set the text to the clipboard
                    ClipboardManager clip = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(text);
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, null).toJsonString());
                break;
            // The JSON is parsed before any field is assigned, so a parse error leaves the old
            // share fields untouched. On success image, title, url and msg are copied over, with
            // missing ones as empty strings, before shareImage and then showShareDialog run, so
            // both see the new values.
            case "share":
                //share
                Logger.debug("CommonJsInterface", "share params " + data + " callbackID " + callbackID);
                if (this.activity == null) {
                    return;
                }
                status = SUCCESS;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    String iconUrl = obj.optString("image");
                    String titleStr = obj.optString("title");
                    String linkUrl = obj.optString("url");
                    String subTitleStr = obj.optString("msg");
                    activity.shareUrl = linkUrl;
                    activity.shareTitle = titleStr;
                    activity.shareDescription = subTitleStr;
                    activity.shareImageUrl = iconUrl;
                    activity.shareImage();
                    activity.showShareDialog();
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, null).toJsonString());
                break;
            // Same field update as share, but nothing is shown; the values only wait on the
            // activity for a later share.
            case "shareInit":
                Logger.debug("CommonJsInterface", "shareInit params " + data + " callbackID " + callbackID);
                if (this.activity == null) {
                    return;
                }
                status = SUCCESS;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    String iconUrl = obj.optString("image");
                    String titleStr = obj.optString("title");
                    String linkUrl = obj.optString("url");
                    String subTitleStr = obj.optString("msg");
                    activity.shareUrl = linkUrl;
                    activity.shareTitle = titleStr;
                    activity.shareDescription = subTitleStr;
                    activity.shareImageUrl = iconUrl;
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, null).toJsonString());
                break;
            // An empty url or null activity does nothing and still replies with status 1. Unlike
            // jumpToDeepLink there is no package limit. Launch errors are caught by the inner
            // catch and reported with status 0 and their message.
            case "openPage":
                //openPage
                Logger.debug("CommonJsInterface", "openPage params " + data + " callbackID " + callbackID);
                String url = null;
                status = SUCCESS;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    url = obj.optString("url");
                    Logger.debug("CommonJsInterface", "url " + url);
                    if (!TextUtils.isEmpty(url) && this.activity != null) {
                        //Open web page by URL
                        try {
                            Intent intent = Intent.parseUri(url, 0);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Logger.debug("CommonJsInterface", "exception " + e.getMessage());
                            status = FAILURE;
                            msg = e.getMessage();
                        }
                    }
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, null).toJsonString());
                break;
            // Finishes the activity and sends no reply, even when a callback ID is given.
            case "closePage":
                //closePage
                Logger.debug("CommonJsInterface", "closePage params " + data + " callbackID " + callbackID);
                if (this.activity != null) {
                    activity.finish();
                }
                break;
            // Only the network provider is used. The last known fix is sent at once, and the same
            // callback ID can be answered again by LocationCallback on each update.
            case "getLocation":
                //getLocation
                Logger.debug("CommonJsInterface", "getLocation params " + data + " callbackID " + callbackID);
                // One-element arrays so GridManager can share these cells with LocationCallback,
                // which later reads and writes them for its own replies.
                final int[] locationCode = {SUCCESS};
                final String[] locationMsg = {""};
                // A null activity returns with no reply.
                if (this.activity == null) {
                    return;
                }
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                String bestProvider = "";
                // getProviders(true) lists only enabled providers, so a disabled network provider
                // leads to the immediate failure reply below.
                List<String> providers = locationManager.getProviders(true);
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    bestProvider = LocationManager.NETWORK_PROVIDER;
                }
                if (TextUtils.isEmpty(bestProvider)) {
                    dispatchCallback(callbackID, new PolygonPathIterator(FAILURE, "location provider unavailable", null).toJsonString());
                    break;
                }
                // Holder shared with LocationCallback, which writes each new fix into slot 0.
                final Location[] location = new Location[1];
                location[0] = locationManager.getLastKnownLocation(bestProvider);
                // LocationCallback reads these arguments back from GridManager: this interface as
                // extra, the holder as primary, codes as items, messages as cache and the ID as
                // secondary.
                GridManager callback = new GridManager(this, location, locationCode, locationMsg, callbackID);
                // Creates the shared listener once. pendingCallback is replaced on each request,
                // so updates reach only the latest request's callback ID.
                if (LocationCallback.instance == null) {
                    synchronized (LocationCallback.class) {
                        if (LocationCallback.instance == null) {
                            LocationCallback.instance = new LocationCallback();
                        }
                    }
                }
                LocationCallback.pendingCallback = callback;
                // Asks for updates no more often than every 3000 ms and only after a move of at
                // least 1 metre, sent to the shared listener.
                locationManager.requestLocationUpdates(bestProvider, 3000L, 1.0F, LocationCallback.instance);
                JSONObject locationResult = new JSONObject();
                // A null last known fix writes failure into the shared code and message cells,
                // which LocationCallback reads when it builds later replies.
                if (location[0] != null) {
                    try {
                        locationResult.putOpt("longtitude", location[0].getLongitude());
                        locationResult.putOpt("latitude", location[0].getLatitude());
                    } catch (JSONException e) {
                        locationCode[0] = FAILURE;
                        locationMsg[0] = e.getMessage();
                    }
                } else {
                    locationCode[0] = FAILURE;
                    locationMsg[0] = "location object is null";
                }
                dispatchCallback(callbackID, new PolygonPathIterator(locationCode[0], locationMsg[0], locationResult).toJsonString());
                break;
            // Ignores data and returns device and app details: the DeviceInfo.getEmmcId value, OS
            // release, default language, model, product, this app's version code, Build.HOST under
            // clientIp, and the SDK level.
            case "getAppInfo":
                Logger.debug("CommonJsInterface", "getAppInfo params " + data + " callbackID " + callbackID);
                JSONObject appInfo = new JSONObject();
                status = SUCCESS;
                msg = "";
                try {
                    String androidId = DeviceInfo.getEmmcId();
                    appInfo.putOpt("emmcid", androidId);
                    String sysVer = android.os.Build.VERSION.RELEASE;
                    appInfo.putOpt("sysVer", sysVer);
                    String sysLan = Locale.getDefault().getLanguage();
                    appInfo.putOpt("sysLan", sysLan);
                    // Two steps: the second property is read only when the first returns the
                    // "unknown" default, and if both are missing it stays "unknown".
                    String model = "unknown";
                    model = DeviceInfo.getSystemProperty("ro.vivo.market.name", model);
                    if ("unknown".equals(model)) {
                        model = DeviceInfo.getSystemProperty("ro.vivo.product.release.model", model);
                    }
                    Logger.debug("SystemPropertyUtil", "=========" + model);
                    appInfo.putOpt("model", model);
                    String product = "unknown";
                    product = DeviceInfo.getSystemProperty("ro.vivo.product.model", product);
                    // Spaces are removed, e.g. "X 21" becomes "X21"; an empty value becomes "".
                    VLog.v("SystemPropertyUtil", "innerModel = " + (TextUtils.isEmpty(product)
                            ? "" : product.replace(" ", "")));
                    appInfo.putOpt("product", TextUtils.isEmpty(product) ? "" : product.replace(" ", ""));
                    PackageManager packageManager = this.activity.getPackageManager();
                    String packageName = this.activity.getPackageName();
                    String appVer = "";
                    try {
                        PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, 0);
                        // From API 28 getLongVersionCode also carries the major version in its
                        // high 32 bits; older releases only have the int versionCode.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            appVer = String.valueOf(pkgInfo.getLongVersionCode());
                        } else {
                            appVer = String.valueOf(pkgInfo.versionCode);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    appInfo.putOpt("appVer", appVer);
                    String clientIP = android.os.Build.HOST;
                    appInfo.putOpt("clientIp", clientIP);
                    appInfo.putOpt("androidVersion", Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, appInfo).toJsonString());
                break;
            // Returns the version code of the package named in data as data.appVersion. A parse
            // error or missing package gives status 0, the exception message and an empty data
            // object.
            case "getPackageInfo":
                Logger.debug("CommonJsInterface", "getPackageInfo params " + data + " callbackID " + callbackID);
                JSONObject packageResult = new JSONObject();
                status = SUCCESS;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    String packageName = obj.optString("packageName");
                    PackageManager packageManager = this.activity.getPackageManager();
                    PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, 0);
                    String appVer;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        appVer = String.valueOf(pkgInfo.getLongVersionCode());
                    } else {
                        appVer = String.valueOf(pkgInfo.versionCode);
                    }
                    packageResult.putOpt("appVersion", appVer);
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                } catch (PackageManager.NameNotFoundException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, packageResult).toJsonString());
                break;
            // status says whether the request could be processed, and data.isSuccess gives the
            // answer: true only if the package is installed with a version code at least
            // versionCode. Example: a threshold of "100" with 120 installed gives true. With 90
            // installed it gives false. A missing package gives false with status 0 and the
            // lookup's message. A missing packageName or versionCode gives false with status 1.
            case "isInstalledAndOverTheVersion":
                String packageName = null;
                String versionCode = null;
                status = SUCCESS;
                int result = FAILURE;
                msg = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    packageName = obj.optString("packageName");
                    versionCode = obj.optString("versionCode");
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionCode)) {
                        // A non-numeric versionCode sets status 0 but leaves the threshold at 0,
                        // so the check still runs. Negative values are raised to 0.
                        long versionCodeValue = 0;
                        try {
                            versionCodeValue = Long.parseLong(versionCode);
                        } catch (NumberFormatException e) {
                            msg = e.getMessage();
                            status = FAILURE;
                        }
                        if (versionCodeValue < 0) {
                            versionCodeValue = 0;
                        }
                        PackageManager packageManager = this.activity.getPackageManager();
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            msg = e.getMessage();
                            status = FAILURE;
                        }
                        if (packageInfo != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                Logger.debug("CommonJsInterface", "packageInfo.getLongVersionCode() = "
                                        + packageInfo.getLongVersionCode());
                                if (packageInfo.getLongVersionCode() >= versionCodeValue) {
                                    result = SUCCESS;
                                }
                            } else {
                                Logger.debug("CommonJsInterface", "packageInfo.versionCode =  "
                                        + packageInfo.versionCode);
                                if (packageInfo.versionCode >= versionCodeValue) {
                                    result = SUCCESS;
                                }
                            }
                        }
                    } else {
                        result = FAILURE;
                    }
                } catch (JSONException e) {
                    status = FAILURE;
                    msg = e.getMessage();
                }
                // Built outside the try so that even a JSON parse error replies with isSuccess
                // false.
                JSONObject installResult = new JSONObject();
                try {
                    installResult.putOpt("isSuccess", result == FAILURE ? false : true);
                } catch (JSONException e) {
                    Logger.debug("CommonJsInterface", "isInstalledAndOverTheVersion exception " + e.getMessage());
                }
                dispatchCallback(callbackID, new PolygonPathIterator(status, msg, installResult).toJsonString());
                break;
            // Reads style, which is 0 if missing, and posts a MultiTaskRunnable built from it, the
            // constant 8 and this interface to the UI thread. The reply is sent at once and only
            // reflects parsing.
            case "setBarStyle":
                Logger.debug("CommonJsInterface", "setBarStyle params " + data + " callbackID " + callbackID);
                if (this.activity == null) {
                    return;
                }
                final int[] barStyleCode = {SUCCESS};
                final String[] barStyleMsg = {""};
                try {
                    JSONObject obj = new JSONObject(data);
                    final int btnColor = obj.optInt("style");
                    activity.runOnUiThread(new MultiTaskRunnable(btnColor, 8, this));
                } catch (JSONException e) {
                    barStyleCode[0] = FAILURE;
                    barStyleMsg[0] = e.getMessage();
                }
                dispatchCallback(callbackID, new PolygonPathIterator(barStyleCode[0], barStyleMsg[0], null).toJsonString());
                break;
            // Unknown names do nothing and send no reply.
            default:
                break;
        }
    }
}
