/*
 * Merges scanned page images onto one white bitmap at three times a layout's grid size, then
 * overlays a faint, diagonal, tiled text watermark that drawWatermark paints through the shader
 * from createWatermarkShader. Alongside this sit small static helpers: reading styled attributes
 * from a TypedArray with fallbacks, comparing nullable values, appending values to a
 * StringBuilder, deleting directory trees, checking zoom ordering, and extrapolating Bounds past a
 * list's ends. System properties are read through reflection, and the Method handles and class it
 * finds are kept in shared mutable fields, looked up on first use and reused afterwards.
 */
package com.dorrador.bigbang.ocr.common.net.uploader

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import geometry.Bounds
import panel.size.LayoutItem
import panel.size.RotatableBounds
import app.log2.Logger
import app.util3.CommonUtils2
import callback.UnaryCallback
import java.io.File
import java.lang.reflect.Method
import java.util.Random
import kotlin.math.pow
import kotlin.math.sqrt

object DrawUtils {

    @JvmField
    var cacheTime: Long = 0
    @JvmField
    var retryCount = 0
    @JvmField
    var getIntMethod: Method? = null
    @JvmField
    var getStringMethod: Method? = null
    @JvmField
    var systemPropertiesClass: Class<*>? = null

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, transform: UnaryCallback?) {
        // A transform's result is cast to CharSequence, so a transform returning any other type
        // throws ClassCastException; with no transform, Char is appended as a character and
        // anything else through toString().
        if (transform != null) {
            builder.append(transform.invoke(value) as CharSequence?)
        } else if (value == null || value is CharSequence) {
            builder.append(value as CharSequence?)
        } else if (value is Char) {
            builder.append(value)
        } else {
            builder.append(value.toString())
        }
    }

    @JvmStatic
    fun deleteRecursively(directory: String) {
        val file = File(directory)
        // A path that is missing or names a plain file returns without deleting anything.
        if (!file.exists() || !file.isDirectory) {
            return
        }
        val currentFile = file.listFiles()
        if (currentFile != null) {
            // Children are removed depth-first before the directory itself, because File.delete
            // fails on a non-empty directory; every delete result is ignored, so a failed deletion
            // stops nothing.
            for (index in currentFile.indices) {
                val child = currentFile[index]
                if (child.isDirectory) {
                    deleteRecursively(child.absolutePath)
                } else {
                    child.delete()
                }
            }
        }
        file.delete()
    }

    /**
     * 创建水印的着色器
     */
    @JvmStatic
    fun createWatermarkShader(scaleFactor: Float, width: Int, height: Int, watermark: String): BitmapShader {
        val textPaint = TextPaint()
        // The diagonal bounds the rotated text area, e.g. 600x800 gives 1000.
        val diagonalLength = sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0)).toInt()

        textPaint.textSize = AppUtils2.dpToPx(12.0f * scaleFactor).toFloat()
        textPaint.color = ContextCompat.getColor(ModuleApplication.getApplication(),R.color.black)
        // Alpha 64 out of 255 keeps the text at about a quarter opacity.
        textPaint.alpha = 64
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        textPaint.isDither = true

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Rotating about the centre and then shifting by half the diagonal moves the layout origin
        // up and left, so text laid across a square twice the diagonal wide still covers every
        // corner of the rotated bitmap.
        canvas.rotate(315f, (width shr 1).toFloat(), (height shr 1).toFloat())
        canvas.translate((-diagonalLength / 2).toFloat(), (-diagonalLength / 2).toFloat())

        val watermarkWithPadding = "$watermark     " // 添加空格以增加字符间距
        val rect = Rect()
        textPaint.getTextBounds(watermarkWithPadding, 0, watermarkWithPadding.length, rect)

        val rectWidth = rect.width()  //容纳一个水印text的宽
        val rectHeight = rect.height() // 放置一个水印text的高

        // 计算填充数量，确保水印能够填充整个图片
        val charWidth = diagonalLength * 2 / rectWidth.toFloat()  //宽度
        // The divisor uses three line heights to match the 3.0 line spacing passed to
        // StaticLayout: with diagonal 1000, text width 100 and height 20, this gives 20 copies per
        // line and 33 lines, so fillCount is 660.
        val charHeight = (diagonalLength * 2 / (rectHeight * 3.0f)).toInt()  //行数
        val fillCount = (charWidth * charHeight).toInt() // 水印重复次数

        val watermarkBuilder = StringBuilder()
        val random = Random()

        for (i in 0 until fillCount) {
            watermarkBuilder.append(watermarkWithPadding)
            // 随机插入额外的空格
            if (random.nextBoolean()) {
                watermarkBuilder.append(" ")
            }
        }
        // Layout starts halfway into the first copy, so the first line begins mid-word, and it
        // wraps at twice the diagonal.
        StaticLayout(watermarkBuilder.toString(), watermarkWithPadding.length / 2, watermarkBuilder.toString().length, textPaint, diagonalLength * 2, Layout.Alignment.ALIGN_NORMAL, 3.0f, 0.0f, false).draw(canvas)

        return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) // 返回创建好的着色器
    }

    @JvmStatic
    fun checkZoomLevels(minZoom: Float, mediumZoom: Float, maxZoom: Float) {
        // Equal values are rejected too; all three must be strictly increasing.
        if (minZoom >= mediumZoom) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        } else if (mediumZoom >= maxZoom) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }

    @JvmStatic
    fun TypedArray.getColorOrDefault(index: Int, defaultValue: () -> Any?): Int {
        val color = getColor(index, 0)
        // A stored colour of 0, fully transparent black, is treated as absent, so it also falls
        // back; the fallback must return a Number or the cast throws.
        if (color == 0) {
            return (defaultValue.invoke() as Number).toInt()
        }
        return color
    }

    @JvmStatic
    fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
        // Identical references, including two nulls, compare equal, and null sorts before any
        // non-null value.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1

        return a.compareTo(b)
    }

    /**
     * 绘制水印
     */
    @JvmStatic
    fun drawWatermark(bitmap: Bitmap, canvas: Canvas, bitmapWidth: Int, watermark: String) {
        // The scale factor is the canvas width over 1080, so a 2160-wide canvas doubles the text
        // size.
        val shader = createWatermarkShader(bitmapWidth / 1080.0f, bitmap.width, bitmap.height, watermark)
        val paint = Paint()
        paint.shader = shader
        canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
    }

    @JvmStatic
    fun TypedArray.getFontOrFallback(context: Context, index: Int, fallback: () -> Any?): Typeface? {
        val fontId = getResourceId(index, 0)
        // A resource id of 0 means the attribute held no font, and a font that fails to load also
        // uses the fallback.
        if (fontId == 0) return fallback.invoke() as Typeface?

        return ResourcesCompat.getFont(context, fontId) ?: fallback.invoke() as Typeface?
    }

    @JvmStatic
    fun mergeScanFiles(data: LayoutItem, scanFiles: ArrayList<ScanFile>): Bitmap {
        val bitmapWidth = data.column * 3
        // scanFiles must not be empty, because its first element supplies the watermark text after
        // the loop.
        val bitmap = Bitmap.createBitmap(bitmapWidth, data.row * 3, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (c in scanFiles) {
            //获取指定的boundle bean
            val bounds: RotatableBounds? = (data.extras[c.fileId] as RotatableBounds?)?.clone()
            if (bounds == null) continue
            //读取image bitmap文件
            val imgMap = if (c.tempByte != null) {
                //如果byte不为空 则走内存读取
                val temp = (c.tempByte as ByteArray).clone()
                BitmapFactory.decodeByteArray(temp, 0, temp.size)
            } else {
                //读取文件
                val imgPath = StringBuilder().append(CommonUtils2.getFileContentsManager().rootDir).append("/").append(c.createTime).append("/tempPath/").append(c.fileName).toString()
                BitmapUtils.decodeBitmapFile(imgPath)
            }

            //计算bounds画布
            bounds.y *= 3
            bounds.x *= 3
            bounds.baseHeight = bounds.height * 3
            bounds.height = bounds.baseHeight
            bounds.baseWidth = bounds.width * 3
            bounds.width = bounds.baseWidth

            // Files that fail to decode are skipped after scaling, which only touches the clone.
            if (imgMap == null) continue
            val imgRect = Rect(0, 0, imgMap.width, imgMap.height)
            val imgWidth = imgMap.width
            val imgHeight = imgMap.height

            /*
             * 计算方式为xy + wh/2 -=>> xy + wh/2  - wh/2
             */
            val ltRLeft = (bounds.x + bounds.width + bounds.x) / 2 - bounds.width / 2

            val ltRTop = (bounds.y + bounds.height + bounds.y) / 2 - bounds.height / 2


            val destRect = Rect(ltRLeft, ltRTop, ltRLeft + bounds.width, ltRTop + bounds.height)

            // 将图像图片绘制到新图像上
            canvas.drawBitmap(imgMap, imgRect, destRect, null)
            BitmapUtils.recycleBitmap(imgMap)

        }
        //加水印
        val watermark = scanFiles[0].getWatermark()
        if (!TextUtils.isEmpty(watermark)) {
            drawWatermark(bitmap, canvas, bitmapWidth, watermark)
        }
        return bitmap
    }

    @JvmStatic
    fun getSystemPropertyInt(def: Int, key: String): Int {
        var ret = def
        try {
            // The class and method are resolved only while the cached handle is null; this and the
            // string variant both assign systemPropertiesClass.
            if (getIntMethod == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties")
                getIntMethod = systemPropertiesClass!!.getDeclaredMethod("getInt", *arrayOf<Class<*>>(String::class.java, Integer.TYPE))
            }
            // Any failure, from lookup to invocation, is logged and leaves def as the result.
            ret = getIntMethod!!.invoke(systemPropertiesClass, key, def) as Int
        } catch (e: Throwable) {
            Logger.logError("SystemProperties", "get(<int>), e = $e")
        }

        return ret
    }

    @JvmStatic
    fun getSystemPropertyString(key: String, def: String): String? {
        var ret: String? = def
        try {
            // The same lazy lookup as the int variant, but key comes first here and the result may
            // be null.
            if (getStringMethod == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties")
                getStringMethod = systemPropertiesClass!!.getDeclaredMethod("get", *arrayOf<Class<*>>(String::class.java, String::class.java))
            }
            ret = getStringMethod!!.invoke(systemPropertiesClass, key, def) as String?
        } catch (e: Throwable) {
            Logger.logError("SystemProperties", "get(<String>), e = $e")
        }

        return ret
    }

    @JvmStatic
    fun TypedArray.getDimensionOrDefault(index: Int, defaultValue: Float): Float {
        val peek = peekValue(index) ?: return defaultValue
        // Only dimension values are converted, to a whole pixel size for the current display
        // metrics; colours, references held as other types or plain floats return defaultValue.
        return if (peek.type == TypedValue.TYPE_DIMENSION) TypedValue.complexToDimensionPixelSize(peek.data, resources.displayMetrics).toFloat() else defaultValue
    }

    @JvmStatic
    fun extrapolateItem(index: Int, list: List<Bounds>): Bounds {
        // In-range indexes return the stored item; out of range, the list must be non-empty or
        // list[0] throws.
        if (index >= 0 && index <= list.size - 1) {
            return list[index]
        }

            val base: Bounds
            val factor: Int
            if (index < 0) {
                base = list[0]
                factor = index
            } else {
                base = list.get(list.size - 1) as Bounds
                // factor counts steps past the last item: index 6 in a five-item list gives 2, and
                // index -2 uses the first item with factor -2.
                factor = index - list.size + 1
            }

            // 按步长从边界项向外推算
            val result = Bounds().also {
                // The same offset moves all four edges, so the result keeps the base item's size
                // and only shifts position.
                it.left = base.left + base.step() * factor
                it.top = base.top + base.step() * factor
                it.right = base.right + base.step() * factor
                it.bottom = base.bottom + base.step() * factor
            }

            return result

    }
}
