/*
 * Runs a scan-to-Word conversion against a remote task service and reports each stage to callers.
 * A task is created with the image count, the images are uploaded under the task's wid, the task
 * is polled until the server says it is done, and the result is downloaded to a local cache path.
 * Each request is a blocking Retrofit call wrapped in an Observable that is subscribed on the io
 * scheduler and observed on the main thread. The shared taskBean holds the latest server answer
 * and supplies the wid for upload and download reporting, so a task must be created or queried
 * before images are uploaded. Create, upload, one-shot query and cancel results go to every
 * registered WordTaskCallBack, while polling and download report to a single WordTaskListener.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.algoLibs.client.WordTaskRetrofitManager
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.error.WordThrowable
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import app.download.DownloadTask
import app.task2.TaskCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import network.WordTaskApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import app.net.FolderBusiness
import app.util3.CommonUtils2

/**
 * As an object, taskBean, the poll timer and the callback list are process-wide, so they track one
 * conversion at a time.
 */
object WordTaskManager {
    private val TAG: String = WordTaskManager::class.java.getSimpleName()

    // Reading instance builds the shared Retrofit first.
    private val service: WordTaskApi = WordTaskRetrofitManager.instance.let {
        WordTaskRetrofitManager.retrofit.create(WordTaskApi::class.java)
    }

    /**
     * 文件下载器
     */
    private val fileDownloader = DownloadTask()
    /**
     * Each request wrapper compares RspMsg.code with this value; any other code is turned into
     * WordThrowable(msg) and sent to onError.
     */
    const val CODE_OK = 0
    /**
     * Paired with code -1001 whenever the HTTP call fails or returns no body; orEmpty turns a
     * missing resource string into "".
     */
    private var serverErrorMessage: String = AppUtils2.getStringRes(R.string.sync_server_error_tip).orEmpty()

    /**
     * Replaced by the result of every successful create or query; later upload, download and
     * failure reports read its wid and pass it to callers.
     */
    var taskBean: WordTaskBean? = null
    /**
     * Holds only the latest poll timer; checkWordTask cancels it before querying, so this field
     * never has more than one pending re-query.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Null entries are allowed; each broadcast uses it?. so a null callback is skipped.
     */
    var mCallbackList: MutableList<WordTaskCallBack?>? = null

    init {
        mCallbackList = ArrayList()
    }

    /**
     * contains uses equals, so the same callback is added only once, and a null callback can be
     * added once as well.
     */
    fun addCallBack(callBack: WordTaskCallBack?) {
        val mCallbackList = mCallbackList
        if (mCallbackList != null && !mCallbackList.contains(callBack)) {
            callBack.toString()
            mCallbackList.add(callBack)
        }
    }

    /**
     * With a non-empty taskId only the upload runs, and it uploads under taskBean?.wid rather than
     * this taskId; with a null or empty id a new task is created first and the upload follows on
     * success.
     */
    fun beginWordTask(scanFiles: ArrayList<ScanFile>?, taskId: String?) {
        if (taskId != null && !TextUtils.isEmpty(taskId)) {
            toUploadWordTask(scanFiles)
        } else {
            toCreateWordTask(scanFiles)
        }
    }

    /**
     * Stops the pending re-query only; a query already in flight still delivers and can start a
     * new timer if the status is still 2 or 3.
     */
    fun cancelCountDownTimer() {
        val b = TAG + " cancelCountDownTimer "
        b
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    @SuppressLint("CheckResult")
    fun checkWordTask(taskId: String?, jsonResult: String?, listener: WordTaskListener?) {
        // Cancelling first keeps repeated calls from stacking several timers that would each query
        // again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // No request is made without an id; the listener gets code -1 and the current taskBean.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            listener?.onQueryTask(false, false, -1, "no content", taskBean)
            return
        }
        taskBean.toString()
        queryTask(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                taskBean = msg.result
                listener?.onQueryTask(true, false, 0, null, taskBean)
                // A missing result becomes -1, which matches no branch, so only the first callback
                // is sent.
                val status: Int = taskBean?.status ?: -1
                when (status) {
                    2, 3 -> {
                        // 任务进行中：最多等待5秒后再次查询
                        val delay = if (taskBean!!.task_eta > 5) 5000L else taskBean!!.task_eta * 1000
                        val newTimer: CountDownTimer =
                            object : CountDownTimer(delay, 1000) {
                                override fun onFinish() {
                                    checkWordTask(taskId, jsonResult, listener)
                                }

                                override fun onTick(millisUntilFinished: Long) {}
                            }
                        newTimer.start()
                        countDownTimer = newTimer
                    }

                    // With a null jsonResult nothing follows the first callback for this status.
                    4 -> {
                        if (jsonResult != null) {
                            var resultMap: Map<String, String>? = null
                            try {
                                // A parse failure is only logged; resultMap stays null and no
                                // second callback is sent.
                                resultMap = Gson().fromJson<Map<String, String>>(
                                    jsonResult,
                                    object : TypeToken<Map<String, String>>() {}.type
                                )
                            } catch (e: Exception) {
                                LogUtils.e("fromJson error")
                            }
                            if (resultMap != null) {
                                val folderName: String? = resultMap["key_folder_name"]
                                val createTimeStr: String? = resultMap["key_create_time"]
                                // A missing key becomes 0, while a non-numeric value makes toLong
                                // throw NumberFormatException.
                                val createTime: Long = (createTimeStr ?: "0").toLong()
                                val wordPath: String = "$createTime.docx"

                                // Example: rootDir "/r" and createTime 123 give
                                // "/r/123/word/123.docx".
                                val wordCachePath: String =
                                    CommonUtils2.getFileContentsManager().rootDir + "/" + createTime + "/word/" + wordPath
                                // A file already at that path is reported as status 7 with
                                // savePath set, without downloading; otherwise ret_word_url is
                                // downloaded to the same path.
                                if (AppUtils2.isUriAccessible(wordCachePath)) {
                                    taskBean?.status = 7
                                    taskBean?.savePath = wordCachePath
                                    listener?.onQueryTask(true, false, 0, null, taskBean)

                                } else {
                                    toDownloadWordTask(
                                        taskBean?.ret_word_url,
                                        wordCachePath,
                                        listener
                                    )
                                }
                            }
                            // This leaves only the success lambda; no status handled here has more
                            // work after it.
                            return@subscribe
                        }
                    }
                }
            }, { e ->
                if (e is WordThrowable) {
                    listener?.onQueryTask(false, false, e.code, e.message, taskBean)
                } else {
                    listener?.onQueryTask(
                        false,
                        isNetError(e),
                        -1000,
                        e.message,
                        taskBean
                    )
                }
            })
    }

    /**
     * 本地生成folder对象，并把list中的scanFile归入该folder
     * @param parentId 为空时使用默认的父目录
     */
    fun createLocalFolder(
        list: List<ScanFile>,
        name: String,
        parentId: String
    ): Folder {
        // Every field below is copied from list[0], so the list must not be empty.
        val folder = Folder()
        folder.id = ToastUtils.getId()
        var folderName = name
        // With an empty name, the folder is named from the first item's createTime, after the
        // temporary-name prefix.
        if (TextUtils.isEmpty(folderName)) {
            folderName = DateUtils2.formatDate(list.get(0).createTime)
            folderName =
                AppUtils2.getStringRes(R.string.file_temporary_name) + folderName
        }
        folder.name = folderName
        folder.createTime = list[0].createTime
        folder.updateTime = list[0].createTime
        folder.syncStatus = list[0].syncStatus
        folder.count = list.size
        folder.type = list[0].type
        // The label is set only when the first item has relateWordFlag 1; otherwise it is empty.
        folder.label =
            if (list[0].relateWordFlag == 1) AppUtils2.getStringRes(R.string.convert_word) else ""
        folder.cardType = list[0].cardType
        if (TextUtils.isEmpty(parentId)) {
            folder.setParentFileId()
        } else {
            folder.setParentFileId(parentId)
        }
        // This reads parentFileId, so it has to run after one of the setParentFileId calls above.
        folder.localStatus = FolderBusiness.getFolderLocalStatus(folder.parentFileId)
        // The folder is stored here, but the scan files are changed only in memory; this method
        // does not save them.
        BusinessFileManager.folderManager().insertFolder(folder)

        for (scanFile in list) {
            // seq is 1-based and taken from indexOf, so three files get 1, 2 and 3, but equal
            // items all get the seq of the first match.
            val index = list.indexOf(scanFile) + 1
            scanFile.parentFileId = folder.id
            scanFile.tabType = folder.tabType
            scanFile.seq = index
        }
        return folder
    }

    @SuppressLint("CheckResult")
    fun getCreateTimeInResult(jsonResult: String?): String? {
        if (jsonResult != null) {
            var resultMap: Map<String, String>? = null
            try {
                resultMap = Gson().fromJson<Map<String, String>>(
                    jsonResult,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (e: Exception) {
                LogUtils.e("fromJson error")
            }
            if (resultMap != null) {
                return resultMap["key_create_time"]
            }
        }
        return ""
    }

    /**
     * Builds a temporary "transform_word" ScanFile and renames the file at path to fileName.docx
     * in the same directory. Example: path "/r/123/word/123.docx" with fileName "Report" becomes
     * "/r/123/word/Report.docx". If the file is missing, has no parent, or the rename fails, the
     * original path is kept and the name falls back to "<createTime>.docx".
     */
    fun getWordScanFile(createTime: Long, fileName: String, path: String): ScanFile {
        val wordScanFile = ScanFile.createTempDefault("")
        wordScanFile.createTime = createTime
        wordScanFile.updateTime = createTime
        wordScanFile.type = "transform_word"
        // The size check reads path, so it must run before the rename below moves the file away
        // from it.
        wordScanFile.syncStatus = getLocalWordSyncStatus(path)

        val file = File(path)
        val oldPath = file.parent
        if (AppUtils2.isFileExists(file) && oldPath != null && !TextUtils.isEmpty(oldPath)) {
            val wordFileName = fileName + ".docx"
            val wordPath =
                oldPath + File.separator + wordFileName
            val newFile = File(wordPath)
            val rename = file.renameTo(newFile)
            if (rename) {
                wordScanFile.wordPath = wordPath
                wordScanFile.fileName = wordFileName
            } else {
                wordScanFile.wordPath = path
                wordScanFile.fileName = "$createTime.docx"
            }
        } else {
            wordScanFile.wordPath = path
            wordScanFile.fileName = "$createTime.docx"
        }
        return wordScanFile
    }

    /**
     * 文件大小达到上传大小限制时返回8，否则返回0
     * @param localScanFilePath
     * @return
     */
    private fun getLocalWordSyncStatus(localScanFilePath: String): Int {
        // The limit is stored in MMKV as a megabyte count, with "50" as the default; a non-numeric
        // value would make toLong throw.
        val mLimitSize = (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_upload_storage_limit", "50")
        val fileSize: Long = AppUtils2.getFileLength(localScanFilePath)
        // Example: "50" gives 50 × 1024 × 1024 = 52,428,800 bytes, and a file of exactly that size
        // already returns 8.
        val limitSizeLong = mLimitSize!!.toLong() * 1024 * 1024 //50M
        val a = "getLocalWordSyncStatus limitSizeLong=" + limitSizeLong + ", fileSize=" + fileSize
        a
        return if (limitSizeLong <= fileSize) {
            //超过上传限制
            8
        } else 0
    }

    private fun getPhoneId(): String {
        // Sent as a header on every task request, together with a fresh request id and time.
        val deviceId = DeviceIdManager.getPhoneId()
        return deviceId
    }

    private fun getRequestId(): String {
        // Generated anew for each request, with the same helper that createLocalFolder uses for
        // folder ids.
        val requestId = ToastUtils.getId()
        return requestId
    }

    private fun getRequestTime(): String {
        // Epoch milliseconds as a decimal string.
        val requestTime = System.currentTimeMillis().toString()
        return requestTime
    }

    private fun createWordTask(imageCount: Int): Observable<RspMsg<WordTaskBean>> {
        // The request runs only when subscribed, and runs again on each new subscription.
        return Observable.create { emitCreateWordTask(imageCount, it) }
    }

    /**
     * Creates the Word task for imageCount images on the server and emits its answer into emmit,
     * then completes it.
     */
    fun emitCreateWordTask(imageCount: Int, emmit: ObservableEmitter<in RspMsg<WordTaskBean>>) {
            // Example: 3 images give the JSON body {"image_count":3}.
            val params: MutableMap<String, Any> = HashMap()
            params["image_count"] = imageCount
            val paramsStr = Gson().toJson(params)
            val body = paramsStr.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
            val response: Response<RspMsg<WordTaskBean>> =
                service.createTask(
                    body,
                    getPhoneId(),
                    getRequestId(),
                    getRequestTime()
                ).execute()
            // There are three outcomes: code 0 emits the message, any other server code emits
            // WordThrowable(msg), and an HTTP failure or empty body emits code -1001.
            if (response.isSuccessful && response.body() != null) {
                val msg: RspMsg<WordTaskBean> = response.body()!!
                if (msg.code == CODE_OK) {
                    emmit.onNext(msg)
                } else {
                    emmit.onError(WordThrowable(msg))
                }
            } else {
                emmit.onError(
                    WordThrowable(
                        -1001,
                        serverErrorMessage
                    )
                )
            }
            emmit.onComplete()
    }

    @SuppressLint("CheckResult")
    fun onCheckWordTask(taskId: String?, jsonResult: String?, listener: WordTaskListener?) {
        if (jsonResult != null) {
            var resultMap: Map<String, String>? = null
            try {
                resultMap = Gson().fromJson<Map<String, String>>(
                    jsonResult,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (e: Exception) {
                LogUtils.e("fromJson error")
            }
            if (resultMap != null) {
                val folderName: String = resultMap["key_folder_name"] ?: ""
                val createTimeStr: String? = resultMap["key_create_time"]
                val createTime: Long = (createTimeStr ?: "0").toLong()
                val wordPath = "$folderName.docx"

                val wordCachePath =
                    CommonUtils2.getFileContentsManager()
                        .rootDir + "/" + createTime + "/word/" + wordPath
                if (AppUtils2.isUriAccessible(wordCachePath)) {
                    val wordTaskBean = WordTaskBean()
                    wordTaskBean.wid = taskId
                    wordTaskBean.status = 7
                    wordTaskBean.savePath = wordCachePath
                    listener?.onQueryTask(true, false, 0, null, wordTaskBean)
                    return
                }
            }
        }
        checkWordTask(taskId, jsonResult, listener)
    }

    fun removeCallBack(callBack: WordTaskCallBack?) {
        callBack.toString()
        mCallbackList?.remove(callBack)
    }

    fun toCancelDownload() {
        // The runner is paused while holding the task's pauseLock; nothing happens if no download
        // has started.
        val downloadTask = fileDownloader.mDownloadTask
        if (downloadTask != null) {
            synchronized(downloadTask.pauseLock) { downloadTask.runner.pause() }
        }
    }

    fun toCancelUploadImage() {
        // The tag must match the "toUploadWordTask" tag passed to uploadImgAndTranform below.
        RecognitionNetUtils.getInstance().cancelTag("toUploadWordTask")
    }

    /**
     * Reports to every registered callback. On failure the code passed on is the throwable's
     * hashCode, so no server code reaches callers here, even from a WordThrowable.
     */
    fun toCancelWordTask(taskId: String?) {
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            mCallbackList?.forEach {
                it?.onCancelTask(false, false, -1, "no content")
            }
            return
        }
        // A null or empty id is reported as -1 with "no content" above, and no request is made.
        cancelTask(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mCallbackList?.forEach {
                    it?.onCancelTask(true, false, CODE_OK, null)
                }
            }, { e ->
                if (isNetError(e)) {
                    mCallbackList?.forEach {
                        it?.onCancelTask(false, true, e.hashCode(), e.message)
                    }
                } else {
                    mCallbackList?.forEach {
                        it?.onCancelTask(false, false, e.hashCode(), e.message)
                    }
                }
            })
    }

    /**
     * Reports only to the given listener. An empty URL fails at once with code -1. A failed
     * download is reported to VCodeTracker and to the listener, both only when a listener is
     * given. Success sends a new bean with status 7, savePath, the URL and taskBean's wid.
     */
    fun toDownloadWordTask(
        wordUrl: String?,
        savePath: String?,
        listener: WordTaskListener?
    ) {
        if (TextUtils.isEmpty(wordUrl)) {
            listener?.onQueryTask(false, false, -1, null, taskBean)
            return
        }
        fileDownloader.download(savePath, wordUrl, object : TaskCallback {
            override fun failureCallback(e: Throwable?) {
                if (listener != null) {
                    // An empty or missing wid is reported as "".
                    val wid = if (TextUtils.isEmpty(taskBean?.wid)) "" else taskBean?.wid
                    VCodeTracker.INSTANCE.reportWordTaskFail(wid, "download fail")
                    if (e != null) {
                        listener.onQueryTask(
                            false, isNetError(e), -1, "download fail", taskBean
                        )
                    } else {
                        listener.onQueryTask(false, false, -1, "download fail", taskBean)

                    }
                }
            }

            override fun progressCallback(current: Int, total: Int) {
                // The division is done in doubles, so a total of 0 gives NaN or Infinity rather
                // than throwing.
                val progress: Double = current.toDouble() / total.toDouble()
                "fileDownloader progress current=" + current + ", total=" + total + ", progress = " + progress
            }

            override fun successCallback() {
                if (listener != null) {
                    val wordTaskBean = WordTaskBean()
                    wordTaskBean.status = 7
                    wordTaskBean.savePath = savePath
                    wordTaskBean.wid = taskBean?.wid
                    wordTaskBean.ret_word_url = wordUrl
                    listener.onQueryTask(true, false, 0, null, wordTaskBean)
                }

            }

        })
    }

    fun toPauseDownload() {
        // Same steps as toCancelDownload: pauses the current runner under pauseLock and does
        // nothing if there is no task.
        val downloadTask = fileDownloader.mDownloadTask
        if (downloadTask != null) {
            synchronized(downloadTask.pauseLock) { downloadTask.runner.pause() }
        }
    }

    /**
     * A single query sent to every callback; unlike checkWordTask it does not poll again and does
     * not download.
     */
    fun toQueryWordTask(taskId: String?) {
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            mCallbackList?.forEach {
                it?.onQueryTask(false, false, -1, "no content", taskBean)
            }
            return
        }
        queryTask(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                taskBean = msg.result
                mCallbackList?.forEach {
                    it?.onQueryTask(true, false, CODE_OK, null, taskBean)
                }
            }, { e ->
                if (e is WordThrowable) {
                    mCallbackList?.forEach {
                        it?.onQueryTask(false, false, e.code, e.message, taskBean)
                    }
                } else {
                    mCallbackList?.forEach {
                        it?.onQueryTask(
                            false,
                            isNetError(e),
                            -1000,
                            e.message,
                            taskBean
                        )
                    }
                }
            })
    }

    /**
     * Uploads under taskBean?.wid, or "" when no task is known, so taskBean should come from a
     * create or query first. An empty list fails at once with code -1.
     */
    fun toUploadWordTask(scanFiles: ArrayList<ScanFile>?) {
        if (scanFiles == null || scanFiles.size == 0) {
            mCallbackList?.forEach {
                it?.onUploadFinish(false, false, -1, "no content", taskBean)
            }
            return
        }
        RecognitionNetUtils.getInstance()
            .setOnUploadImgAndRecognizeListener(object : RecognitionNetUtils.OnUploadImgAndRecognizeListener {
                override fun OnFailure(errorMsg: String?) {
                    mCallbackList?.forEach {
                        it?.onUploadFinish(false, false, -1, errorMsg, taskBean)
                    }
                }

                // The listener gets (total, progress) and passes them on in the order (progress,
                // total).
                override fun onProgress(total: Int, progress: Int) {
                    mCallbackList?.forEach {
                        it?.onUploadProgress(progress, total)
                    }
                }

                override fun onSuccess(s: String) {
                    "Content = " + s
                    mCallbackList?.forEach {
                        it?.onUploadFinish(true, false, 0, null, taskBean)
                    }
                }
            })
        // The tag lets toCancelUploadImage cancel this upload.
        RecognitionNetUtils.getInstance()
            .uploadImgAndTranform(taskBean?.wid ?: "", scanFiles, "toUploadWordTask")
    }
    /**
     * Deletes the whole "<rootDir>/<createTime>/" directory, including its word subfolder; a
     * createTime of 0 or less is ignored.
     */
    fun toDeleteWordFile(createTime: Long) {
        if (createTime > 0) {
            AppUtils2.deleteFileByPath(CommonUtils2.getFileContentsManager().rootDir + "/" + createTime + "/")
        }
    }

    /**
     * Uses the same directory as the Long overload; a non-numeric key_create_time makes toLong
     * throw.
     */
    fun toDeleteWordFile(jsonResult: String?) {
        val createTimeStr = getCreateTimeInResult(jsonResult)
        if (createTimeStr != null && !TextUtils.isEmpty(createTimeStr)) {
            val createTime: Long = createTimeStr.toLong()
            AppUtils2.deleteFileByPath(CommonUtils2.getFileContentsManager().rootDir + "/" + createTime + "/")
        }
    }
    @SuppressLint("CheckResult")
    private fun queryTask(taskId: String): Observable<RspMsg<WordTaskBean>> {
        // Follows the same pattern as emitCreateWordTask: code 0 emits the message, any other code
        // emits WordThrowable(msg), an HTTP failure emits -1001, and exceptions thrown by execute
        // reach onError.
        return Observable.create { emmit: ObservableEmitter<RspMsg<WordTaskBean>> ->
            val response: Response<RspMsg<WordTaskBean>> =
                service.queryTask(
                    taskId,
                    getPhoneId(),
                    getRequestId(),
                    getRequestTime()
                ).execute()
            if (response.isSuccessful && response.body() != null) {
                val msg = response.body()!!
                "queryTask == $msg"
                if (msg.code == CODE_OK) {
                    emmit.onNext(msg)
                } else {
                    emmit.onError(WordThrowable(msg))
                }
            } else {
                emmit.onError(
                    WordThrowable(
                        -1001,
                        serverErrorMessage
                    )
                )
            }
            emmit.onComplete()
        }
    }

    private fun cancelTask(taskId: String): Observable<RspMsg<*>> {
        return Observable.create { emmit: ObservableEmitter<RspMsg<*>> ->
            val params = HashMap<String, Any>()
            // Example: taskId "w1" is sent as the body {"wid":"w1"}.
            params["wid"] = taskId
            val paramsStr = Gson().toJson(params)
            val body = paramsStr.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
            val response: Response<RspMsg<*>> =
                service.cancelTask(body, getPhoneId(), getRequestId(), getRequestTime())
                    .execute()
            if (response.isSuccessful && response.body() != null) {
                val msg = response.body()!!
                if (msg.code == CODE_OK) {
                    emmit.onNext(msg)
                } else {
                    emmit.onError(WordThrowable(msg))
                }
            } else {
                emmit.onError(
                    WordThrowable(
                        -1001,
                        serverErrorMessage
                    )
                )
            }
            emmit.onComplete()
        }
    }

    fun isNetError(throwable: Throwable): Boolean {
        // Known socket and DNS exception types count as network errors, and so does any message
        // containing "timeout" in any case. Example: IOException("Read Timeout") returns true,
        // while IOException("closed") returns false.
        return (throwable is UnknownHostException
                || throwable is ConnectException
                || throwable is SocketTimeoutException || throwable is SocketException
                || !TextUtils.isEmpty(throwable.message) && throwable.message!!
            .lowercase(Locale.getDefault()).contains("timeout"))
    }

    interface WordTaskListener {
        fun onQueryTask(isSuccess: Boolean, isNetError: Boolean, code: Int, errorMsg: String?, bean: WordTaskBean?)
    }

    /**
     * Registered through addCallBack; create, upload, one-shot query and cancel results are sent
     * to every entry.
     */
    interface WordTaskCallBack {
        fun onCreateTaskFinish(isSuccess: Boolean, isNetError: Boolean, code: Int, errorMsg: String?, bean: WordTaskBean?)
        fun onUploadProgress(progress: Int, total: Int)
        fun onUploadFinish(isSuccess: Boolean, isNetError: Boolean, code: Int, errorMsg: String?, bean: WordTaskBean?)
        fun onQueryTask(isSuccess: Boolean, isNetError: Boolean, code: Int, errorMsg: String?, bean: WordTaskBean?)
        fun onCancelTask(isSuccess: Boolean, isNetError: Boolean, code: Int, errorMsg: String?)
    }

    @SuppressLint("CheckResult")
    private fun toCreateWordTask(scanFiles: ArrayList<ScanFile>?) {
        if (scanFiles == null || scanFiles.size == 0) {
            mCallbackList?.forEach {
                it?.onCreateTaskFinish(false, false, -1, "no content", null)
            }
            return
        }
        createWordTask(scanFiles.size).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                taskBean = msg.result
                mCallbackList?.forEach {
                    it?.onCreateTaskFinish(true, false, CODE_OK, null, taskBean)
                }
                toUploadWordTask(scanFiles)
            }, { e ->
                if (e is WordThrowable) {
                    mCallbackList?.forEach {
                        it?.onCreateTaskFinish(false, false, e.code, e.message, null)
                    }
                } else {
                    mCallbackList?.forEach {
                        it?.onCreateTaskFinish(
                            false, isNetError(e), -1000, e.message, null
                        )
                    }
                }
            })
    }

}
