/*
 * Holds the state of an ID-photo flow and reports outcomes to the UI as integer codes on
 * eventFlow. detectImage and makePhoto first check connectivity. When offline, each one emits
 * errorCode. Otherwise it posts a ViewModelTask to the main handler. The internal suspend helpers
 * set errorMessage where a message applies and then emit detectDoneCode, failureCode, errorCode or
 * successCode, so collectors should read errorMessage after a failure or error event.
 * loadSpecification builds the category tabs. savePictures either updates existing records and
 * their folder or creates a named folder, and then hands the folder to a callback.
 */
package com.dorrador.bigbang.ocr.file.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.net.FolderBusiness
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.common.DateUtils2
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.protocol.IdPhotoRequest
import com.dorrador.bigbang.ocr.resource.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import handler.MainHandler

/**
 *    desc   : 证件照
 */
class IdPhotoViewModel : BaseViewModel() {
    var imagePath: String = ""

    var recognizedText: String = ""

    var selectedPhotos: ArrayList<Any> = arrayListOf()

    var defaultSpecification: SpecificationBean? = null
    var specification: SpecificationBean? = null

    // 背景色
    var backgroundColor = "#FFFFFF"
    var fillColor = "#FFFFFF"

    var photoMode = 1

    var printMode = 1

    var resultList: ArrayList<Any>? = null

    var extraParams: Map<String, Any>? = null

    // 错误信息
    var errorMessage: String = ""

    private var pendingRunnable: Runnable? = null

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a code emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<Int>()
    val eventFlow = _events.asSharedFlow()
    /**
     * The three non-success outcomes are negative and success is 1, so a collector can branch on
     * each value.
     */
    val detectDoneCode = -1
    val errorCode = -2
    val failureCode = -3
    val successCode = 1

    // The specification picked on the specification page, collected by that page.
    val mutableResults = MutableSharedFlow<SpecificationBean>()
    val results = mutableResults.asSharedFlow()
    // The specification tabs: categories in first-appearance order, and each category's
    // specifications, filled by loadSpecification.
    var categoryList: ArrayList<Any>? = null
    var categoryMap: Map<Any, Any>? = null

    /**
     * Groups in one pass: categories A, B, A, null give categoryList [A, B, ""] and categoryMap
     * A→[s1, s3], B→[s2], ""→[s4]. A null category shares the empty-string key with any blank
     * category.
     */
    fun loadSpecification(context: Context) {
        val specifications = SpecificationBean.loadData(context)
        val categories = ArrayList<Any>()
        val groups = LinkedHashMap<Any, Any>()
        for (bean in specifications) {
            val category: Any = bean.category ?: ""
            // The list keeps first-appearance order, and each category's list is created only the
            // first time that category is seen.
            if (!categories.contains(category)) {
                categories.add(category)
                groups[category] = ArrayList<SpecificationBean>()
            }
            @Suppress("UNCHECKED_CAST")
            (groups[category] as ArrayList<SpecificationBean>).add(bean)
        }
        categoryList = categories
        categoryMap = groups
    }
    /**
     * File ids that savePictures on the file-detail path re-inserts; a non-empty list also
     * triggers the retake sync operation.
     */
    val existingFileIds = ArrayList<String>()
    val pendingFileIds = ArrayList<String>()

    /**
     * When online, wraps the file in a ViewModelTask with mode 0, keeps it in pendingRunnable and
     * posts it to the main thread. When offline, clears imagePath and reports errorCode.
     */
    fun detectImage(scanFile: ScanFile) {
        if (!AppUtils2.isNetworkConnected()) {
            imagePath = ""
            viewModelScope.launch {
                // Set before the emit so a collector reacting to errorCode reads the new text.
                errorMessage = AppUtils.getString(R.string.sync_error_tip)
                emitErrorCode()
            }
            return
        }
        pendingRunnable = ViewModelTask(
            scanFile,
            this@IdPhotoViewModel,
            0)
        MainHandler.getHandler().post(pendingRunnable!!)
    }

    /**
     * Same connectivity gate as detectImage, but the task gets the URL and mode 3.
     */
    fun makePhoto(url: String) {
        if (!AppUtils2.isNetworkConnected()) {
            imagePath = ""
            viewModelScope.launch {
                errorMessage = AppUtils.getString(R.string.sync_error_tip)
                emitErrorCode()
            }
            return
        }
        pendingRunnable =
            ViewModelTask(this@IdPhotoViewModel, url, 3)
        MainHandler.getHandler().post(pendingRunnable!!)
    }

    /**
     * Does nothing when scanFiles is null, and folderAction is then never called. Both branches
     * read scanFiles[0] (the detail path only when folder is null), so the list is expected to be
     * non-empty.
     */
    fun savePictures(
        scanFiles: ArrayList<ScanFile>?,
        folder: Folder?,
        appendIndex: Int,
        isFromFileDetailPage: Boolean,
        folderAction: (Folder?) -> Unit
    ) {
        if (scanFiles != null) {
            viewModelScope.launch {
                var resultFolder: Folder? = folder
                if (isFromFileDetailPage) {
                    // 从文件详情页进入：更新已有文件及所在文件夹
                    val files = ArrayList<ScanFile>()
                    // Every file gets a fresh updateTime, including files that are not
                    // re-inserted.
                    for (file in scanFiles) {
                        file.updateTime = System.currentTimeMillis()
                        if (existingFileIds.contains(file.fileId)) {
                            files.add(file)
                        }
                    }
                    if (files.isNotEmpty()) {
                        BusinessFileManager.pictureManager().insertPictures(*files.toTypedArray())
                    }
                    // Listed files are inserted first, then all files are updated, so both sets
                    // carry the new updateTime.
                    BusinessFileManager.pictureManager().updatePictures(*scanFiles.toTypedArray())
                    var myFolder: Folder? = folder
                    if (myFolder == null) {
                        val scanFile = scanFiles[0]
                        myFolder = BusinessFileManager.folderManager()
                            .queryFoldersById(scanFile.parentFileId)
                    }
                    // Falls back to the first file's parent folder when none was passed, and
                    // touches its updateTime.
                    myFolder?.let {
                        it.updateTime = System.currentTimeMillis()
                        BusinessFileManager.folderManager().updateFolder(it)
                    }
                    myFolder?.run {
                        val folders = arrayListOf<Folder>(this)
                        // Queues a retake only when ids were listed, then an update for all files,
                        // then a sort of the folder, in that order.
                        if (existingFileIds.isNotEmpty()) {
                            BusinessFileManager.fileSyncManager()
                                .batchCreateRetakeOperation(folders, files, true)
                        }
                        BusinessFileManager.fileSyncManager()
                            .batchCreateOperation(folders, "update", scanFiles, "update")
                        BusinessFileManager.fileSyncManager().createSortOperation(myFolder)
                    }
                } else {
                    // The folder name is the specification content in parentheses (when one is
                    // set), then the id_photo string, then the first file's formatted createTime.
                    var saveText = ""
                    if (specification != null) {
                        saveText =
                            "(" + specification!!.specificationContent + ")"
                    }
                    ModuleApplication.getApplication()
                    val formatTimeAgo = DateUtils2.formatDateTime(scanFiles[0].createTime)
                    saveText =
                        saveText + AppUtils.getString(R.string.id_photo) + formatTimeAgo

                    // Only on this path is resultFolder replaced by the folder that was created or
                    // updated.
                    resultFolder = FolderBusiness.createOrUpdateFolder(
                        scanFiles,
                        saveText,
                        null,
                        false,
                        appendIndex
                    )
                }
                // Runs inside the coroutine after persistence. On the detail path it receives the
                // folder that was passed in, not the one looked up.
                folderAction.invoke(resultFolder)
            }
        }
    }


    companion object {
        @JvmStatic
        fun addRequestParams(request: IdPhotoRequest) {
            val urlParams = HashMap<String, String>()
            val requestId: String = ToastUtils.getId()
            urlParams["request_id"] = requestId
            val requestTime: String = System.currentTimeMillis().toString()
            urlParams["request_time"] = requestTime
            request.urlParams = urlParams
        }
    }

    internal suspend fun emitDetectDone() {
        _events.emit(detectDoneCode)
    }

    internal suspend fun onDetectFailure(code: Int, message: String) {
        // For code 30025 the failure is emitted with an empty errorMessage; any other code carries
        // the given message.
        if (code == 30025) {
            errorMessage = ""
        } else {
            errorMessage = message
        }
        _events.emit(failureCode)
    }

    internal suspend fun emitErrorCode() {
        _events.emit(errorCode)
    }

    /**
     * Unlike onDetectFailure, always keeps the given message.
     */
    internal suspend fun onMakePhotoFailure(message: String) {
        errorMessage = message
        _events.emit(failureCode)
    }

    internal suspend fun emitSuccess() {
        _events.emit(successCode)
    }
}
