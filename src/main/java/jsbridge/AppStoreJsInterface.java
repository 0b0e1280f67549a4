/*
 * Bridges page JavaScript to the app store download controller. Pages can open an app's detail
 * page for download, register callbacks, and query package info. Package descriptions arrive as
 * JSON strings and parsePackageData turns them into PackageData. downloadApp also keeps a
 * per-package table of callback function names in three parallel lists. Any failure in a bridge
 * method is logged and swallowed, so JavaScript never sees an exception.
 */
package jsbridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.store.AppStoreDownloadController;
import app.openid.OpenIdClient;
import app.log2.Logger;
import download.DownloadStatusCallback;

import com.bbk.appstore.openinterface.PackageData;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public final class AppStoreJsInterface {

    public final BaseWebActivity webActivity;
    public final View view;

    /**
     * These lists are parallel, so index i in each one describes the same package. A package name
     * appears at most once, because downloadApp replaces a matching entry instead of appending a
     * second one.
     */
    public final ArrayList<String> packageNames = new ArrayList<>();
    public final ArrayList<String> statuses = new ArrayList<>();
    public final ArrayList<String> progresses = new ArrayList<>();

    public final AppStoreDownloadController downloader = AppStoreDownloadController.getInstance();

    public AppStoreJsInterface(BaseWebActivity activity, View view) {
        this.webActivity = activity;
        this.view = view;
    }

    @JavascriptInterface
    public void downloadApk(final String infos, String statusCallbackFunc, String progressCallbackFunc) {
        Logger.log("AppStoreJsInterface", "infos = " + infos + " statusCallbackFunc = " + statusCallbackFunc + " progressCallbackFunc = " + progressCallbackFunc);

        if (downloader != null) {
            try {
                PackageData packageData = parsePackageData(infos);

                // The client and the download callback are both registered under the key
                // "mirafen-" plus the package name. For example, package "x" gets the key
                // "mirafen-x".
                downloader.registerClient("mirafen-" + packageData.mPackageName, new AppStoreClientStub());
                downloader.registerDownloadCallback("mirafen-" + packageData.mPackageName, new DownloadCallbackStub());
                downloader.openAppDetails(webActivity, packageData);
            } catch (Throwable t) {
                VLog.i("AppStoreJsInterface", "downloadApk e " + t.getMessage());
            }
        }
    }

    @JavascriptInterface
    public void downloadApp(final String infos, String statusCallbackFunc, String progressCallbackFunc) {
        Logger.log("AppStoreJsInterface", "infos = " + infos + " statusCallbackFunc = " + statusCallbackFunc + " progressCallbackFunc = " + progressCallbackFunc);
        if (downloader != null) {
            try {
                PackageData packageData = parsePackageData(infos);

                int i = 0;
                // When a match is found, i stops below size. When there is no match, the loop
                // leaves i equal to size. For example, with the names ["a","b"], package "b"
                // replaces index 1, and package "c" ends with i=2 and is appended at index 2.
                for (i = 0; i < packageNames.size(); i ++) {
                    if (TextUtils.equals(packageNames.get(i), packageData.mPackageName)) {
                        statuses.set(i, statusCallbackFunc);
                        progresses.set(i, progressCallbackFunc);

                        Logger.log("AppStoreJsInterface", "downloadApk replace package = " + packageNames.get(i) + " i = " + i);
                        break;
                    }
                }
                // All three lists are appended together so they stay the same length.
                if (i == packageNames.size()) {
                    Logger.print("add data into list i = " + i);
                    packageNames.add(packageData.mPackageName);
                    statuses.add(statusCallbackFunc);
                    progresses.add(progressCallbackFunc);
                }

                for (int j = 0; j < packageNames.size(); j ++) {
                    Logger.print("j = " + j + "pkg = " + packageNames.get(j) +
                            " status = " + statuses.get(j) + " progress = " + progresses.get(j));
                }
                Logger.print("packageData = " + packageData + " packageData.mPackageName = " + packageData.mPackageName);

                // Each call registers new status and progress callback objects before opening the
                // detail page.
                downloader.registerMirafenStatusCallback(new DownloadStatusCallback());
                downloader.registerMirafenProgressCallback(new OpenIdClient());
                downloader.openAppDetails(webActivity, packageData);
            } catch (Throwable t) {
                VLog.i("AppStoreJsInterface", "downloadApp e " + t.getMessage());
            }
        }
    }

    @JavascriptInterface
    public void queryPackageInfo(String dataType, String packageList, String callbackFunc) {
        try {
            Logger.log("AppStoreJsInterface", "dataType = " + dataType + " packageList = " + packageList + " callbackFunc = " + callbackFunc);

            // Any dataType that Integer.parseInt rejects, including null, "" and "abc", falls back
            // to 1. "3" becomes 3.
            int dataTypeInt = 1;
            try {
                dataTypeInt = Integer.parseInt(dataType);
            } catch (NumberFormatException e) {

            }
            if (downloader != null) {
                // Results are delivered to a new DataCallbackStub, not returned, and callbackFunc
                // is only logged.
                downloader.queryPackageInfo(dataTypeInt, packageList, new DataCallbackStub());
            }
        } catch (Throwable t) {
            String message = android.support.v4.media.a_2.r(t, new StringBuilder("queryPackageInfo e "));
            boolean debug = Logger.debug;
            VLog.i("AppStoreJsInterface", message);
        }
    }

    /**
     * Missing keys do not fail. optLong gives 0 and optString gives "". Only input that is not a
     * valid JSON object throws, and the error is rethrown as an IllegalArgumentException that
     * wraps the JSONException.
     */
    public static PackageData parsePackageData(String infos) {
        PackageData packageData = new PackageData();
        try {
            JSONObject object = new JSONObject(infos);

            packageData.mId = object.optLong("id");
            packageData.mTotalSize = object.optLong("totalSize");
            packageData.mPackageName = object.optString("packageName");
            packageData.mDownloadUrl = object.optString("downloadUrl");
            packageData.mIconUrl = object.optString("iconUrl");
            packageData.mModuleId = object.optString("module_id");
        } catch (JSONException e) {
            Logger.print("buildPackageData e " + e.getMessage());
            throw new IllegalArgumentException("invalid package infos", e);
        }
        return packageData;
    }
}
