/*
 * Uploads a batch of image byte arrays as one multipart recognition request and reports the
 * outcome to the listeners held by the shared RecognitionNetUtils. run builds the form and
 * enqueues it on utils.mOkHttpClient. The callback then stores the body in contentMap under the
 * index taken from the request tag, increments counter and merges contentMap into one result.
 * contentMap and counter are passed in, so each merge covers every part stored so far. Listener
 * calls go through ThreadUtils.post rather than running directly in the OkHttp callback.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class RecognizeUploadRunnable(
    private val utils: RecognitionNetUtils,
    private val recognizeType: String,
    private val bitmaps: ArrayList<ByteArray>,
    private val picKey: String,
    private val fileIds: ArrayList<String>,
    private val tag: String,
    private val counter: AtomicInteger,
    private val contentMap: MutableMap<Int, String>,
    private val imageId: String
) : Runnable {

    override fun run() {
        val streamStartTime = System.currentTimeMillis()
        val values = HashMap<String, String>()
        values["recg_type"] = recognizeType
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        val request = UploadImgAndRecognizeRequest(true)
        for (parameter in values.keys) {
            multipartBuilder.addFormDataPart(parameter, values[parameter]!!)
        }
        // Image i becomes a part named picKey with file name fileIds[i], so a fileIds list shorter
        // than bitmaps throws IndexOutOfBoundsException.
        for (b in 0 until bitmaps.size) {
            multipartBuilder.addFormDataPart(picKey, fileIds[b], RequestBody.create(RecognitionNetUtils.MEDIA_TYPE_PNG, bitmaps[b]))
        }
        val multipartBody = multipartBuilder.build()
        val builder = Request.Builder()
            .url(request.url)
            .tag(tag)
        // Removing the tag first means only a cancel recorded after this point marks this call's
        // failure as a user cancel.
        RecognitionNetUtils.getCancelTagSets(utils).remove(tag)
        val requestOCR = builder
            .post(multipartBody)
            .build()
        utils.clientDealCostTime += System.currentTimeMillis() - streamStartTime
        utils.mOkHttpClient.newCall(requestOCR).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppUtils2.clearList(bitmaps)
                // Each call increments counter once, here or in onResponse; its body-read
                // IOException path returns right after calling this method.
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
                    // A user cancel, or a failure while contentMap is still empty, reports the
                    // error; otherwise the parts already stored are merged and delivered.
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

            override fun onResponse(call: Call, response: Response) {
                AppUtils2.clearList(bitmaps)
                // body.string() reads and closes the body, so only the other branch closes
                // explicitly.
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
                            // For tag "scan_3" the body is stored at contentMap[3]; a tag without
                            // "_" keeps the whole tag, which usually fails toInt.
                            contentMap[str.toInt()] = res
                        } catch (e2: NumberFormatException) {
                            e2.printStackTrace()
                        }

                    }
                } else {
                    response.close()
                }
                // A failed response stores nothing but still counts and still triggers a merge.
                val current = counter.addAndGet(1)
                processResult(current)
                call.cancel()
            }

            private fun processResult(current: Int) {
                val content = RecognitionNetUtils.generateRecognizeContent(utils, recognizeType, contentMap)
                ThreadUtils.post(Runnable {
                    RecognitionNetUtils.getOnRequestCallbackList(utils).forEach {
                        // Empty merged content is reported with the same message as a real cancel.
                        if (TextUtils.isEmpty(content)) {
                            it?.OnFailure(imageId, "failure cancel by user")
                        } else {
                            it?.onSuccess(imageId, content, recognizeType)
                        }
                    }
                })
            }
        })
    }
}
