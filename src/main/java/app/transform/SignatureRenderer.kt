/*
 * Decodes page bytes and draws each signature parsed from the file onto them, then returns a JPEG.
 * Each signature is tinted, scaled, rotated and placed inside a canvas frame turned to match its
 * document rotation. Unlike SignatureTransformation, it parses signatures from the file on every
 * call and always decodes the given bytes. One Paint is kept in sharedPaint and reused across
 * calls.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils

object SignatureRenderer {
    /**
     * Created lazily on the first render and reused afterwards; its colour filter is overwritten
     * for every signature drawn.
     */
    var sharedPaint: Paint? = null

    @JvmStatic
    fun renderSignatures(file: ScanFile?,  bytes: ByteArray?): ByteArray? {
        val paint = sharedPaint?: Paint(Paint.ANTI_ALIAS_FLAG).also { sharedPaint = it }
        if (bytes == null) return null
        // If the bytes cannot be decoded, they are returned unchanged rather than null.
        val sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return bytes
        val bitmap =
            if (sourceBitmap.isMutable) sourceBitmap else sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Recycling the source after copying leaves only the mutable bitmap alive.
        if (bitmap !== sourceBitmap) BitmapUtils.recycleBitmap(sourceBitmap)
        val canvas = Canvas(bitmap)
        val matrix = Matrix()



        val signatures = ImageSignatureUtils.parseSignatures(file).takeIf { !it.isNullOrEmpty() }
        signatures?.forEach { sig ->
            val sigBitmap = SignatureInfoManager.get().getBitmap(sig.id, sig.uuid)

            if (sigBitmap == null) {
                // A signature whose bitmap the manager cannot supply is skipped; the others are
                // still drawn.
                return@forEach
            }

            // 设置颜色（如果有）
            if (sig.color != 0) {
                // SRC_IN keeps the signature's alpha but replaces its colour with sig.color.
                paint.colorFilter = PorterDuffColorFilter(sig.color, PorterDuff.Mode.SRC_IN)
            } else {
                // Clearing the filter stops a previous signature's tint from carrying over to this
                // one.
                paint.colorFilter = null
            }

            sig.updateDisplayScale(bitmap.width,  bitmap.height)

            val displayScaleRatio = sig.displayScale
            matrix.reset()
            // The steps apply in order: centre the bitmap on the origin, scale, rotate by
            // sig.rotation degrees about its centre, then move that centre to (transX, transY)
            // times displayScale.
            matrix.postTranslate(-sigBitmap.width / 2f, -sigBitmap.height / 2f)
            matrix.postScale(
                displayScaleRatio * sig.scale,
                displayScaleRatio * sig.scale,
                0f,
                0f
            )
            matrix.postRotate(sig.rotation, 0f, 0f)
            matrix.postTranslate(
                sig.transX * displayScaleRatio,
                sig.transY * displayScaleRatio
            )


            canvas.save()
            // Normalises any angle into 0..359. For example, -90 gives (-90 + 360) % 360 = 270,
            // and 450 gives 90.
            val docRotation = ((sig.docRotation % 360) + 360) % 360
            when (docRotation) {
                90 -> {
                    // For 90, drawing point (x, y) lands on bitmap pixel (y, height - x).
                    // Signatures are therefore placed in a frame whose width is the bitmap height.
                    canvas.rotate(270f)
                    canvas.translate(-bitmap.height.toFloat(), 0f)
                }
                180 -> {
                    canvas.rotate(180f)
                    canvas.translate(-bitmap.width.toFloat(), -bitmap.height.toFloat())
                }
                270 -> {
                    canvas.rotate(90f)
                    canvas.translate(0f, -bitmap.width.toFloat())
                }
                else -> {
                    // 0° 无需修改
                }
            }

            canvas.drawBitmap(sigBitmap, matrix, paint)
            // Restoring undoes this signature's canvas rotation before the next one is drawn.
            canvas.restore()
        }

        val resultBytes = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)

        BitmapUtils.recycleBitmap(bitmap)

        return resultBytes
        
    }
}
