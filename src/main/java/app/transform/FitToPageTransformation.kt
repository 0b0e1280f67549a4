/*
 * Draws a list of sticker items onto a page image and re-encodes the result as JPEG. The stickers
 * are first mapped from a target box into the image's pixel space. applyTransform fits the image
 * into a box of items[0].alignment by items[0].minSize and inverts that fit. It then briefly
 * appends the inverse to each sticker's matrix while drawing. loadFrom and saveTo move the item
 * list to and from the ScanFile's insertText. copy, isValid and isDifferent all work on that same
 * list.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import app.file.api.FilePaths
import app.sticker.StickerItem
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import java.util.ArrayList

/**
 * 按页面比例将贴纸项绘制到图片上的转换
 */

class FitToPageTransformation: Transformation() {
    /**
     * Null and empty both mean there is nothing to draw; loadFrom stores null rather than an empty
     * list.
     */
    var items: ArrayList<StickerItem>?= null

    override fun applyTransform(file: ScanFile?,  bytes: ByteArray?): ByteArray? {
        try {
            if (bytes == null){
                return bytes
            }
            // 解码位图
            val sourceBitmap = if (file?.isHaveA4Image() == true) {
                // When the file has an A4 image, that image is decoded instead of the given bytes,
                // so the bytes are then only checked for null.
                BitmapUtils.decodeBitmapFile(FilePaths.resolveA4Path(file))
            } else {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

            // Canvas needs a mutable bitmap, so an immutable decode is copied as ARGB_8888. A
            // failed decode makes the !! throw, and the catch below then returns null.
            val bitmap = if (sourceBitmap!!.isMutable) sourceBitmap
            else sourceBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            // The original is recycled once it has been copied, so only one full-size bitmap stays
            // alive.
            if (bitmap !== sourceBitmap) BitmapUtils.recycleBitmap(sourceBitmap)

            // With no items, the image is still re-encoded at JPEG quality 100 and nothing is
            // drawn.
            if (items == null || items!!.isEmpty()) {
                val emptyResultBytes = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
                BitmapUtils.recycleBitmap(bitmap)
                return emptyResultBytes
            }

            val canvas = Canvas(bitmap)

            val style = items!![0].alignment
            val minSize = items!![0].minSize

            // A zero width or height for the target box is treated as no fit: the image is
            // returned re-encoded without stickers.
            if (style == 0||minSize == 0) return BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
            val matrix = Matrix()

            val scale: Float
            var translateX = 0f
            var translateY = 0f

            val srcRatio = bitmap!!.width.toFloat() / bitmap!!.height.toFloat()
            val dstRatio = style.toFloat() / minSize.toFloat()

            // The image is scaled to touch the box on its relatively longer side and centred on
            // the other. Example: a 2000x1000 bitmap in a 1000x1000 box gives srcRatio 2 > 1,
            // scale 0.5 and translateY (1000 - 500) * 0.5 = 250.
            if (srcRatio > dstRatio) {
                scale = style.toFloat() / bitmap!!.width
                translateY = (minSize - bitmap!!.height * scale) * 0.5f
            } else {
                scale = minSize.toFloat() / bitmap!!.height
                translateX = (style - bitmap!!.width * scale) * 0.5f
            }
            matrix.setScale(scale, scale)
            matrix.postTranslate(translateX, translateY)

            val inverse = Matrix()
            // The inverse maps box coordinates back to bitmap pixels. In the example, box point
            // (500, 500) becomes ((500 - 0) / 0.5, (500 - 250) / 0.5) = (1000, 500), the bitmap
            // centre.
            matrix.invert(inverse)

            items?.forEach { sticker ->
                val oldMatrix = Matrix(sticker.matrix)
                val newMatrix = Matrix(sticker.matrix)
                newMatrix.postConcat(inverse)
                sticker.setMatrix(newMatrix)

                sticker.draw(canvas)
                sticker.setMatrix(oldMatrix)
            }

            val resultBytes = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100)
            BitmapUtils.recycleBitmap(bitmap)
            return resultBytes
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun copy(): Transformation {
        val bt = FitToPageTransformation()
        // The new instance shares the same list object, not a copy.
        bt.items = items
        return bt
    }

    override fun getName(): String? {
       return "SignatureTransformation"
    }

    override fun isValid(): Boolean {
        return !items.isNullOrEmpty()
    }

    override fun isDifferent(transformation: Transformation?): Boolean {
        // Returns true for null, for any other transformation type, or when listsEqual reports the
        // lists differ.
        return  !(transformation is FitToPageTransformation && AppUtils2.listsEqual(items,  transformation.items))
    }

    override fun loadFrom(file: ScanFile?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val newStickers = (app.util2.AppUtils2.parseStickers(file) as ArrayList<StickerItem>).takeIf { it.isNotEmpty() }
        return if (AppUtils2.listsEqual(items, newStickers)) {
            false // 没有变化
        } else {
            items = newStickers
            true // 有变化
        }
    }

    override fun saveTo(file: ScanFile?) {
        file?.insertText = app.util2.AppUtils2.serializeStickers(items as ArrayList<StickerItem?>?)
    }

}
