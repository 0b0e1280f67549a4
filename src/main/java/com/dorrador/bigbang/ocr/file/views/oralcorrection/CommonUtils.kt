/*
 * Fits image sizes to the real screen for a given orientation and scales bitmaps to match.
 * scaleToScreenSize passes the orientation-dependent screen dimensions to doScaleToScreenSize.
 * doScaleToScreenSize makes the image fill the screen in one dimension while keeping its aspect
 * ratio. calImageViewSize then shrinks that fit into the smaller box from minSizeNeedZoomOut.
 * createScaleBitmap resamples a real bitmap to the full-screen fit.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Size
import app.log2.Logger
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication

object CommonUtils {
    private const val TAG = "CommonUtils"

    /**
     * 计算图片尺寸适配屏幕
     * @param bitmapSize 图片原始尺寸
     * @return 返回图片经过缩放后的尺寸
     */
    fun scaleToScreenSize(
        bitmapSize: Size,
        orientation: Int = Configuration.ORIENTATION_PORTRAIT
    ): Size {
        return doScaleToScreenSize(
            bitmapSize,
            getCurrentScreenWidth(orientation),
            getCurrentScreenHeight(orientation)
        )
    }

    /**
     * 计算图片尺寸适配屏幕
     * @param bitmapSize 图片原始尺寸
     * @return 返回图片经过缩放后的尺寸
     */
    private fun scaleToScreenSize(
        bitmapSize: Size,
        multiSelOffice: Boolean,
        orientation: Int = Configuration.ORIENTATION_PORTRAIT
    ): Size {
        val screenWidth: Int = getCurrentScreenWidth(orientation)

        val screenHeight: Int = getCurrentScreenHeight(orientation)
        return doScaleToScreenSize(bitmapSize, screenWidth, screenHeight)
    }

    private fun doScaleToScreenSize(
        bitmapSize: Size,
        screenWidth: Int,
        screenHeight: Int
    ): Size {
        var width = bitmapSize.width
        var height = bitmapSize.height

        // A narrower image is stretched to full width. If that makes it too tall, it is refitted
        // to full height from its original size.
        if (width < screenWidth) {
            width = screenWidth
            //计算缩放比例
            val ratioWidth = (screenWidth * 1.0f) / bitmapSize.width
            //按宽度比例计算缩放后的长度
            height = (ratioWidth * bitmapSize.height).toInt()
            if (height > screenHeight) {
                //按高度等比缩放长度
                val tempRatio = screenHeight * 1.0f / bitmapSize.height
                width = (tempRatio * bitmapSize.width).toInt()
                height = screenHeight
            }
        }

        // A wider image is shrunk to screen width. If it is still too tall, it is rescaled from
        // the already-shrunk height.
        if (width > screenWidth) {
            width = screenWidth
            //计算缩放比例
            val ratioWidth = screenWidth * 1.0f / bitmapSize.width
            //按宽度比例计算缩放后的长度
            height = (ratioWidth * bitmapSize.height).toInt()
            if (height > screenHeight) {
                //按高度等比缩放长度
                val tempRatio = screenHeight * 1.0f / height
                width = (tempRatio * screenWidth).toInt()
                height = screenHeight
            }
        }

        // The image is then stretched to full height. If that overflows the width, it returns to a
        // width fit from the original size, so the final height can stay below the screen height.
        if (height < screenHeight) {
            //计算缩放比例
            val ratioHeight = screenHeight * 1.0f / height
            //按高度比例计算缩放后的长度
            width = (ratioHeight * width).toInt()
            height = screenHeight
            if (width > screenWidth) {
                //按宽度等比缩放长度
                val tempRatio = screenWidth * 1.0f / bitmapSize.width
                width = screenWidth
                height = (tempRatio * bitmapSize.height).toInt()
            }
        }

        if (height > screenHeight) {
            //计算缩放比例
            val ratioHeight = screenHeight * 1.0f / height
            //按高度比例计算缩放后的长度
            width = (ratioHeight * width).toInt()
            height = screenHeight
            if (width > screenWidth) {
                //按宽度等比缩放长度
                val tempRatio = screenWidth * 1.0f / width
                height = (tempRatio * height).toInt()
                width = screenWidth
            }
        }
        // Example: on a 1080x2400 screen, a 540x600 image becomes 1080x1200, widens to 2160x2400
        // in the height step, and then falls back to 1080x1200 because 2160 is wider than 1080.
        return Size(width, height)
    }


    /**
     * 获取图片显示的宽高
     *
     * @param bitmapSize   图片原始尺寸
     * @param needScale    图片是否需要调整大小
     * @param orientation  页面方向
     */
    fun calImageViewSize(
        context: Context,
        bitmapSize: Size,
        needScale: Boolean = true,
        orientation: Int
    ): Size {
        var width: Int
        var height: Int
        val size = scaleToScreenSize(
            bitmapSize,
            orientation
        ) //计算图片小于ImageView尺寸时需要等比例放大的尺寸
        width = size.getWidth()
        height = size.getHeight()
        val minSize = minSizeNeedZoomOut(context, orientation) //计算图片大于ImageView尺寸时需要等比例缩小的尺寸
        // If needScale is false, the full-screen fit is returned unchanged. Otherwise the height
        // cap is applied first, and the width cap then works on the already reduced width, using
        // integer division.
        if (needScale) {
            if (minSize.getHeight() < size.getHeight()) { //如果图片高度大于ImageView高度, 则以ImageView高度为准进行缩放
                width = minSize.getHeight() * size.getWidth() / size.getHeight()
                height = minSize.getHeight()
            }
            if (minSize.getWidth() < width) { //如果图片宽度大于ImageView宽度, 则以ImageView宽度为准进行缩放
                // Example: a fit of 1080x1200 with a 756x1680 box keeps its height after the first
                // check, but width 1080 exceeds 756, so height becomes 756*1200/1080 = 840 and
                // width becomes 756.
                height = minSize.getWidth() * height / width
                width = minSize.getWidth()
            }
        }


        return Size(width, height)
    }


    fun getTranslateY(context: Context): Int {
        return AppUtils.getNavigationBarHeight() / 2
    }

    fun isKeyGuardLocked(context: Context?): Boolean {
        // A null context reports the keyguard as unlocked instead of failing.
        if (context == null) {
            return false
        }
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
    }

    /**
     * A mutable shared fraction of each screen dimension, read by minSizeNeedZoomOut on every
     * call.
     */
    var maxWidthRatio = 0.7f

    /**
     * 获取图片宽高都需要缩放的值
     */
    fun minSizeNeedZoomOut(context: Context, orientation: Int): Size {
        // The same ratio scales both dimensions. Example: a portrait screen of 1080x2400 with 0.7
        // gives 756x1680.
        val height: Int = (getCurrentScreenHeight(orientation) * maxWidthRatio).toInt()
        val width: Int = (getCurrentScreenWidth(orientation) * maxWidthRatio).toInt()
        return Size(width, height)
    }


    fun createScaleBitmap(
        bitmap: Bitmap?,
        orientation: Int = Configuration.ORIENTATION_PORTRAIT
    ): Bitmap? {
        val application = ModuleApplication.getApplication()
        if (bitmap == null) {
            return null
        }
        if (bitmap.isRecycled) {
            Logger.logError("Bitmap", "The bitmap has been recycled!!!")
            return null
        }

        // Any exception from sizing or scaling is logged and returned as null. Callers therefore
        // get null for a missing, recycled or failing bitmap.
        try {
            val screenSize = scaleToScreenSize(
                Size(bitmap.width, bitmap.height), orientation
            )

            // Passing true turns on filtering while the bitmap is resampled to the full-screen
            // fit.
            return Bitmap.createScaledBitmap(
                bitmap,
                screenSize.getWidth(),
                screenSize.getHeight(),
                true
            )

        } catch (e: Exception) {
            Logger.logError(TAG, "createScaleBitmap cannot use a recycled bitmap")
            return null
        }
    }
}
