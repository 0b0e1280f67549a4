/*
 * Saves, loads, transforms and resizes Android bitmaps, and handles a ".vsc" file variant that
 * stores ordinary image bytes behind a prefix taken from TAG. Writers add that prefix when the
 * target path ends in ".vsc", and readers strip the same number of characters from the first chunk
 * read, so both sides depend on TAG staying the same between a write and a later read. The sizing
 * helpers return a width, height and sample-factor triple that decodeBitmapScaled consumes, while
 * decodeSampledBitmapFromPath picks its own sample factor from the screen size and the file size.
 * Several helpers recycle the bitmap they are given, so callers must not reuse it afterwards.
 */
package com.dorrador.bigbang.ocr.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.dorrador.bigbang.compress.CompressUtils
import app.log2.Logger
import app.settings.MultiTargetHandler
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

object BitmapUtils {
    @JvmField
    val TAG: String? = AppUtils2.getStringRes(R.string.config_encrypt)

    init {
        SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE)
    }

    @JvmStatic
    fun saveJpeg(bitmap: Bitmap?, path: String, updateGlideKey: Boolean) {
        // For ".vsc" paths saveBitmapWithQuality ignores this quality of 80 and writes quality 100
        // instead.
        saveBitmapWithQuality(bitmap, 80, path, updateGlideKey)
    }

    @JvmStatic
    fun saveBytes(pic: ByteArray?, path: String, updateGlideKey: Boolean): Boolean {
        // The cache key is bumped before any checks, so it changes even when the write is then
        // refused.
        if (updateGlideKey) {
            updateGlideCacheKey()
        }
        if (pic == null) {
            Logger.logErrorArgs("BitmapUtils", "the saveBitmap bitmap is null or recycler")
            return false
        }
        // Only writes while external storage reports the mounted state; returns false otherwise
        // without touching the file.
        if ("mounted" != Environment.getExternalStorageState()) {
            return false
        }
        var fileOutputStream: FileOutputStream? = null
        try {
            val photodirName = path
            val photodir = File(photodirName)
            if (!photodir.exists()) {
                // Missing parent directories are created before the file itself, so a fresh nested
                // path can be written in one call.
                photodir.parentFile.mkdirs()
                photodir.createNewFile()
            }
            if (isVscFile(path)) {
                ByteArrayOutputStream()
                fileOutputStream = FileOutputStream(photodir)
                // The prefix goes first so readFileBytes and decodeEncryptedBitmap can skip it and
                // recover the raw payload unchanged.
                fileOutputStream.write(TAG!!.toByteArray())
            } else {
                fileOutputStream = FileOutputStream(photodir)
            }
            fileOutputStream.write(pic)
            fileOutputStream.flush()
        } catch (e: IOException) {
            // Any IOException from creating, writing or flushing turns into false; the stream is
            // still closed in finally.
            return false
        } finally {
            try {
                fileOutputStream?.close()
            } catch (ee: IOException) {
                ee.printStackTrace()
            }
        }
        return true
    }

    @JvmStatic
    fun saveWebp(bitmap: Bitmap?, path: String?) {
        if (bitmap == null || bitmap.isRecycled) {
            Logger.logErrorArgs("BitmapUtils", "the saveBitmap bitmap is null or isrecycled")
            return
        }
        var stream: FileOutputStream? = null
        try {
            val file = File(path)
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            stream = FileOutputStream(file)
            // WebP at quality 100; failures are swallowed, so callers get no signal that nothing
            // was written.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
            stream.flush()
        } catch (e: IOException) {
        } finally {
            try {
                if (stream != null) {
                    stream.close()
                }
            } catch (ee: Exception) {
            }
        }
    }

    @JvmStatic
    fun compressImageFile(src: String, dst: String) {
        // Decoding goes through decodeBitmapFile, so an encrypted ".vsc" source is read as well;
        // an undecodable source makes this a silent no-op.
        val bitmap = decodeBitmapFile(src) ?: return
        if (isBitmapValid(bitmap)) {
            // Re-saves as JPEG and bumps the cache key, then frees the decoded source, which
            // belongs only to this method.
            saveJpeg(bitmap, dst, true)
            recycleBitmap(bitmap)
        }
    }

    @JvmStatic
    fun scaleBitmap(origin: Bitmap, ratio: Float): Bitmap {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.postScale(ratio, ratio)
        // The same ratio on both axes keeps the aspect ratio, e.g. 0.5 turns 800x600 into 400x300,
        // with filtering on.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    @JvmStatic
    fun updateGlideCacheKey() {
        // The current time in milliseconds is passed with the "glide_cache_key" key, so each call
        // produces a new value under that key.
        MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "glide_cache_key")
    }

    @JvmStatic
    fun drawWatermark(bitmap: Bitmap?, watermark: Bitmap): Bitmap? {
        if (!isBitmapValid(bitmap)) {
            return null
        }
        // Draws on a mutable ARGB_8888 copy, leaving the input bitmap untouched.
        val result = copyBitmap(bitmap)
        val width = result!!.width
        val height = result.height
        val canvasWidth = watermark.width
        val canvasHeight = watermark.height
        val canvas = Canvas(result)
        // The margin is 10dp in pixels; e.g. 30px on a 1080x1920 bitmap with a 200x60 watermark
        // gives left 850, top 1830, dest 850..1050 by 1830..1890.
        val margin = AppUtils2.dpToPx(10f)
        //最终右下角位置
        val left = width - margin - canvasWidth
        val top = height - margin - canvasHeight

        val src = Rect(0, 0, watermark.width, watermark.height)
        // The destination has the watermark's own size, so it is drawn unscaled in the
        // bottom-right corner.
        val dest = Rect(
            left, top, canvasWidth + left,
                canvasHeight + top
            )
        canvas.drawBitmap(watermark, src, dest, null)
        return result
    }

    @JvmStatic
    fun toJpegBytes(bitmap: Bitmap, quality: Int): ByteArray {
        val baos = ByteArrayOutputStream(bitmap.byteCount)
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytesRet = baos.toByteArray()
        // The input bitmap is recycled after encoding, so callers must not use it again.
        bitmap.recycle()
        return bytesRet
    }

    /**
     * @param minOutLength
     * @return  int[0]:width  int[1]:height  int[2]:scale
     */

    @JvmStatic
    fun getScaledSizeFromPath(path: String, minOutLength: Float): IntArray {
        val ret = IntArray(3)
        // An undecodable file yields [0, 0, 0].
        val bitmap = decodeBitmapFile(path) ?: return ret
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        ret[0] = width.toInt()
        ret[1] = height.toInt()
        ret[2] = 1
        // The larger of the two side-to-limit ratios decides the scale, so the longer side ends up
        // at the limit; e.g. 4000x3000 with 2000 gives scale 2.0, result 2000x1500, factor 2.
        var scale = Math.max(height / minOutLength, width / minOutLength).toDouble()
        if (scale >= 1) {
            ret[0] = (width / scale).toInt()
            ret[1] = (height / scale).toInt()
            // The factor is rounded up, so a scale of 1.5 (3000x2500 with 2000) still gives factor
            // 2 while the sizes become 2000x1666.
            ret[2] = Math.ceil(scale).toInt()
        }
        // The full bitmap was decoded only to read its size and is freed here.
        recycleBitmap(bitmap)
        return ret
    }

    /**
     * @param bitmap
     * @return  int[0]:width  int[1]:height  int[2]:scale
     */

    @JvmStatic
    fun getScaledSize(bitmap: Bitmap?): IntArray {
        val ret = IntArray(3)
        // A null bitmap yields [0, 0, 0]; otherwise the same rule as getScaledSizeFromPath with a
        // fixed limit of 2000.
        if (bitmap != null) {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            ret[0] = width.toInt()
            ret[1] = height.toInt()
            ret[2] = 1
            var scale = Math.max(height / 2000, width / 2000).toDouble()
            if (scale >= 1) {
                ret[0] = (width / scale).toInt()
                ret[1] = (height / scale).toInt()
                ret[2] = Math.ceil(scale).toInt()
            }
        }
        return ret
    }

    @JvmStatic
    fun cropBitmap(bitmap: Bitmap?, x: Int, y: Int, w: Int, h: Int): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        // Throws if the rectangle falls outside the source bitmap.
        val bmRet = Bitmap.createBitmap(bitmap, x, y, w, h)
        if (!bitmap.isRecycled) {
            // The source is recycled only when createBitmap returned a new object, so a result
            // that is the source itself stays usable.
            if (bmRet !== bitmap) {
                bitmap.recycle()
            }
        }
        return bmRet
    }

    /**
     * 更改内存和硬盘图片质量 bitmap 要压缩的图片
     */
    @JvmStatic
    fun compressToBytes(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat?,
        qua: Int
    ): ByteArray? {
        if (null == bitmap) return null
        val baos = ByteArrayOutputStream()
        try {
            // Any exception from compress is logged and turns into null instead of propagating.
            bitmap.compress(format, qua, baos)
            val bytes = baos.toByteArray()
            return bytes
        } catch (e: Exception) {
            Logger.logErrorArgs("BitmapUtils", "compressToBytes: e= $e")
            return null
        } finally {
            if (baos != null) {
                try {
                    baos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 获取图片
     *
     */
    @JvmStatic
    fun decodeBitmapFile(path: String): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        // ".vsc" paths need their prefix stripped before decoding; any other path goes straight to
        // BitmapFactory, which returns null on failure.
        return if (isVscFile(path)) {
            decodeEncryptedBitmap(path, null)
        } else BitmapFactory.decodeFile(path)
    }

    /**
     * 读取文件字节
     *
     */
    @JvmStatic
    fun readFileToBytes(f: File): ByteArray? {
        // The whole file is read into one array sized from its length; an IOException gives null.
        val size = f.length().toInt()
        val bytes = ByteArray(size)
        try {
            val buf = BufferedInputStream(FileInputStream(f))
            buf.read(bytes, 0, bytes.size)
            buf.close()
        } catch (e: IOException) {
            return null
        }
        return bytes
    }

    /**
     * 读取文件字节
     *
     */
    @JvmStatic
    fun readFileBytes(path: String): ByteArray? {
        var imageBytes: ByteArray? = null
        if (TextUtils.isEmpty(path)) {
            return null
        }
        if (isVscFile(path)) {
            // Both branches return null when the path is not accessible or any read fails.
            if (!TextUtils.isEmpty(path) && AppUtils2.isUriAccessible(path)) {
                var input: FileInputStream? = null
                var baos: ByteArrayOutputStream? = null
                try {
                    input = FileInputStream(path)
                    baos = ByteArrayOutputStream(1024)
                    val buffer = ByteArray(1024)
                    var len = 0
                    var index = 0
                    while (input.read(buffer).also { len = it } != -1) {
                        //保护信息
                        if (index == 0) {
                            // Only the first 1024-byte chunk carries the prefix, so it alone is
                            // written from offset TAG.length with that many bytes fewer.
                            baos.write(buffer, TAG!!.length, len - TAG.length)
                        } else {
                            baos.write(buffer, 0, len)
                        }
                        index++
                    }
                    input.close()
                    baos.close()
                    imageBytes = baos.toByteArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        baos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(path) && AppUtils2.isUriAccessible(path)) {
                var input: FileInputStream? = null
                var baos: ByteArrayOutputStream? = null
                try {
                    input = FileInputStream(path)
                    baos = ByteArrayOutputStream(1024)
                    val buffer = ByteArray(1024)
                    var len = 0
                    while (input.read(buffer).also { len = it } != -1) {
                        baos.write(buffer, 0, len)
                    }
                    input.close()
                    baos.close()
                    imageBytes = baos.toByteArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        baos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return imageBytes
    }

    /**
     * 获取图片
     *
     */
    @JvmStatic
    fun decodeBitmapFileWithOptions(
        path: String,
        opts: BitmapFactory.Options?
    ): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        return if (isVscFile(path)) {
            decodeEncryptedBitmap(path, opts)
        } else BitmapFactory.decodeFile(path, opts)
    }

    /**
     * 解密已加密的图片
     *
     */
    @JvmStatic
    fun decodeEncryptedBitmap(
        path: String,
        opts: BitmapFactory.Options?
    ): Bitmap? {
        // Empty or inaccessible paths give null without opening the file.
        if (TextUtils.isEmpty(path)) {
            return null
        }

        if (!AppUtils2.isUriAccessible(path)) {
            return null
        }
        val imageBytes: ByteArray
        var input: FileInputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            input = FileInputStream(path)
            baos = ByteArrayOutputStream(1024)
            val buffer = ByteArray(1024)
            var len = 0
            var index = 0
            while (input.read(buffer).also { len = it } != -1) {
                //保护信息
                if (index == 0) {
                    // Same prefix stripping as readFileBytes: the first chunk loses TAG.length
                    // bytes and later chunks are copied whole.
                    baos.write(buffer, TAG!!.length, len - TAG.length)
                } else {
                    baos.write(buffer, 0, len)
                }
                index++
            }
            input.close()
            baos.close()
            imageBytes = baos.toByteArray()

            // When opts has inJustDecodeBounds set, BitmapFactory returns null but fills outWidth
            // and outHeight, which is how the sizing helpers get bounds for ".vsc" files.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, opts)
        } catch (e: Exception) {
            // Read or decode failures are printed and fall through to return null.
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 返回对应比例的bitmap
     *
     */
    @JvmStatic
    fun decodeBitmapScaled(path: String, size: IntArray): Bitmap? {
        val options = BitmapFactory.Options()
        // First pass reads only the bounds into options, with no pixel memory allocated.
        options.inJustDecodeBounds = true
        val origin = decodeBitmapFileWithOptions(path, options)
        // size is the triple from getScaledSize or getScaledSizeFromPath; a source larger than the
        // target width or height is decoded with size[2] as the sample factor, otherwise it is
        // decoded in full.
        return if (options.outWidth > size[0] || options.outHeight > size[1]) {
            options.inSampleSize = size[2]
            options.inJustDecodeBounds = false
            if (isVscFile(path)) {
                decodeEncryptedBitmap(path, options)
            } else {
                BitmapFactory.decodeFile(path, options)
            }
        } else {
            decodeBitmapFile(path)
        }
    }

    /**
     * 返回对应比例的bitmap
     *
     */
    @JvmStatic
    fun scaleDownBitmap(bitmap: Bitmap, resolution: IntArray): Bitmap? {
        val bitmapFactoryOptions = BitmapFactory.Options()
        bitmapFactoryOptions.inJustDecodeBounds = true
        val baos = ByteArrayOutputStream(bitmap.byteCount)
        // Re-encodes as quality-100 JPEG just to run a bounds pass over the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytesRet = baos.toByteArray()
        BitmapFactory.decodeByteArray(bytesRet, 0, bytesRet.size, bitmapFactoryOptions)
        return if (bitmapFactoryOptions.outWidth > resolution[0] || bitmapFactoryOptions.outHeight > resolution[1]) {
            bitmapFactoryOptions.inSampleSize = resolution[2]
            bitmapFactoryOptions.inJustDecodeBounds = false
            BitmapFactory.decodeByteArray(
                bytesRet,
                0,
                bytesRet.size,
                bitmapFactoryOptions
            )
        } else {
            // When no downscale is needed the input object itself is returned, so the caller must
            // not recycle it as if it were a copy.
            bitmap
        }
    }

    /**
     * 返回对应比例的bitmap
     *
     */
    @JvmStatic
    fun decodeSampledBitmapFromPath(path: String): Bitmap? {
        //先读取出图片的宽高和sample

        val screenRealWidth = AppUtils2.getScreenRealWidth()

        // Decoding falls into one of four cases: a side too large to draw, a large or very
        // elongated file, a source within twice the screen, or a power-of-two sample sized to the
        // screen.
        val screenRealHeight = AppUtils2.getScreenRealHeight()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only pass; the decoded result is discarded and only options.outWidth and
        // options.outHeight are used below.
        if (isVscFile(path)) decodeEncryptedBitmap(path, options) else BitmapFactory.decodeFile(path, options)
        val file = File(path)
        String.format(
            "decodeSampledBitmapFromPath width: %d, height: %d, file_length: %d",
            options.outWidth, options.outHeight, file.length()
        )
        // Integer division, so 1080x6000 gives 6000/1080 = 5 and counts as elongated, while
        // 1080x5000 gives 4 and does not.
        val ratio =
            Math.max(options.outWidth / options.outHeight, options.outHeight / options.outWidth)
        //防止Canvas draw the bitmap failed
        if (options.outWidth > 32767 || options.outHeight > 32767) {
            var sampleSize = 1
            // Doubles until both sides fall under 32767; e.g. a height of 70000 goes 70000, 35000,
            // 17500, stopping at sample 4.
            while (options.outHeight / sampleSize >= 32767 || options.outWidth / sampleSize >= 32767) {
                sampleSize *= 2
            }
            options.inSampleSize = sampleSize
            if (file.exists() && file.length() > 7 * 1024 * 1024) {
                // Files over 7MB get a sample of at least 3, so a computed 2 is raised to 3.
                options.inSampleSize = Math.max(sampleSize, 3)
            }
            options.inJustDecodeBounds = false

            return if (isVscFile(path)) {
                decodeEncryptedBitmap(path, options)
            } else {
                var bm = BitmapFactory.decodeFile(path, options)

                bm?.width
                bm?.height
                bm
            }
        }

        // 文件过大或宽高比过大时整图解码，超过10000的边再按比例缩小
        if (file!=null&&file.exists()&&file.length() > 4 * 1024 * 1024 || ratio > 4) {
            options.inJustDecodeBounds = false
            var bm = if (isVscFile(path)) {
                decodeEncryptedBitmap(path, null)//解密操作
            } else {
                BitmapFactory.decodeFile(path)
            }

            val width = bm?.width ?: return null
            val height = bm.height
            val overSize = 10000
            // Caps the longer side at 10000 and keeps the aspect ratio; e.g. 12000x3000 becomes
            // 10000x2500, and the full-size bitmap is recycled once the scaled copy exists.
            if (width > overSize || height > overSize) {
                var newHeight = 0
                var newWidth = 0
                if (width > height) {
                    newWidth = overSize
                    newHeight = (overSize * (height.toFloat() / width)).toInt()
                } else {
                    newHeight = overSize
                    newWidth = (overSize * (width.toFloat() / height)).toInt()
                }
                val zoomBm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
                bm.recycle()
                bm = zoomBm
            }
            return bm
        }

        // Anything within twice the screen in both dimensions is decoded at full size.
        if (options.outWidth <= screenRealWidth * 2 && options.outHeight <= screenRealHeight * 2) {
            return decodeBitmapFile(path)
        }

        //根据初始化的sample，创建图片
        var inSampleSize = 1
        var widthTmp = options.outWidth
        var heightTmp = options.outHeight
        if (widthTmp > screenRealWidth || heightTmp > screenRealHeight) {
            // Doubles while halving again would still leave both sides at least screen size; e.g.
            // 4400x9600 on a 1080x2340 screen gives 2, then 4, then stops, decoding about
            // 1100x2400.
            while (heightTmp / 2 / inSampleSize >= screenRealHeight && widthTmp / 2 / inSampleSize >= screenRealWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        // A factor of 1 gains nothing from sampling, so the plain decode is used.
        if (options.inSampleSize == 1) {
            return decodeBitmapFile(path)
        }
        var bm: Bitmap? = null
        if (isVscFile(path)) {
            bm = decodeEncryptedBitmap(path, options)
        } else {
            bm = BitmapFactory.decodeFile(path, options)
            bm?.width
            bm?.height
            return bm
        }
        return bm
    }

    @JvmStatic
    fun isVscFile(path: String): Boolean {
        // A case-sensitive suffix check, so ".VSC" is treated as a plain image.
        return if (TextUtils.isEmpty(path)) {
            false
        } else path.endsWith(".vsc")
    }

    @JvmStatic
    fun saveBitmapWithQuality(
        bitmap: Bitmap?,
        quality: Int,
        path: String,
        updateGlideKey: Boolean
    ) {
        if (updateGlideKey) {
            updateGlideCacheKey()
        }
        if (bitmap == null || bitmap.isRecycled) {
            Logger.logErrorArgs("BitmapUtils", "the saveBitmap2JPG bitmap is null or recycler")
            return
        }
        val startTime = System.currentTimeMillis()
        val file = File(path)
        var mFileOutputStream: FileOutputStream? = null
        try {
            if (!isVscFile(path)) {
                // Non-".vsc" paths are handed to CompressUtils with the requested quality.
                CompressUtils.compressBitmap(bitmap, quality, path, true)
            } else {
                val baos = ByteArrayOutputStream()
                // ".vsc" output always uses JPEG quality 100 regardless of the quality argument,
                // written after the TAG prefix.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val bytesRet = baos.toByteArray()
                // No parent directories are created here, so a missing directory ends in a printed
                // FileNotFoundException and no file.
                val fileOutputStream = FileOutputStream(file)
                mFileOutputStream = fileOutputStream
                fileOutputStream.write(TAG!!.toByteArray())
                fileOutputStream.write(bytesRet)
                fileOutputStream.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                mFileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val endTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun saveBitmapAsJpg(bitmap: Bitmap?, path: String?) {
        if (bitmap == null || bitmap.isRecycled) {
            Logger.logErrorArgs("BitmapUtils", "the saveBitmap2JPG bitmap is null or recycler")
            return
        }

        //准备要写入的文件
        var startTime = System.currentTimeMillis()
        val file = File(path)

        //创建FileOutputStream输出流
        var fos: FileOutputStream? = null
        try {
            // Writes JPEG at quality 100 without creating parent directories; errors are only
            // printed.
            fos = FileOutputStream(file)
            //输出流输出图片、格式、质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (ee: IOException) {
                ee.printStackTrace()
            }
        }
        startTime = System.currentTimeMillis() //获取结束时间
    }

    @JvmStatic
    fun isBitmapValid(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled
    }

    /**
     * 图片镜像翻转
     *
     */
    @JvmStatic
    fun flipHorizontal(bitmap: Bitmap?): Bitmap? {
        var output: Bitmap?
        if (bitmap != null) {
            val m = Matrix()
            // Scaling x by -1 mirrors left to right; an OutOfMemoryError while allocating the
            // result gives null.
            m.postScale(-1f, 1f)
            try {
                output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            } catch (ex: OutOfMemoryError) {
                ex.printStackTrace()
                output = null
            }
            return output
        } else {
        }
        return null
    }

    /**
     * 翻转图片
     *
     * @param degree 旋转角度
     */
    @JvmStatic
    fun rotateBitmap(origin: Bitmap, degree: Int): Bitmap {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.reset()
        matrix.postRotate(degree.toFloat())
        // With the matrix applied, createBitmap sizes the output to the rotated bounds, e.g. 90
        // degrees turns 400x300 into 300x400.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    /**
     * 围绕中心点翻转图片
     *
     * @param angle 旋转角度
     */
    @JvmStatic
    fun rotateBitmapAroundCenter(bitmap: Bitmap?, angle: Int): Bitmap? {
        var newBM: Bitmap?
        if (bitmap != null) {
            val matrix = Matrix()
            // setRotate replaces any previous matrix content and pivots on the bitmap's centre; an
            // OutOfMemoryError gives null.
            matrix.setRotate(angle.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
            try {
                newBM =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (ex: OutOfMemoryError) {
                ex.printStackTrace()
                newBM = null
            }
            return newBM
        } else {
        }
        return null
    }

    /**
     * 更新图库，直接调用系统方法
     */
    @JvmStatic
    fun scanMediaFile(context: Context, path: String?) {
        val fileList = ArrayList<String?>()
        fileList.add(path)
        val files = fileList.toTypedArray()
        // Scans a single path with no MIME types and no completion callback, using the application
        // context so no Activity is retained.
        MediaScannerConnection.scanFile(context.applicationContext, files, null, null)
    }

    /**
     * 回收bitmap
     */
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        // A collection is requested on every call, even for null input, so recycleBitmaps requests
        // one per bitmap.
        System.gc()
    }

    /**
     * 回收多个bitmap
     */
    @JvmStatic
    fun recycleBitmaps(vararg bitmaps: Bitmap?) {
        for (bitmap in bitmaps) {
            recycleBitmap(bitmap)
        }
    }

    /**
     * 复制图片，生成有某些属性的bitmap
     *
     */
    @JvmStatic
    fun copyBitmap(bitmap: Bitmap?): Bitmap? {
        return if (bitmap == null || bitmap.isRecycled) {
            // The copy is mutable ARGB_8888, which drawWatermark relies on to draw onto it.
            null
        } else bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    @Throws(IOException::class)
    @JvmStatic
    fun decodeBitmapFromUri(uri: Uri?): Bitmap? {
        // Opens the Uri read-only through the app's content resolver; a null Uri or a null
        // descriptor throws, and an IOException from opening propagates to the caller.
        val parcelFileDescriptor = AppUtils2.app.getContentResolver()
            .openFileDescriptor(uri!!, "r")
        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
        val bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        // The descriptor is closed once decoding returns; the bitmap does not need it afterwards.
        parcelFileDescriptor.close()
        return bmp
    }
}
