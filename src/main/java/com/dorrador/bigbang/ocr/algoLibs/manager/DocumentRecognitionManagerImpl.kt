/*
 * Runs text recognition by uploading images of scan files as one multipart request.
 * textRecognition wraps the work in an Observable, and the blocking Retrofit call runs on the
 * thread that subscribes. It emits one RspMsg and completes on success, or signals an error with
 * the HTTP code. Each image is read from the file's tempPath folder, rotated by its angle,
 * compressed and sent as bytes.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import android.text.TextUtils
import com.dorrador.bigbang.ocr.algoLibs.client.RecgRetrofitManager
import com.dorrador.bigbang.ocr.algoLibs.model.bean.RecgResultBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import app.common2.AppUtils2
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.log2.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import service.RecgService

class DocumentRecognitionManagerImpl:IDocumentRecognitionManager {
    /**
     * A Retrofit proxy for RecgService is built once per manager from the shared retrofit
     * instance.
     */
    val recgService =
        RecgRetrofitManager.instance.let { RecgRetrofitManager.retrofit.create(RecgService::class.java) }

    override fun textRecognition(scanFileList: List<ScanFile>): Observable<RspMsg<RecgResultBean>> {
        // Nothing runs until subscription. An exception thrown from execute() inside create is
        // delivered to the subscriber as onError.
        return Observable.create<RspMsg<RecgResultBean>> { emitter ->
            runTextRecognition(scanFileList, this, emitter)
        }
    }

    private fun runTextRecognition(
        scanFileList: List<ScanFile>,
        impl: DocumentRecognitionManagerImpl,
        emitter: ObservableEmitter<RspMsg<RecgResultBean>>
    ) {

        val listSize = scanFileList.size

            val multiPartBody = createMultiPartBody("text",scanFileList)
            // execute() blocks until the whole response arrives. A null body or a non-2xx status
            // counts as a failure.
            val response = recgService.recognizeText(multiPartBody).execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                emitter.onNext(body)
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("text recognition failed: ${response.code()}"))
            }
    }

    override fun tableRecognition() {
        TODO("Not yet implemented")
    }

    /**
     * Returns null after logging if decoding or rotation fails, and the caller then leaves that
     * file out of the upload.
     */
    private fun getRecgBitmapData(scanFile: ScanFile): ByteArray? {
        val mCurrentPath = AppUtils2.getRootDir2()
        val dirPath = scanFile.createTime
        val fileName = scanFile.fileName
        val picpath = "$mCurrentPath/$dirPath/tempPath/$fileName"

        var tmpBitmap = BitmapUtils.decodeBitmapFile(picpath)
        if (tmpBitmap == null) {
            Logger.logErrorArgs("can not decode temp path bitmap: $picpath")
            return null
        }

        val rotatedBitmap = BitmapUtils.rotateBitmapAroundCenter(tmpBitmap, scanFile.getAngle())
        if (rotatedBitmap == null) {
            Logger.logErrorArgs("failed to rotate temp path bitmap: $picpath")
            return null
        }
        // Rotation may hand back the same object. Recycling it in that case would free the bitmap
        // that is compressed next.
        if (tmpBitmap != rotatedBitmap) {
            BitmapUtils.recycleBitmap(tmpBitmap)
        }
        val compressBitmap = RecognitionNetUtils.compressBitmap(rotatedBitmap)
        val recognitionBitmapBytes = RecognitionNetUtils.bitmapToBytes(compressBitmap)
        BitmapUtils.recycleBitmap(rotatedBitmap)
        return recognitionBitmapBytes
    }

    private fun createMultiPartBody(
        type: String,
        scanFileList: List<ScanFile>
    ): MultipartBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The form always carries this part, so build() never receives the empty part list it
        // rejects, even when no image is added.
        builder.addFormDataPart("recg_type", type)
        for (file in scanFileList) {
            // Files with an empty recognize value are skipped, and a null fileName is sent as an
            // empty filename.
            if (!TextUtils.isEmpty(file.recognize)) {
                // 直接取tempPath目录下的文件
                val tempPictureData = getRecgBitmapData(file)
                if (tempPictureData != null) {
                    builder.addFormDataPart(
                        "img",
                        file.fileName?:"",
                        tempPictureData.toRequestBody(MEDIA_TYPE_PNG)
                    )
                }
            }
        }
        return builder.build()
    }

    companion object {
        private val MEDIA_TYPE_PNG = "application/octet-stream".toMediaTypeOrNull()
        const val MAX_ITEM_REQUEST = 10
    }
}
