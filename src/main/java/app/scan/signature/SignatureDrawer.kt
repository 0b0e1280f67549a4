/*
 * Stamps a scan file's stored signatures onto an encoded image and returns JPEG bytes. The image
 * is decoded into a mutable bitmap. Each signature's cached bitmap is tinted with its color and
 * drawn through a matrix built from its scale, rotation and offset, with the canvas turned to
 * match the document rotation. A single Paint is kept in the object and reused across calls.
 */
package app.scan.signature

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.common.BitmapUtil
import app.log2.Logger
import app.file.dao2.SignatureCache
import app.file.share.task.ImageRotationUtils
import app.file.share.task.SignatureJsonUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile

object SignatureDrawer {
    @JvmField
    var paint: Paint? = null

    @JvmStatic
    fun drawSignatures(file: ScanFile?, data: ByteArray?): ByteArray? {
        if (paint == null) paint = Paint().apply { isAntiAlias = true }

        if (data == null) return null
        // Null input yields null, but bytes that fail to decode are returned unchanged.
        var src = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return data
        
        var bitmap: Bitmap
        // A Canvas needs a mutable bitmap, so an immutable decode is copied and the original
        // recycled.
        if (src.isMutable) {
            bitmap = src
        } else {
            bitmap = src.copy(Bitmap.Config.ARGB_8888, true)
        }
        if (bitmap !== src) BitmapUtil.recycleBitmap(src)

        val canvas = Canvas(bitmap)
        val matrix = Matrix()
        val signatures = SignatureJsonUtils.parseSignatures(file)

        signatures?.forEach { signature ->
            val bmp = SignatureCache.getInstance().getBitmap(signature!!.id, signature!!.uuid)
            if (bmp == null) {
                Logger.logVerbose("can not get signature bitmap for $signature")
                return@forEach
            }

            Logger.logVerbose("apply SignatureTransformation: $signature")
            paint!!.colorFilter = PorterDuffColorFilter(signature!!.color, PorterDuff.Mode.SRC_IN)

            signature!!.updateDisplayScale(bitmap.width, bitmap.height)
            val scaleFactor = signature!!.displayScale

            matrix.reset()
            // Centers the signature on the origin, scales and rotates it there, then moves it. A
            // 100x40 signature with scale 2 and displayScale 0.5 spans ±50 by ±20 and lands
            // centred at transX × 0.5, transY × 0.5.
            matrix.postTranslate(-(bmp.width).toFloat() / 2, -(bmp.height).toFloat() / 2)
            matrix.postScale(
                signature!!.scale * scaleFactor,
                signature!!.scale * scaleFactor,
                0f, 0f
            )
            matrix.postRotate(signature!!.rotation, 0f, 0f)
            matrix.postTranslate(signature!!.transX * scaleFactor, signature!!.transY * scaleFactor)

            canvas.save()
            val angle = ImageRotationUtils.normalizeAngle(signature!!.docRotation)
            // For 90 degrees the canvas turns 270 and shifts by -height, so the signature lands on
            // the bitmap in the rotated document frame.
            if (angle == 90) {
                canvas.rotate(270f)
                canvas.translate(-bitmap.height.toFloat(), 0f)
            } else if (angle == 180) {
                canvas.rotate(180f)
                canvas.translate(-bitmap.width.toFloat(), -bitmap.height.toFloat())
            } else if (angle == 270) {
                canvas.rotate(90f)
                canvas.translate(0f, -bitmap.width.toFloat())
            }
            canvas.drawBitmap(bmp, matrix, paint!!)
            canvas.restore()
        }

        val result = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
        BitmapUtil.recycleBitmap(bitmap)
        return result
    }
}
