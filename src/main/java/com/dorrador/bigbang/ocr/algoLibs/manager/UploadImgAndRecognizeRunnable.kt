/*
 * Uploads one scanned page for recognition as a multipart POST and folds its answer into a batch
 * shared with the other calls counted toward total. The page is turned into byte arrays, a request
 * variant is chosen from recognizeType, and the call is enqueued with tagIndex as its tag. The
 * shared atomicInteger counts finished calls, and contentMap keeps successful bodies keyed by the
 * number after the last underscore of the tag. The call that brings the count to total builds the
 * final result through RecognitionNetUtils.generateRecognizeContent, earlier ones report progress,
 * and every listener call is posted to the UI thread.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * finalI picks the page from scanFiles; atomicInteger, total and contentMap belong to the whole
 * batch, and the final callback fires only once atomicInteger reaches total.
 */
internal class UploadImgAndRecognizeRunnable(
    private val utils: RecognitionNetUtils,
    private val scanFiles: ArrayList<ScanFile>,
    private val finalI: Int,
    private val recognizeType: String,
    private val pic_key: String,
    private val tagIndex: String,
    private val atomicInteger: AtomicInteger,
    private val total: Int,
    private val contentMap: MutableMap<Int, String>
) : Runnable {
    override fun run() {
        // 计时开始
        val start = System.currentTimeMillis()
        val scanFile = scanFiles[finalI]
        // 待识别文件名的链表
        val filePath = ArrayList<String>()
        // 文件名的链表
        val file_names = ArrayList<String>()
        // 待识别的文件
        val files = ArrayList<ByteArray>()
        val list = ArrayList<ScanFile>()
        list.add(scanFile)
        // Fills filePath, file_names and files from a one-element list; file_names[i] and files[i]
        // are read below as pairs, so the two lists must line up.
        RecognitionNetUtils.prepareRecognitionBitmap(list, filePath, file_names, files, null)
        StringBuilder("call OcrManager with file:").append(filePath)
        LogUtils.TAG

        val map = mutableMapOf<String, String>()
        map["recg_type"] = recognizeType

        val builder = okhttp3.MultipartBody.Builder()//创建MultipartBody.Builder对象
        builder.setType(okhttp3.MultipartBody.FORM)//表单类型

        val api: UploadImgAndRecognizeRequest
        // Only "table" and "tablev2" build the table variant of the request; "tablev2" also
        // switches it to V2 and adds a fresh request_id and the current time in milliseconds,
        // while any other type uses the default request.
        if ("table" == recognizeType) {
            api = UploadImgAndRecognizeRequest(true)
        } else if ("tablev2" == recognizeType) {
            api = UploadImgAndRecognizeRequest(true)
            api.setUploadImgAndRecognizeRequestV2(true)
            builder.addFormDataPart("request_id", ToastUtils.randomUuid())
            builder.addFormDataPart("request_time", "" + System.currentTimeMillis())
        } else {
            api = UploadImgAndRecognizeRequest()
        }

        for (key in map.keys) {
            //追加表单信息
            val value = map[key]!!
            builder.addFormDataPart(key, value)
        }

        // 待上传的图片
        val size = files.size
        // Each image becomes one part, named "image" for "tablev2" and pic_key otherwise, sent as
        // bytes with the PNG media type.
        for (i in 0 until size) {
            builder.addFormDataPart(
                if ("tablev2" == recognizeType) "image" else pic_key,
                file_names[i],
                files[i].toRequestBody(RecognitionNetUtils.MEDIA_TYPE_PNG)
            )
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
        // Adds only the time spent building the request on this thread; the network time of the
        // call is not included.
        utils.clientDealCostTime += finish - start

        // OkHttp runs these callbacks on its own threads, which is why every listener call below
        // is posted through ThreadUtils.runOnUiThread.
        utils.mOkHttpClient.newCall(build).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                StringBuilder("RecognitionNetUtils enqueue 01 request and response failure 2 tag:").append(call.request().tag()).append(" and msg is =").append(e.message)
                LogUtils.TAG
                //请求失败
                AppUtils2.clearList(files)
                // Failures count toward total too, so the batch can still finish; with total 3, a
                // failure that returns 3 takes the final branch.
                val curAtomicInteger = atomicInteger.addAndGet(1)
                val newExam = call.request().tag() as String?
                if (newExam != null) {
                    val isUserCancel = RecognitionNetUtils.getCancelTagSets(utils).contains(newExam)
                    LogUtils.info("RecognitionNetUtils enqueue 01 request and response failure by user cancel ", isUserCancel)
                    // When this failure is the last call to finish, the batch fails only on user
                    // cancel or if no call stored a result; otherwise the stored results go out as
                    // success.
                    if (total <= curAtomicInteger) {
                        //全部请求已结束,用户主动取消或contentMap为空
                        if (isUserCancel || contentMap.isEmpty()) {
                            //回调给用户是取消还是服务端原有提示
                            ThreadUtils.runOnUiThread {
                                if (RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils) != null) {
                                    RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)
                                        ?.OnFailure(if (isUserCancel) "failure cancel by user" else e.message)
                                }
                            }
                        } else {
                            //组装数组是否有其他下标
                            val resultString =
                                RecognitionNetUtils.generateRecognizeContent(utils, recognizeType, contentMap)
                            ThreadUtils.runOnUiThread {
                                //认为没有失败，只要有一个成功了，就全部输出
                                RecognitionNetUtils.getOnUploadImgAndRecognizeListener(utils)!!
                                    .onSuccess(resultString)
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
                StringBuilder("RecognitionNetUtils enqueue 01 request and get response 2 tag: ").append(call.request().tag())
                LogUtils.TAG
                AppUtils2.clearList(files)
                var tempDeData: String //请求成功
                // Only a successful response with a body is stored. Any other stores nothing,
                // but the call still counts.
                if (response.isSuccessful && response.body != null) {
                    // A body read error is handed to onFailure, which does the counting, and the
                    // return keeps this call from being counted a second time below.
                    tempDeData = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        onFailure(call, e)
                        return
                    }
                    val newExam = call.request().tag() as String?
                    if (newExam != null) {
                        // Takes the text after the last underscore of the tag, so a tag ending in
                        // "_2" stores this body under key 2; a tag without an underscore is parsed
                        // whole.
                        val index = newExam.substring(newExam.lastIndexOf("_") + 1)
                        LogUtils.info("RecognitionNetUtils response index ", index)
                        try {
                            // A non-numeric index throws NumberFormatException, which is caught,
                            // so the body is dropped but the call is still counted below.
                            val parseInt = index.toInt()
                            contentMap[parseInt] = tempDeData
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    response.close()
                }
                processResult(atomicInteger.addAndGet(1))
                call.cancel()
            }
        })
    }

    /**
     * Decides from the new count whether this was the last call: with total 3, counts 1 and 2 send
     * onProgress(3, 1) and onProgress(3, 2), and count 3 combines contentMap and sends onSuccess;
     * the listener is read with !!, so a null listener throws here.
     */
    private fun processResult(curAtomicInteger: Int) {
        if (total <= curAtomicInteger) {
            // 最后一个,准备最终回调
            // 组装数组是否有其他下标
            val tempDeData =
                RecognitionNetUtils.generateRecognizeContent(utils, recognizeType, contentMap)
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
