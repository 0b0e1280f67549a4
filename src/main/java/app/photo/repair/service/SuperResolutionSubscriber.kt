/*
 * Uploads a bitmap to the resolution endpoint and emits a new result bean. The bean holds the
 * original bitmap, the decoded upscaled image and the face count taken from the Persons response
 * header. Images whose longer side is over 2000 pixels are rejected before any network work. The
 * call blocks inside subscribe, and the emitted bean is what colourisation later takes as input.
 */
package app.photo.repair.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.BitmapUtil
import app.util2.AppUtils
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

class SuperResolutionSubscriber(private val bitmap: Bitmap, private val model: RepairPhotoModelImpl) :
    ObservableOnSubscribe<RepairPhotoResultBean> {
    override fun subscribe(emitter: ObservableEmitter<RepairPhotoResultBean>) {
        val maxSize = 2000 //max image side len
        val bitmapW = bitmap.width
        val bitmapH = bitmap.height
        // The longer side is checked: 1500x2400 gives 2400 and is rejected, while 2000x2000 passes
        // because the test is strictly greater than.
        val bitmapMaxBorder = if (bitmapW < bitmapH) bitmapH else bitmapW
        if (bitmapMaxBorder > maxSize) {
            AppUtils.emitError("over size: 2000", emitter)
        } else {
            val formBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var resolutionRequestBody: RequestBody? = null
            var imageBytes: ByteArray? = null
            try {
                // A recycled bitmap leaves the body null, but the request below is still made.
                if (!bitmap.isRecycled) {
                    imageBytes =
                        BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 90)
                    resolutionRequestBody = imageBytes!!.toRequestBody("image/jpg".toMediaType())
                    formBodyBuilder.addFormDataPart("image", "test.jpg", resolutionRequestBody)
                    formBodyBuilder.addFormDataPart("canSave", "0")
                    // The built multipart form replaces the bare JPEG body (quality 90) as the
                    // body that is posted.
                    resolutionRequestBody = formBodyBuilder.build()
                }
            } catch (e: Exception) {
                LogUtils.e(RepairPhotoModelImpl.TAG, "e = $e")
                resolutionRequestBody = null
                emitter.onError(e)
                return
            }

            val ultraClear: Call<ResponseBody>? = model.service.ultraClear(resolutionRequestBody)
            val resolutionResponse: retrofit2.Response<ResponseBody>? = ultraClear?.execute()
            if (null != resolutionResponse) {
                val repairPhotoResultBean =
                    RepairPhotoResultBean(bitmap, null, null, 0, 0L)
                // toInt throws on a non-numeric header value, and Observable.create passes that
                // exception downstream as onError.
                if (null != resolutionResponse.headers().get("Persons")) {
                    repairPhotoResultBean.faceCount =
                        resolutionResponse.headers().get("Persons")!!.toInt()
                } else {
                    repairPhotoResultBean.faceCount = 0
                }
                val body = resolutionResponse.body()
                val errorBody = resolutionResponse.errorBody()
                if (null != body) {
                    imageBytes = body.bytes()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    // decodeByteArray returns null for bytes it cannot decode; the bean is still
                    // emitted, and ColorRepairSubscriber would then reject it at its null check.
                    repairPhotoResultBean.superResolutionBitmap =
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
                    emitter.onNext(repairPhotoResultBean)
                } else if (null != errorBody) {
                    emitter.onError(Throwable(errorBody.string()))
                }
            } else {
                // The response is null only when service returned a null Call.
                AppUtils.emitError("error respone null !", emitter)
            }
        }
        // This also runs after the error paths above; the emitter ignores onComplete once it has
        // received onError.
        emitter.onComplete()
    }
}
