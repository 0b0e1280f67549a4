/*
 * Implements ScanFileStore on top of BusinessFileManager's operation-flow, folder and picture
 * managers, with a few file, bitmap and key-value helpers. Most writing methods follow one
 * pattern: look up the current user and stop if there is none, call applyOperation for each folder
 * or scan file to drop older pending flows, build a new OperationFlow with buildFolderOperation or
 * buildScanFileOperation, insert the whole batch in one call, log each flow, then call
 * triggerSync. The syncing flag is the only shared state: syncLocal sets it before scheduling
 * SyncLocalDataTask, and while it is true triggerSync does nothing and isInSync returns true.
 * getScanFileByFlow and toFolder go the other way and rebuild entities from a flow.
 * collectFolderTasks, collectNormalFolders, gatherFolderTree and deleteOperationTree walk folder
 * or flow trees recursively.
 */
package app.file.dao2

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import app.cloud.api.CloudManager
import app.common.BitmapUtil
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import app.file.api.FilePaths
import app.file.api.FileTypeChecks
import app.file.share.task.OperationFlowConverter
import app.file.store.ScanFileStore
import app.scan.file.business.ScanFileUtils
import app.storage.KeyValueStore
import app.thread.ThreadManager
import app.util3.CommonUtils2
import app.card.DeviceUtils2
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.FolderContent
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileContent
import com.dorrador.bigbang.ocr.file.bean.ScanFileSortBean
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File

/**
 * Registered with the component service registry under ScanFileStore, so callers reach it through
 * ServiceManager, the same way triggerSync reaches CloudManager; the syncing flag belongs to each
 * instance.
 */
@ServiceAnno(ScanFileStore::class)
class FileSyncManagerImpl : ScanFileStore {

    /**
     * Removes every operation flow through the flow manager; folders and scan files held by the
     * other managers are left as they are.
     */
    override fun clearAll() {
        BusinessFileManager.operationFlowManager().deleteAll()
    }

    /**
     * A null uid returns null before any query; otherwise the caller gets the manager's list,
     * which may be null or empty.
     */
    override fun getFlowsByType(uid: String?, type: Int, limit: Int): MutableList<OperationFlow>? {
        uid ?: return null
        return BusinessFileManager.operationFlowManager().queryLimitByUidAndNotStatusWithFolder(uid, type, limit)
    }

    /**
     * This method and the count methods that follow return whatever Int the named manager call
     * yields, and they add no checks, so a null uid is passed straight through.
     */
    override fun countFlows(uid: String?): Int {
        return BusinessFileManager.pictureManager().querySyncCompleteByParentId(uid)
    }

    override fun countBySyncStatus(uid: String?, status: Int): Int {
        return BusinessFileManager.folderManager().updateFolderVersion(uid, status)
    }

    override fun countSynced(uid: String?): Int {
        return BusinessFileManager.folderManager().queryFolderVersion(uid)
    }

    override fun countByOcrStatus(uid: String?, status: Int): Int {
        return BusinessFileManager.pictureManager().updateScanFileVersion(uid, status)
    }

    /**
     * A null or empty folder id returns 0 without a query; renameFolder depends on this, because a
     * null newName then yields 0 and takes its else branch.
     */
    override fun countFolderItems(folderId: String?): Int {
        if (folderId.isNullOrEmpty()) return 0
        return BusinessFileManager.folderManager().queryFolderLocalStatus(folderId)
    }

    /**
     * If either id is null the answer is false, so an incomplete pair counts as having no waiting
     * move flow.
     */
    override fun existsFlow(uid: String?, fid: String?): Boolean {
        uid ?: return false
        fid ?: return false
        return BusinessFileManager.operationFlowManager().isExistsWaitUploadMoveOperationFlowByUidAndFid(uid, fid)
    }

    /**
     * The insert methods pass the object through, including null, and return the manager's Long
     * unchanged.
     */
    override fun insertFlow(flow: OperationFlow?): Long {
        return BusinessFileManager.operationFlowManager().insert(flow)
    }

    override fun insertFile(file: ScanFile?): Long {
        return BusinessFileManager.pictureManager().insertPicture(file)
    }

    override fun insertFolder(folder: Folder?): Long {
        return BusinessFileManager.folderManager().insertCloudFolder(folder)
    }

    /**
     * Reads a stored boolean with default true, so a device that never wrote the key counts as
     * synced.
     */
    override fun isLocalSynced(): Boolean {
        return KeyValueStore.instance.getBoolean("is_sync_success", true)
    }

    @SuppressLint("CheckResult")
    override fun syncLocal(
        callback: ScanFileStore.SyncCallback,
        uid: String?
    ) {
        // A null uid returns before syncing is set, so no task runs and the flag and callback stay
        // untouched.
        if (uid == null) {
            return
        }
        // Set before the task is scheduled, so triggerSync stays a no-op and isInSync reports true
        // from here on.
        syncing = true
        // The task runs on ThreadManager, so syncLocal returns before the work starts; the task
        // receives this store, the callback and the uid.
        ThreadManager.execute(
            SyncLocalDataTask(
                this,
                callback,
                uid
            )
        )
    }

    /**
     * Depth-first walk from folderId that appends one Observable per level. The folders found
     * under folderId, queried with status argument 0, are wrapped together in one
     * FolderSyncSubscriber; then each of them whose type is normal (case-insensitive) is walked in
     * turn. Example: a root holding A (normal) and B (another type) adds one task for [A, B], then
     * one for A's children; B is not descended. A null query result adds nothing and ends that
     * branch, while an empty list still adds a task.
     */
    fun collectFolderTasks(
        syncType: String,
        folderId: String,
        tasks: ArrayList<ObservableSource<Boolean>>,
    ) {
        val folderList = BusinessFileManager.folderManager().queryVisitorFolderByLocalStatus(folderId, 0)
        LogUtils.d("<dealFolder>  list size =${folderList?.size}")
        if (folderList != null) {
            tasks.add(
                Observable.create(
                    FolderSyncSubscriber(
                        folderList,
                        this@FileSyncManagerImpl,
                        syncType
                    )
                )
            )
            // Children are visited only after this level's task is added, so tasks holds each
            // parent level before its descendants, in pre-order.
            folderList.forEach { folder ->
                if (!TextUtils.isEmpty(folder.type) && "normal".equals(
                        folder.type,
                        ignoreCase = true
                    )
                ) {
                    collectFolderTasks(syncType, folder.id, tasks)
                }
            }
        }
    }

    override fun getIdsByStatus(status: String?, limit: Int): MutableList<String>? {
        return BusinessFileManager.operationFlowManager().queryGroupScanFileParentIdByNotStatus(status, limit)
    }

    /**
     * Null or empty status returns 0, so the !! below only ever sees a non-empty string.
     */
    override fun countByStatus(status: String?, syncStatus: Int): Int {
        if (TextUtils.isEmpty(status)) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUidAndNotStatus(status!!, syncStatus)
    }

    override fun countByVersion(status: String?, version: Int): Int {
        return BusinessFileManager.operationFlowManager().querySpecificScanFileOperationFlowCountByStatus(status, version)
    }

    /**
     * Runs both count queries with the same fixed arguments and adds the results; any positive sum
     * means unsynced data. Example: 2 folders and 0 scan files give 2, so the result is true.
     */
    override fun hasUnSyncData(): Boolean {
        val folderNoSyncCount = BusinessFileManager.folderManager().queryFoldersByUidCount("", 0)
        val scanFileNoSyncCount =
            BusinessFileManager.pictureManager().queryScanFileCountByUidAndStatus("", 0)
        val hasUnSyncData = folderNoSyncCount + scanFileNoSyncCount
        LogUtils.i(true, "FileSyncManager", " hasUnSyncData =$hasUnSyncData")
        return hasUnSyncData > 0
    }

    /**
     * Folders with localStatus 1 and normal-type folders are skipped. For any other folder it
     * renders a thumbnail from the first scan file, renumbers each file's seq from its list
     * position, writes the comma-joined file ids to a sort text file, and queues a sort flow.
     */
    override fun deleteFolder(folder: Folder?) {
        folder ?: return
        if (folder.localStatus == 1) {
            return
        }
        val type = folder.type
        if (!TextUtils.isEmpty(type) && "normal".equals(
                type,
                ignoreCase = true
            )
        ) {
            return
        }
        LogUtils.i(true, "FileSyncManager", "<createSortOperation>")
        val scanFiles = BusinessFileManager.pictureManager()
            .queryScanFileByParentId(folder.id)
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            // The first child supplies the folder thumbnail. For a certificate, a copy of its A4
            // image is used when a4ImgPath is set and the rebuilt file exists; in every other case
            // the scan file's own path is transcoded.
            val scanFile = scanFiles[0]
            if ("certificate" == scanFile.getType()) {
                val fileCreateTime = scanFile.getCreateTime()
                // Only the last path segment of a4ImgPath is kept and placed under
                // rootDir/createTime/a4Path/. Example: a4ImgPath ending in /x/card.jpg with
                // createTime 100 becomes rootDir/100/a4Path/card.jpg.
                val a4CertImageName: String = if (!TextUtils.isEmpty(scanFile.a4ImgPath)) {
                    val temp: String = scanFile.a4ImgPath
                    val a4ImageFileName = temp.split(File.separator).last()
                    CommonUtils2.getFileContentsManager().rootDir + "/" + fileCreateTime + "/a4Path/" + a4ImageFileName
                } else {
                    ""
                }
                if (!TextUtils.isEmpty(a4CertImageName) && FileUtils.isFileExist(a4CertImageName)) {
                    BitmapUtil.transcodeBitmapFile(a4CertImageName, FilePaths.folderThumbPath(folder))
                } else {
                    BitmapUtil.transcodeBitmapFile(ScanFileUtils.getScanFilePath(scanFile), FilePaths.folderThumbPath(folder))
                }
            } else {
                BitmapUtil.transcodeBitmapFile(ScanFileUtils.getScanFilePath(scanFile), FilePaths.folderThumbPath(folder))
            }
        }
        val builder = StringBuilder()
        // Unlike the thumbnail block above, this loop asserts non-null, so a null query result
        // ends the call with an exception before any sort file or flow is written.
        scanFiles!!.forEach { scanFile ->
            val seq = scanFiles.indexOf(scanFile) + 1
            scanFile.parentFileId = folder.id
            scanFile.setSeq(seq)
            // Ids are joined with a trailing comma. Example: ids a and b give "a,b,".
            builder.append(scanFile.fileId).append(",")
        }
        val content = builder.toString()
        // The sort file path is rootDir/<folder createTime>/sort/<folder id>.txt.
        val fileName = CommonUtils2.getFileContentsManager().rootDir + "/" + folder.createTime +
                "/sort/" + folder.id + ".txt"
        FileUtils.writeStringToFile(content, fileName, false)

        // The user lookup happens after the thumbnail and sort file are written, so with no
        // current user those files stay written but no flow is queued and no sync starts.
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list = ArrayList<OperationFlow>()
        if (currentUser == null) {
            return
        }
        // Clears this folder's existing sort flows first, so only the flow built on the next line
        // stays pending.
        applyOperation("sort", folder.id)
        list.add(buildFolderOperation(folder, "sort", currentUser.uid))
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                LogUtils.i(true, "FileSyncManager", "<createSortOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
            }
        }
        triggerSync()
    }

    /**
     * Queues one move flow per folder after clearing that folder's earlier move flows. The flow
     * copies the folder's fields as passed in, so the new parent must already be set; renameFolder
     * sets it before calling.
     */
    override fun deleteFolders(folders: ArrayList<Folder>?) {
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list = ArrayList<OperationFlow>()
        if (currentUser == null) {
            return
        }
        // folders!! is only evaluated after the user check, so a null list with no current user
        // returns quietly, while a null list with a user throws here.
        LogUtils.i(true, "FileSyncManager", "<batchCreateMoveOperation> folders size = ${folders!!.size}")
        if (folders.isNotEmpty()) {
            folders.forEach { folder ->
                applyOperation("move", folder.id)
                list.add(buildFolderOperation(folder, "move", currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                LogUtils.i(true, "FileSyncManager", "<batchCreateMoveOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
            }
        }
        triggerSync()
    }

    override fun getFlowsFiltered(
        uid: String?,
        keyword: String?,
        status: Int,
        limit: Int,
        priorityType: String,
    ): MutableList<OperationFlow>? {
        return BusinessFileManager.operationFlowManager()
            .queryLimitUserScanFileOperationByNotStatusAndParentId(uid, keyword, status, limit, priorityType)
    }

    override fun getFlowsByTime(
        uid: String?,
        opType: String?,
        sinceTime: Long,
    ): MutableList<OperationFlow>? {
        // A null uid or opType returns null without a query.
        uid ?: return null
        opType ?: return null
        return BusinessFileManager.operationFlowManager().querySameFileWaitUploadOperationFlowAfterUpdateTime(uid, opType, sinceTime)
    }

    override fun countByRecognize(id: String, recognizeStatus: Int): Int {
        return BusinessFileManager.operationFlowManager().updateStatusByIdWithOrOperation(id, recognizeStatus)
    }

    override fun countByCrop(uid: String?, cropState: Int): Int {
        return BusinessFileManager.pictureManager().updateScanFileSyncStatus(uid, cropState)
    }

    override fun countByType(uid: String?, recognizeStatus: Int): Int {
        if (TextUtils.isEmpty(uid)) {
            return 0
        }
        // The null-or-empty check above makes this !! safe to reach.
        return BusinessFileManager.operationFlowManager().queryCountByUidAndStatus(uid!!, recognizeStatus)
    }

    override fun countByParent(uid: String?, syncStatus: Int): Int {
        return BusinessFileManager.folderManager().updateFolderSyncStatusWithOrOperation(uid, syncStatus)
    }

    override fun getFileLabel(id: String?): String {
        return BusinessFileManager.folderManager().queryFolderOldParentId(id)
    }

    /**
     * Queues update flows for the folders. For each scan file it clears the file's update flows,
     * deletes any pending add flow with this fid among the flows under the file's parent, then
     * queues a fresh add flow built from the file's current fields. Both lists are asserted
     * non-null after the user check, and a sync starts only when flag is true.
     */
    override fun markItemsDeleted(
        folders: ArrayList<Folder>?,
        scanFiles: ArrayList<ScanFile>?,
        flag: Boolean,
    ) {
        LogUtils.i(true, "FileSyncManager", "<batchCreateRetakeOperation> folders size = ${folders}, scanFiles size = $scanFiles")
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list = ArrayList<OperationFlow>()
        if (currentUser == null) {
            return
        }
        if (folders!!.isNotEmpty()) {
            folders.forEach { folder ->
                applyOperation("update", folder.id)
                list.add(buildFolderOperation(folder, "update", currentUser.uid))
            }
        }
        if (scanFiles!!.isNotEmpty()) {
            scanFiles.forEach { scanFile ->
                applyOperation("update", scanFile.fileId)
                // Despite its name, uid holds the parent folder id here; queryByPid lists the
                // flows under that parent, and only those whose fid matches this file and whose
                // opType is add are removed.
                val uid = scanFile.parentFileId
                val flows = BusinessFileManager.operationFlowManager().queryByPid(uid)
                if (flows.isNotEmpty()) {
                    flows.forEach { flow ->
                        if (flow.fid == scanFile.fileId && "add" == flow.opType) {
                            BusinessFileManager.operationFlowManager().delByFid(flow.fid)
                        }
                    }
                }
                list.add(buildScanFileOperation(scanFile, "add", currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                if (flow.fType == 3) {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateRetakeOperation> scanFileId = ${flow.fid}, updateTime = ${flow.updateTime}")
                } else {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateRetakeOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
                }
            }
        }
        if (flag) {
            triggerSync()
        }
    }

    /**
     * && binds tighter than ||, so the result is: type is certificate, and cardType is not 20, and
     * either the card type is unsupported or an A4 image exists. Example: a supported card type
     * without an A4 image gives false, the same with an A4 image gives true, and cardType 20
     * always gives false.
     */
    override fun isSynced(scanFile: ScanFile?): Boolean {
        if (scanFile == null) {
            return false
        }
        return "certificate" == scanFile.getType()
                && (!DeviceUtils2.isSupportedCardType(scanFile.cardType)
                && scanFile.cardType != 20
                || (scanFile.cardType != 20 && scanFile.isHaveA4Image))
    }

    override fun getFolderById(id: String?): Folder? {
        return BusinessFileManager.folderManager().queryFoldersById(id)
    }

    override fun getScanFileById(uid: String?): ScanFile? {
        return BusinessFileManager.pictureManager().queryScanFileByFileId(uid)
    }

    override fun saveScanFile(scanFile: ScanFile?) {
        BusinessFileManager.pictureManager().updateFileForSync(scanFile)
    }

    override fun getOperationFlowsPage(
        uid: String?,
        type: Int,
        recognizeStatus: Int,
    ): MutableList<OperationFlow>? {
        // This method and the other flow lookups below return null for a null uid instead of
        // querying.
        if (uid == null) return null
        return BusinessFileManager.operationFlowManager().queryLimitByUidAndStatusWithScanFile(uid, type, recognizeStatus)
    }

    override fun getFlowsPage(
        uid: String?,
        status: Int,
        limit: Int,
    ): MutableList<OperationFlow>? {
        uid ?: return null
        return BusinessFileManager.operationFlowManager().queryLimitByUidAndStatusWithFolder(uid, status, limit)
    }

    override fun getFlowsInRange(
        uid: String?,
        fid: String?,
        minTime: Int,
        maxTime: Int,
    ): MutableList<OperationFlow>? {
        return BusinessFileManager.operationFlowManager().queryLimitUserScanFileOperationByNotStatusAndParentId(uid, fid, minTime, maxTime)
    }

    override fun getFlowsForFile(uid: String?): MutableList<OperationFlow>? {
        uid ?: return null
        return BusinessFileManager.operationFlowManager().queryByUid(uid)
    }

    override fun existsFile(uid: String?, fid: String?): Boolean {
        uid ?: return false
        fid ?: return false
        return BusinessFileManager.operationFlowManager().isExistsWaitUploadDeleteOperationFlowByUidAndFid(uid, fid)
    }

    override fun getFlowsByKey(uid: String?, type: Int, path: String?): MutableList<OperationFlow>? {
        uid ?: return null
        return BusinessFileManager.operationFlowManager().queryByUidAndNotStatusByOpType(uid, type, path)
    }

    /**
     * A null or empty path returns 0 and skips the query; countOperations and countByFilter below
     * follow the same rule.
     */
    override fun countDeleted(path: String?): Int {
        if (TextUtils.isEmpty(path)) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryUserOperationFlowCount(path!!)
    }

    /**
     * flow!! throws on null. For delete and move flows the folder must already exist locally, and
     * null is returned when it does not; for any other op type the flow is applied to a new, empty
     * Folder.
     */
    override fun toFolder(
        flow: OperationFlow?,
    ): Folder? {
        val opType = flow!!.opType
        return if ("delete" == opType || "move" == opType) {
            val folder = BusinessFileManager.folderManager().queryFoldersById(flow.fid)
            if (folder == null) {
                null
            } else {
                OperationFlowConverter.applyFlowToFolder(flow, folder)
            }
        } else {
            OperationFlowConverter.applyFlowToFolder(flow, Folder())
        }
    }

    /**
     * Starts from the stored scan file for flow.fid, or from a new ScanFile if none is found, and
     * overwrites fields from the flow. Fields not set here keep their stored or default values.
     */
    override fun getScanFileByFlow(operationFlow: OperationFlow): ScanFile {
        val scanFile = BusinessFileManager.pictureManager()
            .queryScanFileByFileId(operationFlow.fid) ?: ScanFile()
        scanFile.fileId = operationFlow.fid
        scanFile.fileName = operationFlow.title
        scanFile.user = operationFlow.uid
        scanFile.createTime = operationFlow.createTime
        scanFile.updateTime = operationFlow.updateTime
        scanFile.fileSize = operationFlow.size.toLong()
        // Maps the numeric flow type to a type string; any code not listed, including 0, becomes
        // doc_scan. Example: 3 gives certificate and 9 gives doc_scan.
        scanFile.type = when(operationFlow.type){
            -1 -> "normal"
            1 -> "table"
            2 -> "recognize"
            3 -> "certificate"
            4 -> "photo_repair_scan"
            5 -> "photo_translate"
            6 -> "photo_oral_correction"
            7 -> "paper_erasure"
            else -> "doc_scan"
        }
        scanFile.parentFileId  =  operationFlow.pid
        scanFile.version = operationFlow.version
        scanFile.imageId = operationFlow.fid
        // Every rebuilt file gets syncStatus 3, whatever value was stored before.
        scanFile.syncStatus = 3
        scanFile.syncTime = operationFlow.syncTime
        scanFile.cardType = operationFlow.cardType
        val content = operationFlow.content
        if (!TextUtils.isEmpty(content)) {
            val scanFileContent: ScanFileContent
            // Content containing the literal {} is parsed as JSON directly. Any other non-empty
            // content is treated as Base64 without line wrapping, decoded as UTF-8 and then
            // parsed; input that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException.
            if (!content!!.contains("{}")) {
                val decodeBytes = Base64.decode(content, Base64.NO_WRAP)
                val decContent = String(decodeBytes, Charsets.UTF_8)
                LogUtils.i(true, "Convert", "<contentToScanFile> scanFileId = ${scanFile.fileId}, content = ${content}")
                LogUtils.i(true, "Convert", "<contentToScanFile> after decode, scanFileId = ${scanFile.fileId}, content = $decContent")
                scanFileContent = JsonUtils.fromJson(decContent, ScanFileContent::class.java)
            } else {
                LogUtils.i(true, "Convert", "<contentToScanFile> scanFileId = ${scanFile.fileId}, content = ${content}")
                scanFileContent = JsonUtils.fromJson(content, ScanFileContent::class.java)
            }
            // Content-derived fields are copied only when content is non-empty; otherwise they
            // keep the stored or default values.
            scanFile.coords = scanFileContent.coords
            scanFile.groupId = scanFileContent.groupId
            scanFile.cropCoords = scanFileContent.cropCoords
            scanFile.color = scanFileContent.color
            scanFile.angle = scanFileContent.angle
            scanFile.initAngle = scanFileContent.initAngle
            scanFile.watermark = scanFileContent.watermark
            scanFile.repairFlag = scanFileContent.repairFlag
            scanFile.setRequest(scanFileContent.request)
            scanFile.setErrorMsg(scanFileContent.errorMsg)
            scanFile.setHaveA4Image(scanFileContent.haveA4Image)
            scanFile.applyColorStatus = scanFileContent.applyColorStatus
            scanFile.filterColorFailMsg = scanFileContent.filterColorFailMsg
            scanFile.setOrgCardType(scanFileContent.orgCardType)
        }
        return scanFile
    }

    override fun countOperations(pid: String?): Int {
        if (TextUtils.isEmpty(pid)) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUid(pid!!)
    }

    override fun countByFilter(uid: String?, type: Int, op: String?): Int {
        if (TextUtils.isEmpty(uid)) {
            return 0
        }
        return BusinessFileManager.operationFlowManager().queryCountByUidAndNotStatusByOpType(uid!!, type, op)
    }

    /**
     * Reflects the flag only, not whether a task is actually running; it stays true after
     * syncLocal until the public field is reset.
     */
    override fun isInSync(): Boolean {
        return syncing
    }

    override fun existsById(fid: String?): Boolean {
        return BusinessFileManager.folderManager().isExistsFolder(fid)
    }

    override fun deleteFlowsByFile(id: String) {
        BusinessFileManager.operationFlowManager().delById(id)
    }

    override fun countFiles(folderId: String?): Int {
        return BusinessFileManager.pictureManager().querySort(folderId)
    }

    /**
     * A null fid is ignored. Otherwise every flow for that fid is removed, whatever its op type,
     * unlike applyOperation's removal by type.
     */
    override fun deleteFileById(fid: String?) {
        fid ?: return
        BusinessFileManager.operationFlowManager().delByFid(fid)
    }

    /**
     * Returns true when targetId is a normal-type folder anywhere in the trees rooted at the given
     * ids; a root counts only if it is itself normal. A null or empty targetId returns false
     * before the list is touched, and a null list with a non-empty targetId throws at !!. Example:
     * ids [A], where A is normal with a normal child B, and targetId B: collectNormalFolders
     * yields [A, B], so the result is true.
     */
    override fun containsAll(fileIds: ArrayList<String>?, targetId: String?): Boolean {
        if (TextUtils.isEmpty(targetId) || fileIds!!.isEmpty()) {
            return false
        }
        fileIds.forEach { fid ->
            val fileFolder = getFolderById(fid)
            val temp = ArrayList<Folder>()
            val folders = ArrayList<Folder>()
            if (fileFolder != null) {
                folders.add(fileFolder)
            }
            if (folders.isNotEmpty()) {
                collectNormalFolders(folders, temp)
                temp.forEach { folder ->
                    if (folder.id == targetId) {
                        // forEach is inline, so this return exits containsAll itself and stops the
                        // scan at the first match.
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getOcrTextFor(parentId: String?, folderType: String?, rawText: String?): String {
        // Looks up folders matching rawText under parentId and folderType, then returns what
        // uniqueName makes of rawText given those matches.
        return com.dorrador.bigbang.ocr.file.utils.ScanFileUtils.uniqueName(rawText, BusinessFileManager.folderManager().queryFoldersByName(rawText, parentId, folderType))
    }

    /**
     * Queues add flows without calling applyOperation first, so earlier flows for the same ids
     * remain. The log string evaluates folders!! before the user check, so a null folders list
     * throws even with no user; scanFiles may be null.
     */
    override fun updateItems(folders: ArrayList<Folder>?, scanFiles: ArrayList<ScanFile>?) {
        LogUtils.d("FileSyncManager", "<batchCreateAddOperation> folders size = ${folders!!.size}, scanFiles size = ${scanFiles?.size}")
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list: MutableList<OperationFlow> = ArrayList()
        if (currentUser == null) {
            return
        }
        if (folders.isNotEmpty()) {
            folders.forEach { folder ->
                list.add(buildFolderOperation(folder, "add", currentUser.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            scanFiles.forEach { scanFile ->
                list.add(buildScanFileOperation(scanFile, "add", currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                if (flow.fType == 3) {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateAddOperation> scanFileId = ${flow.fid}, updateTime = ${flow.updateTime}")
                } else {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateAddOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
                }
            }
        }
        triggerSync()
    }

    override fun updateScanFile(scanFile: ScanFile?) {
        // deletePicture runs even for a null scanFile; the ScanFileManager singleton is called
        // only for a non-null file.
        BusinessFileManager.pictureManager().deletePicture(scanFile)
        if (scanFile != null) {
            ScanFileManager.getInstance().deleteScanFile(scanFile)
        }
    }

    override fun updateFolders(folders: List<Folder>?) {
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        if (currentUser == null) {
            return
        }
        val list = ArrayList<OperationFlow>()
        // A folder with localStatus 1 is skipped, and the remaining folders still get their
        // rename flows.
        folders!!.forEach { folder ->
            val localStatus = folder.localStatus
            if (localStatus == 1) {
                return@forEach
            }
            LogUtils.i(true, "FileSyncManager", "<createRenameOperation>")
            applyOperation("rename", folder.id)
            list.add(buildFolderOperation(folder, "rename", currentUser.uid))
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                LogUtils.i(true, "FileSyncManager", "<createRenameOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
            }
        }
        triggerSync()
    }

    /**
     * Only renames through the folder manager; no flow is queued and no sync is triggered.
     */
    override fun deleteFlowsByFileIdForUser(folderId: String, newName: String, updateTime: Long) {
        BusinessFileManager.folderManager().rename(folderId, newName, updateTime)
    }

    /**
     * A null fid is ignored; renameFolder calls this to drop the folder's waiting flows.
     */
    override fun deleteByUser(fid: String?) {
        fid ?: return
        BusinessFileManager.operationFlowManager().delWaitUploadOperationFlowByFid(fid)
    }

    /**
     * Single-folder counterpart of updateFolders: it queues the same rename flow, but a
     * localStatus-1 folder returns before the user lookup, and no sync is triggered for it.
     */
    override fun insertFolderOrReplace(folder: Folder?) {
        if (folder == null) {
            return
        }
        if (folder.localStatus == 1) {
            return
        }
        LogUtils.i(true, "FileSyncManager", "<createRenameOperation>")
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list = ArrayList<OperationFlow>()
        if (currentUser == null) {
            return
        }
        applyOperation("rename", folder.id)
        list.add(buildFolderOperation(folder, "rename", currentUser.uid))
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                LogUtils.i(true, "FileSyncManager", "<createRenameOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
            }
        }
        triggerSync()
    }

    override fun addFilesToFolder(folder: Folder?, scanFiles: MutableList<ScanFile>?) {
        // Forwards to ScanFileUtils.setFolderCover with the fixed flag true.
        ScanFileUtils.setFolderCover(folder, scanFiles, true)
    }

    /**
     * Op types are caller-chosen strings, one applied to all folders and one to all scan files;
     * when an op type is delete, applyOperation removes the item's whole flow subtree. A null op
     * type with a non-empty list throws at !!, an empty op type skips that list, and triggerSync
     * still runs after the user check even when nothing was queued.
     */
    override fun moveFolderItems(
        moveFolders: ArrayList<Folder>?,
        folderOpType: String?,
        scanFiles: ArrayList<ScanFile>?,
        scanFileOpType: String?,
    ) {
        LogUtils.d("FileSyncManager", "<batchCreateOperation> folderOpType = $folderOpType  ${moveFolders?.size}; scanFileOpType = $scanFileOpType size =${scanFiles?.size}")
        val currentUser = BusinessFileManager.UserManager().queryCurUser()
        val list = ArrayList<OperationFlow>()
        if (currentUser == null) {
            return
        }
        if (moveFolders != null && moveFolders.isNotEmpty() && folderOpType!!.isNotEmpty()) {
            moveFolders.forEach { folder ->
                applyOperation(folderOpType, folder.id)
                list.add(buildFolderOperation(folder, folderOpType, currentUser.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty() && scanFileOpType!!.isNotEmpty()) {
            scanFiles.forEach { scanFile ->
                applyOperation(scanFileOpType, scanFile.fileId)
                list.add(buildScanFileOperation(scanFile, scanFileOpType, currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                if (flow.fType == 3) {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateOperation> scanFileId = ${flow.fid}, scanFileOpType = $scanFileOpType, updateTime = ${flow.updateTime}")
                } else {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateOperation> folderId = ${flow.fid}, folderOpType = $folderOpType, updateTime = ${flow.updateTime}")
                }
            }
        }
        triggerSync()
    }

    override fun renameFolder(folder: Folder?, newName: String?) {
        // newName is used as the new parent folder id. The count from countFolderItems is also
        // passed to moveFolder. When the count is 1, the folder's waiting flows are dropped and
        // the move is stored locally only; otherwise the move is stored and a move flow is queued
        // through deleteFolders, which also triggers sync.
        val countFolderItems = countFolderItems(newName)
        if (countFolderItems == 1) {
            // folder!! here, and at the same point in the other branch, throws when folder is
            // null, after the count has been queried.
            deleteByUser(folder!!.id)
            folder.updateTime = System.currentTimeMillis()
            folder.parentFileId = newName
            folder.oldParentFileId = ""
            BusinessFileManager.folderManager().moveFolder(
                folder.id, folder.parentFileId,
                folder.tabType, countFolderItems,
                folder.name, folder.syncStatus, ""
            )
        } else {
            folder!!.updateTime = System.currentTimeMillis()
            folder.parentFileId = newName
            folder.oldParentFileId = ""
            BusinessFileManager.folderManager().moveFolder(
                folder.id, folder.parentFileId,
                folder.tabType, countFolderItems,
                folder.name, folder.syncStatus, ""
            )
            val folders = ArrayList<Folder>()
            folders.add(folder)
            deleteFolders(folders)
        }
    }

    /**
     * A non-null filePath that does not exist returns true without copying. Otherwise, including
     * when filePath is null, the result is copyDirectory's, called with File objects or null and
     * the fixed arguments null and true.
     */
    override fun isSameName(filePath: String?, targetPath: String?): Boolean {
        return if ((if (filePath != null) {
                !File(filePath).exists()
            } else false)
        ) {
            true
        } else AppUtils2.copyDirectory(
            if (filePath == null) null else File(filePath),
            if (targetPath == null) null else File(targetPath),
            null,
            true
        )
    }

    /**
     * Pre-order walk that adds each normal-type folder in list, then recurses into its children
     * from queryFoldersByParentId. Folders of other types are skipped together with their
     * subtrees, and a null result list still walks the tree but collects nothing.
     */
    fun collectNormalFolders(list: List<Folder>, result: MutableList<Folder>?) {
        list.forEach { folder ->
            if (!TextUtils.isEmpty(folder.type) && "normal".equals(
                    folder.type,
                    ignoreCase = true
                )
            ) {
                result?.add(folder)
                val folders = BusinessFileManager.folderManager().queryFoldersByParentId(folder.id)
                if (folders != null && folders.isNotEmpty()) {
                    collectNormalFolders(folders, result)
                }
            }
        }
    }

    override fun updateFolder(folder: Folder?) {
        BusinessFileManager.folderManager().rename(folder)
    }

    override fun moveItems(
        folder: Folder?,
        folderList: ArrayList<Folder>?,
        scanFileList: ArrayList<ScanFile>?,
    ) {
        // A null folder leaves the caller's lists untouched.
        if (folder != null) {
            val folders = ArrayList<Folder>()
            folders.add(folder)
            gatherFolderTree(folders, folderList, scanFileList)
        }
    }

    /**
     * Office-type folders are skipped along with everything under them. Scan-type folders are
     * added with their scan files but not descended into. Normal-type folders are added with their
     * direct scan files and then descended into. A folder matching none of the three checks is
     * skipped. Example: normal A holding scan folder B with files f1 and f2 yields folders [A, B]
     * and files [A's own files, f1, f2].
     */
    fun gatherFolderTree(
        folders: List<Folder>, folderList: MutableList<Folder>?,
        scanFileList: MutableList<ScanFile>?,
    ) {
        folders.forEach { folder ->
            if (FileTypeChecks.isOfficeType(folder.type)) {
                return@forEach
            }
            if (FileTypeChecks.isScanType(folder.type)) {
                folderList?.add(folder)
                val scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
                if (scanFiles != null && scanFiles.size > 0) {
                    scanFileList?.addAll(scanFiles)
                }
                return@forEach
            }
            if (FileTypeChecks.isNormalType(folder.type)) {
                folderList?.add(folder)
                val folders = BusinessFileManager.folderManager().queryFoldersByParentId(folder.id)
                val scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
                scanFileList?.addAll(scanFiles)
                if (folders != null && folders.size > 0) {
                    gatherFolderTree(folders, folderList, scanFileList)
                }
            }
        }
    }

    /**
     * Both lists may be null. Each item is stamped with the current time before its delete flow is
     * built. For delete, applyOperation first removes the item's whole pending flow subtree.
     */
    override fun deleteItems(
        delFolders: ArrayList<Folder>?,
        scanFiles: ArrayList<ScanFile>?,
    ) {
        LogUtils.i(true, "FileSyncManager", "<batchCreateDelOperation> folders size = ${delFolders?.size}, scanFiles size = ${scanFiles?.size}")
        val currentUser = BusinessFileManager.UserManager().queryCurUser() ?: return
        val list: MutableList<OperationFlow> = ArrayList<OperationFlow>()
        if (delFolders != null && delFolders.isNotEmpty()) {
            delFolders.forEach { folder ->
                folder.updateTime = System.currentTimeMillis()
                applyOperation("delete", folder.id)
                list.add(buildFolderOperation(folder, "delete", currentUser.uid))
            }
        }
        if (scanFiles != null && scanFiles.isNotEmpty()) {
            scanFiles.forEach { scanFile ->
                applyOperation("delete", scanFile.fileId)
                scanFile.run {
                    updateTime = System.currentTimeMillis()
                }
                list.add(buildScanFileOperation(scanFile, "delete", currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                if (flow.fType == 3) {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateDelOperation> scanFileId = ${flow.fid}, updateTime = ${flow.updateTime}")
                } else {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateDelOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
                }
            }
        }
        triggerSync()
    }

    /**
     * Queues update flows and leaves each item's updateTime as passed in. Both lists are asserted
     * non-null after the user check, so a null list throws only when a user exists.
     */
    override fun softDeleteItems(update: ArrayList<Folder>?, updateScanFiles: ArrayList<ScanFile>?) {
        LogUtils.i(true, "FileSyncManager", "<batchCreateUpdateOperation> folders size = $update, scanFiles size = $updateScanFiles")
        val currentUser = BusinessFileManager.UserManager().queryCurUser() ?: return
        val list: MutableList<OperationFlow> = ArrayList<OperationFlow>()
        if (!update!!.isEmpty()) {
            update.forEach { folder ->
                applyOperation("update", folder.id)
                list.add(buildFolderOperation(folder, "update", currentUser.uid))
            }
        }
        if (!updateScanFiles!!.isEmpty()) {
            updateScanFiles.forEach { scanFile ->
                applyOperation("update", scanFile.fileId)
                list.add(buildScanFileOperation(scanFile, "update", currentUser.uid))
            }
        }
        if (list.isNotEmpty()) {
            BusinessFileManager.operationFlowManager().insert(list)
            list.forEach { flow ->
                if (flow.fType == 3) {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateUpdateOperation> scanFileId = ${flow.fid}, updateTime = ${flow.updateTime}")
                } else {
                    LogUtils.i(true, "FileSyncManager", "<batchCreateUpdateOperation> folderId = ${flow.fid}, updateTime = ${flow.updateTime}")
                }
            }
        }
        triggerSync()
    }

    override fun deleteFolderCascade(folder: Folder?) {
        // Calls the three-argument moveFolder with the folder's own parent id and time; no flow is
        // queued and no sync starts.
        val folderDao = BusinessFileManager.folderManager()
        if (folder != null) {
            folderDao.moveFolder(
                folder.id, folder.parentFileId,
                folder.updateTime
            )
        }
    }

    override fun updateSortOrder(sortList: MutableList<ScanFileSortBean>?) {
        return BusinessFileManager.pictureManager().updateSort(sortList)
    }

    /**
     * Post-order removal. For every flow whose pid is flowFid, the child's own subtree is cleared
     * first, then that child row is deleted by id, and finally every flow whose fid is flowFid is
     * deleted. Example: folder F with a flow for file x under it: x's subtree is cleared, x's row
     * is deleted, then F's flows are deleted.
     */
    fun deleteOperationTree(flowFid: String) {
        val childFlows = BusinessFileManager.operationFlowManager().queryByPid(flowFid)
        if (childFlows.isNotEmpty()) {
            childFlows.forEach { childFlow ->
                val childFid = childFlow.fid
                deleteOperationTree(childFid)
                BusinessFileManager.operationFlowManager().delById(childFlow.id)
            }
        }
        BusinessFileManager.operationFlowManager().delByFid(flowFid)
    }

    override fun countByFolderType(uid: String?): Int {
        return BusinessFileManager.pictureManager().queryScanFileVersion(uid)
    }

    // Starts a cloud sync unless a local data sync is running.
    fun triggerSync() {
        if (syncing) {
            return
        }
        // The ?. makes a missing CloudManager service a silent no-op.
        ServiceManager.get(CloudManager::class.java)?.startSync()
    }

    /**
     * Every flow gets a fresh UUID, status 0, and the folder's parent, name and times. fType is 1
     * for normal-type folders and 2 for anything else, including a null or empty type.
     */
    fun buildFolderOperation(
        folder: Folder, opType: String,
        uid: String,
    ): OperationFlow {
        val flow = OperationFlow()
        flow.id = AppUtils.generateUuid()
        flow.fid = folder.id
        flow.opType = opType
        flow.uid = uid
        flow.pid = folder.parentFileId
        flow.title = folder.name
        flow.status = 0
        flow.createTime = folder.createTime
        flow.updateTime = folder.updateTime
        val codeType = folder.type
        flow.type = OperationFlowConverter.typeToCode(codeType)
        flow.cardType = folder.cardType
        val type = folder.type
        if (!TextUtils.isEmpty(type) && "normal".equals(
                type,
                ignoreCase = true
            )
        ) {
            flow.fType = 1
        } else {
            flow.fType = 2
        }
        // The empty delete, move and sort branches keep those flows free of size and content.
        // Every other op, such as add or update, stores folder.size and FolderContent(count) as
        // JSON encoded to UTF-8 bytes and then to Base64 without wrapping, the same scheme
        // getScanFileByFlow decodes.
        when (opType) {
            "rename" -> {
                flow.title = folder.name
            }

            "delete" -> {
            }

            "move" -> {
            }

            "sort" -> {
            }

            else -> {
                flow.size = folder.size
                val str = JsonUtils.toJson(FolderContent(folder.count))
                val bytes = str.toByteArray(Charsets.UTF_8)
                val content = Base64.encodeToString(bytes, Base64.NO_WRAP)
                LogUtils.i(true, "Convert", "<folderToContent> after encode, folderId = ${folder.id}, content = $str")
                flow.content = content
            }
        }
        return flow
    }

    fun buildScanFileOperation(
        scanFile: ScanFile,
        opType: String,
        uid: String,
    ): OperationFlow {
        return OperationFlowConverter.flowFromScanFile(scanFile, opType, uid)
    }

    /**
     * Trims the pending queue before a new flow is added. delete removes the item's whole flow
     * subtree through deleteOperationTree; any other op removes only flows with the same fid and
     * op type. Example: two renames of one folder leave only the latest flow once it is inserted.
     */
    fun applyOperation(opType: String, fid: String) {
        if ("delete" == opType) {
            deleteOperationTree(fid)
        } else {
            BusinessFileManager.operationFlowManager().delByFidAndOptType(fid, opType)

        }
    }

    /**
     * This is a public JVM field read by isInSync and triggerSync; within this class only
     * syncLocal writes it, and only to true.
     */
    @JvmField
    var syncing = false

}
