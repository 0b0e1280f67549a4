package com.dorrador.bigbang.ocr.cloud.task

import android.app.Activity
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import android.text.TextUtils
import app.bus.CallbackDispatcher
import app.callback2.TaskCallback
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
import app.common.DateUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dao.OperationFlowDao
import filepath.ScanFilePathUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import app.filecontents.FileContentsManager

/**
 * Syncs the current user's pending operation-flow rows with status 32, at most batchSize rows per
 * query. Scan-file flows are handled first; folder flows are queried only once no scan-file rows
 * come back.
 */
class DataToDoTask : CloudSyncTask() {
    private var storageWarningShown : Boolean = false

    private val tag2 : String = "DataToDoTask"

    // 线程池
    val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(6)

    private var netCallback : NetCallback? = null

    var uid: String? = null

    // 批量拉取数量
    private var batchSize : Int = 20

    init {
        currentTaskType = 4
    }

    private var hasPendingFlow = false
    private var user: User? = null

    private val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
    private val fileModule = ServiceManager.get(FileModule::class.java)

    private val operationRepo = ServiceManager.get(OperationFlowDao::class.java)

    override fun init() {
        super.init()

        // The counter is created only once and reused by later init() calls.
        if (successCount == null) {
            successCount = AtomicInteger(0)
        }
        // Reset for each run so a pending state from a previous run is not reported again.
        hasPendingFlow = false

        // 获取操作日志前需要更新 Uid
        user = loginApi?.userInfo

        uid = user?.uid

        // Batch size is 100 when the wifi-only setting is on and 20 otherwise. It is read on each
        // init().
        batchSize = if (SyncSettingUtils.onlyWifi) {
            100
        } else {
            20
        }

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
        // With no uid, no rows can be queried. Completion is still reported with the current
        // hasPendingFlow.
        if (TextUtils.isEmpty(uid)) {
            if (netCallback != null) {
                netCallback?.onTaskComplete(currentTaskType, hasPendingFlow)
            }
            return
        }
        if (statusHolder != null) {
            statusHolder?.statusCode = currentTaskType
        }
        doScanFileOperationFlow()
    }

    override fun start() {
        // Resetting here lets the low-storage warning appear once per run.
        storageWarningShown = false

        if (netCallback != null) {
            netCallback?.onTaskStart(currentTaskType)
        }
        super.start()
    }

    override fun setNetCallback(netCallback : NetCallback?) {
        this.netCallback = netCallback
    }

    /**
     * 文档图片操作流水同步
     */
    fun doScanFileOperationFlow() {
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
        // When checkState() is true, nothing is subscribed and onTaskComplete is not called.
        // hasPendingFlow records that rows were left unsynced.
        if (statusHolder?.checkState() == true) {
            hasPendingFlow = true
            return
        }
        if (allPage.isNotEmpty()) {
            // mergeArray subscribes all flows at once. concatArray runs them one at a time in
            // query order.
            val observable = if (SyncSettingUtils.onlyWifi) {
                Observable.mergeArray(*allPage.toTypedArray())
            } else {
                Observable.concatArray(*allPage.toTypedArray())
            }

            (observable).applySchedulers()
                ?.subscribe(
                    GuideAnimationListener(this, 1),
                    CallbackConsumer(10, DoScanFileOperationFlow3(this)),
                    ControllerCallback(this, 0)
                )
        } else {
            // Folder flows start here only when the scan-file query returned nothing.
            doFolderOperationFlow()
        }
    }

    /**
     * 文档目录操作流水同步
     */
    fun doFolderOperationFlow() {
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
        if (statusHolder?.checkState() == true) {
            hasPendingFlow = true
            return
        }
        if (allPage.isNotEmpty()) {
            val observable = if (SyncSettingUtils.onlyWifi) {
                Observable.mergeArray(*allPage.toTypedArray())
            } else {
                Observable.concatArray(*allPage.toTypedArray())
            }

            (observable).applySchedulers()
                ?.subscribe(
                    GuideAnimationListener(this, 0),
                    CallbackConsumer(11, DoFolderOperationFlow3(this)),
                    ControllerCallback(this, 1)
                )
        } else {
            // Completion is reported only when both queries come back empty, or at once when uid
            // is empty.
            if (netCallback != null) {
                netCallback?.onTaskComplete(currentTaskType, hasPendingFlow)
            }
        }
    }

    private fun hasEnoughSpace(): Boolean {
        val get_sync_by_user: Boolean =
            (app.settings.MultiTargetHandler.sInstance.target as MMKV).decodeBool(
                "get_sync_by_user",
                false
            )
        val rootDirAvailableBlocks =
            FileContentsManager.getInstance().rootDirAvailableBlocks

        // 剩余空间不足 10M
        if (rootDirAvailableBlocks < 10485760L) {
            val lastUnEnoughTime =
                (app.settings.MultiTargetHandler.sInstance.target as MMKV)
                    .decodeLong("download_space_un_enough", 0L)

            // Warns only if the last low-space time is not today or the sync was started by the
            // user, and at most once per start(). false is returned whether or not the dialog
            // shows.
            if ((!DateUtils.isToday(lastUnEnoughTime) || get_sync_by_user) && !storageWarningShown) {
                storageWarningShown = true
                val r = CallbackDispatcher(this, 7)
                val oldDialog = AppUtils.dialog
                // Skips the dialog when another one is already showing, so they do not stack.
                if (oldDialog == null || !oldDialog.isShowing) {
                    val activity: Activity? = ActivityStackManager.getInstance().top()
                    activity?.let { top ->
                        top.runOnUiThread(
                            androidx.constraintlayout.motion.widget.a_2(
                                top,
                                r,
                                15
                            )
                        )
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
        if (!AppUtils.isNetworkConnected()) {
            app.log2.Logger.logError(tag2, "<downloadImage> no network")

            return
        }
        if (!this.hasEnoughSpace()) {
            app.log2.Logger.logError(tag2, "<downloadImage> has no enough storage space")
            return
        }

        // The word and photo paths below include createTime, so a file with createTime 0 is not
        // downloaded.
        if (scanFile.createTime == 0L) {
            cn.peldevo.commons.b.b_2.t("<downloadImage> scanFile createTime is 0, fid = ", scanFile.fileId, tag2)
            return
        }
        if (isSyncAllowed()) {
            val  startTimeStamp = System.currentTimeMillis()
            if (operationRepo?.isA4CardType(scanFile) == true) {
                // downloadQueue holds ids being fetched. An id is added before subscribing so a
                // repeat call for the same file starts no second download.
                val queue = CloudFileSync.downloadQueue
                // The A4 card is skipped if either of its two ids is already queued. Both ids are
                // queued together.
                if (!queue.contains(scanFile.ocrFileId) && !queue.contains(scanFile.a4FileId)) {
                    val ocrPath = ScanFilePathUtils.getTempPhotoPath(scanFile)
                    val a4Path = ScanFilePathUtils.getA4ImagePath(scanFile)

                    val ocrFileObservable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.ocrFileId, ocrPath,
                        DownloadImageSource1,
                        DownloadImageSource2
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))

                    val a4FileObservable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.a4FileId, a4Path,
                        DownloadImageSecondSource1,
                        DownloadImageSecondSource2
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))


                    queue.add(scanFile.ocrFileId)
                    queue.add(scanFile.a4FileId)
                    // zip waits for both files. The combined result goes to DownloadImage2, and an
                    // error from either download goes to DownloadImage3.
                    (Observable.zip(
                            ocrFileObservable, a4FileObservable,
                            com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(
                                this,
                                scanFile,
                                startTimeStamp
                            )
                        )).applySchedulers().subscribe(
                        CallbackConsumer(
                            17,
                            DownloadImage2(this, scanFile, a4Path)
                        ),
                        CallbackConsumer(
                            18,
                            DownloadImage3(this, scanFile, startTimeStamp)
                        ),
                    )
                }
            } else if (operationRepo?.isWordType(scanFile) == true) {
                val queue = CloudFileSync.downloadQueue
                if (!queue.contains(scanFile.wordFileId)) {
                    val path =
                        StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(scanFile.createTime).append("/word/").append(scanFile.fileName).toString()
                    queue.add(scanFile.wordFileId)
                    val observable = NetworkManager.downloadScanFile(
                        scanFile,
                        scanFile.wordFileId,
                        path,
                        DownloadImage4,
                        DownloadImage5
                    ).subscribeOn(Schedulers.from(this.downloadExecutor))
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
                    val path =
                        StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(scanFile.createTime).append("/tempPhoto/").append(scanFile.fileName).toString()
                    queue.add(scanFile.ocrFileId)
                    val observable = NetworkManager.downloadScanFile(
                        scanFile, scanFile.ocrFileId, path,
                        DownloadImage8,
                        DownloadImage9
                    ).subscribeOn(Schedulers.from(downloadExecutor))
                    observable.subscribe(
                        CallbackConsumer(
                            21,
                            DownloadImage10(this, scanFile, startTimeStamp, path)
                        ),
                        CallbackConsumer(
                            22,
                            DownloadImage11(this, scanFile, startTimeStamp)
                        )
                    )
                }
            }
        } else {
            // Sync is not allowed here, so only a thumbnail is fetched instead of the full file.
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
                TaskCallback(7, scanFile, this, false)
            )
        }
    }

    companion object {
        @JvmStatic
        fun doAfterDownload(t: DataToDoTask, scanFile: ScanFile?) {
            (Observable.create(
                    ScanFileSyncSubscriber(
                        t,
                        scanFile,
                        1
                    )
                )).applySchedulers().subscribe(
                CallbackConsumer(15, DoAfterDownload2)
            )
        }

        @JvmStatic
        fun reportSyncResult(
            fileNum: Int, cost: Long, rsp: RspMsg?, fileName: String,
            b: Boolean,
        ) {
            // The trigger type defaults to 0 when no value is stored.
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

            // isSuccess is sent as 1 or 0. remarks is empty when no response is given.
            VCodeTracker.reportImageSync(
                accountType = triggerType, costTimeMs = cost, fileId = fileName, fileNum = fileNum,
                isSuccess = if (b) 1 else 0, remarks = if (rsp != null) {
                    "code=" + rsp.code + ", message=" + rsp.desc
                } else {
                    ""
                }
            )
        }
    }
}
