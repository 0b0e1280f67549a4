package app.countdown

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import app.log2.Logger
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.R
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Decodes an image file into a Bitmap, shrinking it by size and shape limits. Files ending in
 * ".vsc" have a header removed before decoding.
 */
object BitmapDecoder {
    /**
     * The header's character count is used as the number of bytes skipped at the start of an
     * encrypted file.
     */
    val mEncryptHeader = AppUtils2.getStringRes(R.string.config_encrypt)

    init {
        SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE)
    }

    fun decodeSampledBitmap(path: String): Bitmap? {
        val SCREEN_REAL_WIDTH = AppUtils2.getScreenRealWidth()
        val SCREEN_REAL_HEIGHT = AppUtils2.getScreenRealHeight()
        // 原图大小
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true //只是测量图片的边框大小，不占用内存
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        if (isEncryptedFile(path)) decodeEncryptedFile(path, options) else BitmapFactory.decodeFile(path, options)
        val file = java.io.File(path)
        String.format(
            "decodeSampledBitmapFromPath width: %d, height: %d, file_length: %d",
            options.outWidth,
            options.outHeight,
            file.length()
        )
        Logger.lineSeparator


        // 图片最长边与最短边的比值, 大于这个值不做压缩，会造成原图模糊
        val MAX_IMAGE_PERCENT = 4
        // Oversized images use the smallest power-of-two sample that brings both sides below
        // 32767, e.g. 70000 wide gives 4 (17500).
        var maxWidthOrHeight = 32767

        //只有宽或高超过屏幕宽高的2倍，且长宽比不大于4、文件不超过4M，才会进行采样压缩
        val percent =
            Math.max(options.outWidth / options.outHeight, options.outHeight / options.outWidth)
        if (options.outWidth > maxWidthOrHeight || options.outHeight > maxWidthOrHeight) {
            var i = 1
            while (true) {
                if (options.outHeight / i >= maxWidthOrHeight || options.outWidth / i >= maxWidthOrHeight) {
                    i *= 2
                } else {
                    break
                }
            }
            options.inSampleSize = i
            // Files over 7 MB get at least 3, keeping a larger loop result.
            if (file.exists() && file.length() > 1024 * 1024 * 7) {
                options.inSampleSize = Math.max(i, 3)
            }
            options.inJustDecodeBounds = false
            Logger.lineSeparator
            if (isEncryptedFile(path)) {
                // Encrypted files get the same options, so sampling applies to the bytes after the
                // header.
                return decodeEncryptedFile(path, options)
            }
            val sampled = BitmapFactory.decodeFile(path, options)
            sampled?.getWidth()
            sampled?.getHeight()
            return sampled
        }
        // && binds tighter than ||, so this branch runs for an existing file over 4 MB, or for a
        // side ratio above 4. The ratio uses integer division, so 3000x1000 gives 3.
        if (file.exists() && file.length() > MAX_IMAGE_SIZE || percent > MAX_IMAGE_PERCENT) {
            options.inJustDecodeBounds = false
            bitmap =
                if (isEncryptedFile(path)) decodeEncryptedFile(path, null) else BitmapFactory.decodeFile(
                    path
                )

            //判断图片的宽高是否大于10000, 如果大于，那么按比例压缩
            val max_width_height = 10000
            val sourceWidth = bitmap?.width ?: return null
            val sourceHeight = bitmap.height
            var newWidth = sourceWidth
            var newHeight = sourceHeight
            // The longer side is capped at 10000 and the aspect ratio kept, e.g. 20000x5000
            // becomes 10000x2500.
            if (sourceWidth > max_width_height || sourceHeight > max_width_height) {
                if (sourceWidth > sourceHeight) {
                    newWidth = max_width_height
                    newHeight = (max_width_height * (sourceHeight.toFloat() / sourceWidth)).toInt()
                } else {
                    newHeight = max_width_height
                    newWidth = (max_width_height * (sourceWidth.toFloat() / sourceHeight)).toInt()
                }
                val scaled = Bitmap.createScaledBitmap(
                    bitmap, newWidth, newHeight, true
                )
                // The source is recycled only after the scaled copy exists.
                bitmap.recycle()
                bitmap = scaled
            }
            return bitmap
        }
        // Applies when either side is more than twice the screen size.
        if (options.outWidth > SCREEN_REAL_WIDTH * 2 || options.outHeight > SCREEN_REAL_HEIGHT * 2) {
            var sampleSize = 1
            if (options.outHeight > SCREEN_REAL_HEIGHT || options.outWidth > SCREEN_REAL_WIDTH) {
                val halfHeight = options.outHeight / 2
                val halfWidth = options.outWidth / 2
                //采样率取2的幂，保证采样后宽高不小于屏幕宽高
                while (halfHeight / sampleSize >= SCREEN_REAL_HEIGHT && halfWidth / sampleSize >= SCREEN_REAL_WIDTH) {
                    sampleSize *= 2
                }
            }
            options.inSampleSize = sampleSize
            Logger.lineSeparator
            options.inJustDecodeBounds = false
            // With no reduction, the full-size decode is used without options.
            if (sampleSize == 1) {
                if (!TextUtils.isEmpty(path)) {
                    bitmap = if (isEncryptedFile(path)) decodeEncryptedFile(path, null) else BitmapFactory.decodeFile(path)
                }
                return bitmap
            }
            if (isEncryptedFile(path)) {
                return decodeEncryptedFile(path, options)
            }
            val sampled = BitmapFactory.decodeFile(path, options)
            sampled?.getWidth()
            sampled?.getHeight()
            return sampled
        }
        if (!TextUtils.isEmpty(path)) {
            bitmap = if (isEncryptedFile(path)) decodeEncryptedFile(path, null) else BitmapFactory.decodeFile(path)
        }
        return bitmap
    }

    /**
     * Returns null for an empty or inaccessible path, or when any exception is thrown while
     * reading or decoding.
     */
    fun decodeEncryptedFile(path: String, opts: BitmapFactory.Options?): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        if (!AppUtils2.isUriAccessible(path)) {
            return null
        }
        var fis: FileInputStream? = null
        var bos: ByteArrayOutputStream? = null
        try {
            fis = FileInputStream(path)
            bos = ByteArrayOutputStream(1024)
            val buf = ByteArray(1024)
            var index = 0
            var len: Int
            while (fis.read(buf).also { len = it } != -1) {
                // Only the first chunk drops the header. If that first read is shorter than the
                // header, write throws and the catch returns null.
                if (index == 0) {
                    bos.write(buf, mEncryptHeader!!.length, len - mEncryptHeader.length)
                } else {
                    bos.write(buf, 0, len)
                }
                index++
            }
            fis.close()
            bos.close()
            val data: ByteArray = bos.toByteArray()
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size, opts)
            return bitmap
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                fis?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            try {
                bos?.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Detection relies on the case-sensitive ".vsc" suffix alone; the file's contents are not
     * checked.
     */
    fun isEncryptedFile(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        return if (path.endsWith(".vsc")) {
            true
        } else false
    }

    /**
     * 4 MB, i.e. 4,194,304 bytes.
     */
    private const val MAX_IMAGE_SIZE: Long =
        1024 * 1024 * 4


}
