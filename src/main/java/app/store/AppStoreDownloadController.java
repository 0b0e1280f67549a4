/*
 * Bridges the app-store service interface and the JavaScript bridge. A single controller holds the
 * bound service, lazily created client and download stubs, and the most recently registered status
 * and progress holders. While appStoreService is null, most calls do nothing beyond logging. The
 * exceptions are startDownload, which falls back to opening the store's details page by intent,
 * and the two holder register methods, which still record the holder. Service exceptions are
 * logged and not rethrown.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;

import com.bbk.appstore.openinterface.IClientInterface;
import com.bbk.appstore.openinterface.IDownloadCallback;
import com.bbk.appstore.openinterface.IDataCallback;
import com.bbk.appstore.openinterface.IServiceInterfaceV2;
import app.jsbridge.PackageStatusHolder;
import app.jsbridge.PackageStatusCallback;
import app.jsbridge.ProgressHolder;
import app.device.identity.Logger;

import com.bbk.appstore.openinterface.DownloadPackageData;
import com.bbk.appstore.openinterface.PackageData;

import java.util.HashMap;

/**
 * 应用商店下载
 */
public class AppStoreDownloadController {
    private static final String TAG = "AppStoreDownloadController";

    /**
     * Set by AppStoreServiceConnection.onServiceConnected; each service call checks it for null
     * first.
     */
    public IServiceInterfaceV2 appStoreService = null;

    /**
     * Created on the first registerStatusCallback while a service is present and reused
     * afterwards, so all status registrations share one stub.
     */
    public IClientInterface clientInterface = null;

    /**
     * Follows the same lazy, shared pattern as clientInterface, for download progress.
     */
    public IDownloadCallback downloadCallback = null;

    /**
     * Read by the shared stub at delivery time, so only the latest registered holder receives
     * status. It is volatile because the stub may run on a different thread than the registering
     * caller.
     */
    private volatile StatusCallback currentStatusCallback = null;

    /**
     * Plays the same role as currentStatusCallback, for progress holders.
     */
    private volatile ProgressCallback currentProgressCallback = null;

    public boolean connected = false;

    public boolean bound = false;

    public static volatile AppStoreDownloadController instance;

    /**
     * A synchronized lazy singleton; each call takes the class lock.
     */
    public static synchronized AppStoreDownloadController getInstance() {
        if (instance == null) {
            instance = new AppStoreDownloadController();
        }
        return instance;
    }

    public ServiceConnection serviceConnection;

    public void startDownload(Context context, int downloadFrom, PackageData packageData) {
        Logger.print(TAG, "context = " + context + " dataType = " + downloadFrom + " packageData = " +
                packageData.toString() + " appStoreService = " + appStoreService);
        if (appStoreService != null) {
            try {
                appStoreService.downloadApp(downloadFrom, packageData);
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        } else {
            String id = String.valueOf(packageData.a);
            String packageName = packageData.f;
            String thirdParam = "";
            String thirdStParam = "";
            Logger.print(TAG, "context = " + context + " id = " + id
                    + " packageName = " + packageName + " thirdParam = " + thirdParam
                    + " thirdStParam =  " + thirdStParam);

            try {
                Intent intent = new Intent();
                Uri uri = new Uri.Builder().scheme("market").authority("details").appendQueryParameter(
                        "id", packageName).build();
                intent.setPackage("com.bbk.appstore");
                intent.setData(uri);

                HashMap<String, String> param = new HashMap<>();
                param.put("id", id);
                param.put("is_auto_down", "true");
                param.put("th_name", "com.vivo.webviewsdk");
                param.put("th_version", Integer.toString(1));
                param.put("third_param", thirdParam);
                param.put("third_st_param", thirdStParam);

                intent.putExtra("param", param);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        }
    }

    /**
     * Forwards the query only when a service is present; otherwise nothing is sent and the
     * callback goes unused.
     */
    public void queryPackageStatus(int dataType, String packageList, IDataCallback queryCallback) {
        Logger.print(TAG, "appStoreService = " + appStoreService + " dateType = " + dataType
                + " packageList = " + packageList);
        if (appStoreService != null) {
            try {
                appStoreService.queryPackageStatus(dataType, packageList, queryCallback);
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        }
    }

    /**
     * A non-null holder is stored first, even without a service, so it takes effect once the
     * shared stub is registered. With a service, the existing stub is re-registered under
     * registerTag. On first use the stub is created inside the argument, so the field is set
     * before the remote call runs.
     */
    public void registerStatusCallback(String registerTag, int addFlag, StatusCallback statusCallback) {
        Logger.print(TAG, "registerTag = " + registerTag + " clientInterface = " + clientInterface
                + " addFlag = " + addFlag + " appStoreService = " + appStoreService
                + " downloadStatusCallback = " + statusCallback);
        if (statusCallback != null) {
            currentStatusCallback = statusCallback;
        }
        if (appStoreService != null) {
            try {
                if (clientInterface != null) {
                    appStoreService.registerClientInterface(registerTag, clientInterface, addFlag);
                } else {
                    appStoreService.registerClientInterface(registerTag, clientInterface = new IClientInterface.Stub() {
                        @Override
                        public void syncPackageStatus(String packageName, int packageStatus) {
                            Logger.print(TAG, "syncPackageStatus packageStatus = " + packageStatus
                                    + " IClientInterface = " + this);
                            // The volatile field is read once, so the null check and the cast see
                            // the same holder. The cast requires each registered StatusCallback to
                            // be a PackageStatusHolder.
                            StatusCallback latestStatusCallback = currentStatusCallback;
                            if (latestStatusCallback != null) {
                                PackageStatusHolder holder = (PackageStatusHolder) latestStatusCallback;
                                Logger.print("AppStoreJsInterface", "syncPackageStatus packageStatus = "
                                        + packageStatus + " IClientInterface = " + holder
                                        + " packageName = " + packageName);
                                // The work moves to the owner's UI thread as a
                                // PackageStatusCallback runnable, since the stub may run off that
                                // thread.
                                holder.owner.activity.runOnUiThread(
                                        new PackageStatusCallback(holder, packageName, packageStatus));
                            }
                        }
                    }, addFlag);
                }
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        }
    }

    /**
     * Registers a caller-owned client stub under its own tag; unlike registerStatusCallback, it
     * keeps no reference.
     */
    public void registerClient(String registerTag, IClientInterface client, int addFlag) {
        Logger.print(TAG, "registerTag = " + registerTag + " clientInterface = " + client + " addFlag = "
                + addFlag + " appStoreService = " + appStoreService);
        if (appStoreService != null) {
            try {
                appStoreService.registerClientInterface(registerTag, client, addFlag);
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        }
    }

    /**
     * Mirrors registerStatusCallback for progress: it stores the holder, then registers the one
     * shared download stub, creating it on first use.
     */
    public void registerProgressCallback(String registerTag, int addFlag, ProgressCallback progressCallback) {
        Logger.print(TAG, "registerTag = " + registerTag + " downloadCallback = " + downloadCallback
                + " addFlag = " + addFlag + " appStoreService = " + appStoreService
                + " downloadProgressCallback = " + progressCallback);
        if (progressCallback != null) {
            currentProgressCallback = progressCallback;
        }
        if (appStoreService != null) {
            try {
                if (downloadCallback != null) {
                    appStoreService.registerDownloadCallback(registerTag, downloadCallback, addFlag);
                } else {
                    appStoreService.registerDownloadCallback(registerTag, downloadCallback = new IDownloadCallback.Stub() {
                        @Override
                        public void onPackageStatusChange(int status, DownloadPackageData data) {
                            Logger.print(TAG, "onPackageStatusChange progress = " + data.f
                                    + " IDownloadCallback = " + this);
                            ProgressCallback latestProgressCallback = currentProgressCallback;
                            if (latestProgressCallback != null) {
                                // The cast requires ProgressHolder instances. No package filtering
                                // happens here, so the holder receives progress for every package.
                                ProgressHolder holder = (ProgressHolder) latestProgressCallback;
                                int progress = data.f;
                                Logger.print("AppStoreJsInterface", "onPackageStatusChange progress = " + progress
                                        + " IDownloadCallback = " + holder + " packageData.mPackageName = "
                                        + holder.packageData.f + " data.mPackageName = " + data.a_4);
                                // The fully qualified name selects the bridge's runnable class,
                                // because this class's own ProgressCallback interface has the same
                                // simple name.
                                holder.owner.activity.runOnUiThread(new app.jsbridge.ProgressCallback(holder, data, progress));
                            }
                        }
                    }, addFlag);
                }
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        }
    }

    /**
     * Works like registerClient, for a caller-owned download stub.
     */
    public void registerDownloadCallback(String registerTag, IDownloadCallback callback, int addFlag) {
        Logger.print(TAG, "registerTag = " + registerTag + " downloadCallback = " + callback + " addFlag = "
                + addFlag + " appStoreService = " + appStoreService);
        if (appStoreService != null) {
            try {
                appStoreService.registerDownloadCallback(registerTag, callback, addFlag);
            } catch (Exception e) {
                Logger.print(TAG, "e :: " + e.getMessage());
            }
        }
    }

    /**
     * Marker interfaces with no methods; the shared stubs cast them to the bridge holder classes.
     */
    public interface StatusCallback {}

    public interface ProgressCallback {}
}
