/*
 * Applies native document filters to bitmaps through one DocFiltersApi and one DocToolsApi, which
 * init() creates lazily on first use and unInit() drops. Each synchronous filter copies the input,
 * calls init() and runs the native call on that copy. Any Throwable the native call throws is
 * logged rather than propagated, so a returned bitmap may be an unfiltered copy. The callback
 * variants do the same work inside a task posted to the main handler and report through
 * IConvertBitmap. convertToAI instead downsizes and JPEG-encodes the image and hands it to
 * RecognitionNetUtils.
 */
package com.dorrador.bigbang.ocr.scan.ai.aifilter.manager

import android.graphics.Bitmap
import app.log2.Logger
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.AbstractLogicManager
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.doc.jni.DocFiltersApi
import com.dorrador.doc.jni.DocToolsApi
import handler.MainHandler

class DocumentFilterManager: AbstractLogicManager(), IDocumentFilterManager {

    /**
     * init() tests only this field for null, so both API fields are created and cleared together.
     */
    private var mDocEnhance: DocFiltersApi?=null
    private var mDocToolsApi: DocToolsApi?=null

    /**
     * Maps type codes to the asynchronous filters. These codes differ from convertToColor's in the
     * scan service: here 1 is sharpen and 2 is bright. Type 0 and any unknown type hand back the
     * bitmap unchanged.
     */
    override fun convertBitmap(type: Int, bitmap: Bitmap?, callBack: IDocumentFilterManager.IConvertBitmap?) {
        when (type) {
            1 -> convertToSharpen(bitmap, callBack)
            2 -> convertToBright(bitmap, callBack)
            3 -> convertToGray(bitmap, callBack)
            0 -> convertToUnaltered(bitmap, callBack)
            else -> convertToUnaltered(bitmap, callBack)
        }
    }


    override fun callJniDocClassification(bitmap: Bitmap?): Int {
        return 0
    }

    /**
     * Scales a copy so its longer side is at most 3060 px, keeping the aspect ratio. For example,
     * a 3000x5000 image takes the else branch and becomes 1836x3060, because 3060 * 3000/5000 =
     * 1836. The copy is then encoded as JPEG at quality 80, and the method returns whatever bean
     * RecognitionNetUtils builds from the upload. A null input is logged and returns null.
     */
    override fun convertToAI(bitmap: Bitmap?): ColorFilterBean? {
        val currentTimeMillis = System.currentTimeMillis()
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToAI bitmap is null !!!")
            return null
        }
        var copyBitmap = BitmapUtils.copyBitmap(bitmap)
        val width = copyBitmap!!.width
        val height = copyBitmap!!.height
        val limit = 3060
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
            // Only the internal copy is recycled here; the caller's bitmap is left untouched.
            copyBitmap!!.recycle()
            copyBitmap = reduceFgpBitmap!!
        }
        val requestFile = BitmapUtils.toJpegBytes(copyBitmap!!, 80)
        return RecognitionNetUtils.getInstance().aiFilter(requestFile)
    }

    /**
     * Returns a filtered copy and leaves the input alone. The copy is returned even when the
     * native call throws, so the result alone does not show whether filtering happened.
     */
    override fun convertToBright(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToBright bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        // init() runs before every native call so that the lazily created API exists. Without it,
        // the !! would throw inside the try, the exception would be logged, and the copy would
        // come back unfiltered.
        init()
        try {
            mDocEnhance!!.callJniEnhanceBrightness(copyBitmap)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniEnhanceBrightness exception: $e", e)
        }
        return copyBitmap
    }

    override fun convertToGray(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToGray bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        init()
        try {
            mDocEnhance!!.callJniEnhanceGray(copyBitmap)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniEnhanceGray exception: $e", e)
        }
        return copyBitmap
    }

    override fun convertToSharpen(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToSharpen bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        init()
        try {
            mDocEnhance!!.callJniEnhanceImg(copyBitmap)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniEnhanceImg exception: $e", e)
        }
        return copyBitmap
    }

    override fun convertToSharpenSmall(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToSharpenSmall bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        init()
        try {
            mDocEnhance!!.callJniEnhanceBrightness(copyBitmap)

        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniEnhanceBrightness exception: $e", e)
        }
        return copyBitmap
    }

    /**
     * Runs the card-corner native call on a copy, passing the corner and width exactly as the
     * caller supplied them.
     */
    override fun convertToCardCorner(bitmap: Bitmap?, corner: Double, width: Double): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToCardCorner bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        init()
        try {
            mDocToolsApi!!.callJniMakeCardCorner(copyBitmap, corner, width)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniMakeCardCorner exception: $e", e)
        }
        return copyBitmap
    }

    override fun convertToSoft(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("class ScannerServiceImpl method convertToSoft bitmap is null !!!")
            return null
        }
        // Takes a mutable ARGB_8888 copy directly so the native call can change its pixels in
        // place, with 0.3f as the second native argument.
        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        init()
        try {
            mDocEnhance!!.callJniEnhanceSoft(copyBitmap, 0.3f)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJniEnhanceSoft exception: $e", e)
        }
        return copyBitmap
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the APIs exist, and the
     * check inside the lock stops two threads that both saw null from creating two pairs.
     */
    override fun init() {
        if (mDocEnhance == null) {
            synchronized(this) {
                if (mDocEnhance == null) {
                    mDocEnhance = DocFiltersApi()
                    mDocToolsApi = DocToolsApi()
                }
            }
        }
    }

    override fun makeSign(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            Logger.logErrorArgs("makeSign bitmap is null !!!")
            return null
        }
        val copyBitmap = BitmapUtils.copyBitmap(bitmap)
        init()
        try {
            mDocToolsApi!!.callJniMakeSign(copyBitmap)
        }catch (e: Throwable) {
            Logger.logErrorArgs("callJnimakeSign exception: $e", e)
        }
        return copyBitmap
    }

    /**
     * Clears both APIs under the same lock that init() uses. The next filter call recreates them
     * through init().
     */
    override fun unInit() {
        synchronized(this) {
            mDocEnhance = null
            mDocToolsApi = null
        }
    }


    /**
     * Even the unchanged case is posted, so every callback from this class arrives through the
     * main handler.
     */
    private fun convertToUnaltered(bitmap: Bitmap?, callBack: IDocumentFilterManager.IConvertBitmap?) {
        MainHandler.getHandler().post{
            callBack?.onConvertSuccess(bitmap)
        }
    }

    override fun convertToBright(
        bitmap: Bitmap?,
        callback: IDocumentFilterManager.IConvertBitmap?
    ) {
        // Copying, filtering and the callback all run inside the posted task on the main handler
        // rather than on the caller's thread. onConvertFailed is reached only when copyBitmap
        // returns null. A native exception is logged, and the unfiltered copy is still reported
        // through onConvertSuccess.
        MainHandler.getHandler().post {
            val copyBitmap = BitmapUtils.copyBitmap(bitmap)
            init()
            try {
                mDocEnhance!!.callJniEnhanceBrightness(copyBitmap)
            } catch (e: Throwable) {
                Logger.logErrorArgs("callJniEnhanceBrightness exception: $e", e)
            }
            callback?.apply {
                when {
                    copyBitmap != null -> onConvertSuccess(copyBitmap)
                    else -> onConvertFailed()
                }
            }
        }
    }

    override fun convertToGray(
        bitmap: Bitmap?,
        callback: IDocumentFilterManager.IConvertBitmap?
    ) {
        MainHandler.getHandler().post {
            val copyBitmap = BitmapUtils.copyBitmap(bitmap)
            init()
            try {
                mDocEnhance!!.callJniEnhanceGray(copyBitmap)
            } catch (e: Throwable) {
                Logger.logErrorArgs("callJniEnhanceGray exception: $e", e)
            }
            callback?.apply {
                when {
                    copyBitmap != null -> onConvertSuccess(copyBitmap)
                    else -> onConvertFailed()
                }
            }
        }
    }

    override fun convertToSharpen(
        bitmap: Bitmap?,
        callback: IDocumentFilterManager.IConvertBitmap?
    ) {
        MainHandler.getHandler().post {
            val copyBitmap = BitmapUtils.copyBitmap(bitmap)
            init()
            try {
                mDocEnhance!!.callJniEnhanceImg(copyBitmap)
            } catch (e: Throwable) {
                Logger.logErrorArgs("callJniEnhanceImg exception: $e", e)
            }
            callback?.apply {
                when {
                    copyBitmap != null -> onConvertSuccess(copyBitmap)
                    else -> onConvertFailed()
                }
            }
        }
    }

    override fun convertToSharpenSmall(
        bitmap: Bitmap?,
        callback: IDocumentFilterManager.IConvertBitmap?
    ) {
        MainHandler.getHandler().post {
            val copyBitmap = BitmapUtils.copyBitmap(bitmap)
            init()
            try {
                mDocEnhance!!.callJniEnhanceBrightness(copyBitmap)
            } catch (e: Throwable) {
                Logger.logErrorArgs("callJniEnhanceBrightness exception: $e", e)
            }
            callback?.apply {
                when {
                    copyBitmap != null -> onConvertSuccess(copyBitmap)
                    else -> onConvertFailed()
                }
            }
        }
    }
}
