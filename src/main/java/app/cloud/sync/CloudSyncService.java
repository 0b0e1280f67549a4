/*
 * Implements the cloud manager service as a singleton. It switches on the cloud network layer,
 * reads and changes the Wi-Fi-only sync type, and starts backups through ModuleApplication. It
 * downloads folders, scan folders and single files through FileManager and CloudApi2. Folder
 * downloads first check free space and connectivity, then, when asked to, consult getCloudType to
 * decide between an immediate download, a sync prompt and a mobile-data prompt. The public
 * syncPromptShown flag is shared with the prompt runnables and their dialog listeners: a prompt
 * sets it when it opens and a button handler clears it. While it is set, the download methods open
 * no second prompt.
 */
package app.cloud.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitManager;
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.anno.ServiceAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.file.download.FileManager;
import app.cloud.request.CloudApi2;
import com.dorrador.bigbang.ocr.cloud.network.DonateSubscriber;
import app.cloud.request.DonateObservable;
import com.dorrador.bigbang.ocr.cynodex.network.TopicSyncSubscriber;
import h.s.a.a.k1.sync.SyncSettings;
import app.cloud.typedialog.DonateDayDialog;
import app.cloud.typedialog.SignInDialog;
import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.storage.KeyValueStore;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.common.DialogHolder;
import app.common.FileUtils;
import app.common.ShowNoSpaceDialogTask;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.store.ScanFileStore;
import app.login.api.LoginApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

@ServiceAnno(value = CloudManager.class, singleTon = true)
public class CloudSyncService implements CloudManager {
    /**
     * Sign-in dialog from the latest checkLoginThen call, which replaces any earlier one; it stays
     * null until then, and isSyncing reports whether it is on screen.
     */
    public SignInDialog syncDialog;
    /**
     * True from the moment a prompt runnable runs on the UI thread until one of its dialog
     * listeners handles a tap. While it is true, downloadFolders and downloadScanFolders drop
     * requests that need a prompt instead of opening another one.
     */
    public boolean syncPromptShown;
    public DonateDayDialog cachedDialog;

    @Override
    public void initialize() {
        // The returned instance is discarded; the call makes sure the manager exists before its
        // static flag is set.
        CloudRetrofitManager.getInstance();
        CloudRetrofitManager.cloudEnabled = true;
    }

    @Override
    public boolean isSyncing() {
        // Reports false before any sign-in dialog has been created, otherwise whether that dialog
        // is currently showing.
        Dialog dialog = syncDialog;
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    @Override
    public void logout() {
        ModuleApplication.getInstance().bindCloudService();
    }

    @Override
    public boolean isLoggedIn() {
        // If no LoginApi is registered with ServiceManager, the user counts as not logged in.
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if(loginApi != null){
            return loginApi.isLoggedIn();
        }
        return false;
    }

    @Override
    public int getCloudType() {
        // The download methods read this value as a mode: -1 means no choice made yet, 0 means
        // Wi-Fi only, and any other value lets them download on mobile data.
        return SyncSettings.INSTANCE.getOnlyWifiSync();
    }

    @SuppressLint("CheckResult")
    @Override
    public void setCloudType(int onlyWifi) {
        User user = ServiceManager.get(LoginApi.class).getCurrentUser();
        if (user != null) {
            user.setOnlyWifiSync(onlyWifi);
            EventBus.getDefault().post(new WifiSyncEvent(onlyWifi));
            ServiceManager.get(LoginApi.class).saveUser(user);
            // The server config is sent with the user's sync type; onlyWifi reaches
            // WifiSyncConsumer instead. Results are delivered on the main thread.
            Observable.create(new TopicSyncSubscriber(user.getSyncType(), 3))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WifiSyncConsumer(onlyWifi), SyncErrorLogger.INSTANCE);
        }
    }

    @Override
    public void setAutoSync(boolean autoSync) {
        CloudRetrofitManager.getInstance();
        CloudRetrofitManager.testEnvironment = false;
    }

    @Override
    public void configureSync(boolean isAutoSync, int onlyWifiSync) {
        // Stores false under "get_sync_by_user" only for 0; any other value, including -1, stores
        // true. For example, onlyWifiSync 1 stores true and then starts backup mode 1 with that
        // value.
        if (onlyWifiSync == 0) {
            KeyValueStore.instance.putBoolean("get_sync_by_user", false);
        } else {
            KeyValueStore.instance.putBoolean("get_sync_by_user", true);
        }
        ModuleApplication.getInstance()
                .startCloudBackup(1, isAutoSync, onlyWifiSync);
    }

    @Override
    public void startSync() {
        // Unlike configureSync, this always clears the "get_sync_by_user" flag before starting
        // backup mode 1.
        KeyValueStore.instance.putBoolean("get_sync_by_user", false);
        ModuleApplication.getInstance().startCloudBackup(1);
    }

    @Override
    public void refreshState() {
        ModuleApplication.getInstance().cancelSync();
    }

    @Override
    public void stopSync() {
    }

    @Override
    public void registerCallback(ICloudCallback callback) {
        ModuleApplication.getInstance().addCloudCallback(callback);
    }

    @Override
    public void unregisterCallback(ICloudCallback callback) {
        ModuleApplication.getInstance().removeCloudCallback(callback);
    }

    @Override
    public void downloadFolders(int sortType, boolean checkNetwork, List<Folder> folders, DownloadType downloadType, DownloadListener downloadListener) {
        // 10 * 1024 * 1024 is 10,485,760 bytes. Below that, a no-space dialog is posted to the top
        // activity unless DialogHolder's dialog is already showing, and the method then carries on
        // with the download checks.
        if (AppUtils.getServiceProvider().getAvailableBytes2() < 10 * 1024 * 1024) {
            // 空间不足
            if (!(DialogHolder.dialog != null && DialogHolder.dialog.isShowing())) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                }
            }
        }

        // With no network, only the toast is shown; downloadListener is not called here.
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.sync_no_net_tip);
        } else {
            // When checkNetwork is false, the sync-type check is skipped and the folders are
            // downloaded at once.
            if (!checkNetwork) {
                FileManager.INSTANCE.downloadFolders(sortType, folders, downloadType, downloadListener);
            } else {
                // If no CloudManager is registered, nothing is downloaded and no prompt is shown.
                CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                if (cloudManager != null) {
                    int networkType = cloudManager.getCloudType();
                    // Example: type -1 opens the sync prompt; type 0 while on mobile data opens
                    // the mobile-data prompt; type 1, or type 0 on Wi-Fi, downloads straight away.
                    if (networkType == -1) {
                        // 同步设置
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        // With no live top activity, or with a prompt already open, the request is
                        // dropped without calling the listener.
                        if (activity != null && !activity.isDestroyed() && !syncPromptShown) {
                            activity.runOnUiThread(new SyncPromptAction(activity, cloudManager, sortType, folders, downloadType, downloadListener));
                        }
                    } else if (networkType == 0 && !FileUtils.isWifiConnected()) {
                        // 流量提醒
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null && !activity.isDestroyed() && !syncPromptShown) {
                            // The task receives this service so that it and its listeners can set
                            // and clear syncPromptShown.
                            activity.runOnUiThread(new TrafficPromptTask(this, activity, cloudManager, sortType, folders, downloadType, downloadListener));
                        }
                    } else {
                        FileManager.INSTANCE.downloadFolders(sortType, folders, downloadType, downloadListener);
                    }
                }
            }
        }
    }

    @Override
    public void downloadFile(String fileId, String category, String path, DownloadListener callback) {
        // Runs on the download executor; there is no observeOn, so both consumers run on that
        // executor's thread.
        CloudApi2.INSTANCE.deleteFile(fileId + "-sort").subscribeOn(Schedulers.from(ThreadUtils.getDownloadExecutor())).subscribe(
                new SortFileDownloadConsumer(this, path, callback, category),
                new SortFileErrorConsumer(this, category, path, callback)
        );
    }

    @Override
    public void downloadScanFolders(int sortType, boolean checkNetwork, List<ScanFolderFile> scanFolders, DownloadType downloadType, DownloadListener downloadListener) {
        if (AppUtils.getServiceProvider().getAvailableBytes2() < 10 * 1024 * 1024) {
            // 空间不足
            if (!(DialogHolder.dialog != null && DialogHolder.dialog.isShowing())) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                }
            }
        }
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.sync_no_net_tip);
        } else {
            if (!checkNetwork) {
                FileManager.INSTANCE.downloadScanFolders(sortType, scanFolders, downloadType, downloadListener);
            } else {
                CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                int cloudType = cloudManager.getCloudType();
                if (cloudType == -1) {
                    // 同步设置
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null && !activity.isDestroyed() && !syncPromptShown) {
                        activity.runOnUiThread(new SyncRetryAction(activity, sortType, scanFolders, downloadType, downloadListener));
                    }
                } else if (cloudType == 0 && !FileUtils.isWifiConnected()) {
                    // 流量提醒
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null && !activity.isDestroyed() && !syncPromptShown) {
                        activity.runOnUiThread(new TrafficPromptServiceTask(this, activity, sortType, scanFolders, downloadType, downloadListener));
                    }
                } else {
                    FileManager.INSTANCE.downloadScanFolders(sortType, scanFolders, downloadType, downloadListener);
                }
            }
        }
    }

    @Override
    public void downloadScanFile(ScanFile scanFile, DownloadListener callback) {
        // The scan's creation time serves as the folder part of the local thumbnail path.
        long folderId = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        // thumbnail path under the file root directory
        StringBuilder builder = new StringBuilder();
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', folderId, "/thumb/");
        String localPath = builder.append(fileName).toString();
        File file = new File(localPath);
        FileUtils.prepareFile(file);
        // The OCR file id is used by default; the A4 file id replaces it only when a ScanFileStore
        // is registered and reports this scan as synced.
        String fileId = scanFile.getOcrFileId();
        ScanFileStore scanFileStore = ServiceManager.get(ScanFileStore.class);
        if (scanFileStore != null && scanFileStore.isSynced(scanFile)) {
            fileId = scanFile.getA4FileId();
        }
        // The download runs on the io scheduler, and its result is handled on the main thread.
        CloudApi2.INSTANCE.downloadFile(fileId, localPath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ScanFileThumbnailConsumer(scanFile, localPath, callback),
                new ThumbnailFailureConsumer(callback)
        );
    }

    @Override
    public void downloadByName(String fileId, String localPath, DownloadListener callback) {
        // Works like downloadScanFile, except that the caller gives the file id and local path
        // directly and the download runs on the download executor.
        File file = new File(localPath);
        FileUtils.prepareFile(file);
        CloudApi2.INSTANCE.downloadFile(fileId, localPath).subscribeOn(Schedulers.from(ThreadUtils.getDownloadExecutor()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ThumbnailSuccessConsumer(fileId, callback),
                new ThumbnailFailureNotifier(callback)
        );
    }

    @Override
    public Observable<Boolean> observeSyncState() {
        // The work runs separately for each subscriber. When the user is not logged in it emits
        // true and completes at once. Otherwise the everyday donate request runs on the task
        // executor, and its two consumers drive the emitter on the main thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                LoginApi loginApi = ServiceManager.get(LoginApi.class);
                if (loginApi.isLoggedIn()) {
                    Observable.create(new DonateSubscriber(DonateType.EVERYDAY, 1))
                            .subscribeOn(Schedulers.from(ThreadUtils.getTaskExecutor()))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new DonateStatusConsumer(emitter),
                            new DonateErrorConsumer(emitter)
                    );
                } else {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public void donate(DonateType donateType, Activity activity) {
        LogUtils.print("打印 checkDonateSpace");
        // The guards run in order and each one returns without a request. They check for a missing
        // or destroyed activity, a logged-out user, a FIRST_TIME type, and a configured everyday
        // size of zero or less.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if (!loginApi.isLoggedIn() || donateType == DonateType.FIRST_TIME || CloudConfigConstant.INSTANCE.getEverydayLoginDonateSize() <= 0) {
            return;
        }
        User user = ServiceManager.get(LoginApi.class).getCurrentUser();
        // With a current user, the method stops if the user already donated today or if no device
        // uid is known. If firstDonate is 1, the type becomes EVERYDAY. Without a user, the
        // request goes out with the type the caller passed.
        if (user != null) {
            if (!DateUtils.isToday(user.getDonateEverydayTime())) {
                if (!TextUtils.isEmpty(DeviceIdManager.getUid())) {
                    if (user.getFirstDonate() == 1) {//是否赠送过注册用户
                        donateType = DonateType.EVERYDAY;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        Observable.create(new DonateObservable(donateType))
                .subscribeOn(Schedulers.from(ThreadUtils.getTaskExecutor()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DonateConsumer(this, activity, user),
                ThumbnailErrorLogger.INSTANCE
        );
    }

    @Override
    public void checkLoginThen(int popType, Activity activity, Runnable dismissCallback) {
        // The dismiss callback is attached before show, so it is in place however the dialog
        // closes.
        syncDialog = new SignInDialog(activity, popType);
        syncDialog.onDismissCallback = dismissCallback;
        syncDialog.show();
    }

    /**
     * Sync prompt for plain folders: confirming turns sync on and downloads, dismissing only clears
     * the prompt flag.
     */
    public final class SyncPromptAction implements Runnable {
        /**
         * Exposes the enclosing service to the dialog listeners, which receive this action rather
         * than the service.
         */
        public final CloudSyncService service = CloudSyncService.this;
        private final Activity activity;
        private final CloudManager cloudManager;
        private final int sortType;
        private final List<Folder> folders;
        private final DownloadType downloadType;
        private final DownloadListener downloadListener;

        SyncPromptAction(Activity activity, CloudManager cloudManager, int sortType, List<Folder> folders, DownloadType downloadType, DownloadListener downloadListener) {
            this.activity = activity;
            this.cloudManager = cloudManager;
            this.sortType = sortType;
            this.folders = folders;
            this.downloadType = downloadType;
            this.downloadListener = downloadListener;
        }

        @Override
        public void run() {
            // Set on the UI thread before the dialog is built, so download calls made meanwhile
            // skip prompting.
            syncPromptShown = true;
            String title = activity.getString(R.string.sync_close_title);
            String dsp = activity.getString(R.string.sync_close_dsp);
            String ok = activity.getString(R.string.start_syncs);
            String cancel = activity.getString(R.string.dialog_cancel);
            // The confirm listener gets the CloudManager and the full download request; the
            // dismiss listener gets only this action.
            AppUtils.showDialogWithImage(activity, title, dsp, ok, cancel, 0,
                    new DownloadClickListener(this, cloudManager, sortType, folders, downloadType, downloadListener),
                    new DialogDismissListener(this), false, activity.getDrawable(R.drawable.cloud_method));
        }
    }

    /**
     * Same prompt for scan folders: confirming downloads scan folders, dismissing only clears the
     * prompt flag.
     */
    public final class SyncRetryAction implements Runnable {
        /**
         * Exposes the enclosing service to DownloadConfirmListener and DialogCancelListener, which
         * receive this action.
         */
        public final CloudSyncService service = CloudSyncService.this;
        private final Activity activity;
        private final int sortType;
        private final List<ScanFolderFile> scanFolders;
        private final DownloadType downloadType;
        private final DownloadListener downloadListener;

        SyncRetryAction(Activity activity, int sortType, List<ScanFolderFile> scanFolders, DownloadType downloadType, DownloadListener downloadListener) {
            this.activity = activity;
            this.sortType = sortType;
            this.scanFolders = scanFolders;
            this.downloadType = downloadType;
            this.downloadListener = downloadListener;
        }

        @Override
        public void run() {
            syncPromptShown = true;
            String title = activity.getString(R.string.sync_close_title);
            String dsp = activity.getString(R.string.sync_close_dsp);
            String ok = activity.getString(R.string.start_syncs);
            String cancel = activity.getString(R.string.dialog_cancel);
            // Unlike SyncPromptAction, no CloudManager is handed to the confirm listener.
            AppUtils.showDialogWithImage(activity, title, dsp, ok, cancel, 0, new DownloadConfirmListener(this, sortType, scanFolders, downloadType, downloadListener),
                    new DialogCancelListener(this), false, activity.getDrawable(R.drawable.cloud_method));
        }
    }
}
