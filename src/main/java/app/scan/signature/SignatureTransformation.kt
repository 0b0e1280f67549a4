/*
 * Implements a signature Transformation that holds a list of signatures, stamps them onto an image
 * and writes them back into a scan file as JSON. Lists parsed from a file are stored as null when
 * empty, and differsFrom and isApplicableTo compare lists through AppUtils.listsEqual.
 * isApplicableTo also adopts the file's signatures when they differ, so calling it changes what
 * later transformBytes and prepare calls use.
 */
package app.scan.signature

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.util2.AppUtils
import app.common.BitmapUtil
import app.log2.Logger
import app.file.api.FilePaths
import app.file.dao2.SignatureCache
import app.file.share.task.ImageRotationUtils
import app.file.share.task.SignatureJsonUtils
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.transform.Transformation

class SignatureTransformation : Transformation {
    @JvmField
    var signatures: List<ImageSignature>? = null
    @JvmField
    var paint: Paint? = null

    constructor(file: ScanFile) {
        val list = SignatureJsonUtils.parseSignatures(file).filterNotNull()
        // An empty parse result is stored as null. This lets differsFrom and isApplicableTo
        // compare null with null rather than an empty list with null.
        this.signatures = if (list.isEmpty()) null else list
    }

    constructor(signatures: List<ImageSignature>?) {
        this.signatures = signatures
    }

    override fun getTypeName(): String = "SignatureTransformation"

    /**
     * The copy holds the same list reference and signature objects, not duplicates.
     */
    override fun copy(): Transformation {
        return SignatureTransformation(this.signatures)
    }

    override fun differsFrom(other: Transformation?): Boolean {
        if (other !is SignatureTransformation) return true
        return !AppUtils.listsEqual(this.signatures, other.signatures)
    }

    override fun isValid(): Boolean = this.signatures != null && signatures!!.isNotEmpty()

    override fun transformBytes(file: ScanFile?, data: ByteArray?): ByteArray? {
        if (paint == null) paint = Paint().apply { isAntiAlias = true }

        // Decode bitmap
        var src: Bitmap = (if (file != null && file.isHaveA4Image) {
            BitmapUtil.decodeBitmap(FilePaths.resolveA4Path(file))
        } else {
            BitmapFactory.decodeByteArray(data, 0, data!!.size)
        }) ?: return data

        var bitmap: Bitmap
        // Canvas drawing needs a mutable bitmap, so an immutable decode is copied and the source
        // recycled.
        if (src.isMutable) {
            bitmap = src
        } else {
            bitmap = src.copy(Bitmap.Config.ARGB_8888, true)
        }
        if (bitmap !== src) BitmapUtil.recycleBitmap(src)

        val canvas = Canvas(bitmap)
        val matrix = Matrix()

        signatures?.forEach { signature ->
            val bmp = SignatureCache.getInstance().getBitmap(signature.id, signature.uuid)
            if (bmp == null) {
                Logger.logVerbose("can not get signature bitmap for $signature")
                return@forEach
            }

            Logger.logVerbose("apply SignatureTransformation: $signature")
            paint!!.colorFilter = PorterDuffColorFilter(signature.color, PorterDuff.Mode.SRC_IN)

            // updateDisplayScale writes into the signature object, which copies of this
            // transformation share.
            signature.updateDisplayScale(bitmap.width, bitmap.height)
            val scaleFactor = signature.displayScale

            // Centers the signature on the origin, scales by scale × displayScale, rotates, then
            // offsets by the scaled transX and transY.
            matrix.reset()
            matrix.postTranslate(-(bmp.width).toFloat() / 2, -(bmp.height).toFloat() / 2)
            matrix.postScale(
                signature.scale * scaleFactor,
                signature.scale * scaleFactor,
                0f, 0f
            )
            matrix.postRotate(signature.rotation, 0f, 0f)
            matrix.postTranslate(signature.transX * scaleFactor, signature.transY * scaleFactor)

            canvas.save()
            // Turns the canvas opposite to the document rotation: 90 becomes a 270 turn plus a
            // -height shift, 270 becomes a 90 turn plus a -width shift, and 180 becomes a half
            // turn shifted by both sizes.
            val angle = ImageRotationUtils.normalizeAngle(signature.docRotation)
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

        // Re-encodes as JPEG at quality 100 and recycles the working bitmap, so callers receive
        // only bytes.
        val result = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
        BitmapUtil.recycleBitmap(bitmap)
        return result
    }

    /**
     * Writes the held signatures to the file as JSON; a null file is skipped.
     */
    override fun prepare(file: ScanFile?) {
        file?.signatures = SignatureJsonUtils.toJson(signatures?.toMutableList<ImageSignature?>())
    }

    override fun isApplicableTo(file: ScanFile?): Boolean {
        var newSigs: List<ImageSignature>? = SignatureJsonUtils.parseSignatures(file).filterNotNull()

        // Empty becomes null, matching the file constructor, so an empty file equals a
        // transformation with no signatures.
        if (newSigs!!.isEmpty()) newSigs = null

        if (!AppUtils.listsEqual(signatures, newSigs)) {
            this.signatures = newSigs
            return true
        }
        return false
    }
}
