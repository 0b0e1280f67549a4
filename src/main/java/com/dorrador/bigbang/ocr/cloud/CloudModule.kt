/*
 * Serves as the cloud backup service for the app, registered as a singleton ICloudApi. Sync start,
 * stop and callbacks are handed on to ModuleApplication. Folder downloads go to CloudFileSync,
 * after a free-space warning, a network check and the stored Wi-Fi setting. Thumbnail requests and
 * donation checks run as RxJava streams, and their results are handled on the main thread by the
 * companion's static handlers. The recycle-bin thumbnail path chains two calls: a "-sort" query,
 * then a thumbnail download. The instance holds three pieces of state: the notice-dialog flag,
 * which blocks further prompts, and the two donation dialogs, which the handlers create and show.
 */
package com.dorrador.bigbang.ocr.cloud

import account.DeleteAccountCallback
import app.common.DialogHolder
import app.common.ShowNoSpaceDialogTask
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.annotation.Keep
import com.dorrador.bigbang.ocr.cynodex.network.TopicSyncSubscriber
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean
import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitHolder
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitManager
import com.dorrador.bigbang.ocr.cloud.network.DonateSubscriber
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.ui.view.DonateDayDialog
import com.dorrador.bigbang.ocr.cloud.utils.SyncSettingUtils
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudSpace
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dao.OperationFlowDao
import app.donate.DonateSignInDialog
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import app.log2.Logger
import app.settings.MultiTargetHandler

/**
 * 云备份功能模块
 *
 */
@Keep
@ServiceAnno(value = [ICloudApi::class], singleTon = true)
class CloudModule : ICloudApi {

    /**
     * While true, both download methods return without downloading or prompting on the -1 path and
     * on the 0-without-Wi-Fi path. It is changed only through the companion's
     * setHasShowNoticeDialog.
     */
    private var hasShowNoticeDialog = false

    /**
     * Holds the most recent dialog made by showDonateSignDialog, and getDonateSignDialogShow reads
     * it. Each new dialog replaces the reference, and the old dialog is not dismissed here.
     */
    private var donateSignDialog: DonateSignInDialog? = null

    /**
     * Set in onCheckDonateSpaceResult before the delayed show is posted. Both show helpers
     * dereference it with !!, so it must be assigned before those posts run.
     */
    private var donateDayDialog: DonateDayDialog? = null

    override fun isCloudEnable(): Boolean {
        // A missing login service counts as logged out, because null == true is false. A test
        // channel disables cloud even for a logged-in user.
        return ServiceManager.get(ILoginModuleApi::class.java)?.hasLogin() == true && !AppUtils.isTestChannel()
    }

    override fun getDonateSignDialogShow(): Boolean {
        // Returns false when no sign dialog has been created yet.
        val donateSignDialog = donateSignDialog ?: return false
        return if (donateSignDialog.isShowing) true else false
    }

    override fun getICloudAgent(): ICloudAgent? {
        return ModuleApplication.getInstance().iCloudAgent
    }

    override fun bindCloudService() {
        ModuleApplication.getInstance().bindCloudService()
    }

    override fun startSync() {
        // Marks the sync as not started by the user, then starts backup mode 1 with that call's
        // default arguments.
        MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", false)
        ModuleApplication.getInstance().startCloudBackup(1)
    }

    override fun startSync(showProgress: Boolean, syncSource: Int) {
        // Only syncSource 0 records the sync as not user-started; any other value, for example 2,
        // stores true before backup mode 1 starts with the given progress flag.
        if (syncSource == 0) {
            MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", false)
        } else {
            MultiTargetHandler.sInstance.putBoolean("get_sync_by_user", true)
        }
        ModuleApplication.getInstance().startCloudBackup(1, showProgress, syncSource)
    }

    override fun addCloudCallback(callback: ICloudCallback) {
        ModuleApplication.getInstance().addCloudCallback(callback)
    }

    override fun removeCloudCallback(callback: ICloudCallback) {
        ModuleApplication.getInstance().removeCloudCallback(callback)
    }

    /**
     * The cast needs CloudFileSync.syncQueue to be an ArrayList at runtime. Each queued request is
     * disposed, then the list is emptied so later calls start from an empty queue.
     */
    override fun disposeAllImageDisposable() {
        (CloudFileSync.syncQueue as ArrayList<Disposable>).apply {
            for (disposable in this) {
                disposable.dispose()
            }
            // Clearing after the loop, not during it, avoids a ConcurrentModificationException
            // while iterating.
            clear()
        }
    }

    override fun restartSync() {
        ModuleApplication.getInstance().restartSync()
    }

    override fun cancelSync() {
        ModuleApplication.getInstance().cancelSync()
    }

    override fun downloadPictures(
        downloadFrom: Int,
        shouldCheckNetwork: Boolean,
        folders: List<Folder?>?,
        downloadType: DownloadType?,
        callback: DownloadListener?
    ) {
        // 可用空间低于 10M 且当前没有弹窗时，交给顶部 Activity 在主线程处理
        if (app.util3.CommonUtils2.getFileContentsManager().rootDirAvailableBlocks < 10 * 1024 * 1024) {
            // The free-space check only shows a warning and never stops the method; the threshold
            // 10 * 1024 * 1024 is 10,485,760. The dialog is posted only when no DialogHolder
            // dialog is showing, so repeated calls don't stack warnings.
            val dialog = DialogHolder.dialog
            if (dialog == null || !dialog.isShowing) {
                ActivityStackManager.getInstance()?.top()?.apply {
                    runOnUiThread(ShowNoSpaceDialogTask(this, null))
                }
            }
        }

        // With no connection the user gets a toast and nothing downloads, even if the space
        // warning was already posted.
        if (!AppUtils.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            return
        }

        if (!shouldCheckNetwork) {
            // Skips the Wi-Fi setting entirely. The !! operators require folders, downloadType and
            // callback to be non-null here and on every other direct download path.
            CloudFileSync.downloadFolders(downloadFrom, folders!!, downloadType!!, callback!!)
            return
        }
        // If the ICloudApi service can't be found, the method returns silently with no callback.
        val iCloudApi = ServiceManager.get(ICloudApi::class.java) ?: return
        // -1 always defers to a CloudSyncTask built with mode 0. 0 downloads at once on Wi-Fi and
        // otherwise defers with mode 1. Any other value, for example 1, downloads immediately.
        when (iCloudApi.isOnlyWifiSync()) {
            -1 -> {
                // Each guard below returns without notifying the callback. These cover no top
                // activity, a destroyed activity, or a notice already shown.
                val topActivity =
                    ActivityStackManager.getInstance()?.top() ?: return
                if (topActivity.isDestroyed) return
                if (hasShowNoticeDialog) return
                // The task is given this module, the activity, the service and all the download
                // arguments, and runs on the UI thread. From here on the download is left to the
                // task.
                topActivity.runOnUiThread(
                    CloudSyncTask(this, topActivity, iCloudApi, downloadFrom, folders, downloadType, callback, 0)
                )
            }
            0 -> {
                if (!AppUtils.isWifiEnabled()) {
                    val topActivity =
                        ActivityStackManager.getInstance()?.top() ?: return
                    if (topActivity.isDestroyed) return
                    if (hasShowNoticeDialog) return
                    topActivity.runOnUiThread(
                        CloudSyncTask(this, topActivity, iCloudApi, downloadFrom, folders, downloadType, callback, 1)
                    )
                } else {
                    CloudFileSync.downloadFolders(downloadFrom, folders!!, downloadType!!, callback!!)
                }
            }
            else -> {
                CloudFileSync.downloadFolders(downloadFrom, folders!!, downloadType!!, callback!!)
            }
        }
    }

    /**
     * Follows the same gating as downloadPictures but works on ScanFolderFile lists, so it goes
     * through downloadFoldersWrapped and CloudDialogTask. That task gets no ICloudApi argument.
     */
    override fun downloadPictures1(downloadFrom: Int, shouldCheckNetwork: Boolean, scanFolderFileList: List<ScanFolderFile?>?, downloadType: DownloadType?, callback: DownloadListener?) {
        if (app.util3.CommonUtils2.getFileContentsManager().rootDirAvailableBlocks < 10 * 1024 * 1024) {
            val dialog = DialogHolder.dialog
            if (dialog == null || !dialog.isShowing) {
                ActivityStackManager.getInstance()?.top()?.apply {
                    runOnUiThread(ShowNoSpaceDialogTask(this, null))
                }
            }
        }
        if (!AppUtils.isNetworkConnected()) {
            ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            return
        }
        if (!shouldCheckNetwork) {
            CloudFileSync.downloadFoldersWrapped(downloadFrom, scanFolderFileList!!, downloadType!!, callback!!)
            return
        }
        // Unlike downloadPictures, the service lookup here has no null check before isOnlyWifiSync
        // is called.
        when (ServiceManager.get(ICloudApi::class.java).isOnlyWifiSync()) {
            -1 -> {
                val topActivity =
                    ActivityStackManager.getInstance()?.top() ?: return
                if (topActivity.isDestroyed) return
                if (hasShowNoticeDialog) return
                topActivity.runOnUiThread(
                    CloudDialogTask(this, topActivity, downloadFrom, scanFolderFileList, downloadType, callback, 0)
                )
            }
            0 -> {
                if (!AppUtils.isWifiEnabled()) {
                    val topActivity =
                        ActivityStackManager.getInstance()?.top() ?: return
                    if (topActivity.isDestroyed) return
                    if (hasShowNoticeDialog) return
                    topActivity.runOnUiThread(
                        CloudDialogTask(this, topActivity, downloadFrom, scanFolderFileList, downloadType, callback, 1)
                    )
                } else {
                    CloudFileSync.downloadFoldersWrapped(downloadFrom, scanFolderFileList!!, downloadType!!, callback!!)
                }
            }
            else -> {
                CloudFileSync.downloadFoldersWrapped(downloadFrom, scanFolderFileList!!, downloadType!!, callback!!)
            }
        }
    }

    override fun getThumbnail(scanFile: ScanFile, caller: DownloadListener?) {
        val createTime = scanFile.createTime
        val fileName = scanFile.fileName
        // The local target is root/createTime/thumb/fileName. For example, createTime 1700 and
        // fileName "p.jpg" give "<root>/1700/thumb/p.jpg".
        val fileThumbPath = StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(createTime).append("/thumb/")
            .append(fileName).toString()
        AppUtils.ensureFile(File(fileThumbPath))
        val fileId = scanFile.ocrFileId
        // The id is a4FileId only when the DAO exists and reports an A4 card type. With no DAO,
        // ocrFileId is used. The result is handled on the main thread by
        // onThumbnailDownloadResult, or by onThumbnailDownloadError on failure.
        val operationFlowDao = ServiceManager.get(OperationFlowDao::class.java)
        (NetworkManager.downloadFile(
                if (operationFlowDao != null && operationFlowDao.isA4CardType(scanFile)) {
                    scanFile.a4FileId
                } else {
                    fileId
                }, fileThumbPath
            )).applySchedulers().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rspMsg -> onThumbnailDownloadResult(scanFile, fileThumbPath, caller, rspMsg as RspMsg<*>) },
                { throwable -> onThumbnailDownloadError(caller, throwable) }
            )
    }

    /**
     * Downloads a known file id straight to thumbPath. The recycle-bin chain uses this overload,
     * and its result handler does no folder-thumbnail copying.
     */
    override fun getThumbnail(fileId: String?, thumbPath: String?, caller: DownloadListener?) {
        AppUtils.ensureFile(File(thumbPath))
        (NetworkManager.downloadFile(fileId, thumbPath)).applySchedulers().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rspMsg -> onThumbnailResult(fileId, caller, rspMsg as RspMsg<*>) },
                { throwable -> onThumbnailError(caller, throwable) }
            )
    }

    /**
     * Queries "<fileId>-sort", so "abc" becomes "abc-sort". ocrId is what the handlers use as the
     * fallback id when the sort data can't be used. No observeOn is added here, unlike the other
     * thumbnail calls.
     */
    override fun getRecycleBinThumbnail(fileId: String?, ocrId: String?, thumbPath: String?, caller: DownloadListener?) {
        (NetworkManager.queryFile("$fileId-sort")).applySchedulers()
            .subscribe(
                { rspMsg -> onRecycleBinSortResult(this, thumbPath, caller, ocrId, rspMsg as RspMsg<*>) },
                { throwable -> onRecycleBinThumbnailError(this, ocrId, thumbPath, caller, throwable) }
            )
    }

    override fun isOnlyWifiSync(): Int {
        // Reads the stored setting; downloadPictures treats -1, 0 and other values differently.
        return SyncSettingUtils.getOnlyWifiSync()
    }

    @SuppressLint("CheckResult")
    override fun setOnlyWifiSync(onlyWifiSync: Int) {
        val isTestChannel = AppUtils.isTestChannel()
        // A test channel always stores -1, whatever value is passed in.
        val setOnlyWifiSync: Int = if (isTestChannel) {
            -1
        } else {
            onlyWifiSync
        }
        val userInfo = ServiceManager.get(ILoginModuleApi::class.java).userInfo
        // Without user info nothing is stored, posted or sent. With it, the order is: update the
        // user, post the WifiSyncEvent, save the user, then push a topic sync with syncType and
        // mode 3.
        if (userInfo != null) {
            userInfo.onlyWifiSync = setOnlyWifiSync
            EventBus.getDefault().post(WifiSyncEvent(setOnlyWifiSync))
            ServiceManager.get(ILoginModuleApi::class.java).setUserInfo(userInfo)
            Observable.create(TopicSyncSubscriber(userInfo.syncType, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rspMsg -> onSetOnlyWifiSyncResult(userInfo, rspMsg as RspMsg<*>) },
                    { throwable -> onSetOnlyWifiSyncError(throwable) }
                )
        }
    }

    @Deprecated("")
    override fun removeAccount(deleteAccountCallback: DeleteAccountCallback?) {
        // rm_account: the server's reply, or the HTTP status and message when there is no body.
        Observable.create<Any> { emitter ->
            val rsp = NetworkManager.api.rmAccount().execute()
            emitter.onNext(rsp.body() ?: RspMsg<Any>(rsp.code(), rsp.message()))
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rspMsg -> onRemoveAccountResult(deleteAccountCallback, rspMsg as RspMsg<*>) },
                { throwable -> onRemoveAccountError(deleteAccountCallback, throwable) }
            )
    }

    /**
     * Whether the everyday-donation entry shows: a user who is not logged in gets true at once,
     * with no network request; otherwise the everyday donation record decides (true while today's
     * donation is still unclaimed). A failed record read ends in onError.
     */
    override fun checkDonateSign(): Observable<Boolean> {
        // Each subscriber starts its own check. The inner request's Disposable is not handed to
        // the emitter, so disposing the returned Observable does not cancel that request.
        return Observable.create { emitter ->
            if (ServiceManager.get(ILoginModuleApi::class.java)?.hasLogin() == true) {
                Observable.create(DonateSubscriber(DonateType.EVERYDAY, 1))
                    .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        val rspMsg = result as RspMsg<*>
                        val data = rspMsg.data
                        // Only code 0 with DonateBean data produces a value. daily_status 0 gives
                        // true and any other status, for example 1, gives false. Other codes end
                        // in onError carrying code and desc.
                        if (rspMsg.code == 0 && data is DonateBean) {
                            emitter.onNext(data.daily_status == 0)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("getDonateRecord code = ${rspMsg.code}, ${rspMsg.desc}"))
                        }
                    }, { throwable -> emitter.onError(throwable) })
            } else {
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
    }

    override fun checkDonateSpace(type: DonateType?, activity: Activity?) {
        if (activity == null) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (AppUtils.isTestChannel()) return
        // Needs a logged-in user, a type other than FIRST_TIME, and everydayLoginDonateSize above
        // 0; otherwise nothing happens.
        if (ServiceManager.get(ILoginModuleApi::class.java).hasLogin() && type != DonateType.FIRST_TIME && CloudConfigConstant.everydayLoginDonateSize > 0) {
            var tempType = type
            val userInfo = ServiceManager.get(ILoginModuleApi::class.java).userInfo
            userInfo?.apply {
                // The return inside the inline apply block returns from checkDonateSpace itself.
                // So a donation already stamped today, or an empty device uid, stops the request.
                if (DateUtils.isToday(donateEverydayTime)) return
                if (TextUtils.isEmpty(DeviceIdManager.uid)) return
                // A user with firstDonate 1 is always asked about the EVERYDAY donation, whatever
                // type was passed.
                if (firstDonate == 1) {
                    tempType = DonateType.EVERYDAY
                }
            }
            // Sends a DonateSubscriber request with mode 2. The result reaches
            // onCheckDonateSpaceResult on the main thread with the user info read above.
            Observable.create(DonateSubscriber(tempType!!, 2))
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-8)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rspMsg -> onCheckDonateSpaceResult(this, activity, userInfo, rspMsg as RspMsg<*>) },
                    { throwable -> onCheckDonateSpaceError(throwable) }
                )
        }
    }

    override fun showDonateSignDialog(type: Int, activity: Activity, runnable: Runnable?) {
        // Every call builds a new dialog. pendingTask is set before show() so the runnable is
        // attached before the dialog appears.
        val dialog = DonateSignInDialog(activity, type)
        donateSignDialog = dialog
        dialog.pendingTask = runnable
        dialog.show()
    }

    override fun getCloudSpace(): CloudSpace {
        // Returns a fresh CloudSpace on every call.
        return CloudSpace()
    }

    override fun setRequestCancelStatus(cancel: Boolean) {
        // Writes the flag straight into CloudRetrofitHolder for the network layer to read.
        CloudRetrofitHolder.requestCancelStatus = cancel
    }

    override fun cancelDownloadRequest() {
        CloudRetrofitManager.cloudEnabled = true
    }

    override fun removeCloudDataForTest() {
    }

    companion object {

        private const val TAG = "CloudModule"

        @JvmStatic
        fun setHasShowNoticeDialog(cloudModule: CloudModule, hasShowDialog: Boolean) {
            cloudModule.hasShowNoticeDialog = hasShowDialog
        }

        @JvmStatic
        fun onSetOnlyWifiSyncResult(userInfo: User, rspMsg: RspMsg<*>) {
            StringBuilder("setOnlyWifiSync ").append(rspMsg.code)
            // Whatever the server code, a stored value of -1 on the local user cancels any running
            // sync.
            if (userInfo.onlyWifiSync == -1) {
                ServiceManager.get(ICloudApi::class.java).cancelSync()
            }
        }

        @JvmStatic
        fun onSetOnlyWifiSyncError(throwable: Throwable) {
            StringBuilder("setOnlyWifiSync error ").append(throwable.toString())
        }

        @JvmStatic
        fun onCheckDonateSpaceResult(module: CloudModule, activity: Activity, userInfo: User?, rspMsg: RspMsg<*>) {
            if (rspMsg.code == 0) {
                if (rspMsg.data != null) {
                    if ((rspMsg.data as DonateBean).donateFirstTime && (rspMsg.data as DonateBean).donateEveryDay) {
                        // A showing dialog is kept; otherwise a new one is created for the
                        // current activity.
                        if (module.donateDayDialog?.isShowing != true) {
                            module.donateDayDialog = DonateDayDialog(activity)
                        }
                        if (!activity.isFinishing && !module.donateDayDialog!!.isShowing) {
                            // 更新上次赠送时间
                            userInfo?.apply {
                                donateEverydayTime = System.currentTimeMillis()
                                ServiceManager.get(ILoginModuleApi::class.java).setUserInfo(this)
                            }
                            try {
                                // The dialog appears 300 ms later. showDonateDayDialog checks the
                                // activity again at that time, since it may have finished during
                                // the delay.
                                ThreadUtils.postDelayed({ showDonateDayDialog(module, activity) }, 300L)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Casts unconditionally, so the data is expected to be a DonateBean once it is
                    // non-null.
                    val donateBean = rspMsg.data as DonateBean
                    // 每日赠送
                    if (!donateBean.donateFirstTime && donateBean.donateEveryDay) {
                        if (module.donateDayDialog?.isShowing != true) {
                            module.donateDayDialog = DonateDayDialog(activity)
                        }
                        if (!activity.isFinishing && !module.donateDayDialog!!.isShowing) {
                            userInfo?.apply {
                                donateEverydayTime = System.currentTimeMillis()
                                ServiceManager.get(ILoginModuleApi::class.java).setUserInfo(this)
                            }
                            try {
                                ThreadUtils.postDelayed({ showDonateDayDialogDelayed(module, activity) }, 300L)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onCheckDonateSpaceError(throwable: Throwable) {
            Logger.logError(TAG, "error $throwable")
        }

        @JvmStatic
        fun showDonateDayDialog(module: CloudModule, activity: Activity?) {
            // Shows the dialog only if the activity is still alive when the delayed runnable runs.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                module.donateDayDialog!!.show()
            }
        }

        @JvmStatic
        fun showDonateDayDialogDelayed(module: CloudModule, activity: Activity?) {
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                module.donateDayDialog!!.show()
            }
        }

        @JvmStatic
        fun onRemoveAccountResult(deleteAccountCallback: DeleteAccountCallback?, response: RspMsg<*>) {
            // The response code is read but does not affect the outcome; onFinish is the only
            // signal the callback receives.
            val code = response.code
            deleteAccountCallback?.onFinish()
        }

        @JvmStatic
        fun onRemoveAccountError(deleteAccountCallback: DeleteAccountCallback?, throwable: Throwable) {
            deleteAccountCallback?.onFinish()
        }

        @JvmStatic
        fun onThumbnailResult(fileId: String?, listener: DownloadListener?, rspMsg: RspMsg<*>) {
            val code = rspMsg.code
            // Code 0 ends the listener normally. Any other code passes the server's code and desc
            // to error() and logs them.
            if (code == 0) {
                listener?.end()
            } else {
                listener?.error(code, rspMsg.desc)
                Logger.logError(TAG, StringBuilder("<getThumbnail> thumbnail image download fail, error code = ")
                        .append(rspMsg.code).append(" message = ").append(rspMsg.desc).toString())
            }
        }

        @JvmStatic
        fun onThumbnailError(listener: DownloadListener?, throwable: Throwable) {
            if (listener != null) {
                // A transport failure is reported with Integer.MAX_VALUE and the sync_error_tip
                // string instead of a server code.
                listener.error(Integer.MAX_VALUE, AppUtils.application.getString(R.string.sync_error_tip))
            }
            Logger.log(TAG, "<getThumbnail> thumbnail image download fail, error message = " + throwable.message)
        }

        @JvmStatic
        fun onThumbnailDownloadResult(scanFile: ScanFile, filePath: String?, listener: DownloadListener?, rspMsg: RspMsg<*>) {
            val code = rspMsg.code
            if (code == 0) {
                scanFile.fileId
                scanFile.apply {
                    seq
                    // When the downloaded thumbnail belongs to seq 1, it is also copied to the
                    // parent folder's thumbnail path, provided that folder is found.
                    // listener.end() is called either way.
                    if (seq == 1) {
                        val fileModule = ServiceManager.get(FileModule::class.java)
                        val folder = fileModule.queryFolder(scanFile.parentFileId)
                        if (folder != null) {
                            AppUtils.copyFileOrDir(filePath, app.common2.AppUtils2.getFolderThumbPath(folder))
                        }
                    }
                }
                listener?.end()
            } else {
                listener?.error(code, rspMsg.desc)
                Logger.logError(TAG, StringBuilder("<getThumbnail> thumbnail image download fail, error code = ")
                        .append(rspMsg.code).append(" message = ").append(rspMsg.desc).toString())
            }
        }

        @JvmStatic
        fun onThumbnailDownloadError(listener: DownloadListener?, throwable: Throwable) {
            if (listener != null) {
                // Same reporting as onThumbnailError: Integer.MAX_VALUE plus the generic sync
                // error string, then a log entry.
                listener.error(Integer.MAX_VALUE, AppUtils.application.getString(R.string.sync_error_tip))
            }
            Logger.log(TAG, "<getThumbnail> thumbnail image download fail, error message = " + throwable.message)
        }

        @JvmStatic
        fun onRecycleBinSortResult(module: CloudModule, sortPath: String?, listener: DownloadListener?, fileId: String?, rspMsg: RspMsg<*>) {
            when {
                rspMsg.code == 0 -> {
                    // The sort data is a comma-separated id list, and only the first entry is used
                    // with "-ocr" added. For example, "x1,x2" downloads "x1-ocr" to sortPath.
                    val files: List<String> = (rspMsg.data as String).split(",")
                    if (null != files) {
                        module.getThumbnail(files[0] + "-ocr", sortPath, listener)
                    } else {
                        module.getThumbnail(fileId, sortPath, listener)
                    }
                }
                // Code 100404 means no sort file; it is only logged and falls back to the ocr id
                // passed in by getRecycleBinThumbnail.
                rspMsg.code == 100404 -> {
                    Logger.log(TAG, "<getRecycleBinThumbnail> download sort file fail, file is not found")
                    // download ocr thumbnail image
                    module.getThumbnail(fileId, sortPath, listener)
                }
                else -> {
                    // Any other code is logged as an error and takes the same ocr-id fallback, so
                    // the listener still gets a result.
                    Logger.logError(TAG, StringBuilder("<getRecycleBinThumbnail> download sort file fail, code = ")
                            .append(rspMsg.code).append(" message = ").append(rspMsg.desc).toString())
                    // download ocr thumbnail image
                    module.getThumbnail(fileId, sortPath, listener)
                }
            }
        }

        @JvmStatic
        fun onRecycleBinThumbnailError(module: CloudModule, fileId: String?, thumbPath: String?, listener: DownloadListener?, throwable: Throwable) {
            // A failed sort query also falls back to a direct thumbnail download of the ocr id.
            Logger.log(TAG, "<getRecycleBinThumbnail> download sort file error")
            // download ocr thumbnail image
            module.getThumbnail(fileId, thumbPath, listener)
        }
    }
}
