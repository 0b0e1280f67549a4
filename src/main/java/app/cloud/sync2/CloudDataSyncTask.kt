/*
 * Pulls cloud change records newer than the user's stored sync time and replays them into the
 * local store as operation flows, advancing the stored sync time as records are handled. init
 * loads the current user and their sync time, and run depends on those fields, returning before
 * any request when the time is the -1 marker. run sends the request and branches on the response:
 * a non-empty fids list is handled as a full sync, a non-empty data list as an incremental one,
 * and an empty answer only saves the server's syncTime. dealCloudData decides for each record, by
 * opType, whether later local work takes precedence, the cloud record is inserted, or local
 * folders and files are removed. The listener set through setListener receives start, finish,
 * failure and per-record error events.
 */
package app.cloud.sync2

import android.annotation.SuppressLint
import android.content.Context
import app.cloud.request.CloudApi2
import app.common.FileUtils
import app.file.api.FilePaths
import app.file.store.ScanFileStore
import app.login.api.LoginApi
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The task keeps one User object as shared mutable state, and dealCloudData saves it after each
 * handled record, so the stored sync time moves forward record by record rather than once per
 * batch.
 */
class CloudDataSyncTask(context: Context?) : CommonTask(context) {
    private val tag = "DataDownTask"
    /**
     * Loaded in init; it stays null when there is no current user, and syncTime is then -1.
     */
    private var user: User? = null
    /**
     * -1 is the marker run checks before any network call.
     */
    private var syncTime: Long = 0
    private var userRepository: LoginApi? = null
    private var localFileRepository: ScanFileStore? = null
    /**
     * Every callback goes through a safe call, so without a listener the sync still runs but
     * reports nothing.
     */
    private var listener: CallbackWorker.TaskCallback? = null

    /**
     * Both repository fields are nullable and every use goes through ?., so a missing service
     * turns that step into a no-op instead of throwing.
     */
    init {
        maxRetry = 3
        userRepository = ServiceManager.get(LoginApi::class.java)
        localFileRepository = ServiceManager.get(ScanFileStore::class.java)
    }

    override fun init() {
        super.init()
        // The user is read once here, so a different user logged in between init and run is not
        // seen by this task.
        user = userRepository?.getCurrentUser()
        LogUtils.a(true, tag, "uid = ${user?.uid}, userName = ${user?.userName}")
        // A user whose syncTime is 0 is still synced from 0; only a missing user gives the -1 that
        // skips run.
        syncTime = user?.syncTime ?: -1L
    }

    @SuppressLint("CheckResult")
    override fun run() {
        super.run()
        // The retry limit set in the init block is handed to syncKiller on every run, before the
        // request is made.
        syncKiller?.maxRetry = maxRetry
        if (syncTime == -1L) {
            return
        }

        // Falls back to 0 when the user or its uploadTag is null.
        val lastOptTag = user?.uploadTag ?: 0
        // No observeOn is applied, so both consumers, with their database writes and listener
        // calls, run on whatever thread emits the response.
        CloudApi2.instance
            //读取数据
            .getSync(syncTime, lastOptTag)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<FileListBean> {
                override fun accept(fileListBean: FileListBean) {
                    // Any response resets the kill reason and syncKiller, whatever its code,
                    // before the code is checked.
                    syncKiller?.setKillReason(CommonTask.FLAG_KILL_REASON_DEFAULT)
                    syncKiller?.reset()
                    LogUtils.a(true,tag,"<GetSyncErrorConsumer> sync response success, fileListBean = ${fileListBean}, error code = ${fileListBean.code}")
                    // Any code other than SUCCESS_1000 leads to onFailure with the stored sync
                    // time left unchanged.
                    if (fileListBean.code == ErrorCode.SUCCESS_1000.code) { //网络连接成功
                        // fids is checked first, so when fids and data are both non-empty, only
                        // fids is processed and data is ignored.
                        if (fileListBean.fids != null && fileListBean.fids.isNotEmpty()) {
                            //同步全量数据
                            val localScanFiles = fileListBean.fids
                            LogUtils.a(true,tag,"<GetSyncErrorConsumer> is fullSync = true，exists todos size = ${localScanFiles.size}, execute deal cloud todo data")
                            // The server's syncTime is passed so that, if no record failed, the
                            // stored time can move past the last record's synctime.
                            dealCloudData(true, localScanFiles, fileListBean.syncTime)
                            // onFinish is called even when some records failed; those failures are
                            // reported separately through onError.
                            listener?.onFinish()
                        } else if (fileListBean.data != null && fileListBean.data.isNotEmpty()) {
                            //同步增量数据
                            val cloudTodos = fileListBean.data
                            //添加图片代办工作
                            LogUtils.a(true,tag,"<GetSyncErrorConsumer> is fullSync = false，exists todos size = ${cloudTodos.size}, execute deal cloud todo data")
                            // dealCloudData uses the server's syncTime only for full syncs, so
                            // after an incremental sync the stored time is the last handled
                            // record's synctime.
                            dealCloudData(false, cloudTodos, fileListBean.syncTime)
                            listener?.onFinish()
                        } else {
                            //如果获取到的云端数据为空,则存在三种情况，1：更新的数据存在于本地，且未上传到云端，2：更新的数据被其它设备删除，3：数据没有更新
                            listener?.onFinish()
                            LogUtils.a(true,tag,"<GetSyncErrorConsumer> cloud data is null, has update user syncTime")
                            // An empty answer still moves the stored time to the server's value,
                            // so the next request starts from there.
                            user?.setSyncTime(fileListBean.syncTime)
                            userRepository?.saveUser(user!!)
                        }
                    } else {
                        //数据请求错误
                        listener?.onFailure("update cloud user syncTime failure")
                        LogUtils.c(true,tag,"<GetSyncErrorConsumer> sync request failure，code = ${fileListBean.code}, msg = ${fileListBean.msg}")
                    }
                }
            }
            , object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    val errorCode = t?.message
                    //断网没有连接
                    if (errorCode.equals(ErrorCode.NETWORK_ERROR_1.code)) {
                        LogUtils.c(true,tag,"<dealCloudData> sync response error, current network is error.")
                        listener?.onFailure("node network connect")
                        //开始循环等待网络恢复
                        toWaitQueue()
                    } else if (errorCode.equals(t?.message)) {
                        //无Token
                        //跳转登录
                        LogUtils.c(true,tag,"<dealCloudData> sync response error, the cloud token expire.")
                        listener?.onFailure("cloud token expire.")
                    } else {
                        listener?.onFailure("get cloud data error.")
                        LogUtils.c(true,tag,"<dealCloudData> sync response error, reason: ${t?.printStackTrace()}")
                    }
                }
            })
    }

    override fun start() {
        // The listener learns the retry limit before the base class starts the task.
        listener?.onStart(maxRetry)
        super.start()
    }

    override fun setListener(listener: CallbackWorker.TaskCallback?) {
        // Only stores the reference; it must be set before start for onStart to reach it.
        this.listener = listener
    }

    /**
     * Items are handled in list order. Each handled item stores its own synctime on the user
     * immediately, unless an earlier item failed. A failed item sets hasError but does not stop the loop.
     */
    fun dealCloudData(isFullSync: Boolean, cloudTodos: List<FileBean>?, cloudSyncTime: Long){
        // Ends as the synctime of the last handled record in list order, not the largest. For
        // synctimes 5, 9 and 7 all handled, it is 7, and a full sync with cloudSyncTime 8 then
        // stores 8.
        var maxSyncTime = 0L
        // Once set it stays true, so no later record's synctime is saved, although later records
        // still write to the store.
        var hasError = false
        // A null list skips the loop and leaves maxSyncTime at 0.
        cloudTodos?.let { todos ->
            for (cloudTodo in todos) {
                var operationFlow = OperationFlow().apply {
                    // Each flow gets a fresh id, so several flows for the same fid can exist side
                    // by side.
                    id = AppUtils.generateUuid()
                    fid = cloudTodo.fid
                    pid = cloudTodo.pid
                    uid = cloudTodo.uid
                    title = cloudTodo.title
                    opType = cloudTodo.optype
                    content = cloudTodo.content
                    fType = cloudTodo.ftype
                    type = cloudTodo.sub_type
                    cardType = cloudTodo.card_type
                    createTime = cloudTodo.mtime
                    updateTime = cloudTodo.utime
                    syncTime = cloudTodo.synctime
                    version = cloudTodo.version
                    size = cloudTodo.size
                    sort = cloudTodo.sort
                }
                // With no user the record is skipped entirely: it counts neither as handled nor as
                // an error.
                user?.let {
                    // The record's uid is replaced by the current user's uid, and status is set to
                    // 32 on every flow built here.
                    operationFlow.uid = it.uid
                    operationFlow.status = 32
                    LogUtils.a(true,tag,"<dealCloudData> prepare deal cloud todo data, fid = ${operationFlow.fid}, pid = ${operationFlow.pid}, fType = ${operationFlow.fType}, opType = ${operationFlow.opType}")
                    var isDealt = false
                    //判断本地是否有更新数据
                    if (operationFlow.opType in listOf(
                            "update",
                            "sort",
                            "retake",
                            "move",
                            "rename"
                        )
                    ) {
                        // When existsFile is true for this uid and fid, nothing is written but the
                        // record counts as handled, so its synctime is still saved.
                        if (localFileRepository?.existsFile(it.uid, operationFlow.fid) == true) {
                            LogUtils.a(true,tag,"<dealCloudData> local exists wait upload operation flow and opType is delete, not execute cloud todo")
                            isDealt = true
                        } else {
                            // Fetches this user's local flows for the fid that come after the
                            // cloud record's updateTime.
                            val localFlows = localFileRepository?.getLocalFlowsAfter(it.uid, operationFlow.fid, operationFlow.updateTime)
                            if (localFlows != null && localFlows.size != 0) {
                                // For a move, only a later local move wins; later local flows of
                                // other types still let the cloud move be inserted. For every
                                // other op in the list, any later local flow wins.
                                if (operationFlow.opType == "move") {
                                    if (localFlows.any { localFlow -> localFlow.opType == operationFlow.opType }) {
                                        LogUtils.a(true,tag,"<dealCloudData> local data is latest, not execute cloud todo")
                                        isDealt = true
                                    } else {
                                        // A null store also gives 0 through the elvis, so it is
                                        // treated the same as a failed insert.
                                        val ret = localFileRepository?.insertFlow(operationFlow) ?: 0
                                        if (ret == 0L.toLong()) {
                                            LogUtils.c(true,tag,"<dealCloudData> insert cloud todo operation flow fail")
                                        } else {
                                            LogUtils.a(true,tag,"<dealCloudData> insert cloud todo operation flow success ret: $ret ")
                                            isDealt = true
                                        }
                                    }
                                } else {
                                    LogUtils.a(true,tag,"<dealCloudData> local data is latest, not execute cloud todo")
                                    isDealt = true
                                }
                            } else {
                                LogUtils.a(true,tag,"<dealCloudData> cloud data is latest, delete local wait upload operation flow, insert cloud todo operation flow, fid = ${operationFlow.fid}, id = ${operationFlow.id}")
                                // The local flows for the fid are removed before the insert, so if
                                // the insert fails the deletion remains and the record counts as
                                // failed.
                                localFileRepository?.deleteByUser(operationFlow.fid)
                                val ret = localFileRepository?.insertFlow(operationFlow) ?: 0
                                if (ret == 0L.toLong()) {
                                    LogUtils.c(true,tag,"<dealCloudData> insert cloud todo operation flow fail")
                                } else {
                                    LogUtils.a(true,tag,"<dealCloudData> insert cloud todo operation flow success ret: $ret ")
                                    isDealt = true
                                }
                            }
                        }
                    } else if (operationFlow.opType == "delete") {
                        // fType 1 and 2 take the folder path below; any other fType is removed by
                        // its fid directly.
                        if (operationFlow.fType != 1 && operationFlow.fType != 2) {
                            localFileRepository?.deleteFileById(operationFlow.fid)
                            LogUtils.b(tag,"<dealCloudData> delete local scanfile todo and wait upload operation, insert cloud todo operation flow")
                        } else {
                            val outFolders = ArrayList<Folder>()
                            val outScanFiles = ArrayList<ScanFile>()
                            val currentFolder = localFileRepository?.getFolderById(operationFlow.fid)
                            // outFolders and outScanFiles start empty and are filled by moveItems
                            // from currentFolder, which may be null.
                            localFileRepository?.moveItems(currentFolder, outFolders, outScanFiles)
                            for (childFolder in outFolders) {
                                // A child folder with an existing flow is checked further; one
                                // without a flow is removed.
                                val existsMoveOperationFlow = localFileRepository?.existsFlow(it.uid, childFolder.id) ?: false
                                LogUtils.a(true,tag,"isExistsMoveOperationFlow = $existsMoveOperationFlow name = ${childFolder.name} fid = ${childFolder.id} ")
                                if (existsMoveOperationFlow) {
                                    // Falls back to an empty name when no label is found.
                                    val name = localFileRepository?.getFileLabel(childFolder.id) ?: ""
                                    val fileIds = ArrayList<String>()
                                    for (cloudTodo in todos) {
                                        // The fids of the batch's folder deletes (fType 1 or 2)
                                        // are collected.
                                        if (cloudTodo.optype == "delete" && (cloudTodo.ftype == 1 || cloudTodo.ftype == 2)) {
                                            fileIds.add(cloudTodo.fid)
                                        }
                                    }
                                    // fileIds holds the fids of every folder delete in the whole
                                    // batch, including records after this one. For a batch
                                    // deleting folders A and B, each child is checked against [A,
                                    // B].
                                    val containsAll = localFileRepository?.containsAll(fileIds, name) ?: false
                                    LogUtils.a(true,tag,"isContainInDeleteFlow = $containsAll name = $name fid = ${childFolder.id} ")
                                    if (containsAll) {
                                        localFileRepository?.deleteByUser(childFolder.id)
                                    } else {
                                        localFileRepository?.renameFolder(childFolder, name)
                                    }
                                } else {
                                    localFileRepository?.deleteByUser(childFolder.id)
                                }
                            }
                            for (scanFile in outScanFiles) {
                                localFileRepository?.deleteByUser(scanFile.fileId)
                            }

                            // The deleted folder itself is removed after its child folders and
                            // scan files.
                            localFileRepository?.deleteByUser(operationFlow.fid)
                            LogUtils.a(true,tag,"<dealCloudData> delete wait upload operation flow for local all folder and scanfile, insert cloud todo operation flow")
                        }
                        // The delete record is inserted for both fType paths, and only this
                        // insert's result decides whether the record counts as handled.
                        val ret = localFileRepository?.insertFlow(operationFlow) ?: 0
                        if (ret == 0L.toLong()) {
                            LogUtils.c(true,tag,"<dealCloudData> insert cloud todo operation flow fail")
                        } else {
                            LogUtils.a(true,tag,"<dealCloudData> insert cloud todo operation flow success")
                            isDealt = true
                        }
                    }
                    else {
                        // Reached for "add" and any opType not listed above. Cached images are
                        // removed only in a full sync, only for non-folder types, and only when
                        // the local file is older. With a local updateTime of 100 and a cloud
                        // updateTime of 200 they are deleted; with equal times they are kept.
                        if (isFullSync && operationFlow.fType != 1 && operationFlow.fType != 2) {
                            val localScanFile = localFileRepository?.getScanFileById(operationFlow.fid)
                            if (localScanFile != null) {
                                if (localScanFile.updateTime < operationFlow.updateTime) {
                                    LogUtils.a(true,tag,"<dealCloudData> has local data, but cloud data is latest, delete ocr and a4 image")
                                    val ocrImagePath = FilePaths.tempPhotoPath(localScanFile)
                                    FileUtils.deleteFile(ocrImagePath) //删除快捷图片
                                    // The A4 image is removed only when the store reports the
                                    // local file as synced; the OCR image is removed either way.
                                    if (localFileRepository?.isSynced(localScanFile) == true){
                                        val a4ImagePath: String = FilePaths.resolveA4Path(localScanFile)
                                        FileUtils.deleteFile(a4ImagePath) //删除A4
                                    }
                                }
                            }
                        }
                        //执行插入本地文件夹
                        if ((operationFlow.opType == "add") && (operationFlow.fType == 1 || operationFlow.fType == 2)) {
                            var folder = localFileRepository?.toFolder(operationFlow)
                            folder?.let {folder1->
                                LogUtils.c(true,tag,"<dealCloudData> rename before  ${folder1.name}")
                                // When the resolved name differs, the folder is stored with
                                // insertFolderOrReplace first; the same object then goes to
                                // insertFolder below, and only that result decides success.
                                val folderName = localFileRepository?.getOcrTextFor(folder1.parentFileId,folder1.id,folder1.name)
                                if (folderName != null && folderName!=folder1.name) {
                                    LogUtils.c(true,tag,"<dealCloudData> rename after  ${folderName}")
                                    folder1.name = folderName
                                    localFileRepository?.insertFolderOrReplace(folder1)
                                }
                            }

                            // A null result from toFolder still reaches insertFolder, and a 0
                            // result counts as a failure.
                            val ret = localFileRepository?.insertFolder(folder) ?: 0
                            if (ret == 0L.toLong()) {
                                LogUtils.c(true,tag,"<dealCloudData> insert folder fail, isFullSync = $isFullSync")
                            } else {
                                LogUtils.a(true, tag, "<dealCloudData> insert folder success, isFullSync = $isFullSync")

                                //如果是全量同步，则需要插入排序操作流
                                if (isFullSync && cloudTodo.ftype == 2 && cloudTodo.sort == 1) {
                                    operationFlow.opType = "sort"
                                    val ret2 = localFileRepository?.insertFlow(operationFlow) ?: 0
                                    if (ret2 == 0L.toLong()) {
                                        LogUtils.c(true,tag,"<dealCloudData> insert folder sort operation flow fail, isFullSync = true")
                                    } else {
                                        LogUtils.a(true,tag,"<dealCloudData> insert folder sort operation flow success, isFullSync = true")
                                        isDealt = true
                                    }
                                } else {
                                    isDealt = true
                                }
                            }
                        } else {
                            //其它都需要插入操作流数据
                            val ret = localFileRepository?.insertFlow(operationFlow) ?: 0
                            if (ret == 0L.toLong()) {
                                LogUtils.c(true,tag,"<dealCloudData> insert cloud todo operation flow fail, isFullSync = $isFullSync")
                            } else {
                                LogUtils.a(true, tag, "<dealCloudData> insert cloud todo operation flow success, isFullSync = $isFullSync")
                                isDealt = true
                            }
                        }
                    }
                    // For synctimes 10, 20 and 30 where the second fails, 10 is saved, onError
                    // fires for 20, and 30 is written but not saved. maxSyncTime becomes 30, yet
                    // the stored time stays 10.
                    if (isDealt) {
                        if (!hasError) {
                            user?.setSyncTime(cloudTodo.synctime)
                            userRepository?.saveUser(user)
                        }
                        maxSyncTime = cloudTodo.synctime
                    } else {
                        LogUtils.c(true,tag,"<dealCloudData> deal cloud todo data error, has not update user syncTime")
                        listener?.onError(-1000, "deal cloud todo data error, has not update user syncTime")
                        hasError = true
                    }
                }
            }
        }

        // With no errors, a full sync stores cloudSyncTime only when it is greater than the last
        // handled synctime; an incremental sync never stores it here.
        if (hasError) {
            LogUtils.c(true, tag, "<dealCloudData> ==========deal cloud todo data has error, stoped sync==========")
        } else if (isFullSync && cloudSyncTime > maxSyncTime) {
            user?.setSyncTime(cloudSyncTime)
            userRepository?.saveUser(user)
            LogUtils.a(true, tag, "<dealCloudData> full sync, exists max syncTime is $cloudSyncTime, update syncTime")
        }
    }
}
