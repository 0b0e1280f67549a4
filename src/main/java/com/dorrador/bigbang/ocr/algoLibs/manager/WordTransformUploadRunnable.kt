/*
 * Uploads one scanned page to the word transform endpoint as a file part, sending taskId as wid
 * and a 1-based page number, and gathers the answers of all pages in one batch. Calls share
 * atomicInteger and contentMap with the other calls counted toward total; a body whose JSON has
 * code 0 is stored under the index taken from the tag. A failed request, a non-success HTTP
 * status, an unreadable body or a non-zero code all lead to utils.cancelTag with the shared tag.
 * When the count reaches total, RecognitionNetUtils.generateTransformContent builds the result,
 * and every listener call is posted to the UI thread.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.WordTransformRequest
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * tagIndex tags this single call and yields its result index, while tag is the batch-wide value
 * handed to utils.cancelTag to stop the other calls.
 */
internal class WordTransformUploadRunnable(
    private val utils: RecognitionNetUtils,
    private val scanFiles: ArrayList<ScanFile>,
    private val finalI: Int,
    private val taskId: String,
    private val pic_key: String,
    private val tagIndex: String,
    private val atomicInteger: AtomicInteger,
    private val tag: Any?,
    private val total: Int,
    private val contentMap: MutableMap<Int, String>,
    private val gson: Gson
) :Runnable {
    override fun run() {
        // 计时开始
        val start = System.currentTimeMillis()
        val scanFile = scanFiles[finalI]
        // 待识别文件名的链表
        val filePath = ArrayList<String>()
        // 文件名的链表
        val file_names = ArrayList<String>()
        // 待识别的文件
        val files = ArrayList<File>()
        val list = ArrayList<ScanFile>()
        list.add(scanFile)
        // Pages are gathered as File objects and streamed with asRequestBody, unlike the byte
        // arrays used by the recognize upload.
        RecognitionNetUtils.prepareRecognitionFile(list, filePath, file_names, files)
        StringBuilder("call OcrManager with file:").append(filePath)
        LogUtils.TAG

        val api = WordTransformRequest()
        val map = mutableMapOf<String, String>()

        val builder = okhttp3.MultipartBody.Builder()//创建MultipartBody.Builder对象
        builder.setType(okhttp3.MultipartBody.FORM)//表单类型
        // image_num is finalI plus one, so the first page (finalI 0) is sent as "1"; request_id is
        // a fresh value for every call.
        builder.addFormDataPart("request_id", ToastUtils.randomUuid())
            .addFormDataPart("wid", taskId)
            .addFormDataPart("image_num", (finalI + 1).toString())
        for (key in map.keys) {
            val value = map[key]!!
            builder.addFormDataPart(key, value)
        }

        // 待上传的图片
        val size = files.size
        for (i in 0 until size) {
            // Every file part uses the same name, pic_key, with
            // RecognitionNetUtils.MEDIA_TYPE_JPG_1 as its media type.
            builder.addFormDataPart(pic_key, file_names[i], files[i].asRequestBody(RecognitionNetUtils.MEDIA_TYPE_JPG_1))
            StringBuilder("打印  ").append(file_names[i])
            LogUtils.TAG
        }

        val requestBody = builder.build()
        val request = Request.Builder()
            .url(api.getUrl())
            .tag(tagIndex)

        // Clears any earlier cancel record for this tag before sending, so a later failure reads
        // as a user cancel only if the tag is added to the set again after this point.
        RecognitionNetUtils.getCancelTagSets(utils).remove(tagIndex)//移除记录
        val build = request.post(requestBody).build()
        val finish = System.currentTimeMillis()
        // Adds only the time spent building the request on this thread, not the network time.
        utils.clientDealCostTime += finish - start

        utils.mOkHttpClient.newCall(build).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                StringBuilder("RecognitionNetUtils enqueue 01 request and response failure 2 tag:").append(call.request().tag()).append(" and msg is =").append(e.message)
                LogUtils.TAG
                //请求失败
                val curAtomicInteger = atomicInteger.addAndGet(1)
                val newExam = call.request().tag() as String?
                if (newExam != null) {
                    // Runs on every tagged failure, not only on user cancel, so one failing page
                    // also triggers cancellation of the batch.
                    utils.cancelTag(tag)//取消全部的网络请求,根据tag
                    val isUserCancel = RecognitionNetUtils.getCancelTagSets(utils).contains(newExam)
                    LogUtils.info("RecognitionNetUtils enqueue 01 request and response failure by user cancel ", isUserCancel)
                    // On the last count the batch fails if the user cancelled or no page was
                    // stored; otherwise the stored pages are delivered as success.
                    if (total <= curAtomicInteger) {
                        //全部请求已结束,用户主动取消或contentMap为空
                        if (isUserCancel || contentMap.isEmpty()) {
                            //回调给用户是取消还是服务端原有提示
                            ThreadUtils.runOnUiThread {
                                if (RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils) != null) {
                                    RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)?.OnFailure(if (isUserCancel) "failure cancel by user" else e.message)
                                }
                            }
                        } else {
                            //组装数组是否有其他下标
                            val resultString = RecognitionNetUtils.generateTransformContent(utils, contentMap)
                            ThreadUtils.runOnUiThread {
                                //认为没有失败，只要有一个成功了，就全部输出
                                RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)!!.onSuccess(resultString)
                            }
                        }
                    } else {
                        // A user-cancelled failure that is not the last one reports no progress.
                        if (!isUserCancel) {
                            processResult(curAtomicInteger)
                        }
                    }
                }
                call.cancel()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val isSuccessful = response.isSuccessful
                StringBuilder("RecognitionNetUtils enqueue 01 request and get response 2 tag: ").append(call.request().tag()).append(",isSuccessful = ").append(isSuccessful)
                LogUtils.TAG
                if (isSuccessful && response.body != null) {
                    // A body read error goes to onFailure, which counts this call, and the return
                    // stops it from being handled again here.
                    val msg = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        onFailure(call, e)
                        return
                    }
                    var baseData: BaseData<Any>? = null
                    try {
                        // An empty body or malformed JSON leaves baseData null, which falls into
                        // the failure branch below with "upload error".
                        if (!TextUtils.isEmpty(msg)) {
                            val type = object : TypeToken<BaseData<Any>?>() {}.type
                            baseData = gson.fromJson(msg, type)
                        }
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                    // 转换成功
                    if (baseData != null && baseData.getCode() == 0) {
                        val newExam = call.request().tag() as String?
                        if (newExam != null) {
                            val index = newExam.substring(newExam.lastIndexOf("_") + 1)
                            LogUtils.info("RecognitionNetUtils response index ", index)
                            LogUtils.TAG
                            try {
                                // A non-numeric index throws NumberFormatException, which is
                                // caught, so the text is dropped but the call is still counted.
                                val parseInt = index.toInt()
                                contentMap[parseInt] = msg
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                        processResult(atomicInteger.addAndGet(1))
                    } else {
                        // 取消任务
                        utils.cancelTag(tag)
                        // 异常逻辑
                        val errString = if (baseData != null) baseData.getMsg() else "upload error"

                        ThreadUtils.runOnUiThread {
                            if (RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils) != null) {
                                RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)?.OnFailure(errString)
                            }
                        }
                    }
                } else {
                    // The body is not read on this path, so the response is closed here; like the
                    // branch above, this path does not advance atomicInteger.
                    response.close()
                    //请求失败或无响应体，直接取消全部
                    utils.cancelTag(tag)//取消全部的网络请求,根据tag
                    ThreadUtils.runOnUiThread {
                        if (RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils) != null) {
                            RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)?.OnFailure("upload error")
                        }
                    }
                }
                call.cancel()
            }
        })
    }

    /**
     * Decides from the new count whether this was the last call: with total 2, count 1 sends
     * onProgress(2, 1) and count 2 combines contentMap and sends onSuccess; the listener is read
     * with !!, so a null listener throws here.
     */
    private fun processResult(curAtomicInteger: Int) {
        if (total <= curAtomicInteger) {
            // 最后一个,准备最终回调
            // 组装数组是否有其他下标
            val tempDeData =
                RecognitionNetUtils.generateTransformContent(utils, contentMap)
            ThreadUtils.runOnUiThread {
                RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)!!.onSuccess(tempDeData)
            }
        } else {
            // 还有未识别完成的
            ThreadUtils.runOnUiThread {
                RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)!!
                    .onProgress(total, curAtomicInteger)
            }
        }
    }
}
