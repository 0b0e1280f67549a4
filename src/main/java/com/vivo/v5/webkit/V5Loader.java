/*
 * Decides whether WebView calls go to a separately loaded V5 core or to the host's own classes,
 * and keeps the outcome in static state that the rest of the SDK reads. A loadV5 overload stores
 * the load type, then loadImpl initialises V5Manager's paths. In PLUGIN mode it asks
 * V5Manager.checkCoreAvailability for a code: on 0 it builds a PluginClassLoader and hands it to
 * WebViewBridge, and on any other code it stores that code and stops. In COMPILED mode the host
 * loader is used directly. useV5 is true only while sErrorCode is 0, and getReportsInfo packs the
 * same state into JSON.
 */
package com.vivo.v5.webkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.v5.common.controls.Requirements;

import app.util3.CommonUtils2;
import app.webview.adapter.AdapterLoader;
import app.webview.adapter.WebViewBridge;
import app.loader.PluginClassLoader;
import webv5.core.CoreVersion;
import webv5.core.V5Manager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

@Keep
public class V5Loader {
    private static final String TAG = "V5Loader";

    /**
     * 当前v5类加载器的状态信息
     */
    private static int sErrorCode = -1;

    /**
     * 加载的v5classloader
     */
    private static ClassLoader sClassLoader = null;

    /**
     * Defaults to PLUGIN, so the one- and two-argument loadV5 overloads load the core as a plugin
     * unless a four-argument call changed it earlier; the value persists across calls.
     */
    private static LoadType sLoadType = LoadType.PLUGIN;

    /**
     * v5内核的类型
     */
    private static CoreType sCoreType = CoreType.V5;

    /**
     * Set only when the availability check returns 2; loadV5 then starts a DexOptRunnable, which
     * clears it under the class lock.
     */
    private static boolean sDeferLoadV5 = false;

    @Keep
    public enum CoreType {
        /**
         * v5内核文件
         */
        V5,
        /**
         * 系统内核文件
         */
        SYSTEM
    }

    @Keep
    public enum LoadType {
        /**
         * 插件化加载
         */
        PLUGIN,
        /**
         * 预编译
         */
        COMPILED
    }

    /**
     * 修改内核类型；若类型改变且当前已成功加载v5，则错误码置为5
     */
    public static void setCoreType(CoreType type) {
        // A failure code already set is left as it is, and setting the same type again changes
        // nothing; sClassLoader is not touched.
        if (sCoreType != type && sErrorCode == 0) {
            // 修改ErrorCode非SUCCESS会让useV5的返回false。
            sErrorCode = 5;
        }
        sCoreType = type;
    }

    public static boolean useV5() {
        // sErrorCode starts at -1, so this is false until a load attempt reaches the success path.
        return sErrorCode == 0;
    }

    public static CoreType getCoreType() {
        return sCoreType;
    }

    public static LoadType getLoadType() {
        return sLoadType;
    }

    public static int getErrorCode() {
        return sErrorCode;
    }

    public static boolean loadV5(final Context context) {
        return loadV5(context, Requirements.High);
    }

    public static boolean loadV5(final Context context, final Requirements upRequirements) {
        try {
            // Any exception from loadImpl, including ones rethrown from V5Manager or the
            // reflective lookup, becomes error code 5 and false.
            boolean result = loadImpl(context, upRequirements);
            // In PLUGIN mode configs are requested even when loading failed; COMPILED mode skips
            // both this and the deferred dex optimisation.
            if (sLoadType == LoadType.PLUGIN) {
                V5Manager.requestConfigs();
                if (sDeferLoadV5) {
                    new Thread(new DexOptRunnable()).start();
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            sErrorCode = 5;
            return false;
        }
    }
    
    /**
     * 是否在插件化加载或使用编译好的V5内核
     * 1 设置系统内核
     * 2 设置v5内核，插件化加载
     * 3 设置v5内核，使用编译好的v5内核
     * @param context app context
     * @param coreType 设置系统内核还是v5内核
     * @param loadType 插件化加载还是使用编译好的v5内核
     * @return 是否成功使用v5内核
     */
    public static boolean loadV5(final Context context, final CoreType coreType, final LoadType loadType) {
        return loadV5(context, coreType, loadType, Requirements.High);
    }

    /**
     * @see {@link V5Loader#loadV5(Context, CoreType, LoadType)}
     */
    public static boolean loadV5(final Context context, final CoreType coreType,
                                 final LoadType loadType, final Requirements upRequirements) {
        // Both values are stored before loading, so they stay in effect for later calls and for
        // getReportsInfo even if this load fails; loadImpl picks its path from sLoadType alone.
        sCoreType = coreType;
        sLoadType = loadType;
        return loadV5(context, upRequirements);
    }

    /**
     * Runs chmod o+x on the app data directory, which is the parent of getFilesDir, and waits for
     * it; a null context does nothing and a failure is only printed.
     */
    private static void addPermissions(Context appContext) {
        if (null == appContext) {
            return;
        }
        String path;

        path = appContext.getFilesDir().getParent() + File.separator;
        try {
            Process process = Runtime.getRuntime().exec("chmod o+x " + path);
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the plugin loader once and caches it in sClassLoader, so later calls, including
     * DexOptRunnable's, return the cached loader. The optimised dex goes to v5_odex under the app
     * data directory; if that directory can't be created or the constructor throws, null is
     * returned, which loadImpl treats as error 5, and a later call retries.
     */
    private static ClassLoader tryLoadFromOwnerApp(final Context appContext) {
        if (sClassLoader == null) {
            String dexPath = V5Manager.dexFilePath;
            String dexInternalStoragePath = V5Manager.odexPath;
            String cacheDirPath = appContext.getApplicationContext()
                    .getFilesDir().getParent() + File.separator + "v5_odex";
            File cacheDir = new File(cacheDirPath);
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                try {
                    sClassLoader = new PluginClassLoader(dexPath + "libv5_core.so",
                            cacheDirPath, dexInternalStoragePath,
                            appContext.getClassLoader());
                } catch (Exception e) {
                	 VLog.w("CoreLoader", "Could not load class from " + dexPath
                            + "libv5_core.so with opt directory " + cacheDir.getAbsolutePath());
                    e.printStackTrace();
                }
            }
        }
        return sClassLoader;
    }

    /**
     * Records success with no availability check, since COMPILED mode has none; the cached host
     * loader is what WebViewBridge then receives.
     */
    private static ClassLoader fakeLoad(final Context appContext) {
        // 由于已在宿主内，直接取宿主的classloader
        sClassLoader = appContext.getClassLoader();
        sErrorCode = 0;
        return sClassLoader;
    }

    /**
     * Returns true only on a success path; each failure stores a code before returning false, and
     * exceptions reach loadV5.
     */
    private static boolean loadImpl(final Context context, final Requirements upRequirements) throws Exception {
        if (context == null) {
            CommonUtils2.debugLog(TAG, "unable use v5 because internal error!");
            sErrorCode = 5;
            return false;
        }
        try {
            // this should be run ahead of check
            V5Manager.initPaths(context.getApplicationContext());
            if (sLoadType == LoadType.PLUGIN) {
                ClassLoader classLoader;
                // Codes 1 to 8 each log their own message and are stored as they are; the default
                // branch stores any other code too.
                int errorCode = V5Manager.checkCoreAvailability(upRequirements);
                switch (errorCode) {
                    case 0:
                        classLoader = tryLoadFromOwnerApp(context);
                        if (classLoader == null) {
                            CommonUtils2.debugLog(TAG, "unable use v5 because internal error!");
                            sErrorCode = 5;
                            return false;
                        }
                        WebViewBridge.init(classLoader);
                        boolean mCoreSwitch=false;
                        // The report id is read only when the v5_core_switch preference is true;
                        // with null prefs or the switch off, -1 is reported.
                        SharedPreferences pref = V5Manager.configStore.prefs;
                        if(pref!=null){
                            mCoreSwitch=pref.getBoolean("v5_core_switch",false);
                        }
                        int mReportType = -1;
                        if (mCoreSwitch) {
                            if(pref!=null){
                                mReportType=pref.getInt("v5_host_app_id",-1);
                            }
                        }
                        // The reflective handle is looked up once and cached in
                        // V5Manager.secondaryConfig; if isValid is false, reporting is skipped
                        // without failing the load.
                        if (V5Manager.secondaryConfig == null) {
                            V5Manager.secondaryConfig = AdapterLoader.adapterFactory
                                    .findReflectClass("adapters.ReportManagerAdapter")
                                    .getMethod("setSDKReportInfo", long.class, String.class, String.class, int.class);
                        }
                        if (V5Manager.secondaryConfig.isValid()) {
                            V5Manager.secondaryConfig
                                    .invokeStatic(21400L, "2.14.0.1", "85", mReportType);
                        }
                        CommonUtils2.debugLog(TAG, "use v5 success!");
                        sErrorCode = 0;
                        break;
                    case 1:
                        CommonUtils2.debugLog(TAG, "use system because this app in blacklist!");
                        sErrorCode = 1;
                        return false;
                    case 2:
                        CommonUtils2.debugLog(TAG, "use system because we should dex opt this time, "
                                + "we can use v5 next time!");
                        sErrorCode = 2;
                        // This start keeps using the system core; loadV5 sees the flag after
                        // loadImpl returns and starts the background load for a later start.
                        sDeferLoadV5 = true;
                        return false;
                    case 3:
                        CommonUtils2.debugLog(TAG, "unable use v5 because v5 dex not found!");
                        sErrorCode = 3;
                        return false;
                    case 4:
                        CommonUtils2.debugLog(TAG, " use system-app and android-os below 6.0!");
                        sErrorCode = 4;
                        return false;
                    case 5:
                        CommonUtils2.debugLog(TAG, "unable use v5 because internal error!");
                        sErrorCode = 5;
                        return false;
                    case 6:
                        CommonUtils2.debugLog(TAG, "unable use v5 because version not compat!");
                        sErrorCode = 6;
                        return false;
                    case 7:
                        CommonUtils2.debugLog(TAG, "unable use v5 because runtime-process not bit32!");
                        sErrorCode = 7;
                        return false;
                    case 8:
                        CommonUtils2.debugLog(TAG, "unable use v5 because user requirements");
                        sErrorCode = 8;
                        return false;
                    default:
                        CommonUtils2.debugLog(TAG, "unable use v5 because error > " + errorCode);
                        sErrorCode = errorCode;
                        return false;
                }
            } else {
                //webview调用方是v5内核
                fakeLoad(context);
                WebViewBridge.init(sClassLoader);
                addPermissions(context);
            }
        } catch (Exception e) {
            throw e;
        }
        return true;
    }

    /**
     * The class lock keeps two runnables from repeated loadV5 calls from both building a loader,
     * and clearing the flag first means a failure is not retried unless the check returns 2 again.
     * It caches the loader and saves the version but leaves sErrorCode alone, so useV5 stays false
     * until a later loadV5.
     */
    public static final class DexOptRunnable implements Runnable {
        @Override
        public final void run() {
            synchronized (V5Loader.class) {
                try {
                    if (sDeferLoadV5) {
                        sDeferLoadV5 = false;
                        tryLoadFromOwnerApp(V5Manager.appContext);
                        V5Manager.saveLastVersion();
                        CommonUtils2.debugLog(TAG, "v5 dex opt succeed!");
                    }
                } catch (Exception e) {
                    CommonUtils2.debugLog(TAG, "v5 dex opt failed!");
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Always returns an object: real values when V5Manager.appContext is set, fixed placeholders
     * otherwise, with ExtraMark 0 or 1 telling them apart. A JSONException is logged and the
     * partly filled object is returned.
     */
    public static JSONObject getReportsInfo() {
        JSONObject sdkMap = new JSONObject();
        try {
            Context ctx = V5Manager.appContext;
            if (ctx != null) {
                sdkMap.put("ExtraMark", 0);
                sdkMap.put("CoreVersion", CoreVersion.getCoreVersion(ctx));
                String commitId = "";
                String timeStamp = CoreVersion.readApkIdentities(ctx);
                if (!TextUtils.isEmpty(timeStamp)) {
                    // The commit id is the text before the first underscore, then its second
                    // hyphen-separated segment. Example: "r1-abc123_456" gives "r1-abc123", then
                    // "abc123"; an underscore at index 0 keeps the whole string.
                    int index = timeStamp.indexOf("_");
                    if (index > 0) {
                        commitId = timeStamp.substring(0, index);
                    } else {
                        commitId = timeStamp;
                    }
                    if (commitId.contains("-")) {
                        commitId = commitId.split("-")[1];
                    }
                }
                sdkMap.put("CoreCommitId", commitId);
                // V5 maps to 0 and SYSTEM to 1; -1 appears only if null was passed as the core
                // type.
                if(getCoreType() != null){
                    switch (getCoreType()){
                        case V5:
                            sdkMap.put("CoreType", 0);
                            break;
                        case SYSTEM:
                            sdkMap.put("CoreType", 1);
                            break;
                    }
                }else{
                    sdkMap.put("CoreType", -1);
                }
                sdkMap.put("LoadResult", getErrorCode());
                // Only the last dot-separated segment is reported, so com.example.browser gives
                // browser; a name without dots is kept whole.
                String append = ctx.getPackageName();
                String[] arr = append.split("\\.");
                if(arr.length > 0) {
                    append = arr[arr.length - 1];
                }
                sdkMap.put("AppPackage", append);
                sdkMap.put("DeviceModel", Build.MODEL);
                sdkMap.put("OsVersion", Build.VERSION.RELEASE);
            } else {
                sdkMap.put("ExtraMark", 1);
                sdkMap.put("CoreVersion", -2);
                sdkMap.put("CoreCommitId", "");
                sdkMap.put("CoreType", -1);
                sdkMap.put("LoadResult", -1);
                sdkMap.put("AppPackage", "");
                sdkMap.put("DeviceModel", Build.MODEL);
                sdkMap.put("OsVersion", Build.VERSION.RELEASE);
            }
        } catch (JSONException e) {
            VLog.w("WebV5", e.getMessage());
            e.printStackTrace();
        } 
        return sdkMap;
    }
}
