/*
 * Decides whether the V5 browser core may be used and keeps its server switch fresh. initPaths
 * must run first, because it sets appContext, configStore and the core paths that
 * checkCoreAvailability and requestConfigs read. checkCoreAvailability runs its checks in a fixed
 * order and returns the first failing code, reading the switch and the last hash from configStore.
 * requestConfigs fetches the switch on a background thread, at most once per six hours of
 * successful queries, and saveLastVersion records the current hash.
 */
package webv5.core;

import app.loader.reflect.ReflectMethod;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.v5.common.a;
import com.vivo.v5.common.controls.Requirements;
import com.vivo.v5.extension.CommonExtension;
import com.vivo.v5.webkit.V5Loader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import vivo.util.VLog;

import app.util3.CommonUtils2;

public final class V5Manager {

    public static Context appContext;
    /**
     * -1 means the version has not been fetched yet; see getCoreVersionCode.
     */
    public static long coreVersionCode = -1;
    public static ConfigStore configStore;
    /** The V5 core browser's data folder, its lib folder (twice, as the loader reads it) and the core library. */
    public static String cachedSecret;
    public static String pageIndex;
    public static String cachedKey;
    public static String cachedToken;
    /** The core's dex and optimized-dex paths; no core is installed, so they stay unset. */
    public static String dexFilePath;
    public static String odexPath;
    /** The core's report methods, looked up once. */
    public static ReflectMethod primaryConfig;
    public static ReflectMethod secondaryConfig;

    /**
     * Where the kernel configuration is asked for, with this app's package. No V5 server is known
     * here: the address is a placeholder.
     */
    public static String getKernelApiUrl(Context context) {
        return "https://v5.vendor.example/kernel/config?pkg=" + context.getPackageName();
    }

    // Returns 0 when the V5 core can be used, otherwise a reason code.
    public static int checkCoreAvailability(Requirements needs) {
        Context ctx = appContext;
        // A null argument falls back to the High requirements.
        Requirements req = needs != null ? needs : Requirements.High;
        // Checked before the context, so an overseas build returns 11 even when initPaths has not
        // run.
        if ("yes".equalsIgnoreCase(CommonUtils2.getSystemPropertyOr("ro.vivo.product.overseas", "unknown"))) {
            return 11;
        }

        if (ctx == null) {
            return -1;
        }

        // Fills the shared hash cache, which readApkIdentities only reads.
        if (TextUtils.isEmpty(CoreVersion.coreHashCode)) {
            CoreVersion.coreHashCode = CoreVersion.readApkIdentities(ctx);
        }

        if ((android.os.Process.is64Bit() ? a.a.a : a.a.b) != a.a.b) {
            return 7;
        }

        // cachedToken is the libv5_core.so path built by initPaths; the library must exist and be
        // executable.
        File cached = new File(cachedToken);
        if (!cached.exists() || !cached.canExecute()) {
            return 3;
        }

        // The version is parsed from the hash string; a hash without an underscore gives -1 and
        // also ends here with code 6.
        boolean installed = CoreVersion.getCoreVersion(ctx) >= 21400;
        if (!installed) {
            return 6;
        }

        int androidApi = Build.VERSION.SDK_INT;
        String lastCoreHashCode = configStore.getLastVersion("");
        CommonUtils2.debugLog("V5UsefulChecker", "lastCoreHashCode:" + lastCoreHashCode + " currentCoreHashCode:" + CoreVersion.coreHashCode);
        if (CoreVersion.coreHashCode.isEmpty()) {
            return 5;
        }

        // This is the switch cached by requestConfigs; before any successful query it reads false
        // and the method returns 1.
        boolean enableServer = configStore.isV5ServerSwitchEnable();
        if (!enableServer) {
            return  1;
        }

        int sdkInt = req.minAndroidVersion();
        // A zero or negative minimum means there is no Android version limit.
        if (sdkInt > 0 && androidApi < sdkInt) {
            return 8;
        }

        float ramSize = req.minRamSize();
        // Without a RAM minimum the memory query is skipped. On API 25 and below, a hash that
        // differs from the one saveLastVersion stored returns 2.
        if (!(ramSize > 0)) {
            boolean noHashCode = (androidApi <= 25) && (!CoreVersion.coreHashCode.equals(lastCoreHashCode));
            return noHashCode ? 2 : 0;
        }

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Total memory in bytes is divided by 2^30 and rounded up, so 5.5 GiB counts as 6 and
        // passes a minimum of 6.
        int ultraInt = (int) Math.ceil(memoryInfo.totalMem / 1073741824.0f);
        if (ultraInt < ramSize) {
             return 8;
        }

        boolean noHashCode = (androidApi <= 25) && (!CoreVersion.coreHashCode.equals(lastCoreHashCode));
        return noHashCode ? 2 : 0;
    }

    public static void initPaths(Context ctx) {
        Context monkeyCtx = ctx.getApplicationContext();
        appContext = monkeyCtx;
        configStore = new ConfigStore(monkeyCtx);
        if (appContext != null) {
            // Rebuilds the browser's data folder next to this app's: "/data/user/0/pkg" splits to
            // ["", "data", "user", "0", "pkg"] and gives "/data/user/0/com.vivo.browser/", while
            // "/data/data/pkg" gives "/data/data/com.vivo.browser/".
            String[] dataDir = appContext.getApplicationInfo().dataDir.split("/");
            // Fewer than four parts falls back to the fixed /data/data path.
            if (dataDir == null || dataDir.length < 4 || dataDir[1] == null || dataDir[2] == null || dataDir[3] == null) {
                StringBuilder sb = new StringBuilder();
                char sep = File.separatorChar;
                cachedSecret = sb.append(sep).append("data").append(sep).append("data").append(sep).append("com.vivo.browser").append(sep).toString();
            } else if (dataDir[2].equals("user")) {
                StringBuilder sb = new StringBuilder();
                char sep = File.separatorChar;
                cachedSecret = sb.append(sep).append(dataDir[1]).append(sep).append(dataDir[2]).append(sep).append(dataDir[3]).append(sep).append("com.vivo.browser").append(sep).toString();
            } else {
                StringBuilder sb = new StringBuilder();
                char sep = File.separatorChar;
                cachedSecret = sb.append(sep).append(dataDir[1]).append(sep).append(dataDir[2]).append(sep).append("com.vivo.browser").append(sep).toString();
            }
        } else {
            StringBuilder sb = new StringBuilder();
            char sep = File.separatorChar;
            cachedSecret = sb.append(sep).append("data").append(sep).append("data").append(sep).append("com.vivo.browser").append(sep).toString();
        }
        String separatorChar = File.separator;
        pageIndex = cachedSecret + "lib" + separatorChar;
        cachedKey = cachedSecret + "lib" + separatorChar;
        cachedToken = pageIndex + "libv5_core.so";
    }

    /**
     * True only when this app is itself one of the two browser packages; false before initPaths.
     */
    public static boolean isHostBrowser() {
        if (appContext == null) {
            return false;
        }

        String pkg = appContext.getPackageName();
        return "com.vivo.browser".equals(pkg) || "com.android.browser".equals(pkg);
    }

    public static long getCoreVersionCode() {
        // Asks the extension once V5 is in use and caches the result; while the value stays -1,
        // every call asks again.
        return (V5Loader.useV5() && coreVersionCode == -1)
                ? coreVersionCode = CommonExtension.getInstance().getCoreVerCodeLong() : coreVersionCode;
    }

    /**
     * After this, checkCoreAvailability on API 25 and below stops returning 2 for the same hash.
     */
    public static void saveLastVersion() {
        if (!TextUtils.isEmpty(CoreVersion.coreHashCode)) {
            configStore.cacheLatestHashVersion(CoreVersion.coreHashCode);
        }
    }

    public static void requestConfigs() {
        // 11 is also what checkCoreAvailability returns for an overseas build; no request is made
        // then.
        if (V5Loader.getErrorCode() == 11) {
            CommonUtils2.debugLog("WebV5", "unable request configs for country limit");
            return;
        }
        
        long lastRequestTime = configStore.getLastQueryTime(-1);
        // True when no query has succeeded yet or at least six whole hours have passed. Hours are
        // truncated, so 5 h 59 min counts as 5 and blocks the request, and abs treats a clock set
        // back by six hours the same way.
        boolean timeExceed = lastRequestTime != -1 && Math.abs((System.currentTimeMillis() - lastRequestTime) / (1000 * 3600)) < 6 ? false : true;
        if (timeExceed) {
            // Network I/O runs off the calling thread, so requestConfigs returns before any result
            // is cached.
            Thread thread = new Thread(() -> {
                boolean success = false;
                HttpURLConnection conn = null;
                InputStream is = null;
                ByteArrayOutputStream baos = null;
                try {
                    URL url = new URL(getKernelApiUrl(appContext));
                    CommonUtils2.debugLog("ServerSwitcher", "request => " + url.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5 * 1000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        byte[] buffer = new byte[16 * 1024];
                        int len;
                        baos = new ByteArrayOutputStream();
                        // Reads the whole body into memory in 16 KiB chunks.
                        while ((len = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }

                        String resp = baos.toString();
                        CommonUtils2.debugLog("ServerSwitcher", "resp => " + resp);
                        JSONObject data = new JSONObject(resp);
                        if (data.getInt("retcode") != 0) {
                            VLog.w("ServerSwitcher", "server data error resultCode != 0");
                            // Returning here still runs the finally block but leaves success
                            // false, so the query time is not updated and the next call retries.
                            return;
                        }

                        JSONArray dataList = data.getJSONArray("data");
                        if (dataList.length() <= 0) {
                            VLog.w("ServerSwitcher", "server data error data[] is empty!");
                            return;
                        }

                        JSONObject targetData = (JSONObject) dataList.get(0);
                        // A missing switch key throws JSONException, which is handled below as a
                        // parse failure.
                        boolean hostSwitchDown = targetData.getBoolean("switch");
                        // appId wins over appid when both keys are present.
                        if (targetData.has("appId")) {
                            configStore.cacheHostAppId(targetData.getInt("appId"));
                        } else if (targetData.has("appid")) {
                            configStore.cacheHostAppId(targetData.getInt("appid"));
                        }

                        // isV5ServerSwitchEnable reads this value.
                        configStore.cacheV5ServerSwitchStatus(hostSwitchDown);
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    VLog.w("ServerSwitcher", "server data error parse exception!");
                } finally {
                    try {
                        if (conn != null) {
                            conn.disconnect();
                        }

                        if (is != null) {
                            is.close();
                        }

                        if (baos != null) {
                            baos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only a successful fetch moves the six-hour window, so any failure lets the next
                // call try again.
                if (success) {
                    configStore.updateLastQueryTime(System.currentTimeMillis());
                }
            });
            thread.setName("v5_sdk_requests");
            thread.start();
        } else {
            // Reached when the last successful query was under six hours ago.
            CommonUtils2.debugLog("WebV5", "too busy to request configs");
        }
    }
}
