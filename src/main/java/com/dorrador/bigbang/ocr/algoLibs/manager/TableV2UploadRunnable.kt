/*
 * Uploads table images for "tablev2" recognition and falls back to utils.uploadImgAndRecognizeV1
 * with type "table" and the same tag, file ids and images when v2 gives no usable tables. run
 * builds a multipart form with a fresh request_id, the current time in milliseconds, recg_type and
 * one "image" part per byte array, then enqueues it on the shared client. The callbacks store the
 * body in contentMap under the tag's numeric suffix, increment the shared counter and call
 * processResult. processResult merges contentMap, checks the merge as a TableRecognizeV2Result,
 * and then either reports success or falls back.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeV2Result
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import app.log2.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TableV2UploadRunnable(
    private val utils: RecognitionNetUtils,
    private val fileNames: ArrayList<String>,
    private val bitmaps: ArrayList<ByteArray>,
    private val fileIds: ArrayList<String>,
    private val tag: String,
    private val counter: AtomicInteger,
    private val contentMap: MutableMap<Int, String>,
    private val imageId: String
) : Runnable {

    override fun run() {
        val streamStartTime = System.currentTimeMillis()
        val values = TextResultUtils.createSingleEntryMap("recg_type", "tablev2")
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        val request = UploadImgAndRecognizeRequest(true)
        // The v2 flag is set before request.url is read further down, when the request is built.
        request.setUploadImgAndRecognizeRequestV2(true)
        multipartBuilder.addFormDataPart("request_id", ToastUtils.randomUuid())
        multipartBuilder.addFormDataPart("request_time", System.currentTimeMillis().toString() + "")
        for (parameter in values.keys) {
            multipartBuilder.addFormDataPart(parameter, values[parameter]!!)
        }
        // fileIds[b] must exist for every image; a shorter fileIds list throws
        // IndexOutOfBoundsException here.
        for (b in 0 until bitmaps.size) {
            multipartBuilder.addFormDataPart("image", fileIds[b], RequestBody.create(RecognitionNetUtils.MEDIA_TYPE_PNG, bitmaps[b]))
        }
        val multipartBody = multipartBuilder.build()
        val builder = Request.Builder()
            .url(request.url)
            .tag(tag)
        // Clearing the tag first means only a cancel recorded after this point marks this call's
        // failure as a user cancel.
        RecognitionNetUtils.getCancelTagSets(utils).remove(tag)
        val requestOCR = builder
            .post(multipartBody)
            .build()
        utils.clientDealCostTime += System.currentTimeMillis() - streamStartTime
        utils.mOkHttpClient.newCall(requestOCR).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppUtils2.clearList(bitmaps)
                // counter advances once per call on every path, including the body-read
                // IOException path in onResponse, which returns right after calling this method.
                val current = counter.addAndGet(1)
                val request = call.request()
                val tag = request.tag()
                if (tag != null) {
                    tag as String
                    val isCancelByUser = RecognitionNetUtils.getCancelTagSets(utils).contains(tag)
                    LogUtils.info(
                        "RecognitionNetUtils enqueue 01 request and response failure by user cancel ",
                        isCancelByUser
                    )
                    // User cancels, and failures while contentMap is still empty, go straight to
                    // the listeners as errors with no v1 fallback.
                    if (isCancelByUser or contentMap.isEmpty()) {
                        ThreadUtils.post(Runnable {
                            RecognitionNetUtils.getOnRequestCallbackList(utils).forEach {
                                it?.OnFailure(imageId, if (isCancelByUser) "failure cancel by user" else e.message.orEmpty())
                            }
                        })
                    } else {
                        processResult(current)
                    }
                }
                call.cancel()
            }

            // Unlike onFailure, this method does not clear the images on entry, since
            // processResult may pass the same list to uploadImgAndRecognizeV1. They are cleared
            // only after a v2 result is accepted.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful && response.body != null) {
                    val res = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        onFailure(call, e)
                        return
                    }
                    val s = call.request().tag() as String?
                    if (s != null) {
                        // the request tag ends with "_<index>", the key of this part's content
                        val str = s.substring(s.lastIndexOf("_") + 1)
                        LogUtils.info("RecognitionNetUtils response index ", str)
                        try {
                            // Only a successful body is stored. If the suffix is not numeric,
                            // nothing is stored but the call still counts as done.
                            contentMap[str.toInt()] = res
                        } catch (e2: NumberFormatException) {
                            e2.printStackTrace()
                        }
                    }
                } else {
                    // A non-successful response or missing body stores nothing, yet counter still
                    // advances and processResult still runs.
                    response.close()
                }
                val current = counter.addAndGet(1)
                processResult(current)
                call.cancel()
            }

            private fun processResult(current: Int) {
                // On success the listeners get this merged string as it is; parsing below only
                // decides whether it is accepted.
                val content =
                    RecognitionNetUtils.generateRecognizeContent(utils, "tablev2", contentMap)
                ThreadUtils.post(Runnable {
                    if (TextUtils.isEmpty(content)) {
                        // fall back to the v1 table recognition
                        utils.uploadImgAndRecognizeV1(
                            "table",
                            tag,
                            fileIds,
                            bitmaps,
                            imageId
                        )
                    } else {
                        // Malformed JSON is logged and treated like a missing result, so it leads
                        // to the v1 fallback instead of an error.
                        val recognizeResult: TableRecognizeV2Result? = try {
                            val gson = Gson()
                            gson.fromJson(content, object : TypeToken<TableRecognizeV2Result>() {}.type)
                        } catch (e: Exception) {
                            Logger.e("RecognitionNetUtils", "parse TableRecognizeResult exception: $e")
                            null
                        }

                        var singleTableContentSuccess = false

                        // A result is usable only when tableResults is non-null with at least one
                        // entry; a parsed object with zero tables still falls back to v1.
                        recognizeResult?.tableResults?.let {
                            if (it.isNotEmpty()) {
                                singleTableContentSuccess = true
                            }
                        }
                        if (!singleTableContentSuccess) {
                            utils.uploadImgAndRecognizeV1(
                                "table",
                                tag,
                                fileIds,
                                bitmaps,
                                imageId
                            )
                        } else {
                            // The images are cleared only on this branch, once a v2 result is
                            // accepted.
                            AppUtils2.clearList(bitmaps)
                            RecognitionNetUtils.getOnRequestCallbackList(utils).forEach {
                                it?.onSuccess(imageId, content, "tablev2")
                            }
                        }
                    }
                })
            }
        })
    }
}
