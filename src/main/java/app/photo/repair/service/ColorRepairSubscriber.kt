/*
 * Colourises a photo that has already been super-resolved. It preprocesses the original bitmap on
 * the device, posts it as a multipart form to the recolor endpoint, and fuses the image that comes
 * back with the super-resolution bitmap. The network call blocks inside subscribe, so the
 * subscribing scheduler decides which thread waits on it. The result bean passed in is changed in
 * place, with its request time and colour bitmap set, and is emitted again as the single item.
 */
package app.photo.repair.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.BitmapUtil
import app.util2.AppUtils
import com.image.ai.vivo.coloriseutils.ColoriseUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class ColorRepairSubscriber(private val repairResult: RepairPhotoResultBean, private val model: RepairPhotoModelImpl)
    : ObservableOnSubscribe<RepairPhotoResultBean> {
    override fun subscribe(emitter: ObservableEmitter<RepairPhotoResultBean>) {
        // Both bitmaps are required: resBitmap feeds the upload and superResolutionBitmap feeds
        // the fusion step.
        if (null == repairResult.resBitmap || null == repairResult.superResolutionBitmap) {
            AppUtils.emitError("传的图片数据有空", emitter)
        } else {
            val colorUtils = ColoriseUtils()
            // The preprocessed copy, not resBitmap itself, is what gets uploaded.
            var prepocessBitmap: Bitmap? = colorUtils.prepocess(repairResult.resBitmap, 35)
            var person = 0
            // A missing face count is sent to the server as "0".
            if (null != repairResult.faceCount) {
                person = repairResult.faceCount!!
            }
            val formBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var recolorRequestBody: RequestBody? = null
            // If the bitmap is unusable, the request still goes out with a null body; a failure
            // building the form is reported.
            try {
                if (prepocessBitmap != null && !prepocessBitmap.isRecycled) {
                    recolorRequestBody = BitmapUtil.compressToBytes(prepocessBitmap, Bitmap.CompressFormat.JPEG, 100).toRequestBody("image/jpg".toMediaType())
                    formBodyBuilder.addFormDataPart("image", "test.jpg", recolorRequestBody!!)
                    formBodyBuilder.addFormDataPart("canSave", "0")
                    formBodyBuilder.addFormDataPart("person", person.toString())
                    // The built multipart form replaces the bare image body as the body that is
                    // actually posted.
                    recolorRequestBody = formBodyBuilder.build()
                }
            } catch (e: Exception) {
                LogUtils.e(RepairPhotoModelImpl.TAG, "e = $e")
                recolorRequestBody = null
                emitter.onError(e)
                return
            }

            // The timestamp is stored on the bean just before the blocking request starts.
            repairResult.requestStartTime = System.currentTimeMillis()
            val recolor: Call<ResponseBody>? = model.service.recolor(recolorRequestBody)
            // execute() blocks the current thread; a null Call skips every branch, so the stream
            // completes without emitting anything.
            val colorResponse = recolor?.execute()
            if (null != colorResponse) {
                val body = colorResponse.body()
                val errorBody = colorResponse.errorBody()
                if (null != body) {
                    try {
                        val byteArray = body.bytes()
                        val options = BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        val decodeByteArrays =
                            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                        repairResult.colorBitmap =
                            colorUtils.fusion(repairResult.superResolutionBitmap, decodeByteArrays)
                        // The decoded server image is only needed for fusion and is released right
                        // after it.
                        if (null != decodeByteArrays && !decodeByteArrays.isRecycled) {
                            decodeByteArrays.recycle()
                        }
                        emitter.onNext(repairResult)
                    } catch (e: Exception) {
                        emitter.onError(Throwable(e.message))
                    }
                } else if (null != errorBody) {
                    emitter.onError(Throwable(errorBody.string()))
                }
            }
        }
        // This is also reached after the error branches; RxJava ignores onComplete once the
        // emitter has already received onError. The catch block above returns early and skips it.
        emitter.onComplete()
    }
}
