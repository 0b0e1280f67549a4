/*
 * Turns cloud change records into local operation-flow rows and folders, and moves the signed-in
 * user's sync time forward. The expected call order is startTask to store the callback, then init
 * to snapshot the user and its sync time, then start, which copies taskType onto the callback
 * before the base start. run asks on the RxJava io scheduler whether a sync is needed and hands
 * the outcome to RunSuccessCallback or RunErrorCallback, both built with this task. dealCloudData
 * does the merge, using user, loginApi, operationDao and netRequest as shared state.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import app.dao.OperationFlowDao
import app.log2.Logger
import cloud.welterex.SyncProxyWorker
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.file.CallbackConsumer
import com.dorrador.bigbang.ocr.cloud.network.FetchStatusSubscriber
import com.dorrador.bigbang.ocr.cloud.network.NetworkManager
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class DataDownTask : CloudSyncTask() {

    /**
     * Gets progress and error reports; it is set only by startTask, and while it is null every
     * report is skipped through safe calls.
     */
    var netRequest: NetCallback? = null
    val logTag = DataDownTask::class.java.simpleName

    init {
        // This value is copied to netRequest in start and to taskStatus.statusCode in run.
        taskType = 3
    }

    /**
     * Both services can be null, and every use goes through safe calls. With no DAO, each insert
     * returns null, which the checks below count as a failed record.
     */
    private val loginApi = ServiceManager.get(ILoginModuleApi::class.java)
    private val operationDao = ServiceManager.get(OperationFlowDao::class.java)

    /**
     * Snapshot taken in init; dealCloudData changes its syncTime and writes it back through
     * loginApi.
     */
    private var user: User? = null
    /**
     * Set to -1 when init finds no user, which makes run return at once.
     */
    var lastSyncTime: Long = 0

    /**
     * Builds a fresh OperationFlow with a random id for each FileBean and picks a branch by
     * opType; each branch yields true when the record is handled or knowingly dropped. If user is
     * null, nothing is stored and the sync time stays the same.
     */
    fun dealCloudData(isFullSync: Boolean, fileBeans: List<FileBean>?, currentSyncTime: Long) {
        var dealError = false
        // Only set on incremental syncs, so on a full sync it stays 0.
        var maxSyncTime: Long = 0
        fileBeans?.forEach {
            val operationFlow = OperationFlow()
            operationFlow.id = ToastUtils.randomUuid()
            operationFlow.fid = it.fid
            operationFlow.pid = it.pid
            operationFlow.uid = it.uid
            operationFlow.title = it.title
            operationFlow.opType = it.optype
            operationFlow.content = it.content
            operationFlow.fType = it.ftype
            operationFlow.type = it.sub_type
            operationFlow.cardType = it.card_type
            operationFlow.createTime = it.mtime
            operationFlow.updateTime = it.utime
            operationFlow.syncTime = it.synctime
            operationFlow.version = it.version
            operationFlow.size = it.size
            operationFlow.sort = it.sort

            user?.let { userInfo ->
                operationFlow.uid = userInfo.uid
                // The uid from the cloud is replaced by the local user's uid.
                operationFlow.status = 32

                val isUploadOperation = operationFlow.opType == "update"
                        || ((((operationFlow.opType == "sort") || (operationFlow.opType == "retake"))
                        || (operationFlow.opType == "move"))
                        || (operationFlow.opType == "rename"))

                val dealResult: Boolean = if (isUploadOperation) {
                    //异常数据过滤
                    if (operationDao?.isExistsWaitUploadDeleteOperationFlowByUidAndFid(userInfo.uid, operationFlow.fid) == true) {
                        true
                    } else {
                        // Pending local operations on the same fid that are newer than the cloud
                        // record's updateTime.
                        var sameFileWaitOperationFlows =
                            operationDao?.querySameFileWaitUploadOperationFlowAfterUpdateTime(
                                userInfo.uid, operationFlow.fid, operationFlow.updateTime
                            )
                        if (sameFileWaitOperationFlows != null && sameFileWaitOperationFlows.isNotEmpty()) {
                            // If newer local work exists, a cloud move is inserted only when no
                            // move is already pending, and other update-like records are dropped.
                            // For example, a cloud rename at 100 against a local pending sort at
                            // 150 is skipped with result true.
                            if (operationFlow.opType == "move") {
                                var hasSameMoveOperation = false
                                for (operation in sameFileWaitOperationFlows) {
                                    if (operation.opType == operationFlow.opType) {
                                        hasSameMoveOperation = true
                                        break
                                    }
                                }
                                if (hasSameMoveOperation) {
                                    true
                                } else {
                                    val insertId = operationDao?.insertOperationFlow(operationFlow)
                                    if (insertId == null || insertId == 0L) {
                                        Logger.logError(logTag, "<dealCloudData> insert cloud todo operation flow fail")
                                        false
                                    } else {
                                        true
                                    }
                                }
                            } else {
                                true
                            }
                        } else {
                            // With no newer local work, pending operations for the fid are cleared
                            // first so the cloud record replaces them.
                            operationDao?.delWaitUploadOperationFlowByFid(operationFlow.fid)
                            val insertId = operationDao?.insertOperationFlow(operationFlow)
                            if (insertId == null || insertId == 0L) {
                                Logger.logError(logTag, "<dealCloudData> insert cloud todo operation flow fail")
                                false
                            } else {
                                true
                            }
                        }
                    }
                } else if (operationFlow.opType == "delete") {

                    if (operationFlow.fType == 1 ||
                        operationFlow.fType == 2
                    ) {
                        //查出待删除文件夹及其所有子文件夹，扫描件，批量删除处于待上传状态，且相关删除操作存在于云端数据中的相关操作
                        var folderList = ArrayList<Folder>()
                        var scanFileList = ArrayList<ScanFile>()
                        val folder = operationDao?.queryFolderById(operationFlow.fid)
                        // Fills folderList and scanFileList with the subtree under the folder
                        // being deleted.
                        operationDao?.queryChildFolderAndScanFile(folder, folderList, scanFileList)
                        folderList.forEach { folderInfo ->
                            //查找是否存在移动此文件的操作
                            var isExistsWaitUploadMoveOperationFlowByFidAndUid = operationDao?.isExistsWaitUploadMoveOperationFlowByUidAndFid(
                                userInfo.uid,
                                folderInfo.id
                            ) ?: false

                            // A pending move is dropped when the folder's old parent is deleted in
                            // this batch; otherwise the folder goes back to its old parent.
                            if (isExistsWaitUploadMoveOperationFlowByFidAndUid) {
                                //查找出原始目录id
                                var oldParentId = operationDao?.queryFolderOldParentId(folderInfo.id) ?: ""
                                var ids = mutableListOf<String>()
                                // The ids come from every folder delete in the whole batch, not
                                // only the current record, and are gathered again for each child
                                // folder.
                                fileBeans.forEach { fileInfo ->
                                    if (fileInfo.optype == "delete" && (fileInfo.ftype == 1 || fileInfo.ftype == 2)) {
                                        ids.add(fileInfo.fid)
                                    }
                                }
                                //查看删除中是否波及这部分原始目录
                                var isContaintInDelete = operationDao?.isContaintInDeleteOperations(ids, oldParentId) ?: false

                                if (isContaintInDelete) {
                                    //删除此待移动操作
                                    operationDao?.delWaitUploadOperationFlowByFid(folderInfo.id)
                                } else {
                                    //移动回原始文件夹，等待进行下一步操作
                                    operationDao?.moveFolderToOldParent(folderInfo, oldParentId)
                                }
                            } else {
                                //删除掉此主键相关的所有待上传操作
                                operationDao?.delWaitUploadOperationFlowByFid(folderInfo.id)
                            }
                        }
                        scanFileList.forEach { scanFileInfo ->
                            //删除掉此主键相关的所有待上传操作
                            operationDao?.delWaitUploadOperationFlowByFid(scanFileInfo.fileId)
                        }
                        // After the subtree, pending operations on the deleted item itself are
                        // cleared.
                        operationDao?.delWaitUploadOperationFlowByFid(operationFlow.fid)
                    } else {
                        // Types other than 1 and 2 use delOperationFlowByFid instead of the
                        // wait-upload variant.
                        operationDao?.delOperationFlowByFid(operationFlow.fid)
                    }
                    // In both cases the delete record is inserted after the cleanup.
                    val insertId = operationDao?.insertOperationFlow(operationFlow)
                    if (insertId == null || insertId == 0L) {
                        Logger.logError(logTag, "<dealCloudData> insert cloud todo operation flow fail")
                        false
                    } else {
                        true
                    }

                } else {
                    //document 操作
                    //清理本地文件缓存
                    if (isFullSync && (operationFlow.fType != 1)
                        && (operationFlow.fType != 2)
                    ) {
                        // On a full sync, when the local scan file is older than the cloud record,
                        // its temp photo, and for A4 card types its A4 image, are deleted from
                        // disk.
                        val scanFile = operationDao?.queryScanFileById(operationFlow.fid)
                        if (scanFile != null && scanFile.updateTime < operationFlow.updateTime) {
                            AppUtils2.deleteFileByPath(app.common2.AppUtils2.getTempPhotoPath(scanFile))
                            if (operationDao?.isA4CardType(scanFile) == true) {
                                AppUtils2.deleteFileByPath(app.common2.AppUtils2.getA4ImagePath(scanFile))
                            }
                        }
                    }
                    if (operationFlow.opType == "add" && (operationFlow.fType == 1
                                || operationFlow.fType == 2)
                    ) {
                        //文件夹插入
                        var folderInfo = operationDao?.operationToFolder(operationFlow)
                        folderInfo?.let {
                            val defNextName = operationDao?.getDefNextName(
                                it.parentFileId,
                                it.id,
                                it.name,
                                TextUtils.isEmpty(it.type).not()
                                        && "transform_word".equals(it.type, ignoreCase = true)
                            )
                            if (defNextName != null && defNextName != it.name) {
                                it.name = defNextName
                                operationDao?.createRenameOperation(it)
                            }
                        }

                        // folderInfo can be null here, for example when the DAO is missing.
                        val insertFolderId = operationDao?.insertFolderForSync(folderInfo)
                        if (insertFolderId == null || insertFolderId == 0L) {
                            Logger.logError(
                                logTag,
                                "<dealCloudData> insert folder fail, isFullSync = $isFullSync"
                            )
                            false
                        } else {
                            //全量同步时为文件夹补充排序操作
                            if (isFullSync && (it.ftype == 2)
                                && (it.sort == 1)
                            ) {
                                operationFlow.opType = "sort"
                                val insertId =
                                    operationDao?.insertOperationFlow(operationFlow)
                                if (insertId == null || insertId == 0L) {
                                    Logger.logError(
                                        logTag,
                                        "<dealCloudData> insert folder sort operation flow fail, isFullSync = true"
                                    )
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        }
                    } else {
                        val insertId = operationDao?.insertOperationFlow(operationFlow)
                        if (insertId == null || insertId == 0L) {
                            Logger.logError(
                                logTag,
                                "<dealCloudData> insert cloud todo operation flow fail, isFullSync = $isFullSync"
                            )
                            false
                        } else {
                            true
                        }
                    }
                }

                // On an incremental sync the sync time advances to each successful record's
                // synctime as the records are handled, until one fails. A failure does not stop
                // the loop.
                if (dealResult) {
                    if (!isFullSync && !dealError) {
                        user?.syncTime = it.synctime
                        if (loginApi?.hasLogin() == true) {
                            // The changed user is written back only while logged in; the in-memory
                            // user is updated in any case.
                            loginApi.userInfo = user
                        }
                        maxSyncTime = it.synctime
                    }
                } else {
                    // Once set, this flag stays true for the rest of the loop, so later successes
                    // no longer move the sync time. For synctimes 10, 20, 30 with 20 failing,
                    // syncTime ends at 10 and onTaskError fires once.
                    dealError = true
                    Logger.logError(
                        logTag,
                        "<dealCloudData> deal cloud todo data error, has not update user syncTime"
                    )
                    netRequest?.onTaskError(
                        -1000,
                        "deal cloud todo data error, has not update user syncTime"
                    )
                }
            }
        }

        if (dealError) {
            Logger.logError(logTag, "<dealCloudData> ==========deal cloud todo data has error, stoped sync==========")
        }

        //同步结束后，修改同步时间
        if (!dealError && isFullSync && currentSyncTime > maxSyncTime) {
            // On a full sync maxSyncTime is 0, so after an error-free run any positive
            // currentSyncTime is stored.
            user?.syncTime = currentSyncTime
            if (loginApi?.hasLogin() == true) {
                loginApi.userInfo = user
            }
        }
    }

    override fun init() {
        super.init()
        // Reads the user at init time, so a login after this point is not seen until init runs
        // again.
        user = loginApi?.userInfo
        lastSyncTime = if (user != null) user!!.syncTime else -1
    }

    override fun start() {
        // The callback gets the task type before the base start runs.
        netRequest?.taskType = taskType
        super.start()
    }

    override fun run() {
        taskStatus?.statusCode = taskType

        // -1 means init found no user; the task returns without asking for status or reporting
        // progress.
        if (lastSyncTime == -1L) {
            return
        }

        netRequest?.onTaskUpdate()
        // uploadTag is sent along with lastSyncTime to the status fetch.
        val uploadTag = if (user != null) user!!.uploadTag else 0

        // The sync status (full or incremental) is fetched on the RxJava io scheduler, and no
        // observeOn is applied here; RunSuccessCallback then starts the matching sync.
        Observable.create(FetchStatusSubscriber(lastSyncTime, uploadTag))
            .subscribeOn(Schedulers.io())
            .subscribe(
                CallbackConsumer(8, RunSuccessCallback(this)),
                CallbackConsumer(9, RunErrorCallback(this))
            )
    }

    override fun startTask(request: NetCallback?) {
        // Only stores the callback; nothing starts here.
        this.netRequest = request
    }
}
