/*
 * Groups stateless helpers used across the app: encrypted settings kept in the shared preferences
 * file "vkeyid_settings", zip extraction and zip entry writing, string checks, SHA-1 and
 * gzip-plus-Base64 encoding, OperationFlow to FileBean conversion, month stepping on Calendar,
 * count formatting, and neumorphic ShapeDrawable backgrounds, padding and slide animation for
 * views. The settings read and write both lock on the CommonUtils2 class object, so the two never
 * run at the same time. Both background styles build a ShapeDrawable, attach it to the view and
 * pass it to setCornerSize, which replaces its shape appearance using createShapeParams. Several
 * helpers rely on isBlank for their input checks.
 */
package app.common2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat

import app.card.CryptoHelper
import app.util2.AppUtils2
import neumorph.ShapeDrawable
import neumorph.ShapeParams
import neumorph.ShapeParamsBuilder

import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.file.bean.OperationFlow

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Calendar
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object CommonUtils2 {

    /** Reads an encrypted value from the "vkeyid_settings" preferences and decrypts it. */
    @JvmStatic
    fun getEncryptedSetting(context: Context?, key: String?): String? {
        // Locking on the class object shares one monitor with putEncryptedSetting, so reads and
        // writes of these settings are serialized.
        synchronized(CommonUtils2::class.java) {
            var value: String? = null
            // A null context or a null, empty or whitespace-only key yields null before
            // preferences are touched.
            if (context == null || isBlank("vkeyid_settings") || isBlank(key)) {
                return null
            }
            try {
                // Mode 0 is Context.MODE_PRIVATE; a missing key comes back as "", which the blank
                // check below turns into a null result.
                val stored = context.getSharedPreferences("vkeyid_settings", 0).getString(key, "")
                if (!isBlank(stored)) {
                    // If decrypt throws, the assignment never happens, so the catch returns the
                    // still-null value; every failure therefore reads as "no setting".
                    value = CryptoHelper.decrypt(CryptoHelper.getKey(), stored)
                    return value
                }
            } catch (e: Throwable) {
                return value
            }
        }
        return null
    }

    /**
     * Returns "" for a null map or a missing or null entry; a non-String value makes the cast
     * throw ClassCastException instead of returning "".
     */
    @JvmStatic
    fun getStringOrEmpty(map: Map<String?, *>?, key: String?): String {
        if (map == null) {
            return ""
        }
        val value = map[key] as String?
        if (value == null) {
            return ""
        }
        return value
    }

    /** Encrypts the value and stores it in the "vkeyid_settings" preferences. */
    @JvmStatic
    fun putEncryptedSetting(context: Context?, key: String?, value: String?) {
        synchronized(CommonUtils2::class.java) {
            if (isBlank("vkeyid_settings") || isBlank(key) || context == null) {
                return
            }
            try {
                // If encrypt returns null, the !! below throws and the catch drops the write
                // silently, so saveStringMap is never called.
                val encrypted = CryptoHelper.encrypt(CryptoHelper.getKey(), value)
                val map = HashMap<String, String>()
                map[key!!] = encrypted!!
                // Only this one key is handed over, as a single-entry map.
                AppUtils2.saveStringMap(context, "vkeyid_settings", map)
            } catch (e: Throwable) {
                // ignored
            }
        }
    }

    /**
     * Extracts every entry under destDir, creating it first when missing; any failure throws
     * IOException and files already extracted stay on disk.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String, destDir: String) {
        val destination = File(destDir)
        if (!destination.exists() && !destination.mkdirs()) {
            throw IOException("Failed to create destination directory: $destDir")
        }
        FileInputStream(zipPath).use { input ->
            ZipInputStream(input).use { zipInput ->
                while (true) {
                    val entry = zipInput.nextEntry ?: break
                    val target = File(destination, entry.name)
                    // Canonical paths resolve ".." and symlinks, so an entry such as "../x" lands
                    // outside destDir and is refused; the appended separator also rejects siblings
                    // sharing the prefix, like "/out2" for "/out".
                    if (!target.canonicalPath.startsWith(destination.canonicalPath + File.separator)) {
                        throw IOException("Zip entry is trying to escape the target directory: " + entry.name)
                    }
                    // Directory entries only create folders; file entries can arrive without their
                    // directory entries, hence the parent creation below.
                    if (entry.isDirectory) {
                        if (!target.isDirectory && !target.mkdirs()) {
                            throw IOException("Failed to create directory: " + target.absolutePath)
                        }
                    } else {
                        val parent = target.parentFile
                        if (!parent.isDirectory && !parent.mkdirs()) {
                            throw IOException("Failed to create parent directory: " + parent.absolutePath)
                        }
                        FileOutputStream(target).use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                // Reads stop at the end of the current entry, returning -1, so
                                // each file receives only its own bytes.
                                val read = zipInput.read(buffer)
                                if (read <= 0) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                    // Ends the current entry before nextEntry reads the following header.
                    zipInput.closeEntry()
                }
            }
        }
    }

    /**
     * Treats null, "" and strings made only of Character.isWhitespace chars as blank; " \t\n" is
     * blank, " a " is not.
     */
    @JvmStatic
    fun isBlank(text: String?): Boolean {
        if (text != null) {
            val length = text.length
            if (length != 0) {
                for (i in 0 until length) {
                    if (!Character.isWhitespace(text[i])) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Null-safe equality: two nulls are equal, one null against a value is not.
     */
    @JvmStatic
    fun stringEquals(first: String?, second: String?): Boolean {
        if (first == null) {
            return second == null
        }
        return first == second
    }

    @JvmStatic
    fun isNotBlank(text: String?): Boolean {
        return !isBlank(text)
    }

    /**
     * Field names differ between the types, e.g. type goes to sub_type and createTime to mtime.
     */
    @JvmStatic
    fun toFileBean(flow: OperationFlow): FileBean {
        val bean = FileBean()
        bean.id = flow.id
        bean.fid = flow.fid
        bean.pid = flow.pid
        bean.uid = flow.uid
        bean.title = flow.title
        bean.optype = flow.opType
        // TextUtils.isEmpty covers both null and "", so the bean always carries at least the empty
        // JSON object "{}".
        if (TextUtils.isEmpty(flow.content)) {
            bean.content = "{}"
        } else {
            bean.content = flow.content
        }
        bean.ftype = flow.fType
        bean.sub_type = flow.type
        bean.card_type = flow.cardType
        bean.mtime = flow.createTime
        bean.utime = flow.updateTime
        bean.synctime = flow.syncTime
        bean.version = flow.version
        bean.size = flow.size
        return bean
    }

    /** Returns a copy moved back one month, set to the last day of that month. */
    @JvmStatic
    fun Calendar.decrementMonth(): Calendar {
        val calendar = clone() as Calendar
        // Calendar clamps the day when the month is shorter, e.g. March 31 becomes Feb 28 in a
        // non-leap year; the next line then picks the last day, so Jan 15 gives Dec 31 of the
        // prior year.
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return calendar
    }

    /**
     * Returns the 40-character lowercase hex SHA-1 of the UTF-8 bytes, or null for blank input or
     * any exception.
     */
    @JvmStatic
    fun sha1Hex(text: String?): String? {
        try {
            if (isBlank(text)) {
                return null
            }
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(text!!.toByteArray(Charsets.UTF_8))
            val bytes = digest.digest()
            val builder = StringBuilder()
            for (i in bytes.indices) {
                // %02x on a Byte prints it unsigned with two digits, so -1 becomes "ff" and 10
                // becomes "0a".
                builder.append(String.format("%02x", bytes[i]))
            }
            return builder.toString()
        } catch (e: Exception) {
            return null
        }
    }

    /** Gzips the text and Base64-encodes it, prefixed with the text length as a little-endian int. */
    @JvmStatic
    fun gzipBase64(text: String?): String {
        try {
            // The prefix holds text.length, the count of UTF-16 chars rather than of UTF-8 bytes;
            // for "ab" it is the bytes 02 00 00 00.
            val lengthPrefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text!!.length).array()
            val byteStream = ByteArrayOutputStream(text.length)
            val gzipStream: OutputStream = GZIPOutputStream(byteStream)
            gzipStream.write(text.toByteArray(Charsets.UTF_8))
            // Closing the gzip stream flushes the remaining compressed data and the gzip trailer,
            // so it must happen before byteStream is read.
            gzipStream.close()
            byteStream.close()
            val result = ByteArray(byteStream.toByteArray().size + 4)
            System.arraycopy(lengthPrefix, 0, result, 0, 4)
            System.arraycopy(byteStream.toByteArray(), 0, result, 4, byteStream.toByteArray().size)
            // URL_SAFE uses - and _ instead of + and /; padding is kept and, without NO_WRAP,
            // Android inserts line breaks into long output.
            return Base64.encodeToString(result, Base64.URL_SAFE)
        } catch (e: Exception) {
            // A null text throws at text!! and, like any other failure, yields "".
            return ""
        }
    }

    /**
     * All four corners get the same size of cornerSize pixels.
     */
    @JvmStatic
    fun createShapeParams(cornerSize: Int): ShapeParams {
        val builder = ShapeParamsBuilder()
        val size = cornerSize.toFloat()
        builder.cornerFamily = 0
        builder.topLeftCornerSize = size
        builder.topRightCornerSize = size
        builder.bottomRightCornerSize = size
        builder.bottomLeftCornerSize = size
        return ShapeParams(builder)
    }

    /** Returns a copy moved forward one month, set to the first day of that month. */
    @JvmStatic
    fun Calendar.incrementMonth(): Calendar {
        val calendar = clone() as Calendar
        // Setting day 1 after adding the month makes clamping irrelevant: Jan 31 goes to Feb 28,
        // then Feb 1.
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar
    }

    /**
     * Builds a raised ShapeDrawable from the group's attrs and defStyleAttr, with offset, colors
     * and effect sizes from resources, and makes it the group's background.
     */
    @JvmStatic
    fun applyRaisedStyle(defStyleAttr: Int, cornerStyle: Int, context: Context, attrs: AttributeSet?, group: ViewGroup) {
        val resources: Resources = context.resources
        val drawable = ShapeDrawable(context, attrs, defStyleAttr, 0)
        drawable.setMode(0)
        drawable.setShape(0)
        drawable.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_raised_offset))
        drawable.setHighlightColor(ContextCompat.getColor(context, R.color.Primary_raised_highlight_background))
        drawable.setShadowColor(ContextCompat.getColor(context, R.color.Primary_raised_Shadow))
        drawable.setBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Primary_raised_background)))
        val inEditMode = group.isInEditMode
        drawable.state.inEditMode = inEditMode
        // Elevation is copied from the group's translationZ at call time.
        drawable.setElevation(group.translationZ)
        val effectSize = resources.getDimensionPixelSize(R.dimen.Primary_raised_effect)
        val effectSizeVertical = resources.getDimensionPixelSize(R.dimen.Primary_raised_effect_h)
        // The drawable is inset by effectSize on every side; the padding below uses the same size
        // horizontally but effectSizeVertical vertically, keeping children clear of the drawn
        // effect.
        drawable.setInsets(effectSize, effectSize, effectSize, effectSize)
        group.setBackgroundDrawable(drawable)
        group.requestLayout()
        group.invalidateOutline()
        group.setPadding(effectSize, effectSizeVertical, effectSize, effectSizeVertical)
        // cornerStyle 0 picks the normal corner size and 1 the small one; any other value leaves
        // the shape appearance as built.
        if (cornerStyle == 0) {
            setCornerSize(drawable, resources.getDimensionPixelSize(R.dimen.Background_conner_size))
        } else if (cornerStyle == 1) {
            setCornerSize(drawable, resources.getDimensionPixelSize(R.dimen.Background_conner_size_small))
        }
    }

    /**
     * Same recipe as the raised style, but with shape 1, no attrs and the concave resources; no
     * insets or padding are set, and the drawable is returned so callers can change it further.
     */
    @JvmStatic
    fun applyConcaveStyle(context: Context, view: View): ShapeDrawable {
        val resources: Resources = context.resources
        val drawable = ShapeDrawable(context, null, 0, 0)
        drawable.setMode(0)
        drawable.setShape(1)
        drawable.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_concave_offset))
        drawable.setHighlightColor(ContextCompat.getColor(context, R.color.Primary_concave_highlight))
        drawable.setShadowColor(ContextCompat.getColor(context, R.color.Primary_concave_Shadow))
        drawable.setBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Primary_concave_background)))
        val inEditMode = view.isInEditMode
        drawable.state.inEditMode = inEditMode
        drawable.setElevation(view.translationZ)
        view.setBackgroundDrawable(drawable)
        setCornerSize(drawable, context.resources.getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size))
        return drawable
    }

    /** Formats counts of 10000 and more in units of ten thousand with one decimal. */
    @JvmStatic
    fun formatCount(count: Int): String {
        // Below 10000 the plain number is returned; 12345 gives "1.2" plus the suffix character.
        var text = count.toString()
        if (count >= 10000) {
            text = String.format("%.1f", count / 10000.0) + "\u4e07"
            // Drops the ".0" of a whole result, so 20000 yields "2" and 1000000 yields "100", each
            // with the suffix.
            if (text.contains(".0")) {
                text = text.replace(".0", "")
            }
        }
        return text
    }

    @JvmStatic
    fun safeRound(value: Float): Int {
        if (java.lang.Float.isNaN(value)) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    @JvmStatic
    fun Calendar.setDayOfMonth(day: Int) {
        set(Calendar.DAY_OF_MONTH, day)
    }

    /** Adds extra padding on all sides; unset horizontal or vertical padding falls back to the given defaults. */
    @JvmStatic
    fun addPadding(view: View, extra: Int, defaultHorizontal: Int, defaultVertical: Int) {
        var horizontal = defaultHorizontal
        var vertical = defaultVertical
        val paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingTop = view.paddingTop
        var paddingBottom = view.paddingBottom
        // When left and right are both 0 they take defaultHorizontal, otherwise both keep their
        // values; top and bottom work the same. With extra 4 and defaults 10 and 6, zero padding
        // becomes 14, 10, 14, 10, and left 8, right 2 become 12 and 6.
        if (paddingLeft == 0 && paddingRight == 0) {
            paddingRight = horizontal
        } else {
            horizontal = paddingLeft
        }
        if (paddingTop == 0 && paddingBottom == 0) {
            paddingBottom = vertical
        } else {
            vertical = paddingTop
        }
        view.setPadding(horizontal + extra, vertical + extra, paddingRight + extra, extra + paddingBottom)
    }

    @JvmStatic
    fun setCornerSize(drawable: ShapeDrawable, cornerSize: Int) {
        // Replaces the drawable's whole shape appearance, so earlier corner settings are
        // overwritten with one uniform size.
        drawable.setShapeAppearance(createShapeParams(cornerSize))
    }

    /** Shows or hides the view with a vertical slide animation. */
    @JvmStatic
    fun animateVisibility(view: View?, visible: Boolean) {
        if (view == null) {
            return
        }
        // These early returns make a call for the state the view is already in a no-op, so the
        // animation is not restarted.
        if (visible && view.visibility == View.VISIBLE) {
            return
        }
        if (!visible && view.visibility == View.GONE) {
            return
        }
        val measuredHeight: Int
        // A view not yet laid out has height 0, so it is measured with unspecified constraints to
        // find the distance to slide.
        if (view.height == 0) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0))
            measuredHeight = view.measuredHeight
        } else {
            measuredHeight = view.height
        }
        var fromY = measuredHeight.toFloat()
        val toY: Float
        // Showing slides from measuredHeight pixels below up to its place; hiding slides from its
        // place down by the same distance.
        if (visible) {
            toY = 0.0f
        } else {
            toY = fromY
            fromY = 0.0f
        }
        // Visibility is switched before the animation starts, not when it ends.
        view.visibility = if (visible) View.VISIBLE else View.GONE
        val animation: Animation = TranslateAnimation(0.0f, 0.0f, fromY, toY)
        animation.duration = 300L
        view.startAnimation(animation)
    }

    /** Writes the file into the zip, with its path relative to the base path as the entry name. */
    @JvmStatic
    @Throws(IOException::class)
    fun addFileToZip(basePath: String, file: File, zipOutput: ZipOutputStream) {
        // Copies the file in 1024-byte chunks; the caller owns zipOutput and must finish or close
        // it.
        val buffer = ByteArray(1024)
        var entryName = file.absolutePath
        // With basePath "/data/out" and file "/data/out/a/b.txt" the entry is "a/b.txt"; a file
        // outside basePath keeps its absolute path as the name.
        if (entryName.startsWith(basePath)) {
            val length = basePath.length
            entryName = entryName.substring(length).trimStart(File.separatorChar)
        }
        zipOutput.putNextEntry(ZipEntry(entryName))
        BufferedInputStream(FileInputStream(file)).use { input ->
            while (true) {
                val read = input.read(buffer, 0, 1024)
                if (read == -1) {
                    break
                }
                zipOutput.write(buffer, 0, read)
            }
        }
        // Ends this entry so the stream is ready for the next file.
        zipOutput.closeEntry()
    }
}
