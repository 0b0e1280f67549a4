/*
 * Holds a list of image signatures and stamps them onto a page image as a JPEG. Each signature is
 * tinted, scaled, rotated and placed in a canvas frame turned by its document rotation. loadFrom
 * parses the list from a ScanFile and saveTo writes it back as JSON, while applyTransform draws
 * only the list currently held. The Paint is kept on the instance and created on first use; copy
 * shares the list but not the Paint.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.file.api.FilePaths
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils

class SignatureTransformation:Transformation() {
    /**
     * Null and empty both mean no signatures; loadFrom stores null rather than an empty list.
     */
    var signatures: MutableList<ImageSignature>?= null

    var paint: Paint? = null

    override fun applyTransform(file: ScanFile?,  bytes: ByteArray?): ByteArray? {
        // The local paint shadows the field, so the lambdas below always use a non-null Paint.
        val paint = paint?: Paint(Paint.ANTI_ALIAS_FLAG).also { this.paint = it }

        if (bytes == null) return null

        val sourceBitmap=if (file?.isHaveA4Image() == true) {
                // When the file has an A4 image, that image is drawn on and the given bytes are
                // ignored beyond the null check.
                BitmapUtils.decodeBitmapFile(FilePaths.resolveA4Path(file))
            } else {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

        // A failed decode returns the input bytes unchanged.
        if (sourceBitmap == null) return bytes

        // Canvas requires a mutable bitmap, so an immutable decode is copied as ARGB_8888 and the
        // original recycled.
        val bitmap = if (sourceBitmap!!.isMutable) sourceBitmap else sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        if (bitmap !== sourceBitmap) BitmapUtils.recycleBitmap(sourceBitmap)

        val canvas = Canvas(bitmap)
        val matrix = Matrix()

        // Signatures are drawn in list order, so later ones paint over earlier ones where they
        // overlap.
        signatures?.forEach { sig ->
            val sigBitmap = SignatureInfoManager.get().getBitmap(sig.id, sig.uuid)
            if (sigBitmap == null) {
                return@forEach
            }

            // 设置颜色（如果有）
            if (sig.color != 0) {
                paint.colorFilter = PorterDuffColorFilter(sig.color, PorterDuff.Mode.SRC_IN)
            } else {
                // Clearing the filter keeps a previous signature's tint off an untinted one.
                paint.colorFilter = null
            }

            // displayScale is read right after updateDisplayScale receives this bitmap's size, so
            // its value is tied to this bitmap.
            sig.updateDisplayScale(bitmap!!.width, bitmap!!.height)
            val displayScaleRatio = sig.displayScale

            matrix.reset()
            // Example: a 200x100 signature with displayScale 0.5, scale 2, rotation 0 and trans
            // (300, 400) has its corner go to (-100, -50). The scale is 1, then the corner moves
            // by (150, 200) to (50, 150), centring the signature at (150, 200).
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
            // Negative or oversized angles fold into 0..359, so -90 is handled as 270.
            val docRotation = ((sig.docRotation % 360) + 360) % 360
            when (docRotation) {
                90 -> {
                    canvas.rotate(270f)
                    canvas.translate(-bitmap!!.height.toFloat(), 0f)
                }
                180 -> {
                    // For 180, drawing point (x, y) lands on (width - x, height - y).
                    canvas.rotate(180f)
                    canvas.translate(-bitmap!!.width.toFloat(), -bitmap!!.height.toFloat())
                }
                270 -> {
                    canvas.rotate(90f)
                    // For 270, drawing point (x, y) lands on (width - y, x). As with 90, the
                    // frame's width is the bitmap height.
                    canvas.translate(0f, -bitmap!!.width.toFloat())
                }
                else -> {
                    // 0° 无需修改
                }
            }

            canvas.drawBitmap(sigBitmap, matrix, paint)
            // Restore pops this signature's rotation so each signature starts from the unrotated
            // canvas.
            canvas.restore()

        }

        // The bitmap is always re-encoded at JPEG quality 100, even when no signature was drawn.
        val resultBytes = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
        BitmapUtils.recycleBitmap(bitmap)

        return resultBytes
    }

    override fun copy(): Transformation {
        val bt = SignatureTransformation()
        // The copy shares the same list object, and it builds its own Paint lazily.
        bt.signatures = signatures
        return bt
    }

    override fun getName(): String? {
       return "SignatureTransformation"
    }

    override fun isValid(): Boolean {
        return !signatures.isNullOrEmpty()
    }

    override fun isDifferent(transformation: Transformation?): Boolean {
        // Returns true for null, for a different transformation type, or for lists that listsEqual
        // says differ.
        return  !(transformation is SignatureTransformation && AppUtils2.listsEqual(signatures,  transformation.signatures))
    }

    override fun loadFrom(file: ScanFile?): Boolean {
        // An empty parse becomes null. The method returns true only when the stored list was
        // replaced.
        val newSignatures = ImageSignatureUtils.parseSignatures(file).takeIf { !it.isNullOrEmpty() }
        return if (AppUtils2.listsEqual(signatures, newSignatures)) {
            false // 没有变化
        } else {
            signatures = newSignatures
            true // 有变化
        }
    }

    override fun saveTo(file: ScanFile?) {
        // A null file is ignored; otherwise the file's signatures field is overwritten with the
        // JSON of the current list.
        file?.signatures = ImageSignatureUtils.signaturesToJson(signatures)
    }

}
