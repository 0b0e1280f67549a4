/*
 * Sends scanned page images to remote recognition, AI-filter, original-image and transform
 * services over one shared OkHttp client, and merges the per-page JSON answers into one document.
 * The companion's prepare methods turn ScanFile entries into upload payloads: they decode the
 * page's temp image, rotate it, scale it with compressBitmap and encode it to bytes. The upload
 * methods then either post a single request through an RxJava Observable or start one runnable per
 * page on ThreadManager, passing this instance so the runnables can reach the callbacks, cancel
 * marks and merge helpers. The single instance from getInstance holds the shared state: listeners,
 * cancelled tags, the AI-filter byte cache, timing fields and queues. uploadOrgImageAll only sends
 * what addUploadImageAndData queued before it.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.NewAIFilterRequest
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.ocr.file.protocol.UploadOrgImageRequest
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.resource.R
import handler.MainHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLPeerUnverifiedException
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import app.file.api.FilePaths
import app.settings.MultiTargetHandler
import app.thread.ThreadManager

/**
 * OCR 表格网络请求处理
 */
class RecognitionNetUtils private constructor() {

    // 获取总处理时长
    @JvmField
    var clientDealCostTime: Long = 0L
    /**
     * Listener for the single-file upload. The subscriber clears it after the first onNext or
     * onError, so it must be set again before each such upload.
     */
    private var onUploadImgAndRecognizeListener: OnUploadImgAndRecognizeListener? = null
    /**
     * Tags of calls that cancelTag cancelled. Failure handlers check this set to tell a user
     * cancel from a network error and report FAILURE_CANCEL_BY_USER. It is a concurrent set
     * because OkHttp callback threads read it while the caller's thread writes it.
     */
    private val cancelTagSets: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // 缓存AI滤镜图片
    private val cacheAiFilterMap = HashMap<String, ByteArray>()

    //需要上传原图的队列
    private val needUploadList = mutableListOf<ScanFile>()
    /**
     * Wall-clock start of the latest batch. Every upload entry point resets it, so batches started
     * close together share this one value.
     */
    @JvmField
    var requestStartTime: Long = 0
    /**
     * The only client in this class. Every request goes through the signature and conditional
     * interceptors, then the refresh interceptor, and each call is limited to 60 s. cancelTag and
     * removeTableRecognitonCallback find calls through this client's dispatcher, so a call made on
     * another client is never cancelled here.
     */
    @JvmField
    val mOkHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(SignatureInterceptor())
        .addInterceptor(ConditionalInterceptor())
        .callTimeout(60L, TimeUnit.SECONDS)
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(RefreshInterceptor())
        .retryOnConnectionFailure(true) //连接失败后是否重新连接 默认自动重连
        .build()

    /**
     * Table-recognition listeners. getOnRequestCallbackList exposes this list to the upload
     * runnables, and the copy-on-write list lets callers iterate it while listeners are added on
     * another thread.
     */
    private var mOnRequestCallbackList: CopyOnWriteArrayList<OnUploadRecognitionTableRecognizeListener>
    /**
     * Runnables that may be posted to the main handler. removeTableRecognitonCallback takes each
     * one off MainHandler and then empties this list.
     */
    private var mRecognitionTableRunnableList: ArrayList<Runnable>
    /**
     * Every file passed to uploadTableRecognizeV2, kept so findRequestScanFile can map an image id
     * back to its ScanFile until removeTableRecognitonCallback clears the list.
     */
    private var mRequestScanFileList: ArrayList<ScanFile>

    init {
        mOnRequestCallbackList = CopyOnWriteArrayList()
        mRequestScanFileList = arrayListOf()
        mRecognitionTableRunnableList = arrayListOf()
    }

    /**
     * 表格识别
     * [recognizeType] - 识别类型 - 表格、文本
     * [file] - 扫描文件
     * [tag] - OkHttp标签
     */
    fun uploadImgAndRecognize(
        recognizeType: String?,
        file: ScanFile?,
        tag: Any?
    ) { // 开启异步请求
        // A null file only logs. No listener method is called.
        if (file == null) {
            LogUtils.e("uploadImgAndRecognize params error")
            return
        }
        // The body runs on the io scheduler and the result is observed on the main thread. The
        // emitter is fed later from OkHttp's callback thread, not from this block.
        Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            clientDealCostTime = 0
            requestStartTime = System.currentTimeMillis()
            
            // Holds one payload here. The loop below pairs each entry with the image id at the
            // same index.
            val list = ArrayList<ByteArray>()
            val time_start = System.currentTimeMillis()
            val rootDir: String = AppUtils.fileContentsManager().rootDir
            // Builds rootDir/<createTime>/tempPath/<fileName>. For example, rootDir "/r", create
            // time 123 and name "a.jpg" give "/r/123/tempPath/a.jpg".
            val file_create_tempfile = StringBuilder(rootDir)
                .append("/")
                .append(file.getCreateTime())
                .append("/")
                .append("tempPath")
                .append("/")
                .append(file.getFileName())
                .toString()


            val bitmap = BitmapUtils.decodeBitmapFile(file_create_tempfile)

            // 数据检查
            if (bitmap == null) {
                LogUtils.e("can not decode temp path bitmap: $file_create_tempfile")
                // The RxJava create emitter ignores events after a terminal one, so the onComplete
                // after onError has no effect. The subscriber sees only the error.
                emitter.onError(Throwable("can not decode temp path bitmap"))
                emitter.onComplete()
                return@ObservableOnSubscribe
            }

            // The rotation can hand back the same bitmap it was given, which is why the identity
            // check below comes before any recycle.
            val rotateBitmap = BitmapUtils.rotateBitmapAroundCenter(bitmap, file.getAngle())
            if (rotateBitmap == null) {
                LogUtils.e("failed to rotate temp path bitmap: $file_create_tempfile")
                emitter.onError(Throwable("failed to rotate temp path bitmap"))
                emitter.onComplete()
                return@ObservableOnSubscribe
            } else {
                // Recycle the decoded bitmap only when rotation produced a new one. Otherwise this
                // would recycle the bitmap that is about to be encoded.
                if (bitmap != rotateBitmap) {
                    BitmapUtils.recycleBitmap(bitmap)
                }

                // compressBitmap recycles its input when it scales, and bitmapToBytes recycles the
                // bitmap it encodes. After these two calls, only the byte array is valid.
                val compressedBitmap = compressBitmap(rotateBitmap!!)
                val bytes = bitmapToBytes(compressedBitmap)

                list.add(bytes)
                BitmapUtils.recycleBitmap(rotateBitmap)
            }
            val fileNameList = ArrayList<String>()
            val imageIdList = ArrayList<String>()
            fileNameList.add(file.getFileName())
            imageIdList.add(file.getImageId())

            val require = UploadImgAndRecognizeRequest()
            // The form carries one text field, recg_type. A null recognizeType is sent as an empty
            // string.
            val text = TextResultUtils.createSingleEntryMap(
                "recg_type",
                recognizeType.orEmpty()
            )

            val builder1 = MultipartBody.Builder()
            builder1.setType(MultipartBody.FORM)
            for (key in text.keys) {
                val s = text.get(key)
                builder1.addFormDataPart(key, s!!)
            }

            val n = list.size
            for (i in 0 until n) {
                // Each image part uses the image id as its file name and MEDIA_TYPE_PNG, which is
                // application/octet-stream, as its content type.
                builder1.addFormDataPart(
                    "img", imageIdList[i],
                    RequestBody.create(MEDIA_TYPE_PNG, list[i])
                )
            }
            val requestBody1 = builder1.build()
            val builder = Request.Builder()
            builder.url(require.getUrl())
            // The tag lets cancelTag find this call. Removing it from cancelTagSets first clears a
            // mark left by an earlier cancel with the same tag, so this request isn't reported as
            // cancelled.
            builder.tag(tag)
            cancelTagSets.remove(tag)
            builder.post(requestBody1)
            val request = builder.build()

            // 算好之后，再赋值
            val endTime = System.currentTimeMillis()
            // This counts only local work (decode, rotate, scale, encode and build), because it is
            // taken before the call is enqueued.
            clientDealCostTime = endTime - time_start
            //这里执行请求，回调里返回请求结果
            mOkHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) { //接口返回失败结果
                    // Tags reaching this handler must be Strings, because a non-null tag is cast
                    // to String here.
                    if (call.request().tag() != null) {
                        val strValue = call.request().tag() as String
                        // A cancel made through cancelTag fails with an IOException. Checking the
                        // set turns it into FAILURE_CANCEL_BY_USER, so the listener gets that
                        // message instead of the raw error text.
                        if (cancelTagSets.contains(strValue)) {
                            emitter.onError(
                                Exception(FAILURE_CANCEL_BY_USER)
                            )
                            emitter.onComplete()
                            call.cancel()
                            return
                        }
                    }
                    emitter.onError(e)
                    emitter.onComplete()
                    call.cancel()
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The body text is emitted whatever the HTTP status, so error bodies also
                    // reach onSuccess. A read failure is passed to onFailure so the cancel check
                    // applies to it as well.
                    if (response.body != null) {
                        val s6Result = try {
                            response.body!!.string()
                        } catch (e: IOException) {
                            onFailure(call, e)
                            return
                        }
                        emitter.onNext(s6Result)
                        emitter.onComplete()
                    }
                    call.cancel()
                }
            })
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                // Runs on the main thread. The listener is cleared after one delivery, so a second
                // emission or a later error finds no listener.
                override fun onNext(result: String) {
                    if (onUploadImgAndRecognizeListener != null) {
                        onUploadImgAndRecognizeListener!!.onSuccess(result)
                    }
                    onUploadImgAndRecognizeListener = null
                }

                // e.message is either FAILURE_CANCEL_BY_USER, the rotate or decode text above, or
                // the OkHttp exception message.
                override fun onError(e: Throwable) {
                    LogUtils.e("subscribe 02 and onError = " + e.message)
                    if (onUploadImgAndRecognizeListener != null) {
                        onUploadImgAndRecognizeListener!!.OnFailure(e.message)
                    }
                    onUploadImgAndRecognizeListener = null
                }

                override fun onComplete() {}
            })
    }

    /**
     * Starts one runnable per page on ThreadManager. Page i gets the tag "<tag>_<i>", so tag "t"
     * with 3 files gives "t_0", "t_1" and "t_2", and cancelTag("t") matches all of them. Every
     * runnable shares the counter, the page total and the map keyed by page index. tag must not be
     * null, because it is dereferenced with !!.
     */
    fun uploadImgAndRecognize(
        recognizeType: String?, scanFiles: ArrayList<ScanFile>?,
        tag: Any?
    ) {

        // A null or empty list only logs and returns, without calling any listener.
        if (scanFiles == null || scanFiles.size <= 0) {
            LogUtils.e("uploadImgAndRecognize params error")
            return
        }

        val size = scanFiles.size
        val resultJsonArray = ConcurrentHashMap<Int, String>()
        val count = AtomicInteger(0)
        clientDealCostTime = 0
        requestStartTime = System.currentTimeMillis()
        for (i in 0 until scanFiles.size) {
            ThreadManager.execute(
                UploadImgAndRecognizeRunnable(
                    this,
                    scanFiles,
                    i,
                    recognizeType.orEmpty(),
                    "img",
                    "${tag!!}_$i",
                    count,
                    size,
                    resultJsonArray
                )
            )
        }
    }



    /**
     * 只上传还没有识别结果的文件
     */
    fun uploadImgAndRecognize(
        onLineOCR: Boolean,
        fallbackMaxRetries: Int,
        recognizeType: String?,
        scanFiles: ArrayList<ScanFile>,
        tag: Any?
    ) {
        // Runs on ThreadManager and keeps only files whose recognize field is null or empty. When
        // every file already has a result, pendingFiles is empty, and the list overload logs and
        // returns without sending anything.
        ThreadManager.execute {
            val recognizedFiles = ArrayList<ScanFile>()
            val pendingFiles = ArrayList<ScanFile>()
            for (file in scanFiles) {
                if (file == null) {
                    continue
                }
                if (!file.recognize.isNullOrEmpty()) {
                    recognizedFiles.add(file)
                    continue
                }
                pendingFiles.add(file)
            }
            uploadImgAndRecognize(
                recognizeType,
                pendingFiles,
                tag
            )
        }
    }

    /**
     * Listeners added here stay registered until removeAllOnRequestCallback or
     * removeTableRecognitonCallback clears them.
     */
    fun addOnRequestCallback(onRequestCallback: OnUploadRecognitionTableRecognizeListener) {
        mOnRequestCallbackList.add(onRequestCallback)
    }

    /**
     * Register every runnable that is posted to MainHandler for table work, so
     * removeTableRecognitonCallback can take it off the handler.
     */
    fun addRecognitionTableRunnable(runnable: Runnable) {
        mRecognitionTableRunnableList.add(runnable)
    }

    /**
     * Queues a file for uploadOrgImageAll, which sends all queued files and then empties the
     * queue.
     */
    fun addUploadImageAndData(scanFile: ScanFile) {
        needUploadList.add(scanFile)
    }

    /**
     * Runs the network call synchronously, so call it off the main thread. Result codes: -1 with a
     * message for null bytes, -1000 when there is no network, 0 with filterBitmap on success, the
     * HTTP code for a non-2xx reply, and -100 for an IOException. A JSON error body replaces this
     * result entirely, so its default color of 6 is lost.
     */
    fun aiFilter(bytes: ByteArray?): ColorFilterBean {
        val result = ColorFilterBean().apply { color = 6 }
        if (bytes == null) {
            result.code = -1
            result.msg = "图片不存在或异常"
            return result
        }
        if (!AppUtils.isNetworkConnected()) {
            result.code = -1000
            result.msg = AppUtils.application.getString(R.string.sync_no_net_tip)
            return result
        }
        // This -1 with an empty message is what comes back when a 200 octet-stream reply can't be
        // decoded, or when the JSON error body is malformed.
        result.code = -1
        result.msg = ""
        // The cache key is the content hash of the input bytes, as a decimal string such as
        // "-12345". The same string also names the uploaded part, as "-12345.jpg".
        val key = Arrays.hashCode(bytes).toString()
        // The cached bytes are decoded into a new Bitmap on every hit, so a caller can recycle the
        // bitmap it gets without harming the cache.
        if (cacheAiFilterMap.containsKey(key)) { //读取读内存缓存
            val cacheBytes = cacheAiFilterMap[key]
            val useCacheBitmap =
                BitmapFactory.decodeByteArray(cacheBytes, 0, cacheBytes!!.size)
            if (useCacheBitmap != null && !useCacheBitmap.isRecycled()) {
                result.filterBitmap = useCacheBitmap
                result.code = 0
                result.useCache = true
                return result
            }
        }
        val uploadImgAndRecognizeRequest = NewAIFilterRequest()

        val builder1 = MultipartBody.Builder()
        builder1.setType(MultipartBody.FORM)
        builder1.addFormDataPart("image", "$key.jpg", RequestBody.create(MEDIA_TYPE_PNG, bytes))
        // Each request gets a new random id, so two uploads of the same bytes are still separate
        // requests.
        builder1.addFormDataPart("request_id", ToastUtils.randomUuid())
        val requestBody1 = builder1.build()
        val builder = Request.Builder()
        builder.url(uploadImgAndRecognizeRequest.url)
        builder.post(requestBody1)
        val request = builder.build()
        try {
            val time_start = System.currentTimeMillis()
            // execute blocks this thread until the reply arrives or the 60 s call timeout fires.
            val response = mOkHttpClient.newCall(request).execute()
            if (response.isSuccessful && response.body != null && response.body!!
                    .contentType() != null
            ) {
                // The content type must match "application/octet-stream" exactly as a string. A
                // type carrying parameters falls into the JSON branch below.
                if (response.body!!.contentType().toString() == "application/octet-stream") {
                    val returnByteArray = response.body!!.bytes()
                    val returnBitmap = BitmapFactory.decodeByteArray(
                        returnByteArray,
                        0,
                        returnByteArray.size
                    )
                    if (returnBitmap != null && !returnBitmap.isRecycled()) {
                        // Only bytes that decode to a usable bitmap are cached, so a broken reply
                        // is fetched again next time.
                        cacheAiFilterMap[key] = returnByteArray
                        result.filterBitmap = returnBitmap
                        result.code = 0

                    }
                } else { //返回的一些错误信息
                    val string6result = response.body!!.string()
                    if (!TextUtils.isEmpty(string6result)) {
                        // A non-empty error body is parsed as the server's own ColorFilterBean and
                        // returned instead of the local result. Reading it with string() also
                        // closes the body.
                        return JsonUtils.gson.fromJson(
                            string6result,
                            ColorFilterBean::class.java
                        )
                    } else {
                        // When the body is empty, fall back to the status line.
                        result.code = response.code
                        result.msg = response.message
                    }
                }
            } else {
                // Non-2xx or missing body: report the status code and reason, and close the
                // response here because its body is never read.
                result.code = response.code
                result.msg = response.message
                response.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            result.code = -100
            LogUtils.e("失败原因：" + e.message)
            var msg: String = AppUtils.application.getString(R.string.sync_server_error_tip)
            // Unknown host, refused connection, socket timeout and peer-verification failures show
            // the no-network tip. Any other IOException whose lowercased message contains
            // "timeout" shows it too. Everything else shows the server-error tip.
            when (e) {
                is UnknownHostException
                , is ConnectException
                , is SocketTimeoutException
                , is SSLPeerUnverifiedException -> {
                    msg = AppUtils.application.getString(R.string.sync_no_net_tip)
                    //网络错误
                }
                else -> {
                    msg = if (!TextUtils.isEmpty(e.message) && e.message!!.lowercase(
                            Locale.getDefault()
                        ).contains("timeout")
                    ) {
                        AppUtils.application.getString(R.string.sync_no_net_tip) //超时当作无网络
                    } else {
                        AppUtils.application.getString(R.string.sync_server_error_tip)
                    }
                }
            }
            result.msg = msg
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        val endTime = System.currentTimeMillis()
        return result
    }

    /**
     * tag must be a String, because it is cast below. Matching is by substring: tag "t" cancels
     * "t_0" and "t_1", and also any other tag that contains "t". Each tag cancelled here is
     * recorded so the failure handlers report FAILURE_CANCEL_BY_USER.
     */
    fun cancelTag(tag: Any?) {
        tag ?: return
        val calls: MutableList<Call> = ArrayList()
        // Queued and running calls are collected into one copy before any cancel, so cancelling
        // doesn't change the lists being read.
        calls.addAll(mOkHttpClient.dispatcher.queuedCalls())
        calls.addAll(mOkHttpClient.dispatcher.runningCalls())
        for (call in calls) {
            val call_tag: String? = if (call.request().tag() == null) {
                null
            } else {
                (call.request().tag().toString())
            }

            if (call_tag != null && call_tag.contains(tag as String)) {
                // Calls that are already cancelled are skipped, so their tags aren't added to the
                // set a second time.
                if (!call.isCanceled()) {
                    cancelTagSets.add(call_tag)
                    call.cancel()
                }
            }
        }
    }

    /**
     * Drops every cached AI-filter result, so the next aiFilter call for the same bytes goes to
     * the network again.
     */
    fun clearAiFilterCache() {
        cacheAiFilterMap.clear()
    }

    fun clearUploadImageAndData() {
        needUploadList.clear()
    }

    /**
     * Linear search of the files sent through uploadTableRecognizeV2. It returns the first one
     * whose image id equals imageId, or null when there is none or after
     * removeTableRecognitonCallback has run.
     */
    fun findRequestScanFile(imageId: String?): ScanFile? {
        if (mRequestScanFileList != null) {
            for (scanFile in mRequestScanFileList) {
                if (scanFile.getImageId().equals(imageId)) {
                    return scanFile
                }
            }
        }
        return null
    }

    /**
     * Also resets the shared table request counter, so it starts from 0 for the next table
     * session.
     */
    fun removeAllOnRequestCallback() {
        mOnRequestCallbackList.clear()
        tagCount = 0
    }

    /**
     * Cancels every queued and running call on the shared client, including aiFilter and
     * original-image uploads, not only table calls. These calls aren't added to cancelTagSets, so
     * their failure handlers see an ordinary IOException. The method then drops the listeners, the
     * pending main-thread runnables and the recorded files.
     */
    fun removeTableRecognitonCallback() {
        val queuedCalls: List<Call> = mOkHttpClient.dispatcher.queuedCalls()
        for (call in queuedCalls) {
            call.cancel()
        }
        val runningCalls: List<Call> = mOkHttpClient.dispatcher.runningCalls()
        for (runningCall in runningCalls) {
            runningCall.cancel()
        }
        removeAllOnRequestCallback()
        for (runnable in mRecognitionTableRunnableList) {
            MainHandler.getHandler().removeCallbacks(runnable)
        }
        mRequestScanFileList.clear()
        mRecognitionTableRunnableList.clear()
    }

    /**
     * Set this before each single-file uploadImgAndRecognize. It is read and cleared on the main
     * thread when that request finishes.
     */
    fun setOnUploadImgAndRecognizeListener(onUploadImgAndRecognizeListener: OnUploadImgAndRecognizeListener?) {
        this.onUploadImgAndRecognizeListener = onUploadImgAndRecognizeListener
    }

    /**
     * 表格识别，大图走接口1. Callers pass the request tag ("..._<n>") and then the page's image id.
     */
    fun uploadTableRecognizeV2(file: ScanFile, tag: String?, imageId: String?) {
        // The file is recorded before preparation, so findRequestScanFile can still find it even
        // if its image fails to decode.
        mRequestScanFileList.add(file)
        val fileNames = arrayListOf<String>()
        val imageIds = arrayListOf<String>()
        val bitmaps = arrayListOf<ByteArray>()
        val scanFiles = arrayListOf<ScanFile>()
        val isLargeBitmaps = arrayListOf<Boolean>()
        scanFiles.add(file)
        // prepareRecognitionBitmap adds one large flag for each file it manages to decode and
        // rotate. An empty flag list therefore means this page produced no payload.
        prepareRecognitionBitmap(scanFiles, fileNames, imageIds, bitmaps, isLargeBitmaps)
        if (isLargeBitmaps.isEmpty()) {
            LogUtils.e("uploadTableRecognizeV2 params error")
            return
        }
        // A page counts as large when its longer side is still above 2000 after compressBitmap
        // scales its shorter side to 1200. A 1500x5000 page becomes 1200x4000 and goes to V1. A
        // 3000x4000 page becomes 1200x1600 and goes to V2. With the large_model switch on, every
        // page goes to V2.
        if (isLargeBitmaps[0]) {
            uploadImgAndRecognizeV1(RECOGNIZE_TYPE_TABLE, tag, imageIds, bitmaps, imageId)
        } else {
            val resultJsonArray =
                ConcurrentHashMap<Int, String>()
            val atomicInteger = AtomicInteger(0)
            clientDealCostTime = 0
            requestStartTime = System.currentTimeMillis()
            // Only V2 submissions count here. removeAllOnRequestCallback sets the counter back to
            // 0.
            tagCount++
            ThreadManager.execute(
                TableV2UploadRunnable(
                    this,
                    fileNames,
                    bitmaps,
                    imageIds,
                    tag.orEmpty(),
                    atomicInteger,
                    resultJsonArray,
                    file.getImageId(),
                )
            );
        }

    }

    //大图走接口1
    fun uploadImgAndRecognizeV1(
        recognizeType: String?,
        tag: String?,
        imageIds: ArrayList<String>,
        bitmaps: ArrayList<ByteArray>,
        imageId: String?
    ) {
        // imageIds must hold at least one id, because its first entry is passed to the runnable.
        // The map and counter are new for each call, so separate V1 uploads don't share results.
        val resultJsonArray =
            ConcurrentHashMap<Int, String>()
        val atomicInteger = AtomicInteger(0)
        clientDealCostTime = 0
        requestStartTime = System.currentTimeMillis()
        ThreadManager.execute(
            RecognizeUploadRunnable(
                this,
                recognizeType.orEmpty(),
                bitmaps,
                "img",
                imageIds,
                tag.orEmpty(),
                atomicInteger,
                resultJsonArray,
                imageIds[0]
            )
        )
    }

    /**
     * Synchronous, so call it from a worker thread. It returns silently when there is no network
     * or the photo can't be decoded. Nothing reports whether the upload succeeded.
     */
    fun uploadOrgImage(file: ScanFile, docType: String?) {
        if (!AppUtils.isNetworkConnected()) return
        //第一步是判断图片是否存在
        val tempPathBitmap = BitmapUtils.decodeBitmapFile(FilePaths.photoPath(file))

        var w = 0
        var h = 0
        val originBytes: ByteArray?
        if (tempPathBitmap != null) {
            w = tempPathBitmap.width
            h = tempPathBitmap.height
            // The longer side is capped at 2000 and the aspect ratio is kept. 4000x3000 becomes
            // 2000x1500, and 3000x6000 becomes 1000x2000. Smaller images are sent at their own
            // size.
            val compressedBitmap = if (tempPathBitmap.width > 2000 || tempPathBitmap.height > 2000) {
                if (tempPathBitmap.width > tempPathBitmap.height) {
                    Bitmap.createScaledBitmap(
                        tempPathBitmap,
                        2000,
                        (2000 * (tempPathBitmap.height.toFloat() / tempPathBitmap.width)).toInt(),
                        true
                    )
                } else {
                    Bitmap.createScaledBitmap(
                        tempPathBitmap,
                        (2000 * (tempPathBitmap.width.toFloat() / tempPathBitmap.height)).toInt(),
                        2000,
                        true
                    )
                }.apply {
                    // Once a scaled copy exists, the decoded original is no longer needed and is
                    // recycled right away.
                    tempPathBitmap.recycle()
                }
            } else {
                tempPathBitmap
            }

            // Re-encoded as JPEG at quality 70. The text part still reports the width and height
            // from before scaling.
            originBytes = BitmapUtils.toJpegBytes(compressedBitmap, 70)
            BitmapUtils.recycleBitmap(compressedBitmap)
            BitmapUtils.recycleBitmap(tempPathBitmap)
        } else {
            originBytes = null
        }
        if (originBytes == null) return
        // The text part has three lines: "<w> <h>", then the page coords, then the crop coords.
        // For example: "4000 3000", then the coords text, then the crop text.
        val imageDetailBuilder = StringBuilder().apply {
            append("$w $h").append("\n")
            append(file.getCoords()).append("\n")
            append(file.getCropCoords())
        }

        val require = UploadOrgImageRequest()
        val builder1 = MultipartBody.Builder()
        builder1.setType(MultipartBody.FORM)
        builder1.addFormDataPart(
            "image_data",
            ".jpg",
            RequestBody.create(MEDIA_TYPE_PNG, originBytes)
        )
        builder1.addFormDataPart(
            "text_data",
            ".txt",
            RequestBody.create(
                MEDIA_TYPE_PNG,
                imageDetailBuilder.toString()
            )
        )
        builder1.addFormDataPart("image_id", file.getImageId())
        builder1.addFormDataPart("path_id", VCodePrefs.getVCodePathId())
        // docType must not be null, because it is dereferenced with !!.
        builder1.addFormDataPart("doc_type", docType!!)

        val requestBody1 = builder1.build()
        val builder = Request.Builder()
        builder.url(require.getUrl())
        builder.post(requestBody1)
        val request = builder.build()
        try {
            val startTime = System.currentTimeMillis()
            val file_temp = AppUtils.newFileOrNull(FilePaths.photoPath(file))
            if (file_temp != null) {
                if (file_temp.isDirectory) {
                    val size = AppUtils.getDirSize(file_temp)
                    if (size != -1L) AppUtils2.formatFileSize(3, size)
                } else {
                    var size = -1L
                    if (AppUtils.isFileValid(file_temp)) {
                        size = file_temp.length()
                    }
                    if (size != -1L) AppUtils2.formatFileSize(3, size)
                }
            }
            // The response is closed right away without its body being read. An IOException is
            // only printed.
            val response = mOkHttpClient.newCall(request).execute()
            val endtime = System.currentTimeMillis()
            val isSuccess = response.isSuccessful
            response.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun uploadOrgImageAll(docType: String?) {
        // Files are uploaded one after another on a single worker thread, and the queue is cleared
        // only after the last one. Each upload blocks until its reply or its timeout.
        ThreadManager.execute {
            for (file in needUploadList) {
                uploadOrgImage(file, docType)
            }
            clearUploadImageAndData()
        }
    }

    /**
     * Same fan-out as the list overload of uploadImgAndRecognize, but each image is sent under the
     * form name "image". Every runnable also gets the untouched tag and one shared Gson. tag must
     * not be null.
     */
    fun uploadImgAndTranform(
        recognizeType: String?, scanFiles: ArrayList<ScanFile>?, tag: Any?
    ) {
        if (scanFiles == null || scanFiles.size <= 0) {
            LogUtils.e("uploadImgAndRecognize params error")
            return
        }

        val size = scanFiles.size
        val resultJsonArray = ConcurrentHashMap<Int, String>()
        val count = AtomicInteger(0)

        clientDealCostTime = 0
        requestStartTime = System.currentTimeMillis()
        val gson = Gson()
        for (i in 0 until scanFiles.size) {
            ThreadManager.execute(
                WordTransformUploadRunnable(
                    this,
                    scanFiles,
                    i,
                    recognizeType.orEmpty(),
                    "image",
                    "${tag!!}_$i",
                    count,
                    tag,
                    size,
                    resultJsonArray,
                    gson
                )
            )
        }
    }

    /**
     * Serializes the page-index map as a JSON object whose keys become strings. {0="a", 1="b"}
     * gives {"0":"a","1":"b"}, and a null map gives "null".
     */
    private fun generateTrsformContentList(resultJsonArray: Map<Int, String>?): String? {
        return Gson().toJson(resultJsonArray)
    }

    /**
     * Merges one JSON answer per page for the text, table and tablev2 types. Any other type
     * returns null. The first answer that parses with code 0 becomes the base, and later
     * successful pages are added to it under their page index.
     */
    private fun generateRecognizeContentList(
        recognizeType: String?, resultJsonArray: Map<Int, String>?
    ): String? {
        if (RECOGNIZE_TYPE_TEXT == recognizeType) {
            var result: UploadImageRecognizeResult? = null
            val gson = Gson()
            //封装处理
            if (resultJsonArray != null) {
                for ((key, value) in resultJsonArray) { //循环解释
                    if (value == null) continue
                    // The base is re-parsed while it is missing or has a nonzero code. If page 0
                    // returns code 1 and page 1 returns code 0, page 1 becomes the base. A parse
                    // failure keeps the previous base.
                    if (result == null || result.code != 0) { //第一次成功，或 上次出现code异常
                        try {
                            result = gson.fromJson(
                                value,
                                object : TypeToken<UploadImageRecognizeResult?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                    } else { // 第二次或以后的，需要添加到第一次
                        var response: UploadImageRecognizeResult? = null
                        try {
                            response = gson.fromJson(
                                value,
                                object : TypeToken<UploadImageRecognizeResult?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                        // A text page is merged only if it parsed, has code 0 and holds exactly
                        // one result. Anything else is dropped without notice.
                        if (response != null && response.code == 0 && response.result != null && response.result.size == 1) {
                            // 第二次或以后的，需要添加到第一次
                            result.addResult(key, response.result.get(0))
                        }
                    }
                }
            }
            // null when no page parsed, which generateRecognizeContent turns into "".
            if (result != null) {
                return gson.toJson(result)
            }
        } else if (RECOGNIZE_TYPE_TABLE == recognizeType) {
            var result: TableRecognizeResult? = null
            val gson = Gson()
            //封装处理
            if (resultJsonArray != null) {
                for ((key, value) in resultJsonArray) { //循环解释
                    if (value == null) continue
                    if (result == null || result.code != 0) { //第一次成功，或 上次出现code异常
                        try {
                            result = gson.fromJson(
                                value,
                                object : TypeToken<TableRecognizeResult?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                        if (result != null && result.code == 0) {
                            if (result.tableResults != null) {
                                // Unlike the text branch, the table base also registers its own
                                // first table under its page key, so every page goes through
                                // addTableResult the same way.
                                result.addTableResult(key, result.tableResults.get(0))
                            }
                        }
                    } else { // 第二次或以后的，需要添加到第一次
                        var response: TableRecognizeResult? = null
                        try {
                            response = gson.fromJson(
                                value,
                                object : TypeToken<TableRecognizeResult?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                        // As with text, only replies with code 0 and exactly one table are merged.
                        if (response != null && response.code == 0 && response.tableResults != null && response.tableResults.size == 1) {
                            // 第二次或以后的，需要添加到第一次
                            result!!.addTableResult(key, response.tableResults.get(0))
                        }
                    }
                }
            }
            if (result != null) {
                return gson.toJson(result)
            }
        } else if (RECOGNIZE_TYPE_TABLE_V2 == recognizeType) {
            var result: TableRecognizeV2Result? = null
            val gson = Gson()
            //封装处理
            if (resultJsonArray != null) {
                for ((key, value) in resultJsonArray) { //循环解释
                    if (value == null) continue
                    if (result == null || result.getCode() != 0) { //第一次成功，或 上次出现code异常
                        try {
                            result = gson.fromJson(
                                value,
                                object : TypeToken<TableRecognizeV2Result?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                        if (result != null && result.getCode() == 0) {
                            if (result.getResult() != null) {
                                // For tablev2 the whole result object of a page is added, not one
                                // element.
                                result.addTableResult(key, result.getResult())
                            }
                        }
                    } else { // 第二次或以后的，需要添加到第一次
                        var response: TableRecognizeV2Result? = null
                        try {
                            response = gson.fromJson(
                                value,
                                object : TypeToken<TableRecognizeV2Result?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }

                        // A tablev2 page needs code 0 and a non-null result. No size check
                        // applies.
                        if (response != null && response.getCode() == 0 && response.getResult() != null) {
                            // 第二次或以后的，需要添加到第一次
                            result!!.addTableResult(key, response.getResult())
                        }
                    }
                }
            }
            if (result != null) {
                return gson.toJson(result)
            }
        }

        return null
    }


    /**
     * For the single-file path these methods are called on the main thread. The failure message is
     * FAILURE_CANCEL_BY_USER when the call was cancelled through cancelTag.
     */
    interface OnUploadImgAndRecognizeListener {
        fun onProgress(i: Int, size: Int)
        fun onSuccess(result: String)
        fun OnFailure(message: String?)
    }

    /**
     * Registered through addOnRequestCallback and reached by the runnables through
     * getOnRequestCallbackList.
     */
    interface OnUploadRecognitionTableRecognizeListener {
        fun onSuccess(original: String, color: String, origin: String)
        fun OnFailure(original: String, msg: String)
    }

    companion object {

        /**
         * The recognize-type constants are sent as recg_type, and generateRecognizeContentList
         * uses them to pick its merge branch.
         */
        const val RECOGNIZE_TYPE_TEXT = "text"
        const val RECOGNIZE_TYPE_TABLE: String = "table"
        const val RECOGNIZE_TYPE_TABLE_V2: String = "tablev2"
        /**
         * Used as the exception message so listeners can tell a user cancel from a network
         * failure.
         */
        const val FAILURE_CANCEL_BY_USER = "failure cancel by user"

        /**
         * Volatile so the unlocked first check in getInstance sees a fully built instance.
         */
        @Volatile
        private var recognitionNetUtils: RecognitionNetUtils? = null

        /** The upload runnables reach the instance's cancel marks, callbacks and merging here. */
        @JvmStatic
        fun getCancelTagSets(utils: RecognitionNetUtils): MutableSet<String> = utils.cancelTagSets

        /**
         * Same list that addOnRequestCallback fills, so a listener removed later is also gone for
         * any runnable still holding this list.
         */
        @JvmStatic
        fun getOnRequestCallbackList(utils: RecognitionNetUtils): CopyOnWriteArrayList<OnUploadRecognitionTableRecognizeListener> =
            utils.mOnRequestCallbackList

        /**
         * Returns the current single-file listener, or null when none is set or the last request
         * already cleared it.
         */
        @JvmStatic
        fun getOnUploadImgAndRecognizeListener(utils: RecognitionNetUtils): OnUploadImgAndRecognizeListener? =
            utils.onUploadImgAndRecognizeListener

        /** The merged answers, "" when none could be merged. */
        @JvmStatic
        fun generateRecognizeContent(utils: RecognitionNetUtils, recognizeType: String?, resultJsonArray: Map<Int, String>?): String =
            utils.generateRecognizeContentList(recognizeType, resultJsonArray).orEmpty()

        /**
         * Delegates to the map serializer. A null map gives the text "null", not an empty string.
         */
        @JvmStatic
        fun generateTransformContent(utils: RecognitionNetUtils, resultJsonArray: Map<Int, String>?): String =
            utils.generateTrsformContentList(resultJsonArray).orEmpty()
        /**
         * Every binary part uploaded here uses this type, and so does the text_data part of
         * uploadOrgImage.
         */
        @JvmField
        val MEDIA_TYPE_PNG: MediaType? = "application/octet-stream".toMediaTypeOrNull()
        @JvmField
        val MEDIA_TYPE_JPG: MediaType? = "multipart/form-data".toMediaTypeOrNull()
        @JvmField
        val MEDIA_TYPE_JPG_1: MediaType? = "image/jpeg".toMediaTypeOrNull()
        /**
         * Byte limit for compressBitmapToMaxSize, which is 102400 bytes (100 KiB). It is a Double,
         * so the Int buffer size is widened when compared.
         */
        private const val MAX_SIZE = 100 * 1024.0

        /**
         * Same as the full overload with recognitionStopped set to false.
         */
        @JvmStatic
        fun prepareRecognitionBitmap(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            bitmapList: ArrayList<ByteArray>,
            isLargeBitmaps: ArrayList<Boolean>?
        ) {
            prepareRecognitionBitmap(
                selectedScanFileList,
                fileNameList,
                imageIdList,
                bitmapList,
                false,
                isLargeBitmaps
            )
        }


        /**
         * Same as the full file overload with recognitionStopped set to false.
         */
        @JvmStatic
        fun prepareRecognitionFile(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            bitmapList: ArrayList<File>
        ) {
            prepareRecognitionFile(
                selectedScanFileList,
                fileNameList,
                imageIdList,
                bitmapList,
                false
            )
        }

        /**
         * Same as the full word overload with recognitionStopped set to false.
         */
        @JvmStatic
        fun prepareRecognitionWordBitmap(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            bitmapList: ArrayList<ByteArray>
        ) {
            prepareRecognitionWordBitmap(
                selectedScanFileList,
                fileNameList,
                imageIdList,
                bitmapList,
                false
            )
        }

        /**
         * Fills the four output lists in step, one entry per page that decodes and rotates.
         * Skipped pages leave no entry, so the outputs can be shorter than the input but stay
         * aligned with each other. recognitionStopped is read on each loop, but it can't change
         * during the call, so true makes the loop add nothing.
         */
        @JvmStatic
        fun prepareRecognitionBitmap(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            bitmapList: ArrayList<ByteArray>,
            recognitionStopped: Boolean,
            isLargeBitmaps: ArrayList<Boolean>?
        ) {
            // Iterates a copy, so changes to the caller's list during this loop don't affect it.
            val scanFileList: List<ScanFile> = CopyOnWriteArrayList(selectedScanFileList)

            var isRemoveSizeLimit = false
            // The switch is read from MMKV, so the handler's target must be an MMKV instance. The
            // value "large_model" turns off the large-page flag.
            val key = (MultiTargetHandler.sInstance.target as MMKV).decodeString(
                "table_recg_switch", ""
            )
            if (!TextUtils.isEmpty(key) && "large_model" == key) {
                isRemoveSizeLimit = true
            }

            for (scanFile in scanFileList) {
                if (recognitionStopped) {
                    break
                }

                // Tries tempPhotoPath first and falls back to tempPath. A page that neither path
                // can decode is skipped.
                var tempPath = FilePaths.tempPhotoPath(scanFile)
                var tempPathBitmap = BitmapUtils.decodeBitmapFile(tempPath)
                if (tempPathBitmap == null) {
                    LogUtils.e("can not decode temp path bitmap: $tempPath")
                    tempPath = FilePaths.tempPath(scanFile)
                    tempPathBitmap = BitmapUtils.decodeBitmapFile(tempPath)
                    if (tempPathBitmap == null) {
                        continue
                    }
                }

                val rotateBitmap =
                    BitmapUtils.rotateBitmapAroundCenter(tempPathBitmap, scanFile.getAngle())
                if (rotateBitmap == null) {
                    LogUtils.e("failed to rotate temp path bitmap: $tempPath")
                    continue
                }

                // The decoded bitmap is recycled only when rotation returned a different object.
                if (tempPathBitmap != rotateBitmap) {
                    BitmapUtils.recycleBitmap(tempPathBitmap)
                }

                val compressedBitmap = compressBitmap(rotateBitmap)
                if (isLargeBitmaps != null) {
                    val w = compressedBitmap.width
                    val h = compressedBitmap.height
                    // 开启大模型开关时不限制尺寸
                    val isLargeBitmap = w.coerceAtLeast(h) > 2000
                    // With the large_model switch on, every page is reported as not large,
                    // whatever its size.
                    isLargeBitmaps.add(if (isRemoveSizeLimit) false else isLargeBitmap)
                }
                // bitmapToBytes recycles compressedBitmap, so it is read only through these bytes
                // from here on.
                val bytes = bitmapToBytes(compressedBitmap)

                bitmapList.add(bytes)
                fileNameList.add(scanFile.getFileName())
                imageIdList.add(scanFile.getImageId())

                BitmapUtils.recycleBitmap(rotateBitmap)
                BitmapUtils.recycleBitmap(compressedBitmap)
            }
        }

        /**
         * No decoding happens here. It prefers the A4 path when that is accessible, otherwise
         * tempPhotoPath, then falls back to tempPath. A page with no accessible path is skipped,
         * and the three lists stay aligned.
         */
        @JvmStatic
        fun prepareRecognitionFile(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            fileList: ArrayList<File>,
            recognitionStopped: Boolean
        ) {
            val scanFileList: List<ScanFile> = CopyOnWriteArrayList(selectedScanFileList)
            for (scanFile in scanFileList) {
                if (recognitionStopped) {
                    break
                }

                var tempPath = if (AppUtils.isUriAccessible(FilePaths.resolveA4Path(scanFile))) {
                    FilePaths.resolveA4Path(scanFile)
                } else {
                    FilePaths.tempPhotoPath(scanFile)
                }
                if (AppUtils.isUriAccessible(tempPath)) {
                    fileList.add(File(tempPath))
                    fileNameList.add(scanFile.getFileName())
                    imageIdList.add(scanFile.getImageId())
                    continue
                }

                LogUtils.e("can not decode temp path bitmap: $tempPath")
                tempPath = FilePaths.tempPath(scanFile)
                if (AppUtils.isUriAccessible(tempPath)) {
                    fileList.add(File(tempPath))
                    fileNameList.add(scanFile.getFileName())
                    imageIdList.add(scanFile.getImageId())
                }
            }
        }

        /**
         * Produces PNG bytes limited in size rather than full-quality JPEG. A page that can't be
         * decoded from either path is skipped, keeping the three lists aligned.
         */
        @JvmStatic
        fun prepareRecognitionWordBitmap(
            selectedScanFileList: ArrayList<ScanFile>,
            fileNameList: ArrayList<String>,
            imageIdList: ArrayList<String>,
            bitmapList: ArrayList<ByteArray>,
            recognitionStopped: Boolean
        ) {
            val scanFileList: List<ScanFile> = CopyOnWriteArrayList(selectedScanFileList)
            for (scanFile in scanFileList) {
                if (recognitionStopped) {
                    break
                }

                val tempPath = FilePaths.tempPhotoPath(scanFile)
                var tempPathBitmap = BitmapUtils.decodeBitmapFile(tempPath)
                // Unlike the other variants, the fallback here also happens when the path is not
                // accessible, and no rotation is applied.
                if (tempPathBitmap == null || !AppUtils.isUriAccessible(tempPath)) {
                    LogUtils.e("can not decode temp path bitmap: $tempPath")
                    tempPathBitmap = BitmapUtils.decodeBitmapFile(FilePaths.tempPath(scanFile))
                    if (tempPathBitmap == null) {
                        continue
                    }
                }

                val compressedBitmap = compressBitmap(tempPathBitmap!!)
                // compressBitmapToMaxSize recycles compressedBitmap when it finishes, even if it
                // fails.
                val bytes = compressBitmapToMaxSize(compressedBitmap)

                bitmapList.add(bytes)


                BitmapUtils.recycleBitmap(compressedBitmap)
                fileNameList.add(scanFile.getFileName())
                imageIdList.add(scanFile.getImageId())
            }
        }

        /**
         * Encodes as JPEG at quality 100 into a buffer sized from the bitmap's byteCount, then
         * recycles the bitmap. Callers must not use the bitmap after this call.
         */
        @JvmStatic
        fun bitmapToBytes(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream(bitmap.byteCount)
            val byteArray: ByteArray
            stream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                byteArray = it.toByteArray()
            }
            bitmap.recycle()
            closeQuietly(stream)
            return byteArray
        }

        /**
         * Close errors that aren't runtime exceptions are swallowed, while runtime exceptions are
         * rethrown to the caller.
         */
        private fun closeQuietly(vararg closeables: AutoCloseable?) {
            for (closeable in closeables) {
                if (closeable != null) {
                    try {
                        closeable.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        /**
         * Scales only when both sides exceed 1200. The shorter side becomes 1200 and the ratio is
         * kept, so 2400x1800 becomes 1600x1200, while 1000x3000 stays as it is. When it scales,
         * the input is recycled, so callers must keep using the returned bitmap.
         */
        @JvmStatic
        fun compressBitmap(originalBitmap: Bitmap): Bitmap {
            if (originalBitmap.width > 1200 && originalBitmap.height > 1200) {
                val scaledBitmap = if (originalBitmap.width < originalBitmap.height) {
                    Bitmap.createScaledBitmap(
                        originalBitmap,
                        1200,
                        (1200 * (originalBitmap.height.toFloat() / originalBitmap.width)).toInt(),
                        true
                    )
                } else {
                    Bitmap.createScaledBitmap(
                        originalBitmap,
                        (1200 * (originalBitmap.width.toFloat() / originalBitmap.height)).toInt(),
                        1200,
                        true
                    )
                }
                originalBitmap.recycle()
                return scaledBitmap
            }
            return originalBitmap
        }

        /**
         * Encodes the bitmap as PNG starting at quality 100. While the output is over MAX_SIZE and
         * quality is above 10, it lowers quality by 10 and encodes again, so there are at most 10
         * attempts (100, 90, ..., 10). The bitmap is recycled in finally, even when encoding
         * throws.
         */
        @JvmStatic
        fun compressBitmapToMaxSize(bitmap: Bitmap): ByteArray {
            var quality = 100
            val bytes = try {
                ByteArrayOutputStream().use {
                    do {
                        // The buffer is reset before each attempt so every size check measures
                        // only that attempt's output.
                        it.reset()
                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
                        it.size()
                        // 超过上限且质量仍大于10时降低质量重试
                        val tooLarge = it.size() > MAX_SIZE && quality > 10
                        if (tooLarge) {
                            quality -= 10
                        }
                    } while (tooLarge)
                    it.toByteArray()
                }
            } finally {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            return bytes
        }

        /**
         * Double-checked lazy creation that locks on the TranslationClient class object. The
         * second check stops two threads that both passed the first check from each creating an
         * instance.
         */
        @JvmStatic
        fun getInstance(): RecognitionNetUtils {
            if (recognitionNetUtils == null) {
                synchronized(TranslationClient::class.java) {
                    if (recognitionNetUtils == null) {
                        recognitionNetUtils = RecognitionNetUtils()
                    }
                }
            }
            return recognitionNetUtils!!
        }

        /**
         * 表格识别请求次数
         */
        @JvmField
        var tagCount: Int = 0

    }
}
