/*
 * Lets page JavaScript query app-store package state and start downloads, turning store callbacks
 * back into JavaScript calls on the activity's UI thread. There are two download paths.
 * downloadApp records the page's callback names per package in three parallel lists and registers
 * holder objects with the shared AppStoreDownloadController under one fixed tag. downloadApk
 * registers its own per-package client and download stubs under a tag built from the package's f
 * field. Both paths end in controller.startDownload, and each JavaScript entry point catches
 * Throwable, so failures are only logged.
 */
package app.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bbk.appstore.openinterface.DownloadPackageData;
import com.bbk.appstore.openinterface.PackageData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.bbk.appstore.openinterface.IClientInterface;
import com.bbk.appstore.openinterface.IDownloadCallback;
import com.bbk.appstore.openinterface.IDataCallback;
import app.util3.CommonUtils2;
import app.store.AppStoreDownloadController;
import app.device.identity.Logger;
import vivo.util.VLog;

public class AppStoreJsInterface {
    private static final String TAG = "AppStoreJsInterface";

    public Activity activity;
    public View webView;

    public AppStoreJsInterface(Activity activity, View web_view) {
        this.activity = activity;
        this.webView = web_view;
    }

    /**
     * Index i in packageNames pairs with statusCallbacks[i] and progressCallbacks[i]. downloadApp
     * keeps the three lists the same length by adding to or replacing in all three together.
     */
    public ArrayList<String> packageNames = new ArrayList<>();

    public ArrayList<String> statusCallbacks = new ArrayList<>();

    public ArrayList<String> progressCallbacks = new ArrayList<>();

    /**
     * Captured once, when this object is constructed.
     */
    public AppStoreDownloadController controller = AppStoreDownloadController.getInstance();

    /**
     * Missing keys become 0 for the long fields and "" for the string fields, because optLong and
     * optString are used. Only malformed JSON fails, and it is rethrown as an
     * IllegalArgumentException with the cause attached. Example: {"packageName":"x"} yields a=0,
     * j=0, f="x", and empty i, k and p.
     */
    public final PackageData buildPackageData(String infos) {
        PackageData packageData = new PackageData();
        try {
            JSONObject jsonObject = new JSONObject(infos);
            packageData.a = jsonObject.optLong("id");
            packageData.j = jsonObject.optLong("totalSize");
            packageData.f = jsonObject.optString("packageName");
            packageData.i = jsonObject.optString("downloadUrl");
            packageData.k = jsonObject.optString("iconUrl");
            packageData.p = jsonObject.optString("module_id");
        } catch (JSONException e) {
            VLog.i(TAG, "buildPackageData e " + e.getMessage());
            throw new IllegalArgumentException("invalid package infos", e);
        }

        return packageData;
    }

    /**
     * A dataType that is not an integer keeps the default of 1, so "abc" gives type 1 and "3"
     * gives 3. The query is skipped when controller is null.
     */
    @JavascriptInterface
    public void queryPackageInfo(String dataType, String packageList, String callBackFunction) {
        try {
            Logger.print(TAG, "dataType = " + dataType + " packageList = " + packageList
                    + " callbackFunc = " + callBackFunction);
            int type = 1;
            try {
                type = Integer.parseInt(dataType);
            } catch (NumberFormatException e) {
            }
            if (controller != null) {
                controller.queryPackageStatus(type, packageList, new IDataCallback.Stub() {});
            }
        } catch (Throwable e) {
            VLog.i(TAG, "queryPackageInfo e " + e.getMessage());
        }
    }

    /**
     * Looks up the package by the f field filled from "packageName". A match overwrites that
     * slot's callback names; otherwise all three lists grow by one. Example: with packageNames
     * ["x","y"], "y" stops the loop at i=1 and replaces index 1, while "z" ends it at i=2, equal
     * to the size, so it is appended.
     */
    @JavascriptInterface
    public void downloadApp(final String infos,
                            final String statusCallbackFunc,
                            String progressCallbackFunc) {
        Logger.print(TAG, "infos = " + infos + " statusCallbackFunc = "
                + statusCallbackFunc + " progressCallbackFunc = " + progressCallbackFunc);

        if (controller != null) {
            try {
                final PackageData packageData = buildPackageData(infos);
                int i = 0;
                for (i = 0; i < packageNames.size(); i++) {
                    if (TextUtils.equals(packageNames.get(i), packageData.f)) {
                        statusCallbacks.set(i, statusCallbackFunc);
                        progressCallbacks.set(i, progressCallbackFunc);

                        Logger.print(TAG, "downloadApk replace package = " + packageNames.get(i) + " i = " + i);
                        break;
                    }

                }

                // Reaching the list size means no match was found, because a match breaks out with
                // a smaller i.
                if (i == packageNames.size()) {
                    VLog.i(TAG, "add data into list i = " + i);
                    packageNames.add(packageData.f);
                    statusCallbacks.add(statusCallbackFunc);
                    progressCallbacks.add(progressCallbackFunc);
                }

                for (int j = 0; j < packageNames.size(); j++) {
                    VLog.i(TAG, "j = " + j + "pkg = "
                            + packageNames.get(j) + " status = " + statusCallbacks.get(j) + " progress = " + progressCallbacks.get(j));
                }
                VLog.i(TAG, "packageData = " + packageData + " packageData.mPackageName = " + packageData.f);

                // These registrations replace the controller's current status and progress
                // holders, so the latest downloadApp call receives the shared stubs' callbacks.
                controller.registerStatusCallback("mirafen", 0, new PackageStatusHolder(this));
                controller.registerProgressCallback("mirafen", 0, new ProgressHolder(this, packageData));

                controller.startDownload(activity, 2, packageData);
            } catch (Throwable e) {
                VLog.i(TAG, "downloadApp e " + e.getMessage());
            }
        }
    }

    /**
     * Each call registers fresh stubs under the prefix plus this package's f value. Each stub
     * drops events for other packages before touching the web view.
     */
    @JavascriptInterface
    public void downloadApk(final String infos,
                            final String statusCallbackFunc,
                            String progressCallbackFunc) {
        Logger.print(TAG, "infos = " + infos + " statusCallbackFunc = "
                + statusCallbackFunc + " progressCallbackFunc = " + progressCallbackFunc);

        if (controller != null) {
            try {
                final PackageData packageData = buildPackageData(infos);

                controller.registerClient("mirafen-" + packageData.f,
                        new IClientInterface.Stub() {
                            @Override
                            public void syncPackageStatus(String packageName, int packageStatus) {
                                // Only events whose package name equals this request's f value are
                                // forwarded, and the status integer reaches the page as a quoted
                                // string.
                                if (!TextUtils.equals(packageData.f, packageName)) {
                                    return;
                                }

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.print(TAG, "loadUrl packageStatus = " + packageStatus +
                                                "packageData.mPackageName = " + packageData.f + " statusCallbackFunc= " + statusCallbackFunc);
                                        CommonUtils2.loadWebUrl(
                                                webView,
                                                "javascript:"
                                                        + statusCallbackFunc + "('" + packageStatus + "')");
                                    }
                                });
                            }
                        }, 0);

                controller.registerDownloadCallback("mirafen-" + packageData.f,
                        new IDownloadCallback.Stub() {
                            @Override
                            public void onPackageStatusChange(int progress, DownloadPackageData packageData2) {
                                // The value sent to the page is field f of the delivered data, not
                                // the first int argument. Events are filtered by comparing a_4
                                // with the request's f.
                                int currentProgress = packageData2.f;

                                if (!TextUtils.equals(packageData.f, packageData2.a_4)) {
                                    return;
                                }

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.print(TAG, "loadUrl progress = " + currentProgress
                                                + " packageData.mPackageName = " + packageData.f + " progressCallbackFunc = " + progressCallbackFunc);
                                        CommonUtils2.loadWebUrl(
                                                webView,
                                                "javascript:"
                                                        + progressCallbackFunc + "('" + currentProgress + "')");
                                    }
                                });
                            }
                        }, 0);

                controller.startDownload(activity, 2, packageData);
            } catch (Throwable e) {
                VLog.i(TAG, "downloadApk e " + e.getMessage());
            }
        }
    }
}
