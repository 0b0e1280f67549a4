/*
 * Implements the scan image processing service registered for ScanImageProcessor. Most work is
 * handed to the filter and region managers that AIManager provides. convertToColor is the main
 * filter entry point: it maps a color type to a local filter, the AI path or the de-moire path. It
 * then wraps the outcome in a ColorFilterBean that carries a result code, a message and an output
 * bitmap. Only the de-moire path goes over the network; it first checks a byte cache held by
 * NetworkRepository and registers its call there for the length of the request, while region
 * detection, rectification and model loading go straight to AIManager's region manager.
 */
package com.dorrador.bigbang.ocr.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.api.ImageApi
import app.imaging2.ScanImageProcessor
import app.imaging2.ScanListener
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ai.AIManager
import com.dorrador.bigbang.ocr.scan.ai.aifilter.manager.IDocumentFilterManager
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.doc.jni.DocPoint
import com.xiaojinzi.component.anno.ServiceAnno
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.util.Arrays
import java.util.HashMap

@ServiceAnno(ScanImageProcessor::class)
class ScannerServiceImpl : ScanImageProcessor {


    /**
     * Looks up a corner value and a width for the card type and passes both to the filter manager.
     * Types not listed here keep 0.0 for both values. For example, type 3 gives corner 3.0 with
     * width 148.0, while type 4 pairs corner 3.18 with width 125.0.
     */
    override fun convertCardCorner(bitmap: Bitmap?, cardType: Int): Bitmap? {
        var corner = 0.0
        when (cardType) {
            0, 1, 2, 4 -> corner = 3.18
            3, 5, 6 -> corner = 3.0
            9 -> corner = 3.18
        }

        var width = 0.0
        when (cardType) {
            0, 1, 2 -> width = 85.6
            3 -> width = 148.0
            4 -> width = 125.0
            5, 6 -> width = 176.0
            9 -> width = 85.6
        }
        return AIManager.documentFilterManager()
            .convertToCardCorner(bitmap, corner, width)

    }

    /**
     * Returns whatever bitmap the filter manager's makeSign produces for this input.
     */
    override fun makeSign(bitmap: Bitmap?): Bitmap? {
        return AIManager.documentFilterManager().makeSign(bitmap)
    }

    /**
     * Synchronous form: returns the filter manager's filtered bitmap for this input.
     */
    fun convertToBright(bitmap: Bitmap?): Bitmap? {
        return AIManager.documentFilterManager().convertToBright(bitmap)
    }

    fun convertToGray(bitmap: Bitmap?): Bitmap? {
        return AIManager.documentFilterManager().convertToGray(bitmap)
    }

    /**
     * Chooses a filter by colorType: 1 bright, 2 sharpen, 3 gray, 4 soft, 5 sharpen then gray, 6
     * AI filter, 7 de-moire. Any other value runs no filter and ends in the failure branch below.
     * A null or recycled input returns null before any work is done.
     */
    override fun convertToColor(bitmap: Bitmap?, colorType: Int): ColorFilterBean? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        var filterBitmap: Bitmap? = null
        var filterBean: ColorFilterBean? = null
        when (colorType) {
            1 -> {
                filterBitmap = convertToBright(bitmap)
            }
            3 -> {
                filterBitmap = convertToGray(bitmap)
            }
            4 -> {
                filterBitmap = convertToSoft(bitmap)
            }
            2 -> {
                filterBitmap = convertToSharpen(bitmap)
            }
            5 -> {
                // The sharpened bitmap is only needed as input to gray, so it is recycled as soon
                // as gray has returned its result.
                val cacheBitmap = convertToSharpen(bitmap)
                filterBitmap = convertToGray(cacheBitmap)
                BitmapUtils.recycleBitmap(cacheBitmap)
            }
            6 -> {
                filterBean = convertToAI(bitmap)
            }
            7 -> {
                filterBean = deMoire(bitmap)
            }
        }
        // Types 6 and 7 normally return a finished bean, so this block builds one for the local
        // filters, or when the AI path returned null. On success the input bitmap is recycled and
        // replaced by the filtered one, so callers must not use their input afterwards. On failure
        // the code is -1 and the input itself becomes the result bitmap.
        if (filterBean == null) {
            filterBean = ColorFilterBean()
            filterBean?.color = colorType
            if (filterBitmap != null) {
                filterBean.filterBitmap = filterBitmap
                BitmapUtils.recycleBitmap(bitmap)
                filterBean.code = 0
                filterBean.msg = "滤镜成功"
            } else {
                filterBean.code = -1
                filterBean.filterBitmap = bitmap
                filterBean.msg = "滤镜失败"
            }
        }

        return filterBean
    }

    /**
     * A null return here makes convertToColor fall back to a failure bean that holds the input
     * bitmap.
     */
    fun convertToAI(bitmap: Bitmap?): ColorFilterBean? {
        return AIManager.documentFilterManager().convertToAI(bitmap)
    }

    /**
     * Removes moire through a remote service, working on a copy scaled so its longer side is at
     * most 2560 px with the aspect ratio kept. For example, 4000x3000 becomes 2560x1920, because
     * 2560 * 3000/4000 = 1920. The copy is uploaded as JPEG at quality 70. Result codes are -1 for
     * a failed encode or a thrown exception, -1000 when there is no network, the HTTP code for an
     * unsuccessful response, and 0 for success.
     */
    fun deMoire(bitmap: Bitmap?): ColorFilterBean? {
        var copyBitmap = BitmapUtils.copyBitmap(bitmap)
        val width = copyBitmap!!.width
        val height = copyBitmap!!.height
        val limit = 2560
        var reduceFgpBitmap: Bitmap? = null //压缩后的
        if (width > limit || height > limit) {
            if (width > height) {
                val height1 = limit * (height.toFloat() / width)
                reduceFgpBitmap =
                    Bitmap.createScaledBitmap(copyBitmap, limit, height1.toInt(), true)
            } else {
                val width1 = limit * (width.toFloat() / height)
                reduceFgpBitmap =
                    Bitmap.createScaledBitmap(copyBitmap, width1.toInt(), limit, true)
            }
            // The full-size copy is recycled as soon as the scaled one exists, so both are never
            // held together past this point.
            copyBitmap!!.recycle()
            copyBitmap = reduceFgpBitmap!!
        }
        val repository = NetworkRepository.getInstance()
        val uploadImage = BitmapUtils.toJpegBytes(copyBitmap!!, 70)
        val filterBean = ColorFilterBean()
        filterBean.color = 7
        if (uploadImage == null) {
            filterBean.code = -1
            filterBean.msg = "图片不存在或异常"
        } else if (!AppUtils2.isNetworkConnected()) {
            filterBean.code = -1000
            filterBean.msg = AppUtils2.app.getString(R.string.sync_no_net_tip)
        } else {
            filterBean.code = -1
            filterBean.msg = ""

            // The cache key is Arrays.hashCode of the encoded JPEG bytes, so an upload with
            // identical bytes maps to the same entry.
            val identify = Arrays.hashCode(uploadImage).toString()
            // results already fetched, keyed by the hash of the uploaded image
            val cache = repository!!.secondary as HashMap<String, ByteArray>
            // A cache hit returns at once without any network call. If the stored bytes fail to
            // decode, control falls through and the image is requested again, and a successful
            // response overwrites the entry.
            if (cache.containsKey(identify)) {
                val brr = cache[identify]
                val bitmap = BitmapFactory.decodeByteArray(brr, 0, brr!!.size)
                if (bitmap != null && !bitmap.isRecycled) {
                    filterBean.filterBitmap = bitmap
                    filterBean.code = 0
                    filterBean.useCache = true
                    return filterBean
                }
            }

            // The call is registered under "ColorTransformation" before it is created and attached
            // once it exists. The finally block below unregisters it whether the request succeeds,
            // fails or throws.
            repository!!.registerCall("ColorTransformation")

            val params: HashMap<String, String> = HashMap()
            // A random request id and the current time in milliseconds go into the form
            // parameters. The id is also passed to demoireRetry on its own.
            var requestId: String = ToastUtils.randomUuid()
            var requestTime: String = System.currentTimeMillis().toString()
            params["request_id"] = requestId
            params["request_time"] = requestTime
            val requestFile: RequestBody =
                RequestBody.create("application/octet-stream".toMediaTypeOrNull(), uploadImage)

            val call = (repository.payload as ImageApi).demoireRetry(
                requestFile,
                params,
                requestId
            )
            repository!!.attachCall("ColorTransformation", call)

            try {
                // execute() is synchronous and blocks the calling thread until the response or an
                // exception arrives, so a call on the main thread would stall the UI.
                val response = call!!.execute()
                if (response.isSuccessful && response.body() != null) {
                    val aByte = response.body()!!.bytes()
                    filterBean.code = 0
                    filterBean.filterBitmap =
                        BitmapFactory.decodeByteArray(aByte, 0, aByte.size)
                    // Only the raw response bytes are cached, under the hash of the uploaded
                    // image, so a later call with the same upload is served from memory.
                    cache[identify] = aByte
                } else {
                    filterBean.code = response.code()
                    filterBean.msg = response.message()
                }
            } catch (e: java.lang.Exception) {
                val msg = e.toString()
                Log.e("NetworkRepository", "ColorTransformation deMoire exception: $msg")
                filterBean.code = -1
                filterBean.msg = e.message
            } finally {
                repository!!.unregisterCall("ColorTransformation")
            }
        }
        return filterBean
    }

    fun convertToSharpen(bitmap: Bitmap?): Bitmap? {
        return AIManager.documentFilterManager().convertToSharpen(bitmap)
    }


    fun convertToSoft(bitmap: Bitmap?): Bitmap? {
        return AIManager.documentFilterManager().convertToSoft(bitmap);
    }

    /**
     * Callback form: the filter manager delivers the result through the callback instead of
     * returning it.
     */
    fun convertToBright(bitmap: Bitmap?, callback: IDocumentFilterManager.IConvertBitmap?) {
        AIManager.documentFilterManager().convertToBright(bitmap, callback);
    }

    fun convertToGray(bitmap: Bitmap?, callback: IDocumentFilterManager.IConvertBitmap?) {
        AIManager.documentFilterManager().convertToGray(bitmap, callback);
    }

    fun convertToSharpen(bitmap: Bitmap?, callback: IDocumentFilterManager.IConvertBitmap?) {
        AIManager.documentFilterManager().convertToSharpen(bitmap, callback);
    }

    override fun initModel() {
        AIManager.init(0)
    }

    /**
     * Readiness is read from the region manager's isLoaded flag; initModel starts loading through
     * AIManager.init.
     */
    override fun isModelLoaded(): Boolean {
        return AIManager.documentRegionManager().isLoaded
    }

    override fun documentCheckPointsAlbum(bitmap: Bitmap?, oriPoint: Array<out DocPoint>?): Array<DocPoint>? {
        if (bitmap == null) {
            return null
        }
        // Album callers have no earlier points and pass null.
        return AIManager.documentRegionManager().documentCheckPointsAlbum(bitmap, *(oriPoint ?: emptyArray()))
    }

    override fun documentRectifyAlbum(bitmap: Bitmap?, oriPoint: Array<out DocPoint>?): Bitmap? {
        // Overload for callers that have no card type; it passes 0.
        return documentRectifyAlbum(bitmap, oriPoint, 0)
    }

    override fun documentRectifyAlbum(bitmap: Bitmap?, oriPoint: Array<out DocPoint>?, cardType: Int): Bitmap? {
        // A null or recycled bitmap, or a null point array, returns null without calling the
        // region manager.
        if (bitmap == null || bitmap.isRecycled || oriPoint == null) {
            return null
        }
        return AIManager.documentRegionManager().doDocRectifyAlbum(bitmap, oriPoint, cardType)
    }

    override fun checkListener(listener: ScanListener) {
        AIManager.checkListener(listener)
    }

    fun callJniDocClassification(bitmap: Bitmap?): Int {
        return AIManager.documentFilterManager().callJniDocClassification(bitmap)
    }

    /**
     * Asks the activity stack manager to finish ScannerActivity by its class.
     */
    override fun FinishScannerActivity() {
        ActivityStackManager.getInstance()!!.finishByClass(ScannerActivity::class.java)
    }
}
