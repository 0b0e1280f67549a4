/*
 * Runs one sync pass over the signed-in user's pending operation flows and downloads the images of
 * scan files. init loads the user, uid, batch size and total count. run bails out when there is no
 * uid, otherwise it starts doScanFileOperationFlow. That method hands off to doFolderOperationFlow
 * once no scan-file flows with status 32 are returned. downloadImage picks one of three download
 * routes by file type, or falls back to a thumbnail when sync is not allowed.
 * CloudFileSync.downloadQueue, storageWarningShown, successCount and hasPendingFlow are shared
 * with the consumers, each of which receives this task.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.app.Activity
import app.log2.Logger
import app.cloud.sync2.FolderOperationErrorConsumer
import app.cloud.sync2.SyncStopConsumer
import app.cloud.sync2.DownloadImageConsumer
import app.cloud.sync2.DownloadImageErrorConsumer
import app.cloud.sync2.ImageDownloadConsumer
import app.cloud.sync2.ImageDownloadMerger
import app.cloud.sync2.ScanFileDownloadErrorConsumer
import com.dorrador.bigbang.ocr.cloud.file.DownloadImageNoopAction
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import android.text.TextUtils
import app.common.DialogHolder
import app.common.ShowNoSpaceDialogTask
import app.cloud.sync2.NoOpBooleanConsumer
import app.cloud.sync2.ThumbnailDownloadListener
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud.file.CallbackConsumer
import com.dorrador.bigbang.ocr.cloud.file.CloudFileSync
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.utils.SyncSettingUtils
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.net.NetCallback
import app.util2.AppUtils
import android.text.format.DateUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dao.OperationFlowDao
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Call startTask before start so that netCallback is set when start reports onTaskStart and when
 * run or the flow methods report onTaskComplete.
 */
class DataToDoTask : CloudSyncTask() {
    /**
     * Lets the low-storage dialog appear at most once per start, which resets it to false.
     */
    private var storageWarningShown : Boolean = false

    /**
     * Tag for every error log written by downloadImage.
     */
    @JvmField
    val tag2 : String = "DataToDoTask"

    // 线程池
    val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(6)

    /**
     * Receives onTaskStart from start and onTaskComplete from run or doFolderOperationFlow; when
     * it is null, those calls are skipped.
     */
    @JvmField
    var netCallback : NetCallback? = null

    /**
     * Filled by init from the login service; run checks that it is not empty before any flow query
     * uses it.
     */
    var uid: String? = null

    // 批量拉取数量
    private var batchSize : Int = 20

    /**
     * The same value is written into taskStatus.statusCode and passed to every netCallback call.
     */
    init {
        taskType = 4
    }

    /**
     * Set to true only when taskStatus.check() stops a flow method before it subscribes, and
     * passed along to onTaskComplete.
     */
    @JvmField
    var hasPendingFlow = false
    private var user: User? = null

    /**
     * Source of the user read in each init, so every sync pass uses the account that is signed in
     * at that time.
     */
    private val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
    @JvmField
    val fileModule: FileModule? = ServiceManager.get(FileModule::class.java)

    /**
     * When this is null, every count becomes 0 and both flow queries yield nothing, so run goes
     * straight to onTaskComplete.
     */
    @JvmField
    val operationRepo: OperationFlowDao? = ServiceManager.get(OperationFlowDao::class.java)

    override fun init() {
        super.init()

        // A counter that already exists is kept rather than replaced, so any code holding the
        // earlier instance still sees the same object.
        if (successCount == null) {
            successCount = AtomicInteger(0)
        }
        // Cleared on each init so a stop from an earlier pass is not reported again.
        hasPendingFlow = false

        // 获取操作日志前需要更新 Uid
        user = loginApi?.userInfo

        uid = user?.uid

        // When SyncSettingUtils.onlyWifi is true, flows are fetched 100 at a time and later merged
        // in parallel; otherwise they are fetched 20 at a time and run one after another.
        batchSize = if (SyncSettingUtils.onlyWifi) {
            100
        } else {
            20
        }

        // With no signed-in user, totalCount keeps its earlier value.
        user?.let {
            // 设置总操作数
            totalCount = operationRepo?.getUserOperationCount(it.uid) ?: 0
            operationRepo?.getUserOperationCountByStatus(
                it.uid,
                32
            )
        }
    }

    override fun run() {
        // Without a uid nothing is queried; the task reports completion at once, with
        // hasPendingFlow as init left it.
        if (TextUtils.isEmpty(uid)) {
            if (netCallback != null) {
                netCallback?.onTaskComplete(taskType, hasPendingFlow)
            }
            return
        }
        if (taskStatus != null) {
            taskStatus?.statusCode = taskType
        }
        doScanFileOperationFlow()
    }

    override fun start() {
        storageWarningShown = false

        if (netCallback != null) {
            netCallback?.onTaskStart(taskType)
        }
        super.start()
    }

    override fun startTask(netCallback : NetCallback?) {
        this.netCallback = netCallback
    }

    /**
     * 文档图片操作流水同步
     */
    fun doScanFileOperationFlow() {
        // Each flow becomes a deferred Observable on the ThreadUtils -4 executor, so nothing runs
        // until the combined stream is subscribed.
        val allPage: MutableList<ObservableSource<*>> = ArrayList()
        val scanFileFlows = operationRepo?.getLimitUserScanFileOperationByStatus(
            uid,
            32,
            batchSize
        )

        scanFileFlows?.forEach { scanFileFlow ->
            allPage.add(
                Observable.create(
                    OperationFlowSubscriber(this, scanFileFlow)
                ).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
            )
        }
        // The list is built first but never subscribed when the status check is true, and
        // onTaskComplete is not called from here in that case.
        if (taskStatus?.check() == true) {
            hasPendingFlow = true
            return
        }
        // mergeArray subscribes to all sources at once, so the flows run concurrently; concatArray
        // starts each flow only after the previous one completes, in query order.
        if (allPage.isNotEmpty()) {
            val observable = if (SyncSettingUtils.onlyWifi) {
                Observable.mergeArray(*allPage.toTypedArray())
            } else {
                Observable.concatArray(*allPage.toTypedArray())
            }

            (observable).applySchedulers()
                ?.subscribe(
                    ProgressConsumer(this, 1),
                    SyncStopConsumer(this),
                    IndexedTaskAction(this, 0)
                )
        } else {
            // Folder flows are processed only once no scan-file flows with status 32 are returned.
            doFolderOperationFlow()
        }
    }

    /**
     * 文档目录操作流水同步
     */
    fun doFolderOperationFlow() {
        // Follows the same pattern as doScanFileOperationFlow, but uses
        // FolderOperationErrorConsumer for errors and different index arguments.
        val allPage: MutableList<ObservableSource<*>> = ArrayList()
        val folderFlows = operationRepo?.getLimitUserFolderOperationByStatus(
            uid,
            32,
            batchSize
        )
        if (folderFlows != null) {
            for (folderFlow in folderFlows) {
                allPage.add(
                    Observable.create(OperationFlowSubscriber(folderFlow, this))
                        .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                )
            }
        }
        if (taskStatus?.check() == true) {
            hasPendingFlow = true
            return
        }
        // Example: with onlyWifi set to false and three folder flows, concatArray runs them one by
        // one, and IndexedTaskAction(this, 1) is passed as the completion action.
        if (allPage.isNotEmpty()) {
            val observable = if (SyncSettingUtils.onlyWifi) {
                Observable.mergeArray(*allPage.toTypedArray())
            } else {
                Observable.concatArray(*allPage.toTypedArray())
            }

            (observable).applySchedulers()
                ?.subscribe(
                    ProgressConsumer(this, 0),
                    FolderOperationErrorConsumer(this),
                    IndexedTaskAction(this, 1)
                )
        } else {
            // This is the only place that reports completion after flows were queried, and it
            // happens when no folder flows remain.
            if (netCallback != null) {
                netCallback?.onTaskComplete(taskType, hasPendingFlow)
            }
        }
    }

    /**
     * Returns false whenever free space is below the threshold, whether or not the dialog is
     * shown.
     */
    private fun hasEnoughSpace(): Boolean {
        // When this user-sync flag is true, the dialog may be shown again on a day that already
        // recorded a warning.
        val get_sync_by_user: Boolean =
            (app.settings.MultiTargetHandler.sInstance.target as MMKV).decodeBool(
                "get_sync_by_user",
                false
            )
        val rootDirAvailableBlocks =
            app.util3.CommonUtils2.getFileContentsManager().rootDirAvailableBlocks

        // 剩余空间不足 10M
        if (rootDirAvailableBlocks < 10485760L) {
            val lastUnEnoughTime =
                (app.settings.MultiTargetHandler.sInstance.target as MMKV)
                    .decodeLong("download_space_un_enough", 0L)

            // Example: if the last warning was recorded today and the user flag is false, no
            // dialog appears, but the method still returns false.
            if ((!DateUtils.isToday(lastUnEnoughTime) || get_sync_by_user) && !storageWarningShown) {
                // The flag is set even when no dialog ends up being shown because no activity is
                // on top.
                storageWarningShown = true
                // Either button records the time, so the warning waits for the next day.
                val r = object : DialogHolder.DialogCallback {
                    override fun onConfirm() {
                        app.settings.MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "download_space_un_enough")
                    }

                    override fun onCancel() {
                        app.settings.MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "download_space_un_enough")
                    }
                }
                val oldDialog = DialogHolder.dialog
                // Avoids stacking a second dialog over one that DialogHolder already shows; the
                // dialog is posted to the top activity's UI thread.
                if (oldDialog == null || !oldDialog.isShowing) {
                    val activity: Activity? = ActivityStackManager.getInstance()?.top()
                    activity?.let { top ->
                        top.runOnUiThread(ShowNoSpaceDialogTask(top, r))
                    }
                }
            }
            return  false
        }

        return true
    }
    /**
     * 同步单张图片
     *
     * @param scanFile
     */
    fun downloadImage(scanFile: ScanFile) {
        // Downloads are skipped silently for callers; only a log line records the reason.
        if (!AppUtils.isNetworkConnected()) {
            app.log2.Logger.logError(tag2, "<downloadImage> no network")

            return
        }
        if (!this.hasEnoughSpace()) {
            app.log2.Logger.logError(tag2, "<downloadImage> has no enough storage space")
            return
        }

        // A file whose createTime is zero is rejected here, before any download path is built.
        if (scanFile.createTime == 0L) {
            Logger.logError(tag2, "<downloadImage> scanFile createTime is 0, fid = " + scanFile.fileId)
            return
        }
        if (isSyncAllowed()) {
            val  startTimeStamp = System.currentTimeMillis()
            // For this type, both the OCR image and the A4 image are needed, so both ids must be
            // absent from the shared queue before either download starts.
            if (operationRepo?.isA4CardType(scanFile) == true) {
                val queue = CloudFileSync.downloadQueue
                if (!queue.contains(scanFile.ocrFileId) && !queue.contains(scanFile.a4FileId)) {
                    val ocrPath = app.common2.AppUtils2.getTempPhotoPath(scanFile)
                    // When no A4 path is available, the empty string is passed as the target path.
                    val a4Path = app.common2.AppUtils2.getA4ImagePath(scanFile) ?: ""

                    val ocrFileObservable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.ocrFileId, ocrPath,
                        DownloadImageNoopAction,
                        DownloadImageNoopAction
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))

                    val a4FileObservable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.a4FileId, a4Path,
                        DownloadImageNoopAction,
                        DownloadImageNoopAction
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))


                    // Both ids are queued before subscribing, so another call for the same file
                    // skips this branch while the downloads are in progress.
                    queue.add(scanFile.ocrFileId)
                    queue.add(scanFile.a4FileId)
                    (Observable.zip(
                            ocrFileObservable, a4FileObservable,
                            ImageDownloadMerger(
                                this,
                                scanFile,
                                startTimeStamp
                            )
                        )).applySchedulers().subscribe(
                        ImageDownloadConsumer(this, scanFile, a4Path),
                        ScanFileDownloadErrorConsumer(this, scanFile, startTimeStamp),
                    )
                }
            } else if (operationRepo?.isWordType(scanFile) == true) {
                val queue = CloudFileSync.downloadQueue
                if (!queue.contains(scanFile.wordFileId)) {
                    // Example: a root dir of "/r", a createTime of 123 and a fileName of "a.doc"
                    // give "/r/123/word/a.doc".
                    val path =
                        StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(scanFile.createTime).append("/word/").append(scanFile.fileName).toString()
                    queue.add(scanFile.wordFileId)
                    val observable = NetworkManager.downloadScanFile(
                        scanFile,
                        scanFile.wordFileId,
                        path,
                        DownloadImageNoopAction,
                        DownloadImageNoopAction
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))
                    // Success goes to DownloadImage6 and errors go to DownloadImage7, each wrapped
                    // in a CallbackConsumer with its own index, 19 or 20.
                    observable.subscribe(
                        CallbackConsumer(
                            19,
                            DownloadImage6(this, scanFile, startTimeStamp)
                        ),
                        CallbackConsumer(
                            20,
                            DownloadImage7(this, scanFile, startTimeStamp)
                        )
                    )
                }
            } else {
                val queue = CloudFileSync.downloadQueue
                if (!queue.contains(scanFile.ocrFileId)) {
                    // The path is built like the word path, but with a "/tempPhoto/" segment.
                    val path =
                        StringBuilder().append(app.common2.AppUtils2.getRootDir2()).append("/").append(scanFile.createTime).append("/tempPhoto/").append(scanFile.fileName).toString()
                    queue.add(scanFile.ocrFileId)
                    val observable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.ocrFileId, path,
                        DownloadImageNoopAction,
                        DownloadImageNoopAction
                    ).subscribeOn(Schedulers.from(downloadExecutor))
                    observable.subscribe(
                        DownloadImageConsumer(this, scanFile, startTimeStamp, path),
                        DownloadImageErrorConsumer(this, scanFile, startTimeStamp)
                    )
                }
            }
        } else {
            // When sync is not allowed, only a thumbnail is fetched, and the network and space
            // checks are applied again first.
            if (!AppUtils.isNetworkConnected()) {
                return
            }
            if (!this.hasEnoughSpace()) {
                return
            }
            //拉缩略图
            val api = ServiceManager.get(ICloudApi::class.java)
            api?.getThumbnail(
                scanFile,
                ThumbnailDownloadListener(scanFile, this)
            )
        }
    }

    companion object {
        /**
         * The scanFile must not be null, because the !! operator throws before anything is
         * subscribed; the Boolean result is discarded.
         */
        @JvmStatic
        fun doAfterDownload(t: DataToDoTask, scanFile: ScanFile?) {
            (Observable.create(
                    ScanFileSyncSubscriber(
                        t,
                        scanFile!!,
                        1
                    )
                )).applySchedulers().subscribe(
                NoOpBooleanConsumer.INSTANCE
            )
        }

        @JvmStatic
        fun reportSyncResult(
            fileNum: Int, cost: Long, rsp: RspMsg<*>?, fileName: String,
            b: Boolean,
        ) {
            // Reads the trigger type stored in MMKV, defaulting to 0; the when leaves every value
            // unchanged, so 0 and any other number are passed through as is.
            var triggerType: Int = (app.settings.MultiTargetHandler.sInstance.target as MMKV)
                .decodeInt("sync_trigger_type", 0)
            when (triggerType) {
                1 -> {
                    triggerType = 1
                }

                2 -> {
                    triggerType = 2
                }

                3 -> {
                    triggerType = 3
                }

                else -> {}
            }

            // The success flag b is sent as 1 or 0; the response is sent as "code=…, message=…",
            // or as an empty string when rsp is null.
            VCodeTracker.INSTANCE.reportImageSync(
                triggerType, cost, fileName, fileNum,
                if (b) 1 else 0, if (rsp != null) {
                    "code=" + rsp.code + ", message=" + rsp.desc
                } else {
                    ""
                }
            )
        }
    }
}
