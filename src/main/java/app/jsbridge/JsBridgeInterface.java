/*
 * Exposes native device and app features to H5 pages in a WebView: a page calls invokeLocal with
 * an event name, JSON parameters and the name of a JavaScript callback, and the matching case does
 * the work and replies through invokeCallback, which loads a javascript: URL on the UI thread.
 * Each reply is a JSON envelope from buildCallbackParam with status 1 or 0, type 2, optional data
 * and a message. The onPageHide, onPageShow and onNetChange events send no reply at once; they
 * store this object and the callback ID on the hosting activity for later use.
 * sendPageShowCallback sends a plain success reply to a given ID. Every handler shares the
 * activity and view passed to the constructor.
 */
package app.jsbridge;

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

import app.device.identity.DeviceInfo2;
import app.device.identity.Logger;
import app.device.identity.NetworkManager;
import app.util3.CommonUtils2;
import app.util2.AppUtils;

/**
 * Implements the three empty listener interfaces so this object can be stored in the activity's
 * pageHide, pageShow and netChange listener fields.
 */
public class JsBridgeInterface implements PageHideListener, PageShowListener,
        NetChangeListener {
    private static final String TAG = "CommonJsInterface";
    /**
     * Hosting activity; several handlers return early, without replying, when it is null.
     */
    public LifeCycleActivity activity;
    /**
     * Kept as a plain View; only setWebviewStatus narrows it to the SDK WebView, and
     * invokeCallback passes it to loadWebUrl as is.
     */
    public View webView;
    /**
     * Assigned only by the getLocation case; null until a page first asks for a location.
     */
    public LocationManager locationManager;
    public JsBridgeInterface(LifeCycleActivity activity, View webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * h5中的回调方法
     */
    public final void invokeCallback(final String callbackID, final String callbackStr) {
        // The payload is logged before the null check, so it is logged even when nothing is sent.
        Logger.print(TAG, "callbackID "+callbackID+" callbackStr "+callbackStr);
        if(activity==null){
            return;
        }
        // An empty callback name or payload sends nothing, so a page that passes no callback name
        // gets no reply.
        if (!TextUtils.isEmpty(callbackID)&&!TextUtils.isEmpty(callbackStr)) {
            // JavascriptInterface methods run on a WebView background thread, so the script must
            // be loaded on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // JSONObject.quote turns the JSON text into a quoted JavaScript string
                    // literal, e.g. ID "onDone" with payload {"status":1} gives
                    // javascript:onDone("{\"status\":1}"), so the page gets a string that it must
                    // parse.
                    CommonUtils2.loadWebUrl(webView,AppUtils.newBuilderWith("javascript:").append(callbackID).append("(").append(JSONObject.quote(callbackStr)).append(")").toString());
                }
            });
        }
    }

    // 按 H5 回调约定组装 status/type/data/msg
    private static String buildCallbackParam(int status, int type, Object data, String msg) {
        // putOpt skips null values, so a null data argument leaves the "data" key out of the
        // envelope, e.g. {"status":1,"type":2,"msg":""}.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("status", status);
            object.putOpt("type", type);
            object.putOpt("data", data);
            object.putOpt("msg", msg);
        } catch (JSONException e) {
            // On failure the keys written so far are still returned.
            AppUtils.logError(e, AppUtils.newBuilderWith("JSONException e = "), "JsCallBackParam");
        }
        return object.toString();
    }

    /**
     * Replies with data {"isSuccess":true} only when the named package is installed and its
     * version code is at least the requested one.
     */
    public final void checkInstalledVersion(String jsonStr,String callbackID){
        String msg = "";
        int status = 1;
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String packageName = jsonObject.optString("packageName");
            String versionCode = jsonObject.optString("versionCode");
            // Missing fields give isSuccess false but leave status at 1.
            if(TextUtils.isEmpty(packageName)||TextUtils.isEmpty(versionCode)){
                result = false;
            }else{
                long longVersionCode = 0;
                try {
                    // A non-numeric versionCode sets status 0 but keeps the threshold at 0, so an
                    // installed package still yields isSuccess true, e.g. "abc" with any installed
                    // app.
                    longVersionCode = Long.parseLong(versionCode);
                } catch (NumberFormatException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                // Negative thresholds clamp to 0, e.g. "-5" becomes 0.
                longVersionCode = longVersionCode>=0?longVersionCode:0;
                PackageInfo packageInfo = null;
                try {
                    packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that is not installed gives status 0, the exception text as msg,
                    // and isSuccess false.
                    status = 0;
                    msg = e.getMessage();
                }
                if (packageInfo != null) {
                    // From API 28 getLongVersionCode also folds in the major version code; older
                    // releases expose only the int versionCode.
                    if (Build.VERSION.SDK_INT >= 28){
                        Logger.print(TAG, "packageInfo.getLongVersionCode() = " + packageInfo.getLongVersionCode());
                        result = packageInfo.getLongVersionCode()>=longVersionCode;
                    }else{
                        Logger.print(TAG,"packageInfo.versionCode =  "+packageInfo.versionCode);
                        result = packageInfo.versionCode>=longVersionCode;
                    }
                }
            }
        } catch (JSONException e) {
            status = 0;
            msg = e.getMessage();
        }
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.putOpt("isSuccess",result);
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.newBuilderWith("isInstalledAndOverTheVersion exception "), TAG);
        }
        // status reflects parse and lookup errors, while the comparison result travels separately
        // in data.
        invokeCallback(callbackID, buildCallbackParam(status, 2, resultJson, msg));
    }

    /**
     * 切入后台后 H5执行的回调
     *
     * @param callbackID :JS传递到Native A 执行call back回到JS
     */
    public final void registerPageHideCallback(final String callbackID) {
        Logger.print(TAG, "js onPageHide");
        if(activity==null){
            return;
        }
        // A later registration replaces the listener's earlier callback ID, so only the most
        // recent page callback is kept.
        activity.pageHideListener = this;
        activity.pageHideCallbackID = callbackID;
    }

    /**
     * 切换到前台执行onPageShow后, Native去执行H5中的回调
     */
    public void sendPageShowCallback(String callbackID) {
        Logger.print(TAG, "onPageShow callbackID "+callbackID);
        // Sends a success envelope with no data, so only status, type and msg appear.
        invokeCallback(callbackID, buildCallbackParam(1, 2, null, ""));
    }


    public final void registerPageShowCallback(String callbackID) {
        Logger.print(TAG, "js onPageShow");
        if(activity==null){
            return;
        }
        // Same overwrite rule as the hide callback: the last registered ID wins.
        activity.pageShowListener = this;
        activity.pageShowCallbackID = callbackID;
    }

    public final void registerNetChangeCallback(final String callbackID) {
        Logger.print(TAG, "js onNetChange");
        if(activity==null){
            return;
        }
        activity.netChangeListener = this;
        activity.netChangeCallbackID = callbackID;
    }

    /**
     * Called directly from JavaScript and returns the value synchronously rather than through a
     * callback.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        if (activity == null) {
            return 0;
        }
        Resources res = activity.getResources();
        int statusBarHeight;

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // getRealMetrics writes the full display size, including system bar areas, into
        // displayMetrics before width and height are read.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        boolean isFTfeature = false;
        // Any reflection failure, such as the class being absent, leaves isFTfeature false and
        // falls through to the ratio rule.
        try {
            //通过反射查询 FtFeature 是否支持该特性
            Class ftFeatureClass = Class.forName("android.util.FtFeature");
            Object ftFeatureObject = ftFeatureClass.newInstance();
            Method method = ftFeatureClass.getMethod("isFeatureSupport", int.class);
            isFTfeature = (boolean) method.invoke(ftFeatureObject, 0x00000020);
        } catch (Exception e) {
            VLog.e("AppUtils", "get featureSupport Exception : ", e);
        }
        // Returns one of three fixed values with no density scaling applied here.
        if (isFTfeature) {
            statusBarHeight = 24;
        } else {
            // Ratio of height to width picks the value, e.g. 2340/1080 ≈ 2.17 gives 25 and
            // 1920/1080 ≈ 1.78 gives 26; a zero width goes straight to 26.
            if( 0 != width && ((float)height/(float)width >= 2.1444445f)){
                statusBarHeight = 25;
            }else{
                statusBarHeight = 26;
            }
        }
        Logger.print(TAG,"getStatusBarHeight statusBarHeight= "+statusBarHeight);
        return statusBarHeight;
    }

    // H5 按名称调用本地能力，结果经 callbackID 回调给 H5
    @JavascriptInterface
    public void invokeLocal(final String eventName, final String paramsStr, final String callbackID) {
        // A null eventName makes the string switch throw NullPointerException, and an unknown name
        // matches no case and sends no reply.
        Logger.print(TAG, "invokeLocal name " + eventName);
        String msg = "";
        // status and msg are shared by the cases that build their reply from them; each case
        // resets them to 0 and the error text on failure.
        int status = 1;
        switch (eventName) {
            case "setWebviewStatus":
                Logger.print(TAG, "setWebViewShow params " + paramsStr + " callbackID " + callbackID);
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // Only a value of 1 enables; a missing key reads as 0 and disables.
                    int state = jsonObject.optInt("bounceEnable");
                    // instanceof is false for null, so both a null view and a non-SDK view reach
                    // the "webview is null" branch.
                    if(webView!=null&&webView instanceof WebView){
                        WebView view = (WebView) webView;
                        if(view.getWebViewApi()!=null){
                            view.getWebViewApi().setBrandsPanelEnable(state==1);
                        }else {
                            msg = "webViewUser is null";
                            status = 0;
                        }
                    }else{
                        msg = "webview is null";
                        status = 0;
                    }
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
                break;
            case "onNetChange":
                // The three registration events send no reply; the stored IDs are used when the
                // activity later fires them.
                registerNetChangeCallback(callbackID);
                break;
            case "onPageHide":
                registerPageHideCallback(callbackID);
                break;
            case "onPageShow":
                registerPageShowCallback(callbackID);
                break;
            case "isInstalledAndOverTheVersion":
                checkInstalledVersion(paramsStr,callbackID);
                break;
            case "setBarStyle":
                Logger.print(TAG, "setBarStyle params " + paramsStr + " callbackID " + callbackID);
                String[] msgs = {""};
                // A null activity ends the call with no reply to the page.
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    final int style = jsonObject.optInt("style");
                    // The style is applied later on the UI thread, so the reply below only
                    // confirms that the parameters parsed.
                    activity.runOnUiThread(new StatusBarColorSetter(this, style));
                } catch (JSONException e) {
                    status = 0;
                    msgs[0] = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msgs[0]));
                break;
            case "jumpToDeepLink":
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    final String uri = jsonObject.optString("uri");
                    final String pkgName = jsonObject.optString("pkgName");
                    try {
                        // parseUri also accepts intent: URIs; clearing component and selector and
                        // adding BROWSABLE makes the intent resolve like a link opened from a
                        // browser, not an explicit component.
                        Intent intent = Intent.parseUri(uri, 0);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // A non-empty pkgName limits resolution to that package.
                        if(!TextUtils.isEmpty(pkgName)){
                            intent.setPackage(pkgName);
                        }
                        // setFlags replaces any flags parsed from the URI with NEW_TASK alone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        status = 0;
                        msg = e.getMessage();
                    }
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
                break;
            case "share":
                Logger.print(TAG, "share params " + paramsStr + " callbackID " + callbackID);
                if(activity==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // The four share fields are written first, then the activity's share methods
                    // run; shareInit below stores the same fields without starting a share.
                    activity.shareUrl = jsonObject.optString("url");
                    activity.shareTitle = jsonObject.optString("title");
                    activity.shareImageUrl = jsonObject.optString("image");
                    activity.shareContent = jsonObject.optString("msg");
                    // Missing keys read as empty strings, not null, because optString defaults to
                    // "".
                    activity.prepareShareImage();
                    activity.share2();
                    msg = "";
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
                break;
            case "shareInit":
                Logger.print(TAG, "shareInit params " + paramsStr + " callbackID " + callbackID);
                if(activity==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    activity.shareUrl = jsonObject.optString("url");
                    activity.shareTitle = jsonObject.optString("title");
                    activity.shareImageUrl = jsonObject.optString("image");
                    activity.shareContent = jsonObject.optString("msg");
                    msg = "";
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
                break;
            case "getAppInfo":
                Logger.print(TAG, "getAppInfo params " + paramsStr + " callbackID " + callbackID);
                // Reply data carries device and app details; the same object is still sent,
                // possibly partly filled, if a put fails.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("emmcid", DeviceInfo2.getDeviceId());
                    jsonObject.putOpt("sysVer", Build.VERSION.RELEASE);
                    jsonObject.putOpt("sysLan", Locale.getDefault().getLanguage());
                    jsonObject.putOpt("model", DeviceInfo2.getMarketName());
                    jsonObject.putOpt("product", DeviceInfo2.getProductModel());
                    // Unlike other cases, activity is used here without a null check.
                    String pkgName = activity.getPackageName();
                    PackageManager packageManager = activity.getPackageManager();
                    PackageInfo packageInfo;
                    String version = "";
                    try {
                        packageInfo = packageManager.getPackageInfo(pkgName,0);
                        if (Build.VERSION.SDK_INT >= 28){
                            version = String.valueOf(packageInfo.getLongVersionCode());
                        }else{
                            version = String.valueOf(packageInfo.versionCode);
                        }
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                    jsonObject.putOpt("appVer", version);
                    // clientIp is filled from Build.HOST, not from a network address.
                    jsonObject.putOpt("clientIp", Build.HOST);
                    jsonObject.putOpt("androidVersion", Build.VERSION.SDK_INT);
                    invokeCallback(callbackID, buildCallbackParam(1, 2, jsonObject, ""));
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                    invokeCallback(callbackID, buildCallbackParam(status, 2, jsonObject, msg));
                }
                break;
            case "getNetWorkInfo":
                Logger.print(TAG, "getNetWorkInfo params " + paramsStr + " callbackID " + callbackID);
                // The network type is passed on as the integer NetworkManager returns; its meaning
                // is defined there.
                int netType = NetworkManager.getInstance().getNetworkType();
                JSONObject info = new JSONObject();
                try {
                    info.putOpt("connectionType", netType);
                    msg = "";
                } catch (JSONException e) {
                    status =0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, info, msg));
                break;
            case "getLocation":
                Logger.print(TAG, "getLocation params " + paramsStr + " callbackID " + callbackID);
                // Single-element arrays let the LocationQueryResult sink read and change the same
                // status, message and location this method uses.
                final String[] errorMsgs = new String[1];
                final int[] jsonStatus = {1};
                errorMsgs[0] = "";
                if(activity==null){
                    return;
                }
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // Only enabled providers are listed, and only the network provider is used; with
                // none, the reply is status 0 "location provider unavailable".
                List<String> providers = locationManager.getProviders(true);
                String locationProvider = "";
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                }
                if (TextUtils.isEmpty(locationProvider)) {
                    invokeCallback(callbackID, buildCallbackParam(0, 2, null, "location provider unavailable"));
                    break;
                }
                // The last known location may be null, e.g. right after boot, which leads to
                // status 0 below.
                final Location location[] = {locationManager.getLastKnownLocation(locationProvider)};
                LocationReporter.setReportSink(new LocationQueryResult(this,location,jsonStatus,errorMsgs,callbackID));
                // Updates are requested every 3000 ms or 1 m through the shared LocationReporter,
                // but the reply below uses only the cached location available now.
                locationManager.requestLocationUpdates(locationProvider, 3000, 1.0f, LocationReporter.getInstance());
                // Reuses the jsonObject variable declared in the getAppInfo case, since a switch
                // shares one scope.
                jsonObject = new JSONObject();
                if(location[0]!=null){
                    try {
                        jsonObject.putOpt("longtitude", location[0].getLongitude());
                        jsonObject.putOpt("latitude", location[0].getLatitude());
                    } catch (JSONException e) {
                        errorMsgs[0] = e.getMessage();
                        jsonStatus[0] = 0;
                    }
                }else{
                    jsonStatus[0] = 0;
                    errorMsgs[0] = "location object is null";
                }
                // The data object is sent even when empty, so a failed lookup still carries a
                // "data" key of {}.
                invokeCallback(callbackID, buildCallbackParam(jsonStatus[0], 2, jsonObject, errorMsgs[0]));
                break;
            case "getPackageInfo":
                Logger.print(TAG, "getPackageInfo params " + paramsStr + " callbackID " + callbackID);
                jsonObject = new JSONObject();
                try {
                    // On a parse or lookup failure the reply still carries an empty data object
                    // with status 0.
                    JSONObject json = new JSONObject(paramsStr);
                    String packageName = json.optString("packageName");
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= 28){
                        // The version code is sent as a string, e.g. "1203", so pages must not
                        // expect a number.
                        jsonObject.putOpt("appVersion", String.valueOf(packageInfo.getLongVersionCode()));
                    }else{
                        jsonObject.putOpt("appVersion",String.valueOf(packageInfo.versionCode));
                    }
                    msg = "";
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                } catch (PackageManager.NameNotFoundException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, jsonObject, msg));
                break;
            case "copyText":
                Logger.print(TAG, "copyText params " + paramsStr + " callbackID " + callbackID);
                try {
                    JSONObject json = new JSONObject(paramsStr);
                    String text = json.optString("text");
                    // A missing "text" key copies an empty string; activity is not null-checked
                    // here.
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(text);
                    msg = "";
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
                break;
            case "closePage":
                Logger.print(TAG, "closePage params " + paramsStr + " callbackID " + callbackID);
                if(activity==null){
                    return;
                }
                // Finishes the page without sending any callback.
                activity.finish();
                break;
            case "openPage":
                Logger.print(TAG, "openPage params " + paramsStr + " callbackID " + callbackID);
                try {
                    JSONObject json = new JSONObject(paramsStr);
                    String url = json.optString("url");
                    Logger.print(TAG,"url "+url);
                    // An empty url skips the launch yet still replies with status 1 and an empty
                    // msg.
                    if (!TextUtils.isEmpty(url)) {
                        // A null activity returns before any reply, unlike the empty-url path.
                        if (activity == null) {
                            return;
                        }
                        try {
                            // Same intent hardening as jumpToDeepLink, but with no package
                            // restriction.
                            Intent intent = Intent.parseUri(url, 0);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            msg = "";
                        } catch (Exception e) {
                            Logger.print(TAG,"exception "+e.getMessage());
                            msg = e.getMessage();
                            status = 0;
                        }
                    }
                } catch (JSONException e) {
                    status = 0;
                    msg = e.getMessage();
                }
                // Last case of the switch, so it needs no break.
                invokeCallback(callbackID, buildCallbackParam(status, 2, null, msg));
        }
    }
}
