/*
 * Keeps the local queue of pending cloud operations (OperationFlow rows) in step with edits to
 * folders and scan files, and moves data created without a logged-in user over to a user account.
 * Each create and batchCreate method first drops older pending flows for the same item through
 * mergeOperation. It then converts each item with folderToOperation or scanFileToOperation,
 * inserts the rows and calls startService to wake the cloud sync. syncLocalData builds one RxJava
 * source per level of guest folders and per page of guest scan files, runs them in order, and
 * reports one Boolean through the callback and under "is_sync_success". While that migration runs,
 * mIsInSync stops startService from starting a cloud sync; most other members are thin wrappers
 * over the BusinessFileManager managers.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import app.card.DeviceUtils2
import app.card.encodeFolderContent
import app.card.flowToFolder
import app.card.scanFileToFlow
import app.card.toScanTypeCode
import app.common.BitmapUtil
import app.common.FileUtils
import app.file.api.FilePaths
import app.file.api.FileTypeChecks
import app.dao.OperationFlowDao
import app.file.store.ScanFileStore.SyncCallback
import app.log2.Logger
import app.net.FolderBusiness
import app.settings.MultiTargetHandler
import app.thread.ThreadManager
import app.util3.CommonUtils2
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileContent
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 文件同步数据管理
 */
@ServiceAnno(OperationFlowDao::class)
class FileSyncManager : OperationFlowDao {

    /**
     * Log tag used by the error logs in the migration code.
     */
    val TAG = "FileSyncManager"
    /**
     * Set from syncLocalData until the migration's result is reported. startService returns early
     * while it is true, and isInSync exposes it to callers.
     */
    var mIsInSync = false
    /**
     * Number of scan files per syncScanFile source; startSyncLocalData splits the guest files into
     * pages of this size.
     */
    val PAGE_SIZE = 100

    /**
     * Starts the guest-data migration for uid on a ThreadManager thread and returns at once. A
     * null uid returns without ever calling the callback. mIsInSync is set here, before the work
     * is queued, so edits made while the thread is still pending already skip startService.
     */
    @SuppressLint("CheckResult")
    override fun syncLocalData(callback: SyncCallback, uid: String?) {
        if (uid == null) {
            return
        }
        mIsInSync = true
        // The result reaches the callback later, on the main thread, from the subscriber in
        // startSyncLocalData.
        ThreadManager.execute(Runnable { startSyncLocalData(callback, uid) })
    }

    /**
     * Builds the ordered source list and subscribes to it. Folder sources come first, from
     * dealFolder, so folders are migrated and get their add flows before any of their files. The
     * counting and page queries run here on the calling thread; only the sources themselves run on
     * the executor.
     */
    @SuppressLint("CheckResult")
    private fun startSyncLocalData(syncCallback: SyncCallback, userName: String) {
        val tasks = ArrayList<ObservableSource<Boolean>>()

        // 分页同步卡包文件
        val scanFileCount = getUserScanFileCount("", 0) // 未登录云端前同步数据只有未登录用户的
        // Integer division plus one: 250 files give 250/100 + 1 = 3 pages, and 200 files also give
        // 3, the last page coming back empty, which syncScanFile reports as success.
        val pageCount = (scanFileCount / PAGE_SIZE) + 1 // 一共有几页
        dealFolder(userName, "", tasks) // 同步卡包夹
        // Pages are numbered from 1 to pageCount inclusive, and each page is loaded now while the
        // list is built, not later when its source runs.
        for (i in 1..pageCount) {
            tasks.add(syncScanFile(getUserScanFile("", 0, i, PAGE_SIZE), userName))
        }
        if (tasks.isEmpty()) {
            return
        }

        // total is the number of sources; each source ends after emitting its one Boolean, so the
        // success path reaches progress == total exactly once.
        val total = tasks.size
        var progress = 0
        var failed = false
        // Written false before the run, so a migration that never reports leaves isSyncSuccess
        // returning false.
        MultiTargetHandler.sInstance.putBoolean("is_sync_success", false)

        // concatArray subscribes to each source only after the previous one completes, so the
        // sources run one at a time in list order; results are observed on the main thread, where
        // the callback and flag updates happen.
        Observable.concatArray(*tasks.toTypedArray())
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    // This counts emitted items, not finished tasks. The run ends once progress
                    // reaches the number of tasks.
                    if (!it) {
                        // A single false keeps the final result false, but the remaining sources
                        // still run.
                        failed = true
                    }
                    progress++
                    if (progress == total) {
                        // Reporting here means the completion Action below sees progress == total
                        // and does not report a second time.
                        mIsInSync = false
                        syncCallback.onResult(!failed)
                        MultiTargetHandler.sInstance.putBoolean("is_sync_success", !failed)
                    }
                }, Consumer<Throwable> {
                    // On an error concatArray stops, so the later sources never run, and the whole
                    // run is reported as failed.
                    Logger.logError(TAG, "<startSyncLocalData> error, progress =$progress, total =$total")
                    syncCallback.onResult(false)
                    MultiTargetHandler.sInstance.putBoolean("is_sync_success", false)
                    mIsInSync = false
                }, Action {
                    // Reports only when completion arrives before every source has emitted, so the
                    // callback is still called once per run.
                    if (progress != total) {
                        syncCallback.onResult(!failed)
                        MultiTargetHandler.sInstance.putBoolean("is_sync_success", !failed)
                    }
                    mIsInSync = false
                })
    }

    override fun isSyncSuccess(): Boolean {
        // Reads the MMKV target of MultiTargetHandler directly; returns true when no run has ever
        // written the key.
        return (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_sync_success", true)
    }

    /**
     * A null uid returns null without querying; the other list wrappers below follow the same
     * pattern.
     */
    override fun getLimitUserFolderOperationByStatus(uid: String?, status: Int, limitSize: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryLimitByUidAndStatusWithFolder(uid, status, limitSize)
        } else {
            null
        }
    }

    fun getUserOperationByStatus(uid: String?, status: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryByUidAndStatus(uid, status)
        } else {
            null
        }
    }

    fun getUserOperationNotStatus(uid: String?, status: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryByUidAndNotStatus(uid, status)
        } else {
            null
        }
    }

    override fun getUserOperationNotStatusByOpType(uid: String?, status: Int, opType: String?): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryByUidAndNotStatusByOpType(uid, status, opType)
        } else {
            null
        }
    }

    /**
     * Unlike the list queries, an empty uid also returns early here, with 0.
     */
    override fun getTotalUserOperationNotStatusCount(uid: String?, status: Int): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUidAndNotStatus(uid, status)
    }

    override fun getTotalUserOperationNotStatusCountByOpType(uid: String?, status: Int, opType: String?): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUidAndNotStatusByOpType(uid, status, opType)
    }

    override fun getUserOperation(uid: String?): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryByUid(uid)
        } else {
            null
        }
    }

    override fun getUserOperationCount(uid: String?): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUid(uid)
    }

    override fun getUserOperationCountByStatus(uid: String?, status: Int): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUidAndStatus(uid, status)
    }

    override fun getLimitUserFolderOperationNotStatus(uid: String?, status: Int, limitSize: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryLimitByUidAndNotStatusWithFolder(uid, status, limitSize)
        } else {
            null
        }
    }

    fun getLimitUserScanFileOperationNotStatus(uid: String?, status: Int, limitSize: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryLimitByUidAndNotStatusWithScanFile(uid, status, limitSize)
        } else {
            null
        }
    }

    /**
     * Both ids are passed through unchecked, null included.
     */
    override fun queryLimitUserScanFileOperationByNotStatusAndParentId(uid: String?, parentId: String?, status: Int, limitSize: Int): List<OperationFlow>? {
        return BusinessFileManager.operationFlowManager().queryLimitUserScanFileOperationByNotStatusAndParentId(uid, parentId, status, limitSize)
    }

    override fun queryLimitUserScanFileOperationByNotStatusAndParentId(uid: String?, parentId: String?, status: Int, limitSize: Int, priorityType: String): List<OperationFlow>? {
        return BusinessFileManager.operationFlowManager().queryLimitUserScanFileOperationByNotStatusAndParentId(uid, parentId, status, limitSize, priorityType)
    }

    override fun querySpecificScanFileOperationFlowCountByStatus(parentId: String?, status: Int): Int {
        return BusinessFileManager.operationFlowManager().querySpecificScanFileOperationFlowCountByStatus(parentId, status)
    }

    override fun getLimitUserScanFileOperationByStatus(uid: String?, status: Int, limitSize: Int): List<OperationFlow>? {
        return if (uid != null) {
            BusinessFileManager.operationFlowManager().queryLimitByUidAndStatusWithScanFile(uid, status, limitSize)
        } else {
            null
        }
    }

    /**
     * Persists the whole folder through folderManager().rename; syncFolder relies on this to store
     * the new uid.
     */
    override fun updateFolderForSync(folder: Folder?) {
        BusinessFileManager.folderManager().rename(folder)
    }

    fun deleteAllOperation() {
        BusinessFileManager.operationFlowManager().deleteAll()
    }

    override fun deleteAll() {
        BusinessFileManager.operationFlowManager().deleteAll()
    }

    /**
     * Produces a name not yet taken by handing defName and the folders folderManager finds under
     * that name for parentId and fid to ScanFileUtils.uniqueName.
     */
    fun getDefNextName(parentId: String?, fid: String?, defName: String?): String {
        val unique = ScanFileUtils.uniqueName(defName, BusinessFileManager.folderManager().queryFoldersByName(defName, parentId, fid))
        return unique
    }

    /**
     * Same as the three-argument form, but compares only against word folders when isWordType is
     * set and only against non-word folders otherwise, so a word folder and another folder can
     * share a name.
     */
    override fun getDefNextName(parentId: String?, fid: String?, defName: String?, isWordType: Boolean): String {
        if (isWordType) {
            val unique = ScanFileUtils.uniqueName(defName, BusinessFileManager.folderManager().queryWordFoldersByName(defName, parentId, fid))
            return unique
        } else {
            val unique = ScanFileUtils.uniqueName(defName, BusinessFileManager.folderManager().queryWithoutWordFoldersByName(defName, parentId, fid))
            return unique
        }
    }

    override fun renameFolder(folderId: String, newName: String, updateTime: Long) {
        BusinessFileManager.folderManager().rename(folderId, newName, updateTime)
    }

    /**
     * Same rename, also writing syncStatus in the same update.
     */
    fun renameFolder(folderId: String, newName: String, updateTime: Long, syncStatus: Int) {
        BusinessFileManager.folderManager().rename(folderId, newName, updateTime, syncStatus)
    }

    /**
     * Queues one rename flow for folder and wakes the cloud sync. Returns with nothing queued for
     * a null folder, localStatus 1, syncStatus 8 or no current user. Any pending rename of the
     * same folder is removed first, so only the latest title is uploaded.
     */
    override fun createRenameOperation(folder: Folder?) {
        if (folder == null) {
            return
        }
        if (folder.localStatus == 1) {
            return
        }
        if (folder.syncStatus == 8) {
            return
        }
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        //创建重命名操作
        mergeOperation("rename", folder.id)
        operationFlows.add(folderToOperation(folder, "rename", user.uid))
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Unlike createRenameOperation, startService is called even when every folder was skipped and
     * nothing was inserted; only a null list or a missing user returns before it.
     */
    override fun batchCreateRenameOperation(folders: List<Folder>?) {
        if (folders == null) {
            return
        }
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        for (folder in folders) {
            // A folder with localStatus 1 is skipped, and the remaining folders still get their
            // rename flows.
            if (folder.localStatus == 1) {
                continue
            }
            if (folder.syncStatus == 8) {
                continue
            }
            //创建重命名操作
            mergeOperation("rename", folder.id)
            operationFlows.add(folderToOperation(folder, "rename", user.uid))
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Queues delete flows for the given folders and scan files in one insert. Deletion checks only
     * syncStatus 8, not localStatus. Each delete first removes every pending flow of that item
     * and, recursively, of flows whose pid is that item, so adds or updates still waiting for a
     * deleted folder's children are dropped rather than uploaded.
     */
    override fun batchCreateDelOperation(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.syncStatus == 8) {
                    continue
                }
                // Stamped before conversion so the flow's updateTime is the time of deletion; the
                // folder object passed in is changed as well.
                folder.updateTime = System.currentTimeMillis()
                //创建删除操作
                mergeOperation("delete", folder.id)
                operationFlows.add(folderToOperation(folder, "delete", user.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            val scanFileIterator = scanFiles.iterator()
            while (scanFileIterator.hasNext()) {
                val scanFile = scanFileIterator.next()
                if (scanFile.syncStatus == 8) {
                    continue
                }
                //创建删除操作
                mergeOperation("delete", scanFile.fileId)
                // Set after mergeOperation but still before scanFileToOperation reads it, so the
                // flow carries the deletion time.
                scanFile.updateTime = System.currentTimeMillis()
                operationFlows.add(scanFileToOperation(scanFile, "delete", user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Neither list is filtered by syncStatus here. Folders get update flows. For each scan file,
     * its pending update is removed, any pending add for the same file among its parent's flows is
     * deleted, and one fresh add flow replaces them, so a retaken file is uploaded as a new add.
     */
    override fun batchCreateRetakeOperation(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?, startSync: Boolean) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                //创建更新操作
                mergeOperation("update", folder.id)
                operationFlows.add(folderToOperation(folder, "update", user.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            val scanFileIterator = scanFiles.iterator()
            while (scanFileIterator.hasNext()) {
                val scanFile = scanFileIterator.next()
                //创建更新操作
                mergeOperation("update", scanFile.fileId)
                // 合并重拍产生的添加和更新操作
                val operationFlowLists: List<OperationFlow> = BusinessFileManager.operationFlowManager().queryByPid(scanFile.parentFileId)
                if (!operationFlowLists.isEmpty()) {
                    val flowIterator = operationFlowLists.iterator()
                    while (flowIterator.hasNext()) {
                        val operationFlow = flowIterator.next()
                        if (operationFlow.fid == scanFile.fileId && operationFlow.opType == "add") {
                            BusinessFileManager.operationFlowManager().delByFid(operationFlow.fid)
                        }
                    }
                }
                operationFlows.add(scanFileToOperation(scanFile, "add", user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        // When false, the new flows stay queued until a later call reaches startService.
        if (startSync) {
            startService()
        }
    }

    /**
     * Forwards with startSync set to true.
     */
    override fun batchCreateUpdateOperation(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?) {
        batchCreateUpdateOperation(folders, scanFiles, true)
    }

    /**
     * Items with syncStatus 8 are skipped; each remaining item's pending update is replaced by the
     * new one, so only the latest state is uploaded.
     */
    fun batchCreateUpdateOperation(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?, startSync: Boolean) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.syncStatus == 8) {
                    continue
                }
                //创建更新操作
                mergeOperation("update", folder.id)
                operationFlows.add(folderToOperation(folder, "update", user.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            val scanFileIterator = scanFiles.iterator()
            while (scanFileIterator.hasNext()) {
                val scanFile = scanFileIterator.next()
                if (scanFile.syncStatus == 8) {
                    continue
                }
                //创建更新操作
                mergeOperation("update", scanFile.fileId)
                operationFlows.add(scanFileToOperation(scanFile, "update", user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        if (startSync) {
            startService()
        }
    }

    /**
     * Only folders are handled. A pending move of the same folder is replaced, so the queued flow
     * carries the folder's latest parentFileId as its pid.
     */
    override fun batchCreateMoveOperation(folders: ArrayList<Folder>?) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.syncStatus == 8) {
                    continue
                }
                //创建移动操作
                mergeOperation("move", folder.id)
                operationFlows.add(folderToOperation(folder, "move", user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Add flows do not go through mergeOperation, so any pending flow for the same item stays in
     * place beside the new add.
     */
    override fun batchCreateAddOperation(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.syncStatus == 8) {
                    continue
                }
                operationFlows.add(folderToOperation(folder, "add", user.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            val scanFileIterator = scanFiles.iterator()
            while (scanFileIterator.hasNext()) {
                val scanFile = scanFileIterator.next()
                if (scanFile.syncStatus == 8) {
                    continue
                }
                operationFlows.add(scanFileToOperation(scanFile, "add", user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Applies one op type to every folder and another to every scan file; a null or empty type
     * skips that whole list. A type of delete goes through mergeOperation like in
     * batchCreateDelOperation, clearing descendants' flows too. startService is called even when
     * nothing was inserted.
     */
    override fun batchCreateOperation(folders: ArrayList<Folder>?, folderOpType: String?, scanFiles: ArrayList<ScanFile>?, scanFileOpType: String?) {
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        if (folders != null && folders.isNotEmpty() && folderOpType != null && folderOpType.isNotEmpty()) {
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.syncStatus == 8) {
                    continue
                }
                //创建文件夹操作
                mergeOperation(folderOpType, folder.id)
                operationFlows.add(folderToOperation(folder, folderOpType, user.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty() && scanFileOpType != null && scanFileOpType.isNotEmpty()) {
            val scanFileIterator = scanFiles.iterator()
            while (scanFileIterator.hasNext()) {
                val scanFile = scanFileIterator.next()
                if (scanFile.syncStatus == 8) {
                    continue
                }
                //创建文件操作
                mergeOperation(scanFileOpType, scanFile.fileId)
                operationFlows.add(scanFileToOperation(scanFile, scanFileOpType, user.uid))
            }
        }
        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * Refreshes the folder's cover from its first scan file, writes the file order to a sort file
     * and queues a sort flow. Returns early for null, localStatus 1, syncStatus 8 or a type of
     * normal in any case; a folder with an empty type goes on.
     */
    override fun createSortOperation(folder: Folder?) {
        if (folder == null) {
            return
        }
        if (folder.localStatus == 1) {
            return
        }
        if (folder.syncStatus == 8) {
            return
        }
        // 普通卡包或普通分组不需要更新封面
        if (!folder.type.isNullOrEmpty() && "normal".equals(folder.type, ignoreCase = true)) {
            return
        }
        // 更新卡包封面
        val fileList = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
        if (fileList != null && fileList.isNotEmpty()) {
            val firstFileBean = fileList[0]
            // 证件类型文件如果设置卡包封面将A4压缩图设为卡包封面
            if ("certificate" == firstFileBean.type) {
                val createTime = firstFileBean.createTime
                val a4ImgPath: String = if (!TextUtils.isEmpty(firstFileBean.getA4ImgPath())) {
                    // Keeps the second element of the stored path split on the separator: with "/"
                    // as separator, "a4/x.jpg" gives "x.jpg", which is then placed under
                    // rootDir/<createTime>/a4Path/.
                    val fileName = firstFileBean.getA4ImgPath().split(File.separator)[1]
                    app.file.api.FilePaths.rootDir + "/" + createTime + "/a4Path/" + fileName
                } else {
                    ""
                }
                // Falls back to the temp photo when the stored A4 path is empty or the A4 file is
                // not on disk.
                if (!TextUtils.isEmpty(a4ImgPath) && FileUtils.isFileExist(a4ImgPath)) {
                    BitmapUtil.transcodeBitmapFile(a4ImgPath,
                            FilePaths.folderThumbPath(folder))
                } else {
                    BitmapUtil.transcodeBitmapFile(FilePaths.tempPhotoPath(firstFileBean),
                            FilePaths.folderThumbPath(folder))
                }
            } else {
                BitmapUtil.transcodeBitmapFile(FilePaths.tempPhotoPath(firstFileBean),
                        FilePaths.folderThumbPath(folder))
            }
        }

        // 批量更新照片的排序
        val stringBuilder = StringBuilder()
        // seq is the 1-based position in the list, so three files get 1, 2 and 3, and their ids
        // are written as "id1,id2,id3," with a trailing comma.
        fileList.forEach { scanFile ->
            val sort = fileList.indexOf(scanFile) + 1
            scanFile.parentFileId = folder.id
            scanFile.seq = sort
            stringBuilder.append(scanFile.fileId).append(",")
        }
        // The sort file sits under the folder's createTime directory and is named by the folder
        // id.
        FileUtils.writeStringToFile(stringBuilder.toString(),
                CommonUtils2.getFileContentsManager().rootDir + "/" + folder.createTime + "/sort/" + folder.id + ".txt", false)

        // The user check comes after the cover and sort file are written, so those still happen
        // with no logged-in user; only the flow is skipped.
        val user = BusinessFileManager.UserManager().queryCurUser() ?: return
        val operationFlows: ArrayList<OperationFlow> = ArrayList()
        //创建文件排序操作
        val operationCode = "sort"
        // Removes any pending sort flow for the folder so only this order is uploaded.
        mergeOperation(operationCode, folder.id)
        operationFlows.add(folderToOperation(folder, operationCode, user.uid))

        if (operationFlows.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(operationFlows)
        }
        startService()
    }

    /**
     * 插入文件文件夹操作
     *
     * @param operationFlow 操作列表
     */
    fun insertOperationFlow(operationFlow: ArrayList<OperationFlow>?) {
        BusinessFileManager.operationFlowManager().insert(operationFlow)
    }

    /**
     * Single-flow insert used by the migration for each folder and scan file add flow; returns
     * what the flow manager's insert returns.
     */
    override fun insertOperationFlow(operationFlow: OperationFlow?): Long {
        return BusinessFileManager.operationFlowManager().insert(operationFlow)
    }

    override fun delOperation(id: String) {
        BusinessFileManager.operationFlowManager().delById(id)
    }

    fun isExistsOperationFlow(fid: String, uid: String, updateTime: Long): Boolean {
        return BusinessFileManager.operationFlowManager().isExistsOperationFlow(fid, uid, updateTime)
    }

    override fun querySyncCompleteByFolderId(folderId: String?): Int {
        return BusinessFileManager.pictureManager().querySyncCompleteByParentId(folderId)
    }

    /**
     * Clears pending flows for fid before a new one is queued. A delete wipes every flow of fid
     * and of its pid-descendants; any other type removes only flows with the same fid and the same
     * op type, so a pending rename survives a new update.
     */
    private fun mergeOperation(operationType: String, fid: String) {
        when (operationType) {
            "delete" -> {
                //删除操作直接清空该id所有操作
                delChildOperation(fid)
            }

            else -> {
                BusinessFileManager.operationFlowManager().delByFidAndOptType(fid, operationType)
            }
        }
    }

    /**
     * Depth-first: for each flow whose pid is fid, first clears that child's own subtree, then
     * deletes the child row by id, and last deletes all flows whose fid is fid. For folder A
     * holding a flow for file B: the call on B deletes B's flows, that row is removed, then A's
     * flows go.
     */
    private fun delChildOperation(fid: String) {
        val pid = fid
        val operationFlows = BusinessFileManager.operationFlowManager().queryByPid(pid)
        if (operationFlows.isNotEmpty()) {
            val flowIterator = operationFlows.iterator()
            while (flowIterator.hasNext()) {
                val operationFlow = flowIterator.next()
                delChildOperation(operationFlow.fid)
                BusinessFileManager.operationFlowManager().delById(operationFlow.id)
            }
        }
        BusinessFileManager.operationFlowManager().delByFid(pid)
    }

    /**
     * Builds an unsaved flow with a fresh id, status 0, and the folder's ids, times, name and type
     * code. fType is 1 for a normal folder in any case and 2 otherwise, an empty type included.
     * The op type then picks the payload: sort carries content only when label is non-empty, move
     * and delete carry none, rename keeps the title, and every other type also gets size and the
     * encoded folder content.
     */
    fun folderToOperation(folder: Folder, opType: String, uid: String): OperationFlow {
        val operationFlow = OperationFlow()
        operationFlow.id = ToastUtils.generateId()
        operationFlow.fid = folder.id
        operationFlow.opType = opType
        operationFlow.uid = uid
        operationFlow.pid = folder.parentFileId
        operationFlow.title = folder.name
        operationFlow.status = 0
        operationFlow.createTime = folder.createTime
        operationFlow.updateTime = folder.updateTime
        operationFlow.type = toScanTypeCode(folder.type)
        operationFlow.cardType = folder.cardType
        val folderType = folder.type
        if (!TextUtils.isEmpty(folderType) && "normal".equals(folderType, ignoreCase = true)) {
            operationFlow.setFType(1)
        } else {
            operationFlow.setFType(2)
        }
        when (opType) {
            "sort" -> {
                if (folder.label.length > 0) {
                    operationFlow.content = encodeFolderContent(folder)
                }
                return operationFlow
            }

            "move", "delete" -> {
                return operationFlow
            }

            "rename" -> {
                operationFlow.title = folder.name
                return operationFlow
            }
        }
        operationFlow.size = folder.size
        operationFlow.content = encodeFolderContent(folder)
        return operationFlow
    }

    /**
     * Delegates to scanFileToFlow, the same conversion syncScanFile calls directly.
     */
    fun scanFileToOperation(scanFile: ScanFile, opType: String, uid: String): OperationFlow {
        return scanFileToFlow(scanFile, opType, uid)
    }

    override fun queryFolderVersion(fid: String?): Int {
        return BusinessFileManager.folderManager().queryFolderVersion(fid)
    }

    override fun updateFolderVersion(fid: String?, version: Int): Int {
        return BusinessFileManager.folderManager().updateFolderVersion(fid, version)
    }

    override fun queryScanFileVersion(fid: String?): Int {
        return BusinessFileManager.pictureManager().queryScanFileVersion(fid)
    }

    override fun updateScanFileVersion(fid: String?, version: Int): Int {
        return BusinessFileManager.pictureManager().updateScanFileVersion(fid, version)
    }

    /**
     * Delete and move flows are applied onto the stored folder and return null when it is not in
     * the database; any other flow is mapped onto a new Folder by flowToFolder.
     */
    override fun operationToFolder(operationFlow: OperationFlow?): Folder? {
        val folder: Folder?
        if ("delete" == operationFlow?.opType || "move" == operationFlow?.opType) {
            folder = BusinessFileManager.folderManager().queryFoldersById(operationFlow!!.fid) ?: return null
        } else {
            folder = Folder()
        }
        return flowToFolder(operationFlow, folder)
    }

    /**
     * Merges a flow onto the stored scan file with the same fid, or onto a new one if none exists,
     * so fields the flow does not carry keep their stored values. syncStatus is always set to 3
     * and imageId to the fid.
     */
    override fun operationToScanFile(operationFlow: OperationFlow): ScanFile {
        var scanFile = BusinessFileManager.pictureManager().queryScanFileByFileId(operationFlow.fid)
        if (scanFile == null) {
            scanFile = ScanFile()
        }
        scanFile.fileId = operationFlow.fid
        scanFile.fileName = operationFlow.title
        scanFile.user = operationFlow.uid
        scanFile.createTime = operationFlow.createTime
        scanFile.updateTime = operationFlow.updateTime
        scanFile.fileSize = operationFlow.size.toLong()
        // Maps the numeric type code back to a type name: -1 gives normal, 1 to 8 give the named
        // types, and any other code, 0 included, gives doc_scan.
        scanFile.type = when (operationFlow.type) {
            -1 -> "normal"
            1 -> "table"
            2 -> "recognize"
            3 -> "certificate"
            4 -> "photo_repair_scan"
            5 -> "photo_translate"
            6 -> "photo_oral_correction"
            7 -> "paper_erasure"
            8 -> "transform_word"
            else -> "doc_scan"
        }
        scanFile.parentFileId = operationFlow.pid
        scanFile.version = operationFlow.version
        scanFile.imageId = operationFlow.fid
        scanFile.syncStatus = 3
        scanFile.syncTime = operationFlow.syncTime
        scanFile.cardType = operationFlow.cardType

        // 处理content内容
        val content = operationFlow.content
        // A null or empty content leaves all the detail fields as they were.
        if (!TextUtils.isEmpty(content)) {
            // The literal "{}" is parsed as JSON as it stands; any other content must be Base64
            // without line wraps holding UTF-8 JSON, and malformed Base64 throws here.
            val detailBean: ScanFileContent = if ("{}" != content) {
                val decode = Base64.decode(content, Base64.NO_WRAP)
                val decodeContent = String(decode, Charsets.UTF_8)
                JsonUtils.gson.fromJson(decodeContent, ScanFileContent::class.java)
            } else {
                JsonUtils.gson.fromJson(content, ScanFileContent::class.java)
            }
            // hasCutWater may arrive as a number or a boolean: an Int is used as is, true gives 1,
            // false gives 0, and null or any other value gives 0.
            var hasCutWater = 0
            if (detailBean.hasCutWater != null) {
                hasCutWater = when (val cut = detailBean.hasCutWater) {
                    is Int -> cut
                    is Boolean -> if (cut) 1 else 0
                    else -> {
                        0
                    }
                }
            }
            scanFile.coords = detailBean.coords
            scanFile.groupId = detailBean.groupId
            scanFile.cropCoords = detailBean.cropCoords
            scanFile.color = detailBean.color
            scanFile.angle = detailBean.angle
            scanFile.initAngle = detailBean.initAngle
            scanFile.watermark = detailBean.watermark
            scanFile.hasCutWater = hasCutWater
            scanFile.cutWaterStatus = detailBean.cutWaterStatus
            scanFile.cutWaterFailMsg = detailBean.cutWaterFailMsg
            scanFile.hasErase = detailBean.hasErase
            scanFile.repairFlag = detailBean.repairFlag
            scanFile.request = detailBean.request
            scanFile.errorMsg = detailBean.errorMsg
            scanFile.haveA4Image = detailBean.haveA4Image
            scanFile.applyColorStatus = detailBean.applyColorStatus
            scanFile.filterColorFailMsg = detailBean.filterColorFailMsg
            scanFile.orgCardType = detailBean.orgCardType
        }
        return scanFile
    }


    /**
     * Collects folder and everything under it into the two output lists; a null folder leaves them
     * unchanged.
     */
    override fun queryChildFolderAndScanFile(folder: Folder?, folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?) {
        if (folder != null) {
            val folderList = mutableListOf<Folder>()
            folderList.add(folder)
            queryChildFolderAndScanFileByFolderList(folderList, folders, scanFiles)
        }
    }

    override fun insertFolderForSync(folder: Folder?): Long {
        return BusinessFileManager.folderManager().insertCloudFolder(folder)
    }

    override fun queryFolderById(id: String?): Folder? {
        return BusinessFileManager.folderManager().queryFoldersById(id)
    }

    /**
     * Puts folder back under oldParent, stamping updateTime and clearing oldParentFileId in both
     * branches. If oldParent has localStatus 1, the folder's waiting flows are dropped and no move
     * flow is queued; otherwise a move flow is queued through
     * BusinessFileManager.fileSyncManager(), which also wakes sync.
     */
    override fun moveFolderToOldParent(folder: Folder?, oldParent: String?) {
        if (folder == null) {
            return
        }
        val localStatus = queryFolderLocalStatus(oldParent)
        if (localStatus == 1) {
            // 删除待上传状态的数据
            delWaitUploadOperationFlowByFid(folder.id)
            folder.updateTime = System.currentTimeMillis()
            folder.parentFileId = oldParent
            folder.oldParentFileId = ""
            BusinessFileManager.folderManager().moveFolder(folder.id, folder.parentFileId, folder.tabType,
                    localStatus, folder.name, folder.syncStatus, "")
        } else {
            folder.updateTime = System.currentTimeMillis()
            folder.parentFileId = oldParent
            folder.oldParentFileId = ""
            BusinessFileManager.folderManager().moveFolder(folder.id, folder.parentFileId, folder.tabType,
                    localStatus, folder.name, folder.syncStatus, "")
            val folders = ArrayList<Folder>()
            folders.add(folder)
            BusinessFileManager.fileSyncManager().batchCreateMoveOperation(folders)
        }
    }

    /**
     * A null or empty id returns 0 without a query, so moving back to an empty parent id always
     * takes the branch that queues a move flow.
     */
    override fun queryFolderLocalStatus(fid: String?): Int {
        return if (fid.isNullOrEmpty()) {
            0
        } else {
            BusinessFileManager.folderManager().queryFolderLocalStatus(fid)
        }
    }

    override fun queryFolderOldParentId(fid: String?): String {
        return BusinessFileManager.folderManager().queryFolderOldParentId(fid)
    }

    fun queryFolderSyncStatus(folderId: String?): Int {
        return BusinessFileManager.folderManager().queryFolderSyncStatus(folderId)
    }

    override fun updateFolderSyncStatusWithOrOperation(fid: String?, syncStatus: Int): Int {
        return BusinessFileManager.folderManager().updateFolderSyncStatusWithOrOperation(fid, syncStatus)
    }

    override fun queryUserOperationFlowCount(uid: String?): Int {
        if (uid.isNullOrEmpty()) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryUserOperationFlowCount(uid)
    }

    override fun insertScanFile(scanFile: ScanFile?): Long {
        return BusinessFileManager.pictureManager().insertPicture(scanFile)
    }

    override fun queryScanFileById(id: String?): ScanFile? {
        return BusinessFileManager.pictureManager().queryScanFileByFileId(id)
    }

    override fun updateScanFile(scanFile: ScanFile?) {
        BusinessFileManager.pictureManager().updateFileForSync(scanFile)
    }

    override fun updateScanFileSyncStatus(fid: String?, syncStatus: Int): Int {
        return BusinessFileManager.pictureManager().updateScanFileSyncStatus(fid, syncStatus)
    }

    fun getOperationStatusById(id: String): Int {
        return BusinessFileManager.operationFlowManager().queryOperationStatusById(id)
    }

    fun updateStatusById(id: String, status: Int): Int {
        return BusinessFileManager.operationFlowManager().updateStatusById(id, status)
    }

    override fun updateStatusByIdWithOrOperation(id: String, status: Int): Int {
        return BusinessFileManager.operationFlowManager().updateStatusByIdWithOrOperation(id, status)
    }

    override fun queryGroupScanFileParentIdByNotStatus(uid: String?, status: Int): List<String>? {
        return BusinessFileManager.operationFlowManager().queryGroupScanFileParentIdByNotStatus(uid, status)
    }

    override fun querySortByScanFileId(fid: String?): Int {
        return BusinessFileManager.pictureManager().querySort(fid)
    }

    override fun updateSort(list: List<ScanFileSortBean>?) {
        BusinessFileManager.pictureManager().updateSort(list)
    }

    /**
     * Only the first file's createTime is used, so only that one directory is moved: from the
     * contents manager's absolute root to FilePaths.rootDir, when the two paths differ and the
     * source exists.
     */
    override fun moveScanFileToUserFolder(scanFiles: List<ScanFile>?) {
        if (!(scanFiles.isNullOrEmpty())) {
            val firstScanFile = scanFiles[0]
            val pleaseSleep = firstScanFile.createTime
            val userPath = app.file.api.FilePaths.rootDir + "/" + pleaseSleep + "/"
            val time = firstScanFile.createTime
            val tempPath = CommonUtils2.getFileContentsManager().rootAbsolutePath + "/" + time + "/"
            if (userPath != tempPath && FileUtils.isFileExist(tempPath)) {
                moveFile(tempPath, userPath)
            }
        }
    }

    /**
     * A src that does not exist counts as success with nothing copied, which lets the migration
     * loop pass over createTime directories that have no files. A null src or dest is passed on to
     * copyDirectory as a null File.
     */
    override fun moveFile(src: String?, dest: String?): Boolean {
        if (src != null && !java.io.File(src).exists()) {
            return true
        }
        val srcFile = if (src != null) File(src) else null
        val destFile = if (dest != null) File(dest) else null
        return AppUtils2.copyDirectory(srcFile, destFile, null, true)
    }

    /**
     * Uses the same uid and localStatus queries that startSyncLocalData uses, and is true if any
     * folder or scan file remains to migrate.
     */
    override fun hasUnSyncData(): Boolean {
        val folderCount = getUserFolderCount("", 0) // 未登录云端前同步数据只有未登录用户的
        val scanFileCount = getUserScanFileCount("", 0) // 未登录云端前同步数据只有未登录用户的
        val count = folderCount + scanFileCount
        return count > 0
    }

    /**
     * Writes only id, parentFileId and updateTime; a null folder is ignored.
     */
    override fun moveFolder(folder: Folder?) {
        val folderManager = BusinessFileManager.folderManager()
        if (folder != null) {
            folderManager.moveFolder(folder.id, folder.parentFileId, folder.updateTime)
        }
    }

    override fun updateFolderCoverPath(folder: Folder?, list: List<ScanFile>?) {
        // Returns only when both arguments are null; a single null argument is still passed on.
        if (folder == null && list == null) {
            return
        }
        // Called by the sync's sort upload, which sends the reconciled order itself: no new sort flow.
        FolderBusiness.updateFolderCover(folder, list, false)
    }

    override fun isExistsFolder(folderId: String?): Boolean {
        return BusinessFileManager.folderManager().isExistsFolder(folderId)
    }

    /**
     * Non-certificate files give false. For certificates, cardType 20 gives false, a supported
     * card type gives isHaveA4Image, and an unsupported one gives true; a certificate with a
     * supported type and no A4 image returns false.
     */
    override fun isA4CardType(scanFile: ScanFile?): Boolean {
        if (scanFile == null) {
            return false
        }
        return if ("certificate" == scanFile.type) {
            if (DeviceUtils2.isSupportedCardType(scanFile.cardType) || scanFile.cardType == 20) {
                return scanFile.cardType != 20 && scanFile.isHaveA4Image
            }
            true
        } else {
            false
        }
    }

    override fun isWordType(scanFile: ScanFile?): Boolean {
        if (scanFile == null) {
            return false
        }
        return "transform_word" == scanFile.type
    }

    override fun isInSync(): Boolean {
        return mIsInSync
    }

    /**
     * For each id in deletePids, loads the folder, collects it and all nested folders of type
     * normal, and returns true as soon as pid is among them. A listed folder whose own type is not
     * normal is not collected, so a pid equal to that id gives false. Returns false for an empty
     * pid or an empty list.
     */
    override fun isContaintInDeleteOperations(deletePids: List<String>?, pid: String?): Boolean {
        if (TextUtils.isEmpty(pid) || deletePids.isNullOrEmpty()) {
            return false
        }
        deletePids.forEach { id ->
            val deleteFolderList = queryFolderById(id)
            if (deleteFolderList != null) {
                val folders = ArrayList<Folder>()
                val folderList = mutableListOf<Folder>()
                folderList.add(deleteFolderList)
                queryChildFolderByFolderList(folderList, folders)
                folders.forEach { folder ->
                    if (folder.id == pid) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun isExistsWaitUploadDeleteOperationFlowByUidAndFid(uid: String?, fid: String?): Boolean {
        if (uid == null || fid == null) {
            return false
        }
        return BusinessFileManager.operationFlowManager().isExistsWaitUploadDeleteOperationFlowByUidAndFid(uid, fid)
    }

    override fun delOperationFlowByFid(fid: String?) {
        if (fid == null) {
            return
        }
        BusinessFileManager.operationFlowManager().delByFid(fid)
    }

    override fun delWaitUploadOperationFlowByFid(fid: String?) {
        if (fid == null) {
            return
        }
        BusinessFileManager.operationFlowManager().delWaitUploadOperationFlowByFid(fid)
    }

    /**
     * Deletes the local record first, then hands a non-null file to ScanFileNetworkManager; a null
     * file still goes to deletePicture.
     */
    override fun delScanFile(scanFile: ScanFile?) {
        BusinessFileManager.pictureManager().deletePicture(scanFile)
        scanFile?.let {
            ScanFileNetworkManager.getInstance().deletePicture(it)
        }
    }

    override fun isExistsWaitUploadMoveOperationFlowByUidAndFid(uid: String?, fid: String?): Boolean {
        if (uid == null || fid == null) {
            return false
        }
        return BusinessFileManager.operationFlowManager().isExistsWaitUploadMoveOperationFlowByUidAndFid(uid, fid)
    }

    /**
     * A null uid or fid returns null without querying.
     */
    fun querySameFileWaitUploadOperationFlow(uid: String?, fid: String?): List<OperationFlow>? {
        if (uid == null) {
            return null
        }
        if (fid == null) {
            return null
        }
        return BusinessFileManager.operationFlowManager().querySameFileWaitUploadOperationFlow(uid, fid)
    }

    override fun querySameFileWaitUploadOperationFlowAfterUpdateTime(uid: String?, fid: String?, updateTime: Long): List<OperationFlow>? {
        if (uid == null) {
            return null
        }
        if (fid == null) {
            return null
        }
        return BusinessFileManager.operationFlowManager().querySameFileWaitUploadOperationFlowAfterUpdateTime(uid, fid, updateTime)
    }

    private fun getUserFolderCount(uId: String, localStatus: Int): Int {
        return BusinessFileManager.folderManager().queryFoldersByUidCount(uId, localStatus)
    }

    private fun getUserScanFileCount(uId: String, localStatus: Int): Int {
        return BusinessFileManager.pictureManager().queryScanFileCountByUidAndStatus(uId, localStatus)
    }

    fun getUserScanFile(uid: String?, localStatus: Int, page: Int, pageSize: Int): List<ScanFile>? {
        return BusinessFileManager.pictureManager().queryPageScanFileByUid(uid, localStatus, page, pageSize)
    }

    /**
     * Lists folders directly under pid with localStatus 0, the level that dealFolder walks.
     */
    private fun getUserLocalPublicFolder(pid: String?): List<Folder>? {
        return BusinessFileManager.folderManager().queryVisitorFolderByLocalStatus(pid, 0)
    }

    /**
     * Skipped while a migration is running; the flows it would announce stay queued for a later
     * call. ICloudApi is looked up through ServiceManager each time, and nothing happens when it
     * is not registered.
     */
    private fun startService() {
        if (mIsInSync) {
            return
        }
        val iCloudApi = ServiceManager.get(ICloudApi::class.java)
        iCloudApi?.startSync()
    }

    /**
     * Wraps a migration step in a cold Observable, so nothing runs until concatArray subscribes to
     * it. Folders whose uid is already set need no work. A null or empty list counts as success.
     */
    private fun syncFolder(folders: List<Folder>?, userName: String): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (folders.isNullOrEmpty()) {
                Logger.logError(TAG, "<syncFolder> folderList is null")
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                for (folder in folders) {
                    if (TextUtils.isEmpty(folder.uid)) {
                        // 普通卡包不用迁移图片
                        val isNormalFolder = if (folder.type.isNullOrEmpty()) true
                        else "normal".equals(folder.type, ignoreCase = true).not()
                        // 未登录的卡包自动升级成用户卡包,将未登录状态的图片移动到用户目录下
                        if (isNormalFolder) {
                            val scanFileList = BusinessFileManager.pictureManager().queryScanFileNotIncludeHideFileByParentId(folder.id)
                            val moveResultList: MutableList<Boolean> = ArrayList()
                            var createTime: Long = 0
                            // Moves one directory per run of equal createTime, skipping only
                            // consecutive repeats: createTimes t1, t1, t2 move t1 then t2, while
                            // t1, t2, t1 call moveFile for t1 twice.
                            for (i in scanFileList.indices) {
                                val scanFile = scanFileList[i]
                                if (createTime != scanFile.createTime) {
                                    // The source is the guest root for that createTime, the target
                                    // the same createTime under userName's root.
                                    val userPath = CommonUtils2.getFileContentsManager().getRootDir("") + "/" + scanFile.createTime
                                    val moveResult = moveFile(userPath, CommonUtils2.getFileContentsManager().getRootDir(userName) + "/" + scanFile.createTime)
                                    moveResultList.add(moveResult)
                                }
                                createTime = scanFile.createTime
                            }
                            // Any failed move makes the source emit false and stop before flows
                            // are queued.
                            if (moveResultList.contains(false)) {
                                emitter.onNext(false)
                                emitter.onComplete()
                                // Leaves the lambda, so no later folder in the list is processed.
                                return@ObservableOnSubscribe
                            }
                        }
                        // Only syncStatus 0 folders get the add flow, the uid change and the sort
                        // flow; others are logged and left as they are.
                        if (folder.syncStatus == 0) {
                            // 为登录的账号创建添加文件夹的操作
                            insertOperationFlow(folderToOperation(folder, "add", userName))
                            folder.uid = userName
                            updateFolderForSync(folder)
                            createSortOperation(folder)
                        } else {
                            Logger.logError(TAG, "<syncFolder> not create folder add and sort operationFolw, folderId = " + folder.id
                                    + ", folderName = " + folder.name
                                    + ", syncStatus = " + folder.syncStatus)
                        }
                    }
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        })
    }

    /**
     * Moves one page of guest scan files to userName: sets the owner, clears the stored paths,
     * moves each usable A4 image under the file's name, then queues an add flow and updates the
     * record. cutList, a4List and wordList live for one page only, so a group or parent split
     * across pages is handled again on the next page.
     */
    private fun syncScanFile(scanFiles: List<ScanFile>?, userName: String): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (scanFiles.isNullOrEmpty()) {
                Logger.logError(TAG, "<syncScanFile> scanFileList is null")
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                val cutList: MutableList<String?> = mutableListOf() // 图片groupId列表
                val a4List: MutableList<String?> = mutableListOf() // 证件文件夹Id列表
                val wordList: MutableList<String?> = mutableListOf() // 其他文件夹Id列表
                for (i in scanFiles.indices) {
                    val scanFile = scanFiles[i]
                    scanFile.user = userName
                    scanFile.path = ""
                    scanFile.ocrFilePath = ""
                    scanFile.tempPath = ""
                    // 处理A4图片
                    if (20 != scanFile.cardType) {
                        var a4Origin = ""
                        if (!TextUtils.isEmpty(scanFile.getA4ImgPath())) {
                            // Same path rebuild as createSortOperation, but rooted at the contents
                            // manager's rootDir.
                            val fileName = scanFile.getA4ImgPath().split(File.separator)[1]
                            a4Origin = CommonUtils2.getFileContentsManager().rootDir + File.separator + scanFile.createTime + File.separator +
                                    "a4Path" + File.separator + fileName
                        }
                        if (DeviceUtils2.isSupportedCardType(scanFile.cardType)) {
                            // Only the first file of each groupId takes the A4 image: two files of
                            // group g1 on one page give the image and the flag to the first and
                            // leave the second unflagged.
                            if (FileUtils.isFileExist(a4Origin) && !cutList.contains(scanFile.groupId)) {
                                // The first A4 image seen for a parent also becomes that parent's
                                // cover; later files of the same parent only move their own image.
                                if (!a4List.contains(scanFile.parentFileId)) {
                                    a4List.add(scanFile.parentFileId)
                                    // 将A4图片设为封面
                                    BitmapUtil.transcodeBitmapFile(a4Origin,
                                            FilePaths.thumbPathForId(scanFile.createTime, scanFile.parentFileId))
                                }
                                // cutList and the flag are set before the result is checked; on
                                // failure the source emits false and the rest of the page is not
                                // migrated.
                                val moveSuccess = AppUtils2.renameFile(a4Origin, scanFile.fileName)
                                cutList.add(scanFile.groupId)
                                scanFile.isHaveA4Image = true
                                if (!moveSuccess) { // A4图片移动不成功，取消同步
                                    emitter.onNext(false)
                                    emitter.onComplete()
                                    return@ObservableOnSubscribe
                                }
                            }
                        } else if (FileUtils.isFileExist(a4Origin)) {
                            if (!wordList.contains(scanFile.parentFileId)) {
                                wordList.add(scanFile.parentFileId)
                                // 将A4图片设为封面
                                BitmapUtil.transcodeBitmapFile(a4Origin,
                                        FilePaths.thumbPathForId(scanFile.createTime, scanFile.parentFileId))
                            }
                            val moveSuccess = AppUtils2.renameFile(a4Origin, scanFile.fileName)
                            scanFile.isHaveA4Image = true
                            if (!moveSuccess) { // A4图片移动不成功，取消同步
                                emitter.onNext(false)
                                emitter.onComplete()
                                return@ObservableOnSubscribe
                            }
                        }
                    }
                    // 图片迁移后置空a4ImgPath
                    scanFile.a4ImgPath = ""
                    // The add flow is built from the updated object with its new owner and cleared
                    // paths, then the same data is written to the record.
                    insertOperationFlow(scanFileToFlow(scanFile, "add", userName))
                    updateScanFile(scanFile)
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        }).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
    }

    /**
     * Adds one syncFolder source for the guest folders directly under localFolderId, then recurses
     * into each normal folder, so a parent level's source is always added before the sources of
     * its nested levels. A null result adds nothing. The folder list is read now, when the source
     * is built.
     */
    private fun dealFolder(userName: String, localFolderId: String?, tasks: ArrayList<ObservableSource<Boolean>>) {
        val folders = getUserLocalPublicFolder(localFolderId)
        if (folders != null) {
            //同步这个列表的文件夹
            tasks.add(syncFolder(folders, userName))

            //同步该文件夹的子元素
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                val tmpType = folder.type
                if (!TextUtils.isEmpty(tmpType) && "normal".equals(tmpType, ignoreCase = true)) {
                    dealFolder(userName, folder.id, tasks)
                }
            }
        }
    }

    /**
     * Depth-first walk that adds each folder of type normal to resultFolderList and then its
     * normal descendants. The nested do-while loops only skip ahead: a folder that is not normal,
     * or a normal one with a null or empty child list, moves on to the next item; otherwise the
     * children are walked before the loop resumes. Non-normal folders and their subtrees are left
     * out.
     */
    private fun queryChildFolderByFolderList(folderList: List<Folder>, resultFolderList: MutableList<Folder>?) {
        val folderIterator = folderList.iterator()
        while (true) {
            var folderList0: List<Folder>? = null
            var folder: Folder
            do {
                do {
                    if (!folderIterator.hasNext()) {
                        return
                    }
                    folder = folderIterator.next() as Folder
                    val tmpType = folder.type
                    if (!TextUtils.isEmpty(tmpType) && "normal".equals(tmpType, ignoreCase = true)) {
                        resultFolderList?.add(folder)
                        folderList0 = BusinessFileManager.folderManager().queryFoldersByParentId(folder.id)
                    } else {
                        folderList0 = null
                    }
                } while (folderList0 == null)
            } while (folderList0.size <= 0)

            queryChildFolderByFolderList(folderList0, resultFolderList)
        }
    }

    /**
     * Office-type folders are skipped with their contents. Scan-type folders add themselves and
     * their files but are not descended. Normal folders add themselves, their files and,
     * recursively, their child folders, parent before children. A type matching none of the three
     * checks is ignored.
     */
    private fun queryChildFolderAndScanFileByFolderList(folderList: List<Folder>?,
                                                        resultFolderList: MutableList<Folder>?, resultScanFileList: MutableList<ScanFile>?) {
        if (folderList == null) {
            return
        }
        for (folder in folderList) {
            if (FileTypeChecks.isOfficeType(folder.type)) {
                continue
            }
            if (FileTypeChecks.isScanType(folder.type)) {
                resultFolderList?.add(folder)
                val fileList = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
                if (fileList != null && fileList.size > 0 && resultScanFileList != null) {
                    resultScanFileList.addAll(fileList)
                }
                continue
            }
            if (FileTypeChecks.isNormalType(folder.type)) {
                resultFolderList?.add(folder)
                val folderList0 = BusinessFileManager.folderManager().queryFoldersByParentId(folder.id)
                val fileList = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
                resultScanFileList?.addAll(fileList)
                if (folderList0 != null && folderList0.size > 0) {
                    queryChildFolderAndScanFileByFolderList(folderList0,
                            resultFolderList, resultScanFileList)
                }
            }
        }
    }

    companion object {
        /** SwitchRunnable kind 4: runs manager's local-data migration for uid (as syncLocalData queues it). */
        @JvmStatic
        fun forwardSyncLocalData(manager: FileSyncManager?, callback: SyncCallback?, uid: String?) {
            // Runs the migration on the caller's thread with all three arguments asserted
            // non-null, so a null one throws NullPointerException before anything runs. Unlike
            // syncLocalData it does not set mIsInSync, though the result handlers still clear it.
            manager!!.startSyncLocalData(callback!!, uid!!)
        }
    }
}
