/*
 * Runs OCR uploads for scanned pages and forwards several conversion and oral-correction requests.
 * ocrAndExportWord wraps the caller's listener and calls buildRequest. In one task posted to
 * MainHandler's handler, buildRequest reads each unrecognized page's image from
 * FilePaths.tempPhotoPath, builds a multipart POST and enqueues it on a shared OkHttpClient kept
 * in FolderBusiness. The vectors requests, totalList, pictureList and requestNum are shared
 * between that task and the OkHttp callbacks: requests bounds how many uploads are outstanding,
 * and totalList counts down to the onFinish call. The upload and convert methods delegate to the
 * base class's send helpers, while submitOralCorrection also parses the reply and hands it to a
 * CorrectionActivity.
 */
package com.dorrador.bigbang.ocr.file.manager

import android.graphics.Bitmap
import android.text.TextUtils
import app.file.api.FilePaths
import app.dao.OralCorrectionCallback
import app.dao.OralCorrectionService
import app.dao.ScanFileCallback
import app.dao.WordConvertCallback
import dao.HttpResponseCallback
import app.net.FolderBusiness
import app.net.RetryInterceptor
import app.net.TimeoutInterceptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.ImgConvertExcelRequest
import com.dorrador.bigbang.ocr.file.protocol.ImgConvertWordRequest
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest
import com.dorrador.bigbang.ocr.file.protocol.TextRecognizeRequest
import com.dorrador.bigbang.ocr.file.protocol.UploadImgRequest
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.xiaojinzi.component.anno.ServiceAnno
import handler.MainHandler
import app.util.NavBarManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Vector
import java.util.concurrent.TimeUnit
import java.io.File

@ServiceAnno(OralCorrectionService::class)
class OcrManager : BaseHttpLogicManager(), OralCorrectionService {

    /**
     * Requests enqueued but not yet answered. buildRequest adds each one before enqueueing it and
     * both callbacks remove it, so its size is the in-flight count that maxSize is compared
     * against.
     */
    private val requests = Vector<Request>()

    // 每次并发上传的个数
    private var maxSize = 5

    /**
     * File ids of pages whose upload got a response during the current batch; cleared whenever
     * onFinish is called.
     */
    private val requestNum = Vector<Any?>()
    /**
     * Every page given to the last buildRequest, including ones already recognized; this whole
     * list is what onFinish receives.
     */
    private val pictureList = Vector<ScanFile>()
    /**
     * 图片List，上传成功后移除
     **/
    private val totalList = Vector<ScanFile>()
    /**
     * Set by init(), which the init block calls at construction, so it is ready before
     * submitOralCorrection parses a reply.
     */
    private lateinit var gson: Gson

    init {
        init()
    }

    /**
     * Uploads each page whose recognize text is empty, at most maxSize at a time, and reports
     * per-page success or error and a final onFinish. Example: 4 pages, one already recognized,
     * give totalList a size of 3; each onResponse removes its page, and the third one triggers
     * onFinish with all 4 pages.
     */
    private fun buildRequest(
        pictures: List<ScanFile>,
        onOcrAndExportWordListener: ScanFileCallback?
    ) {
        MainHandler.getHandler().post(Runnable {
            pictureList.clear()
            pictureList.addAll(pictures)
            totalList.clear()
            // Only pages still lacking recognize text are counted here; onFinish fires once this
            // list empties.
            totalList.addAll(pictures.filter { TextUtils.isEmpty(it.recognize) })
            for (i in pictures.indices) {
                if (!TextUtils.isEmpty(pictures[i].recognize)) {
                    continue
                }
                // Enqueues only while fewer than maxSize requests are outstanding; if requests is
                // full, the loop re-checks until a callback removes one. Every exit from this loop
                // is a break, either after one enqueue or after one open failure.
                while (true) {
                    if (requests.size < maxSize) {
                        val params = HashMap<String, Any?>()
                        val file = pictures[i]
                        val createTime: Long = file.createTime
                        val filePath = file.fileName
                        val picturePath = FilePaths.tempPhotoPath(file)
                        var fis: FileInputStream? = null
                        try {
                            fis = FileInputStream(picturePath)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            // A file that cannot be opened reports onError and moves on to the
                            // next page; that page stays in totalList.
                            onOcrAndExportWordListener?.onError(null, e)
                            break
                        }
                        val out = ByteArrayOutputStream()
                        val buffer = ByteArray(1024)
                        var len = 0
                        // Copies the file into memory in 1024-byte chunks until read returns -1,
                        // so the whole image becomes the ByteArray sent as the file part.
                        while (true) {
                            try {
                                len = fis!!.read(buffer)
                                if (len == -1) {
                                    break
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            out.write(buffer, 0, len)
                        }
                        try {
                            out.close()
                            fis!!.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        params["file"] = out.toByteArray()
                        // A null value matches none of the type branches below, so this key adds
                        // no part to the form.
                        params["paragraphs_list"] = null
                        params["auto_paragraph_merge"] = "True"
                        params["add_page"] = "[0]"
                        params["label"] = "ocr_typesetting"
                        params["document_name"] = "name"
                        val picture = pictures[i]
                        val builder = MultipartBody.Builder()
                        builder.setType(MultipartBody.FORM)
                        // Maps each param by type: a String becomes a plain form field, a File or
                        // ByteArray becomes a part with an image/jpeg body (ByteArray parts are
                        // named image.jpg), and a String array becomes one repeated field per
                        // element.
                        for ((key, value1) in params) {
                            val value = value1
                            if (value is String) {
                                //add form field
                                builder.addFormDataPart(key, value)
                            } else if (value is File) {
                                builder.addFormDataPart(
                                    key, value.name,
                                    RequestBody.create("image/jpeg".toMediaTypeOrNull(), value)
                                )
                            } else if (value is ByteArray) {
                                builder.addFormDataPart(
                                    key, "image.jpg",
                                    RequestBody.create("image/jpeg".toMediaTypeOrNull(), value)
                                )
                            } else if (value is Array<*> && value.isArrayOf<String>()) {
                                val array = value as Array<String>
                                for (i in array.indices) {
                                    builder.addFormDataPart(key, array[i])
                                }
                            }
                        }
                        val requestBody = builder.build()
                        // The page is stored as the request tag so onResponse can remove exactly
                        // that ScanFile from totalList.
                        val request = Request.Builder()
                            .url("")
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("Connection", "keep-alive")
                            .post(requestBody).tag(picture).build()
                        requests.add(request)
                        // The captured index lets the callbacks report the matching entry of
                        // pictures.
                        val finalI = i
                        val callback: Callback = object : Callback {
                            // A failure frees the slot in requests but leaves the page in
                            // totalList, so onFinish from here runs only when totalList has
                            // already emptied.
                            override fun onFailure(call: Call, e: IOException) {
                                requests.remove(request)
                                onOcrAndExportWordListener?.onError(call, e)
                                if (totalList.size == 0) {
                                    onOcrAndExportWordListener!!.onFinish(pictureList)
                                    requestNum.clear()
                                }
                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, response: Response) {
                                // Removing the request first frees a slot for the waiting loop;
                                // then the tagged page leaves totalList and its file id is
                                // recorded.
                                requests.remove(request)
                                totalList.remove(request.tag() as ScanFile)
                                requestNum.add(pictures[finalI].fileId)
                                onOcrAndExportWordListener?.onSuccess(
                                    call,
                                    response,
                                    pictures[finalI]
                                )
                                // The response that empties totalList ends the batch: onFinish
                                // gets the full pictureList and requestNum is reset.
                                if (totalList.size == 0) {
                                    onOcrAndExportWordListener!!.onFinish(pictureList)
                                    requestNum.clear()
                                }
                            }
                        }

                        // Builds the shared client once under the FolderBusiness class lock, so
                        // concurrent callers cannot create two; later calls reuse
                        // FolderBusiness.httpClient.
                        val client = synchronized(FolderBusiness::class.java) {
                            if (FolderBusiness.httpClient == null) {
                                val dispatcher = Dispatcher()
                                // The dispatcher allows up to 10 concurrent calls overall and per
                                // host, which is above the maxSize of 5 used by this batch.
                                dispatcher.maxRequests = 10
                                dispatcher.maxRequestsPerHost = 10
                                // Application interceptors run in the order they are added:
                                // signature, conditional, refresh, then retry. TimeoutInterceptor
                                // is a network interceptor, and OkHttp's own retry on connection
                                // failure is turned off.
                                val clientBuilder = OkHttpClient.Builder()
                                    .addInterceptor(SignatureInterceptor())
                                    .addInterceptor(ConditionalInterceptor())
                                    .connectTimeout(40, TimeUnit.SECONDS)
                                    .dispatcher(dispatcher)
                                    .retryOnConnectionFailure(false)
                                    .addNetworkInterceptor(TimeoutInterceptor(0))
                                    .addInterceptor(RefreshInterceptor())
                                val retryInterceptor = RetryInterceptor()
                                retryInterceptor.retryCount = 0
                                retryInterceptor.maxRetries = 3
                                FolderBusiness.httpClient = clientBuilder
                                    .addInterceptor(retryInterceptor)
                                    .build()
                            }
                            FolderBusiness.httpClient
                        }
                        client!!.newCall(request).enqueue(callback)
                        break
                    }
                }
            }
        })
    }

    override fun unInit() {
    }

    override fun init() {
        gson = Gson()
    }

    /**
     * Wraps the listener in a non-null object so buildRequest's !! calls on onFinish hold even
     * when the caller passes null; each event is forwarded only if the caller gave a listener.
     */
    fun ocrAndExportWord(
        list: List<ScanFile>,
        onOcrAndExportWordListener: ScanFileCallback?
    ) {
        buildRequest(list, object : ScanFileCallback {
            override fun onSuccess(call: Call, response: Response, file: ScanFile) {
                onOcrAndExportWordListener?.onSuccess(call, response, file)
            }

            override fun onFinish(list: List<ScanFile>) {
                onOcrAndExportWordListener?.onFinish(list)
            }

            override fun onError(call: Call?, e: Exception?) {
                onOcrAndExportWordListener?.onError(call, e)
            }
        })
    }

    fun uploadImg(request: UploadImgRequest, callback: WordConvertCallback) {
        sendRequest(request, callback)
    }

    fun textRecognize(request: TextRecognizeRequest, callback: WordConvertCallback) {
        sendRequestForJson(request, callback)
    }

    /**
     * A urlType of 1 goes through the JSON-body helper; any other value uses sendRequest.
     */
    override fun textConvertWord(request: TextConvertWordRequest, callback: WordConvertCallback){
        if(request.urlType == 1){
            sendRequestForJson(request, callback)
        }else{
            sendRequest(request, callback)
        }
    }

    fun imgConvertWord(request: ImgConvertWordRequest, callback: WordConvertCallback){
        sendRequest(request, callback)
    }

    fun imgConvertExcel(request: ImgConvertExcelRequest, callback: WordConvertCallback){
        sendRequest(request, callback)
    }

    /**
     * Sends the oral-correction request through the base class. On success the reply is shown in
     * the presenter's CorrectionActivity; every other outcome is mapped to a code passed to
     * NavBarManager.onCorrectionResult.
     */
    override fun submitOralCorrection(
        request: OralCorrectionRequest,
        url: String?,
        encodeImages: ArrayList<String?>?,
        bitmaps: ArrayList<ByteArray?>?,
        oralCorrectionCallback: OralCorrectionCallback
    ) {
        sendRequestForOralCorrection(request, url, encodeImages,bitmaps,object : HttpResponseCallback {
            override fun onSuccess(code: Int, data: String) {
                // The envelope is parsed only for code and msg here; the result body is read
                // separately with JSONObject below.
                val baseData = gson.fromJson<BaseData<*>>(data,object :  TypeToken<BaseData<*>?>() {}.type) as BaseData<*>
                // Only envelope code 0 counts as success; any other code is reported as 500 with
                // the server's msg.
                if (baseData.code == 0) {
                    // Starts empty so a reply without result, or with an empty resList, still
                    // builds a CorrectionBean; only resList[0] is used.
                    var json = JSONObject()
                    try {
                        val root = JSONObject(data)
                        root.optJSONObject("result")?.let {
                            it.optJSONArray("resList")?.let {array ->
                                if(array.length() > 0){
                                    json = array.getJSONObject(0)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        (oralCorrectionCallback as NavBarManager).onCorrectionResult(500, "json parse error")
                        // The parse failure has already been reported as 500, so nothing else
                        // runs.
                        return
                    }
                    // The size fields start at zero and are filled from the bitmaps before
                    // display.
                    val correctionBean = CorrectionBean(json, 0, 0, 0, 0, "")
                    // An empty or null examArray is reported as code 0 rather than as an error,
                    // and in this branch the bitmaps are not recycled.
                    if (correctionBean.examArray.isNullOrEmpty()) {
                        (oralCorrectionCallback as NavBarManager).onCorrectionResult(0, "no recognize result")
                    } else {
                        // 记录结果时间，填入位图尺寸后交给页面显示，再回收位图
                        val callback = oralCorrectionCallback as NavBarManager
                        val currentTimeMillis = System.currentTimeMillis()
                        // The callback must be a NavBarManager whose target is an
                        // OralCheckPresenter and whose items and extra are Bitmaps. Anything else
                        // throws ClassCastException.
                        val presenter = callback.target as OralCheckPresenter
                        presenter.endTimeMillis = currentTimeMillis
                        val bitmap = callback.items as Bitmap
                        correctionBean.bitmapWidth = bitmap.width
                        correctionBean.bitmapHeight = bitmap.height
                        val originBitmap = callback.extra as Bitmap
                        correctionBean.originBmpWidth = originBitmap.width
                        correctionBean.originBmpHeight = originBitmap.height
                        // The result is shown only while the presenter still has a view, but both
                        // bitmaps are recycled either way, so nothing may use them after this
                        // callback.
                        val view = presenter.view
                        if (view != null) {
                            (view as CorrectionActivity).showCorrectionResult(correctionBean)
                        }
                        originBitmap.recycle()
                        bitmap.recycle()
                    }
                } else {
                    (oralCorrectionCallback as NavBarManager).onCorrectionResult(500, baseData.msg)
                }
            }

            override fun onFailed(code: Int, msg: String) {
                // Example: code 504, or a message containing "timeout", becomes 500 "timeout";
                // code 401 with message "unauthorized" passes through as -1 with that message.
                if (msg.contains("timeout") || code == 504) {
                    (oralCorrectionCallback as NavBarManager).onCorrectionResult(500, "timeout")
                } else {
                    (oralCorrectionCallback as NavBarManager).onCorrectionResult(
                        -1,
                        msg
                    )
                }
            }
        })
    }

    companion object {
        private val MEDIA_TYPE_PNG: okhttp3.MediaType? = "application/octet-stream".toMediaTypeOrNull()
    }
}
