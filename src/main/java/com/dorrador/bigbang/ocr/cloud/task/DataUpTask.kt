/*
 * Uploads a signed-in user's pending cloud-sync work in two phases: folder operation flows first,
 * then scan files grouped by parent folder. Each phase runs as a sequential RxJava chain. init()
 * snapshots the user and resets per-run state, and run() checks the uid and sync permission before
 * calling doOperationFlow(). Every early exit reports onTaskComplete with the current success
 * flag. The public helpers below update flow, file and folder status through the DAO, build upload
 * beans, compress images and report results, and the consumers built here receive this task so
 * they can reach them. A shared lock guards the lazily built executor and the stopped flag.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.compress.CompressUtils
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.network.FileSyncSubscriber
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dao.OperationFlowDao
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import app.log2.Logger
import app.cloud.sync2.NoOpBooleanConsumer
import app.cloud.sync2.OperationFlowErrorConsumer
import app.cloud.sync2.ScanFileListErrorConsumer
import app.cloud.sync2.ScanInfoErrorConsumer
import app.cloud.sync2.UploadProgressConsumer
import app.cloud.sync2.UploadScanFileInfoConsumer
import app.settings.MultiTargetHandler
import app.common2.AppUtils2
import app.common2.CommonUtils2

class DataUpTask : CloudSyncTask() {
    override val tag = "DataUpTask"
    /**
     * Size limit for compressImage: 2 * 1024 * 1024 = 2,097,152 bytes; only files strictly larger
     * than this are recompressed.
     */
    val compressThreshold = 2 * 1024 * 1024

    @JvmField
    val loginApi: ILoginModuleApi?
    @JvmField
    val operationDao: OperationFlowDao?

    @JvmField
    var netCallback: NetCallback? = null

    /**
     * Snapshot of the logged-in user taken in init(); updateUploadTag writes this same object back
     * through loginApi.
     */
    @JvmField
    var user: User? = null
    /**
     * Copied from user in init(); run() stops immediately when it is null or empty.
     */
    @JvmField
    var uid: String? = null
    /**
     * Reset to false by init() and passed to every onTaskComplete call in this class.
     */
    @JvmField
    var success = false

    //为true时将用户的uploadTag更新为1
    @JvmField
    var uploadTagPending = false

    /**
     * Ids of the folder flows already queued during this run, recreated by init(); doOperationFlow
     * uses it to detect a flow that comes back from the query a second time.
     */
    @JvmField
    var runningFlowIds: ArrayList<String>? = null

    /**
     * Created on the first obtainExecutor call and reused afterwards; guarded by lock.
     */
    var executor: ExecutorService? = null
    /**
     * Shared monitor for the executor creation and for the stopped check-and-set in
     * markExceedThreshold.
     */
    val lock: Any = Any()

    init {
        taskType = 5
        loginApi = ServiceManager.get(ILoginModuleApi::class.java)
        ServiceManager.get(FileModule::class.java)
        operationDao = ServiceManager.get(OperationFlowDao::class.java)
    }

    /**
     * Resets per-run state, so it must run before run(). When sync is not allowed, it reports
     * completion at once with success still false.
     */
    override fun init() {
        super.init()
        runningFlowIds = ArrayList<String>()
        // Keeps an existing counter rather than replacing it, so a count held by the superclass
        // survives re-initialisation.
        if (successCount == null) successCount = AtomicInteger(0)
        uploadTagPending = false
        success = false
        user = loginApi?.getUserInfo()
        uid = user?.uid
        if (isSyncAllowed()) {
            user?.let {
                val totalOperationNotStatusCount: Int? =
                    operationDao?.getTotalUserOperationNotStatusCount(
                        it.uid,
                        32
                    )
            }
        } else {
            netCallback?.onTaskComplete(taskType, success)
        }
    }

    /**
     * Entry point of the upload. It requires a non-empty uid and permission to sync before any DAO
     * query is made.
     */
    override fun run() {
        //对于未登录的账号强制返回
        if (TextUtils.isEmpty(uid)) {
            netCallback?.onTaskComplete(taskType, success)
            return
        }

        if (isSyncAllowed()) {
            taskStatus?.statusCode = taskType
            doOperationFlow()
        } else {
            netCallback?.onTaskComplete(taskType, success)
        }

    }

    /**
     * Fires onTaskStart before handing over to the superclass, so listeners hear of the start
     * before any work begins.
     */
    override fun start() {
        netCallback?.onTaskStart(taskType)
        super.start()
    }

    /**
     * Only stores the callback; nothing starts here. Because every notification uses a null-safe
     * call, callbacks are silently skipped if this is never called.
     */
    override fun startTask(netCallback: NetCallback?) {
        this.netCallback = netCallback
    }


    /**
     * Builds one Observable per pending folder flow (query arguments uid, 32 and 20) and chains
     * them with concatArray. concatArray subscribes to the next flow only after the previous one
     * completes, so flows upload one at a time on executor -4. Only when there are no folder flows
     * does it move on to scan files, grouped by parent id.
     */
    fun doOperationFlow() {
        val list: ArrayList<ObservableSource<Any>> = ArrayList()
        val operationFlowList = operationDao?.getLimitUserFolderOperationNotStatus(
            uid,
            32,
            20
        )
        var hasRepeat = false
        if (operationFlowList != null) {
            for (operationFlow in operationFlowList) {
                // A null runningFlowIds yields null here, so the flow is neither queued nor marked
                // as a repeat.
                if (runningFlowIds?.contains(operationFlow.id) == false) {
                    runningFlowIds?.add(operationFlow.id)
                    list.add(
                        Observable.create(OperationUploader(this, operationFlow, 0))
                            .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                    )
                } else {
                    hasRepeat = true
                }
            }
        }
        // If ids A and B were queued earlier in this run and the query returns A again, the whole
        // task stops here instead of uploading A twice.
        if (hasRepeat) {
            Logger.logError(
                tag,
                "<doOperationFlow> folder operation flow is repeat, the query was executed last time with an error, stop sync"
            )
            netCallback?.onTaskComplete(taskType, success)
            return
        }
        if (list.isNotEmpty()) {
            val array: Array<ObservableSource<Any>> = list.toTypedArray()
            Observable.concatArray(*array)
                .applySchedulers()
                .subscribe(
                    UploadProgressConsumer(this),
                    OperationFlowErrorConsumer(this),
                    TaskCompleteAction(this, 0)
                )

        } else {
            /* Query the parent folder ids of the scan files that are not synced yet */
            val fileParentIdList = ArrayList<ObservableSource<Any?>>()
            val parentIds = operationDao?.queryGroupScanFileParentIdByNotStatus(
                uid,
                32
            )
            if (parentIds != null) {
                for (parentId in parentIds) {
                    fileParentIdList.add(
                        Observable.create(
                            ScanFileSyncSubscriber(this, parentId, 0)
                        ).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                    )
                }
            }
            if (fileParentIdList.isNotEmpty()) {
                val array = fileParentIdList.toTypedArray()
                Observable.concatArray(*array)
                    .applySchedulers()
                    .subscribe(
                        NoOpBooleanConsumer.INSTANCE,
                        ScanFileListErrorConsumer(this),
                        TaskCompleteAction(this, 1)
                    )

            } else {
                netCallback?.onTaskComplete(taskType, success)
            }
        }
    }

    /**
     * Passes the status to the DAO method that combines it with the stored value by OR, so bits
     * already set are kept.
     */
    fun updateFlowStatus(operationFlowNew: OperationFlow, status: Int) {
        operationDao?.let {
            it.updateStatusByIdWithOrOperation(operationFlowNew.id, status)
        }
    }

    /**
     * The pool is sized by index only on the first call. Later calls return the same pool whatever
     * index they pass, for example 3 and then 5 both give the 3-thread pool.
     */
    fun obtainExecutor(index: Int): ExecutorService {
        synchronized(lock) {
            val executorService: ExecutorService?
            if (executor == null) {
                executor = Executors.newFixedThreadPool(index)
            }
            executorService = executor
            return executorService!!
        }
    }

    /**
     * Uses the next version after the stored one, so a stored folder version of 3 gives 4. A
     * missing DAO or a null result counts as 0 and gives 1.
     */
    fun buildFolderBean(operationFlow: OperationFlow): FileBean {
        val folderVersion: Int = operationDao?.queryFolderVersion(operationFlow.fid) ?: 0
        // 同步文件夹
        val fileBean = CommonUtils2.toFileBean(operationFlow)
        fileBean.version = folderVersion + 1
        return fileBean
    }

    fun isFileNotFoundCode(errorCode: Int): Boolean {
        return FILE_NOT_FOUND_ERROR_1 == errorCode || FILE_NOT_FOUND_ERROR_2 == errorCode
    }

    /**
     * Skips vsc files and files at or below the threshold. A missing file has length -1, so it is
     * skipped too.
     */
    fun compressImage(filePath: String) {
        if (!BitmapUtils.isVscFile(filePath)) {
            if (fileLength(filePath) > compressThreshold) {
                val bitmap = BitmapUtils.decodeBitmapFile(filePath)
                if (bitmap != null) {
                    // Quality 80, with the source path also passed as the target; a result of 0
                    // counts as success.
                    val compressResult = CompressUtils.compressBitmap(
                        bitmap,
                        80,
                        filePath,
                        true
                    )
                    if (compressResult == 0) {
                        Logger.lineSeparator
                    } else {
                        Logger.logError(tag, "<compressImage> compress bitmap fail, path = $filePath")
                    }
                    // The bitmap is recycled on both the success and the failure path.
                    BitmapUtils.recycleBitmap(bitmap)
                }
            }
        }
    }

    /**
     * 将扫描文件标记为上传完成，更新其父文件夹的同步状态，并删除对应的flow
     *
     * @param newFlow 状态条目
     * @param scanFile 扫描类
     */
    fun finishScanFileFlow(newFlow: OperationFlow, scanFile: ScanFile) {
        // The file is marked before the folder check in syncFolderStatus, so that check already
        // sees this file's new status. The flow is deleted last.
        operationDao?.updateScanFileSyncStatus(
            scanFile.fileId,
            2
        )
        val scanFileParentId = scanFile.parentFileId
        syncFolderStatus(2, scanFileParentId)
        operationDao?.delOperation(newFlow.id)
    }

    /**
     * Description 对数据库中文件夹的同步状态做标记
     *
     * @param status status 状态
     * @param targetFolderId targetFolderId
     */
    fun syncFolderStatus(status: Int, targetFolderId: String) {
        val folder = operationDao?.queryFolderById(targetFolderId)
        if (folder != null) {
            // With status 2, the folder is updated and onTaskFolderSyncSuccess fires only when
            // querySyncCompleteByFolderId returns 0. Otherwise nothing changes. Any other status
            // is OR-ed in without a check, and an unknown folder id does nothing.
            if (status == 2) {
                if (operationDao?.querySyncCompleteByFolderId(targetFolderId) == 0) {
                    operationDao?.updateFolderSyncStatusWithOrOperation(
                        folder.id,
                        2
                    )
                    netCallback?.onTaskFolderSyncSuccess(
                        targetFolderId,
                        folder.name
                    )
                    Logger.lineSeparator
                } else {
                    Logger.lineSeparator
                }
            } else {
                operationDao?.updateFolderSyncStatusWithOrOperation(
                    folder.id,
                    status
                )
            }
        }
    }

    // 文件夹下的文件都同步完成时标记状态7并通知回调，否则标记状态1
    fun updateFolderSyncComplete(folderId: String, folderName: String?) {
        operationDao?.let {
            if (it.querySyncCompleteByFolderId(folderId) == 0) {
                val updateResult = it.updateFolderSyncStatusWithOrOperation(folderId, 7)
                // The success callback fires only when the update reports a non-zero result, so a
                // folder that was not updated is not announced.
                if (updateResult != 0) {
                    netCallback?.onTaskFolderSyncSuccess(folderId, folderName)
                }
            } else {
                it.updateFolderSyncStatusWithOrOperation(folderId, 1)
            }
        }
    }

    // 根目录（""或"0"）视为存在
    fun isFolderExists(folderId: String): Boolean {
        // Also stays true when operationDao is null.
        var exists = true
        if (folderId != "" && folderId != "0") {
            operationDao?.let {
                exists = it.isExistsFolder(folderId)
            }
        }
        return exists
    }

    fun isFolderConflictCode(errorCode: Int): Boolean {
        return CONFLICT_ERROR_1 == errorCode || CONFLICT_ERROR_2 == errorCode
    }

    fun reportFlowResult(
        fileId: String?,
        startTime: Long,
        errorCode: Int,
        syncBytes: Long,
        isSuccess: Boolean,
        rspMsg: RspMsg<*>?
    ) {
        // The cast throws ClassCastException if the target is not an MMKV instance. The trigger
        // type defaults to 0 when the key is absent.
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val syncTriggerType = mmkv.decodeInt("sync_trigger_type", 0)
        // Fills the error code and byte count and leaves the update flag empty. A response with
        // code 0 and desc "ok" yields "code=0, message=ok"; a null response yields "".
        VCodeTracker.INSTANCE.reportImageTransfer(
            fileId, syncTriggerType,
            startTime, errorCode, "", syncBytes.toString(), if (isSuccess) 1 else 0,
            rspMsg?.let { "code=" + rspMsg.code + ", message=" + rspMsg.desc } ?: ""
        )
    }

    fun reportScanFileResult(
        fileId: String?,
        startTime: Long,
        isUpdateSuccess: Boolean,
        isSuccess: Boolean,
        rspMsg: RspMsg<*>?
    ) {
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val syncTriggerType = mmkv.decodeInt("sync_trigger_type", 0)
        val isUpdateSuccessTmp = if (isUpdateSuccess) "1" else "0"
        // Mirrors reportFlowResult but fills the opposite fields: the error code is 0, the update
        // flag is "1" or "0", and the byte count is empty.
        VCodeTracker.INSTANCE.reportImageTransfer(
            fileId, syncTriggerType,
            startTime, 0, isUpdateSuccessTmp, "", if (isSuccess) 1 else 0,
            rspMsg?.let { "code=" + rspMsg.code + ", message=" + rspMsg.desc } ?: ""
        )
    }

    /**
     * Under lock, only the first caller sets stopped and raises the application's threshold flag;
     * later calls do nothing.
     */
    fun markExceedThreshold() {
        synchronized(lock) {
            if (!stopped) {
                stopped = true
                ModuleApplication.getInstance().setExceedServerThresHold(true)
            }
        }
    }

    /**
     * Writes the user back only when a tag update is pending and the stored tag is not already 1,
     * which avoids a redundant setUserInfo.
     */
    fun updateUploadTag() {
        if (uploadTagPending) {
            if (user != null && user?.uploadTag != 1) {
                user?.uploadTag = 1
                loginApi?.setUserInfo(user)
            }
        }
    }

    /**
     * The emitter belongs to the caller's concat chain. Each branch either terminates it here or
     * hands it to the consumers, because concat waits for onComplete before it moves to the next
     * item.
     */
    fun uploadScanFileInfo(
        emitter: ObservableEmitter<Any>,
        newFlow: OperationFlow,
        scanFile: ScanFile
    ) {
        // Parsed as (status and 1) == 1. A flow with its lowest bit set needs no network call and
        // is finished locally.
        if (newFlow.status and 1 == 1) {
            finishScanFileFlow(newFlow, scanFile)
            emitter.onNext(true)
            emitter.onComplete()
        } else if (!TextUtils.isEmpty(scanFile.fileId) && !TextUtils.isEmpty(scanFile.fileName)) {
            // A mutable box that the progress handler and both consumers share, so the byte count
            // seen during upload reaches the result report.
            val syncBytes = Ref.LongRef()
            val fileBean: FileBean = buildScanFileBean(newFlow, scanFile)
            (if (newFlow.opType != "add" && newFlow.opType != "retake") Observable.create(FileSyncSubscriber(
                fileBean, -1
            )) else NetworkManager.uploadScanFileInfo(fileBean, UploadProgressHandler(syncBytes))).applySchedulers()
                .subscribe(
                    UploadScanFileInfoConsumer(
                        this,
                        syncBytes,
                        scanFile,
                        newFlow,
                        emitter
                    ),
                    ScanInfoErrorConsumer(
                        this,
                        newFlow,
                        emitter,
                        scanFile,
                        syncBytes
                    )
                )
        } else {
            // A scan file without an id or a name is passed over: the chain is told to continue,
            // and the flow is not finished or deleted.
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    /**
     * Returns -1 for an empty path, a missing path or a directory, so callers can compare it
     * against a size without a separate existence check.
     */
    fun fileLength(filePath: String?): Int {
        if (TextUtils.isEmpty(filePath)) {
            return -1
        }
        val file = File(filePath)
        return if (file.exists() && file.isFile) {
            file.length().toInt()
        } else -1
    }

    /**
     * Uses the next version after the stored one, like buildFolderBean. The size is the temp photo
     * plus either the A4 image or the word file; the A4 check wins if both match. For example,
     * 1,500,000 + 300,000 gives 1,800,000. When scanFile is null, the size is left as toFileBean
     * set it.
     */
    fun buildScanFileBean(newFlow: OperationFlow, scanFile: ScanFile?): FileBean {
        val fileVersion: Int = operationDao?.queryScanFileVersion(newFlow.fid) ?: 0
        val fileBean: FileBean = CommonUtils2.toFileBean(newFlow)
        fileBean.version = fileVersion + 1
        if (scanFile != null) {
            var size = 0
            size += fileLength(AppUtils2.getTempPhotoPath(scanFile))
            if (operationDao?.isA4CardType(scanFile) == true) {
                size += fileLength(AppUtils2.getA4ImagePath(scanFile))
            } else if (operationDao?.isWordType(scanFile) == true) {
                size += fileLength(AppUtils2.getWordPath(scanFile))
            }
            fileBean.size = size
        }
        return fileBean
    }

    companion object {
        private const val CONFLICT_ERROR_1 = 102404
        private const val CONFLICT_ERROR_2 = 102405
        private const val FILE_NOT_FOUND_ERROR_1 = 100404
        private const val FILE_NOT_FOUND_ERROR_2 = 100405
    }
}
