/*
 * Gathers unrelated static helpers for a document-scanning app: click debouncing, clamping crop
 * corners and integers, dp-to-pixel conversion, reflective LayoutInflater factory setup,
 * MediaStore path lookup, building image and thumbnail paths for ScanFile records, view visibility
 * and layout-direction checks, and decoding numbers from byte arrays in either byte order. Every
 * function is annotated @JvmStatic, so Java callers use them as plain static methods. The only
 * shared state is lastClickTime, which isDoubleClick reads and writes under a lock on the class
 * object. The byte readers build on each other only in readIntArray, which calls readInt once per
 * 4-byte slot.
 */
package app.scanutil

import app.util2.AppUtils
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.LayoutInflaterCompat
import app.common2.AppUtils2
import app.resource.SkinInflaterFactory
import app.common.FileUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.doc.jni.DocPoint
import java.lang.reflect.Field
import java.nio.ByteOrder
import org.apache.commons.imaging.common.RationalNumber
import org.jsoup.nodes.Element
import org.jsoup.select.Collector
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import range.IntRange2

object ScanUtils {

    @JvmField
    var lastClickTime = -1L

    @JvmStatic
    fun concat(first: String, second: String): String {
        return "$first$second"
    }

    // 3 秒内再次调用时返回 true
    @JvmStatic
    fun isDoubleClick(): Boolean {
        // The lock makes the check and the update of lastClickTime one step, so two threads cannot
        // both get false for the same click. A true result leaves the timestamp unchanged, so the
        // window is counted from the last accepted click: false at 10000 ms, true at 12000, false
        // again at 13500 (3500 ms after 10000).
        synchronized(ScanUtils::class.java) {
            val currentTimeMillis = SystemClock.elapsedRealtime()
            if (currentTimeMillis - lastClickTime < 3000) {
                return true
            }
            lastClickTime = currentTimeMillis
        }
        return false
    }

    @JvmStatic
    fun clampCornerPoints(src: Bitmap, corners: Array<DocPoint>?): Array<DocPoint> {
        val w = src.width
        val h = src.height
        // With no detected corners, the whole bitmap is used as the quad, in the order top-left,
        // top-right, bottom-right, bottom-left.
        if (corners == null) return arrayOf(
            DocPoint(0f, 0f),
            DocPoint(w.toFloat(), 0f),
            DocPoint(w.toFloat(), h.toFloat()),
            DocPoint(0f, h.toFloat())
        )
        // Points are changed in place and the same array is returned, so the caller's DocPoint
        // objects are updated too. For a 100x80 bitmap, (-5, 120) becomes (0, 80).
        corners.forEach { point ->
            if (point.x < 0) point.x = 0f
            if (point.y < 0) point.y = 0f
            if (point.x > w) point.x = w.toFloat()
            if (point.y > h) point.y = h.toFloat()
        }
        return corners
    }

    @JvmStatic
    fun clampInt(value: Int, maximum: Int): Int {
        val minimumValue = 0
        // The allowed range is 0..maximum inclusive; clampInt(7, 5) gives 5 and clampInt(-3, 5)
        // gives 0.
        if (maximum < minimumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimumValue.")
        if (value < minimumValue) return minimumValue
        if (value > maximum) return maximum
        return value
    }


    @JvmStatic
    fun selectElements(p: Evaluator, root: Element): Elements {
        // Delegates to jsoup's Collector, which walks root and all its descendants and returns
        // every element the evaluator matches.
        return Collector.collect(p, root)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }


    @JvmStatic
    fun setLayoutInflaterFactory(layoutInflater: LayoutInflater, factory: SkinInflaterFactory) {
        // Only IllegalAccessException and NoSuchFieldException are caught and printed. Steps
        // already done before a failing lookup stay applied, so a missing mFactory field leaves
        // sCheckedField reset but no factory installed.
        try {
            //确保LayoutInflater compat包兼容检查之前没有执行过相应的 加载代码
            val sCheckedField: Field =
                LayoutInflaterCompat::class.java.getDeclaredField("sCheckedField")
            sCheckedField.isAccessible = true
            sCheckedField.setBoolean(layoutInflater, false)

            val mFactory: Field = LayoutInflater::class.java.getDeclaredField("mFactory")
            mFactory.isAccessible = true
            val mFactory2: Field = LayoutInflater::class.java.getDeclaredField("mFactory2")
            mFactory2.isAccessible = true
            // Both the old and the newer factory slots are set to the same object, so inflation
            // goes through it whichever slot LayoutInflater consults.
            mFactory[layoutInflater] = factory
            mFactory2[layoutInflater] = factory
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun joinImageIds(scanFileList: List<ScanFile>?): String {
        val imageIds = StringBuilder("")
        if (scanFileList != null) {
            for (file in scanFileList) {
                // Null or empty ids are skipped, so files without an image id add no empty
                // segments.
                if (!TextUtils.isEmpty(file.imageId)) {
                    imageIds.append(file.imageId).append("|")
                }
            }
        }
        val imageIdsStr = imageIds.toString()
        // Only the one separator appended after the last id is removed: ids "a", "", "b" give
        // "a|b", and a null or id-less list gives "".
        return if (imageIdsStr.endsWith("|")) {
            imageIds.substring(0, imageIds.length - 1)
        } else {
            imageIds.toString()
        }
    }

    /**
     * Get the value of the data column for this Uri.
     *
     * @param app           The application.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, or null.
     */
    @JvmStatic @JvmName("getDataColumn")
    fun getDataColumnPath(app: Application, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            // Only the first row is read. getColumnIndexOrThrow throws IllegalArgumentException
            // when the column is absent, and the catch below turns that into null; other
            // exceptions propagate.
            cursor = app.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (illegalArgException: IllegalArgumentException) {
            // 查询失败时返回 null
        } finally {
            // Runs on the early return as well, so the cursor is closed on every path out of the
            // try.
            cursor?.close()
        }
        return null
    }

    // 获取图片的绝对路径
    @JvmStatic
    fun getPhotoPath(photo: ScanFile): String {
        // 证件（cardType 不为 20）使用 A4 图路径
        val photoPath: String =
            if ("certificate" == photo.type && 20 != photo.cardType) {
                // A null A4 path becomes "".
                AppUtils2.getA4ImagePath(photo).orEmpty()
            } else if ("doc_scan" == photo.type && !TextUtils.isEmpty(photo.signatures)) {
                concat(AppUtils.fileContentsManager().rootDir, "/${photo.createTime}/signaturePath/${photo.fileName}")
            } else {
                concat(AppUtils.fileContentsManager().rootDir, "/${photo.createTime}/tempPhoto/${photo.fileName}")
            }
        return photoPath
    }

    @JvmStatic
    fun getThumbPath(photo: ScanFile): String {
        // 证件（cardType 不为 20）使用 A4 图路径
        var thumbPath: String =
            if ("certificate" == photo.type && 20 != photo.cardType) {
                AppUtils2.getA4ImagePath(photo).orEmpty()
            } else {
                // For non-certificate files the signature image is preferred, and the temp photo
                // path is used when FileUtils.isUriAccessible rejects it.
                if (!FileUtils.isUriAccessible(AppUtils2.getSignaturePath(photo))) {
                    AppUtils2.getTempPhotoPath(photo)
                } else {
                    AppUtils2.getSignaturePath(photo)
                }
            }
        // Whatever the first choice was, including the certificate A4 path, it is replaced by the
        // thumb folder path when it is not accessible; that fallback is returned without being
        // checked.
        if (!FileUtils.isUriAccessible(thumbPath)) {
            thumbPath =
                concat(AppUtils.fileContentsManager().rootDir, "/${photo.createTime}/thumb/${photo.fileName}")
        }
        return thumbPath
    }

    /**
     * 是否为从右到左布局
     */
    @JvmStatic
    fun isRtlLayout(viewGroup: ViewGroup): Boolean {
        val res = viewGroup.resources
        val conf = res.configuration
        // Reads the layout direction from the resources' configuration, so a layoutDirection set
        // on the view itself is not taken into account.
        return conf.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun isViewVisible(view: View): Boolean {
        // Only the view's own visibility is checked, not its parents'. INVISIBLE and GONE both
        // count as not visible, and a Button also needs text that is not all whitespace.
        if (view is Button) {
            if (view.visibility != View.VISIBLE) {
                return false
            }
            val text: CharSequence = view.text
            if (text.trim().isBlank()) {
                return false
            }
        } else {
            if (view.visibility != View.VISIBLE) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun withStep(progression: IntProgression, step: Int): IntProgression {
        // A step of zero or less throws IllegalArgumentException. fromClosedRange recomputes last
        // so it lies on the new step: 1..10 with step 4 yields 1, 5, 9, and 10 downTo 1 with step
        // 3 gets step -3 and yields 10, 7, 4, 1.
        checkStepIsNonPositive(step > 0, step)
        // The step must be positive; its sign is then taken from the progression's step, so the
        // direction is kept.
        return IntProgression.fromClosedRange(progression.first, progression.last, if (progression.step > 0) step else -step)
    }

    private fun checkStepIsNonPositive(isPositive: Boolean, step: Int) {
        // Throws when isPositive is false, with the offending step in the message.
        require(isPositive) { "Step must be positive, was: $step." }
    }

    @JvmStatic
    fun readDouble(bs: ByteArray, offset: Int, by: ByteOrder): Double {
        var answer: Long
        // Any order other than BIG_ENDIAN is read as little-endian. Each byte is masked with 0xFF
        // so its sign does not spread into the upper bits. Big-endian bytes 3F F0 00 00 00 00 00
        // 00 give 1.0. offset + 7 must be inside the array.
        if (by == ByteOrder.BIG_ENDIAN) {
            answer =
                (bs[offset].toLong() and 0xFF shl 56
                        or (bs[offset + 1].toLong() and 0xFF shl 48)
                        or (bs[offset + 2].toLong() and 0xFF shl 40)
                        or (bs[offset + 3].toLong() and 0xFF shl 32)
                        or (bs[offset + 4].toLong() and 0xFF shl 24)
                        or (bs[offset + 5].toLong() and 0xFF shl 16)
                        or (bs[offset + 6].toLong() and 0xFF shl 8)
                        or (bs[offset + 7].toLong() and 0xFF))
        } else {
            answer =
                (bs[offset + 7].toLong() and 0xFF shl 56
                        or (bs[offset + 6].toLong() and 0xFF shl 48)
                        or (bs[offset + 5].toLong() and 0xFF shl 40)
                        or (bs[offset + 4].toLong() and 0xFF shl 32)
                        or (bs[offset + 3].toLong() and 0xFF shl 24)
                        or (bs[offset + 2].toLong() and 0xFF shl 16)
                        or (bs[offset + 1].toLong() and 0xFF shl 8)
                        or (bs[offset].toLong() and 0xFF))
        }
        return java.lang.Double.longBitsToDouble(answer)
    }

    @JvmStatic
    fun readFloat(bs: ByteArray, offset: Int, by: ByteOrder): Float {
        var answer: Int
        if (by == ByteOrder.BIG_ENDIAN) {
            // Same byte assembly as readDouble, but with 4 bytes into an Int: big-endian 3F 80 00
            // 00 gives 1.0f.
            answer =
                (bs[offset].toInt() and 0xFF shl 24
                        or (bs[offset + 1].toInt() and 0xFF shl 16)
                        or (bs[offset + 2].toInt() and 0xFF shl 8)
                        or (bs[offset + 3].toInt() and 0xFF))
        } else {
            answer =
                (bs[offset + 3].toInt() and 0xFF shl 24
                        or (bs[offset + 2].toInt() and 0xFF shl 16)
                        or (bs[offset + 1].toInt() and 0xFF shl 8)
                        or (bs[offset].toInt() and 0xFF))
        }
        return java.lang.Float.intBitsToFloat(answer)
    }

    @JvmStatic
    fun readInt(bs: ByteArray, offset: Int, by: ByteOrder): Int {
        var answer: Int
        if (by == ByteOrder.BIG_ENDIAN) {
            // The result is signed. Bytes 00 00 01 02 give 258 when read big-endian and 0x02010000
            // (33619968) when read little-endian.
            answer =
                bs[offset].toInt() and 0xFF shl 24 or (bs[offset + 1].toInt() and 0xFF shl 16) or (bs[offset + 2].toInt() and 0xFF shl 8) or (bs[offset + 3].toInt() and 0xFF)
        } else {
            answer =
                bs[offset + 3].toInt() and 0xFF shl 24 or (bs[offset + 2].toInt() and 0xFF shl 16) or (bs[offset + 1].toInt() and 0xFF shl 8) or (bs[offset].toInt() and 0xFF)
        }
        return answer
    }

    @JvmStatic
    fun readIntArray(bs: ByteArray, byteOrder: ByteOrder): IntArray {
        // Integer division drops 1 to 3 trailing bytes: a 10-byte array gives two ints, and an
        // empty array gives an empty result.
        val answer = IntArray(bs.size / 4)
        for (i in answer.indices) {
            answer[i] = readInt(bs, i * 4, byteOrder)
        }
        return answer
    }

    @JvmStatic
    fun readRational(bs: ByteArray, offset: Int, by: ByteOrder): RationalNumber {
        var numerator: Int
        var denominator: Int
        // Reads the numerator from offset..offset+3 and the denominator from offset+4..offset+7,
        // with the byte order applied within each half.
        if (by == ByteOrder.BIG_ENDIAN) {
            numerator = (bs[offset].toInt() and 0xFF shl 24
                    or (bs[offset + 1].toInt() and 0xFF shl 16)
                    or (bs[offset + 2].toInt() and 0xFF shl 8)
                    or (bs[offset + 3].toInt() and 0xFF))
            denominator = (bs[offset + 4].toInt() and 0xFF shl 24
                    or (bs[offset + 5].toInt() and 0xFF shl 16)
                    or (bs[offset + 6].toInt() and 0xFF shl 8)
                    or (bs[offset + 7].toInt() and 0xFF))
        } else {
            numerator = (bs[offset + 3].toInt() and 0xFF shl 24
                    or (bs[offset + 2].toInt() and 0xFF shl 16)
                    or (bs[offset + 1].toInt() and 0xFF shl 8)
                    or (bs[offset].toInt() and 0xFF))
            denominator = (bs[offset + 7].toInt() and 0xFF shl 24
                    or (bs[offset + 6].toInt() and 0xFF shl 16)
                    or (bs[offset + 5].toInt() and 0xFF shl 8)
                    or (bs[offset + 4].toInt() and 0xFF))
        }
        // Numerator and denominator are signed 32-bit values, so bytes FF
        // FF FF FF give -1.
        return RationalNumber(numerator, denominator)
    }

    @JvmStatic
    fun readUnsignedShort(bs: ByteArray, offset: Int, by: ByteOrder): Int {
        var answer: Int
        if (by == ByteOrder.BIG_ENDIAN) {
            // Both bytes are masked, so the result is always in 0..65535; big-endian FF FE gives
            // 65534.
            answer = bs[offset].toInt() and 0xFF shl 8 or (bs[offset + 1].toInt() and 0xFF)
        } else {
            answer = bs[offset + 1].toInt() and 0xFF shl 8 or (bs[offset].toInt() and 0xFF)
        }
        return answer
    }

    @JvmStatic
    fun untilRange(from: Int, until: Int): IntRange2 {
        // until - 1 would wrap around at Int.MIN_VALUE, so that case returns EMPTY instead.
        // Otherwise the half-open range becomes a closed one: untilRange(2, 5) is built as 2..4
        // with step 1.
        return if (until <= Int.MIN_VALUE) {
            IntRange2.EMPTY
        } else {
            IntRange2(from, until - 1, 1)
        }
    }
}
