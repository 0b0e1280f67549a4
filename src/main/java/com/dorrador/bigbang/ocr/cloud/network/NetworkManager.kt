/*
 * Static helpers for the cloud file module: a shared CloudApi instance, JSON parameter maps built
 * from FileBean, and RxJava Observables that wrap each request or transfer. Each
 * Observable-returning method defers its work to a subscriber object or lambda that runs on
 * subscription. downloadScanFile, queryFile and downloadFile, however, also clear
 * CloudRetrofitManager.cloudEnabled at call time. api and serverErrorTip are fixed when the object
 * first initialises, so ModuleApplication.getApplication() must already return the application
 * before any member is touched.
 */
package com.dorrador.bigbang.ocr.cloud.network

import android.text.TextUtils
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud_api.bean.ProgressListener
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.CryptoUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.resource.R
import app.log2.Logger
import io.reactivex.Observable
import app.cloud.request.DownloadFile
import app.cloud.request.DownloadScanFile
import app.cloud.request.FetchContent
import app.cloud.request.FileUploadSubscriber
import app.cloud.request.UploadFileObservable
import handler.MainHandler

/**
 * 云文件网络请求管理
 *
 */
object NetworkManager {

    /**
     * Runs once, the first time any member of the object is accessed. It runs before the api and
     * serverErrorTip initialisers because Kotlin runs init blocks and property initialisers in
     * textual order.
     */
    init {
        MainHandler.getInstance()
    }

    /**
     * 提供CloudApi
     */
    @JvmField
    val api: CloudApi = CloudRetrofitHolder.retrofit.create(CloudApi::class.java)

    @JvmField
    val uidEmptyMessage: String = "uid 为空"
    /**
     * Resolved from resources once, at object initialisation, so later resource or locale changes
     * do not update it.
     */
    @JvmField
    val serverErrorTip = ModuleApplication.getApplication().getString(R.string.sync_server_error_tip)

    /**
     * 下载扫描件
     */
    @JvmStatic
    fun downloadScanFile(
        scanFile: ScanFile,
        fid: String,
        destFilePath: String,
        successAction: () -> Unit,
        failAction: () -> Unit
    ): Observable<Any> {
        MainHandler.getInstance()
        // cloudEnabled is cleared when this method is called, not when the Observable is
        // subscribed. A caller that never subscribes still leaves it false.
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(
            DownloadScanFile(failAction, fid, destFilePath, scanFile, successAction)
        )
    }

    /**
     * 查询文件
     */
    @JvmStatic
    fun queryFile(fid: String): Observable<Any> {
        MainHandler.getInstance()
        // As in downloadScanFile, the flag is cleared as soon as queryFile is called, whether or
        // not the returned Observable is ever subscribed.
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(FetchContent(fid))
    }

    /**
     * Builds the full parameter map used by uploadScanFileInfo and by the default
     * FileSyncSubscriber branch. fid, pid, title, optype and content are added only when
     * non-empty; every other field is always added. For example, fid "a1" with an empty title
     * yields a map with a fid key and no title key.
     */
    @JvmStatic
    fun buildParams(bean: FileBean): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        if (!TextUtils.isEmpty(bean.fid)) {
            map["fid"] = bean.fid
        }
        if (!TextUtils.isEmpty(bean.pid)) {
            map["pid"] = bean.pid
        }
        if (!TextUtils.isEmpty(bean.title)) {
            map["title"] = bean.title
        }
        map["size"] = bean.size
        map["ftype"] = bean.ftype
        map["sub_type"] = bean.sub_type
        map["card_type"] = bean.card_type
        map["version"] = bean.version
        if (!TextUtils.isEmpty(bean.optype)) {
            map["optype"] = bean.optype
        }
        if (!TextUtils.isEmpty(bean.content)) {
            map["content"] = bean.content
        }
        map["mtime"] = bean.mtime
        map["synctime"] = bean.synctime
        map["utime"] = bean.utime
        return map
    }

    /**
     * 文档卡片添加：把 bean 的参数以 JSON 发到 scanfile，发出服务器的 RspMsg（HTTP 失败时为带状态码的 RspMsg）。
     * listener 在请求发出前收到一次请求体长度。
     */
    @JvmStatic
    fun uploadScanFileInfo(bean: FileBean, listener: ProgressListener?): Observable<Any> {
        return Observable.create { emitter ->
            val requestContent = Gson().toJson(buildParams(bean))
            val body = requestContent.toRequestBody("application/json;charset=UTF8".toMediaTypeOrNull())
            // For an in-memory string body, contentLength is the encoded byte count, narrowed here
            // to Int. The same value is then passed as both arguments to the listener.
            val length = body.contentLength().toInt()
            listener?.progress(length, length)
            // Blocks the subscribing thread. A thrown IOException ends the stream through onError
            // instead of emitting the fallback RspMsg.
            val rsp = api.scanFile(body, DeviceIdManager.getPhoneId(), bean.id, currentTimestamp()).execute()
            if (rsp.isSuccessful && rsp.body() != null) {
                emitter.onNext(rsp.body()!!)
            } else {
                val defaultBean: RspMsg<ResultBean> = RspMsg()
                defaultBean.code = rsp.code()
                defaultBean.desc = rsp.message()
                emitter.onNext(defaultBean)
            }
            emitter.onComplete()
        }
    }

    /**
     * Returns an empty string rather than null when CryptoUtils.encryptAes yields null, so callers
     * never receive null.
     */
    @JvmStatic
    fun getRequestSign(requestId: String, text: String?): String {
        return CryptoUtils.encryptAes(text, requestId) ?: ""
    }

    /**
     * Suffixes are matched case-insensitively, e.g. "x-OCR" gives "ocr". No listed suffix ends
     * with another, so the order of the checks does not change the result.
     */
    @JvmStatic
    fun getFileType(fid: String): String {
        when {
            fid.endsWith("-org", true) -> return "org"
            fid.endsWith("-ocr", true) -> return "ocr"
            fid.endsWith("-a4", true) -> return "a4"
            fid.endsWith("-txt", true) -> return "txt"
            fid.endsWith("-excel", true) -> return "excel"
            fid.endsWith("-sort", true) -> return "sort"
            fid.endsWith("-word", true) -> return "word"
        }
        // A fid with none of the suffixes, e.g. "x-ocr.pdf", is logged here and yields an empty
        // string.
        Logger.logError("NetworkManager", "<getFileType> error type, fid = $fid")
        return ""
    }

    @JvmStatic
    fun newId(): String {
        return ToastUtils.getId()
    }

    // 获取当前时间戳,以毫秒为单位
    @JvmStatic
    fun currentTimestamp(): String {
        // Epoch milliseconds as a decimal string, e.g. 1700000000000 becomes "1700000000000". The
        // sync requests pass it as their timestamp argument.
        return (System.currentTimeMillis()).toString()
    }

    /**
     * 下载文件
     */
    @JvmStatic
    fun downloadFile(fid: String?, destFilePath: String?): Observable<Any> {
        MainHandler.getInstance()
        CloudRetrofitManager.cloudEnabled = false
        return Observable.create(DownloadFile(fid, destFilePath))
    }

    /**
     * 上传文件
     */
    @JvmStatic
    fun uploadFile(fileName: String?, filePath: String): Observable<Any> {
        // Unlike downloadFile, this neither touches MainHandler nor clears cloudEnabled.
        return Observable.create(UploadFileObservable(filePath, fileName)) as Observable<Any>
    }

    /**
     * 上传图片
     */
    @JvmStatic
    fun uploadImage(fileName: String?, sourceFilePath: String?, filePath: String): Observable<Any> {
        // sourceFilePath carries the text content: it is written to filePath, uploaded as fileName
        // and the local copy deleted.
        return Observable.create(FileUploadSubscriber(sourceFilePath, filePath, fileName))
    }
}
