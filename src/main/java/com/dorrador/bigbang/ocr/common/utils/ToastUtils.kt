/*
 * Process-wide helpers for size, resolution and time formatting, random ids, a cached
 * SharedPreferences wrapper, a tablet check, table-to-text flattening, recursive zipping and
 * toasts. Toast style lives in the object's mutable fields. setToastParams, showCenterToast and
 * the two property setters write these fields, and nothing here resets them. Every toast entry
 * point ends in showToastCharSequence, which drops empty text and hands the rest to the UI thread
 * as a MultiTaskRunnable. The many show* names differ only in argument order, in default duration
 * 0 or 1, and in whether null becomes the text "null".
 */
package com.dorrador.bigbang.ocr.common.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.bean.TableCell
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager

import app.cloud.api.CloudManager

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ToastUtils {
    @JvmField
    var toast: AbstractDataHolder? = null
    /**
     * Gravity and offsets start at -1 and are set together by setToastParams.
     */
    @JvmField
    var toastGravity = -1
    @JvmField
    var toastXOffset = -1
    @JvmField
    var toastYOffset = -1
    @JvmField
    var toastDuration = -1
    @JvmField
    var toastColor = -0x1000001

    /**
     * 统一的格式化文件容量
     * @param fileS 文件大小（字节）
     */
    @JvmStatic
    fun formatFileSize(fileS: Long): String? {
        var fileSizeString: String?
        val df: DecimalFormat = DecimalFormat("#.00")
        // Each step is 1024 times the previous one. Example: 1536 falls in the second branch, and
        // 1536/1024 = 1.5 gives "1.50KB"; the "#.00" pattern always prints two decimals.
        val mb: Long = 1024
        val gb = mb * 1024
        val tb = gb * 1024
        // Zero is special-cased to print without decimals; negative sizes fall into the first size
        // branch.
        if (0L == fileS) {
            return "0B"
        } else if (fileS < mb) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < gb) {
            fileSizeString = df.format(fileS.toDouble() / mb) + "KB"
        } else if (fileS < tb) {
            fileSizeString = df.format(fileS.toDouble() / gb) + "MB"
        } else {
            fileSizeString = df.format(fileS.toDouble() / tb) + "GB"
        }
        return fileSizeString
    }

    /**
     * 格式化分辨率的显示
     */
    @JvmStatic
    fun formatPixelNum(x: Int, y: Int): String? {
        // Integer division turns the pixel count into units of 10,000, then hundreds of those,
        // rounding up when the remainder is above 50. Example: 4000x3000 gives 1200, so 12;
        // 1920x1080 gives 207, so 2; under one million pixels returns an empty string.
        val pixelNum = x * y / 10000
        val num = pixelNum / 100
        if (num == 0) {
            return ""
        }
        val num2 = if (pixelNum % 100 > 50) num + 1 else num
        // The rounded count is the format argument of the pixe_num string.
        return ModuleApplication.getModuleApplication().getString(R.string.pixe_num, num2)
    }

    /**
     * 随机产生UUID
     */
    @JvmStatic
    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 获取默认的SharedPreference工具类，按文件名缓存
     */
    @JvmStatic
    val spUtils: PreferenceCache
        get() {
            var fileName = "Utils"
            if (fileName.all { Character.isWhitespace(it) }) {
                fileName = "spUtils"
            }
            // Double-checked lookup: an unlocked read first, then a locked re-read, so concurrent
            // callers create at most one PreferenceCache per file name.
            val cacheMap = PreferenceCache.cache
            var cache = cacheMap[fileName] as PreferenceCache?
            if (cache == null) {
                synchronized(PreferenceCache::class.java) {
                    cache = cacheMap[fileName] as PreferenceCache?
                    if (cache == null) {
                        val created = PreferenceCache()
                        // Mode 0 is Context.MODE_PRIVATE.
                        created.prefs = ModuleApplication.getModuleApplication().getSharedPreferences(fileName, 0)
                        cacheMap[fileName] = created
                        cache = created
                    }
                }
            }
            return cache!!
        }

    // 显示的时间
    private const val NOW: String = "刚刚发布"
    private const val HOUR: String = "小时前"

    /**
     * @param timeMillis 时间戳（单位秒）
     */
    @JvmStatic
    fun formatTimeAgo(timeMillis: Long): String? {
        // The argument is in seconds, so it is scaled to milliseconds before comparing with the
        // current time.
        val realTimeMillis = timeMillis * 1000
        val oldTime = System.currentTimeMillis() - realTimeMillis
        // One year in milliseconds. Anything older is printed with its year.
        val shortFormatLimit = 365L * 86400000
        // 不超过1小时
        if (oldTime <= 3600000) {
            return NOW
        }
        // 不超过1天
        if (oldTime in 3600001..86400000) {
            val oldTimeString = "${oldTime / (3600000)}$HOUR"
            return oldTimeString
        }

        if (oldTime > 86400000 && oldTime < shortFormatLimit) {
            // 显示为“MM-dd HH:mm:ss”的形式
            val sdf: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA)
            // SimpleDateFormat uses the device's default time zone.
            return sdf.format(Date(realTimeMillis))
        }

        // 否则显示为“yyyy-MM-dd HH:mm:ss”的形式
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return sdf.format(Date(realTimeMillis))
    }

    /**
     * 检查是否为平板设备
     * @param activity 检查时的Activity
     */
    @JvmStatic
    fun isTablet(activity: ContextWrapper): Boolean {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // The diagonal in inches is sqrt((width/xdpi)^2 + (height/ydpi)^2). Example: 1080x1920 at
        // 420 dpi on both axes gives about 2.57 and 4.57 inches, a 5.24 inch diagonal, so false.
        val x = Math.pow(
            (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble(),
            2.0
        )
        val y = Math.pow(
            (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble(),
            2.0
        )
        val screenInches = Math.sqrt(x + y) // 屏幕尺寸
        return screenInches >= 7.00
    }

    @JvmStatic
    fun tableToText(tableRecg: TableRecg, row: Int, column: Int): String {
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(tableRecg.header_text)) {
            stringBuilder.append(tableRecg.header_text).append("\n")
        }
        // visitMap marks grid cells already emitted or covered by a merged cell. A merged cell's
        // text is therefore written once, and the cells it covers add no tab.
        val visitMap = Array(row) { BooleanArray(column) }
        val point = Point()
        for (r in 0 until row) {
            for (c in 0 until column) {
                if (visitMap[r][c]) {
                    continue
                }
                // The single Point is reused as the lookup key, with x holding the row and y the
                // column; this relies on Point comparing by value.
                point.set(r, c)
                val tableCell = tableRecg.map[point]
                if (tableCell == null) {
                    visitMap[r][c] = true
                } else {
                    val value = tableCell.word
                    val wordLenth = value?.size ?: 0
                    for (i in 0 until wordLenth) {
                        val list = value?.get(i)
                        if (list.isNullOrEmpty()) {
                            continue
                        }
                        // Each word entry carries its text at index 4, and shorter entries are
                        // skipped. Only the cell's last word loses a trailing newline.
                        if (list.size > 4) {
                            var wordString = list[4].toString()
                            if (!wordString.isNullOrEmpty() && i == wordLenth - 1 && wordString.endsWith("\n")) {
                                wordString = wordString.substring(0, wordString.length - 1)
                            }
                            stringBuilder.append(wordString)
                        }
                    }

                    if (tableCell.merge) {
                        val intArray = tableCell.row_col
                        if (intArray != null && intArray.size == 4) {
                            // row_col holds first row, last row, first column and last column,
                            // inclusive, and covered cells outside the grid are ignored. Example:
                            // a 1x2 table whose cell (0,0) spans columns 0..1 with text "a" yields
                            // "a\t\n".
                            for (mergeR in intArray[0]..intArray[1]) {
                                for (mergeC in intArray[2]..intArray[3]) {
                                    if (mergeR in 0 until row && mergeC >= 0 && mergeC < column) {
                                        visitMap[mergeR][mergeC] = true
                                    }
                                }
                            }
                        } else {
                            visitMap[r][c] = true
                        }
                    } else {
                        visitMap[r][c] = true
                    }
                }
                // A tab follows every cell reached here, empty ones included, so each row ends
                // with a tab before its newline.
                stringBuilder.append("\t")
            }
            stringBuilder.append("\n")
        }
        if (!TextUtils.isEmpty(tableRecg.footer_text)) {
            // The last row already ends with a newline, so this leaves a blank line before the
            // footer.
            stringBuilder.append("\n").append(tableRecg.footer_text)
        }

        return stringBuilder.toString()
    }

    /**
     * 设置全局Toast样式
     *
     * @param gravity 位于屏幕的位置，如：Gravity.BOTTOM等
     * @param xOffset 改变Toast的x轴位置
     * @param yOffset 改变Toast的y轴位置
     */
    @JvmStatic
    fun setToastParams(gravity: Int, xOffset: Int, yOffset: Int) {
        toastGravity = gravity
        toastXOffset = xOffset
        toastYOffset = yOffset
    }

    @JvmStatic
    fun showToastById(resId: Int, duration: Int) {
        // No format arguments are passed, so the resource text is shown as is, styling included.
        showToastByIdFormat(resId, duration)
    }

    @JvmStatic
    fun showToastByIdFormat(resId: Int, duration: Int, vararg formatArgs: Any?) {
        try {
            val resString = ModuleApplication.getModuleApplication().resources.getText(resId)
            // getText keeps any styling when there are no arguments. Formatting goes through a
            // plain String, so styled text loses its spans.
            val tempString = if (formatArgs.isEmpty()) {
                resString
            } else {
                String.format(resString.toString(), *formatArgs)
            }
            showToastCharSequence(tempString, duration)
        } catch (e: Exception) {
            showToastCharSequence(resId.toString(), duration)
        }
    }

    @JvmStatic
    fun showToastFormat(duration: Int, tempString: String?, vararg formatArgs: Any?) {
        // A null template shows the literal text "null".
        var format: String? = "null"
        if (tempString != null) {
            format = if (formatArgs.isEmpty()) {
                tempString
            } else {
                String.format(tempString, *formatArgs)
            }
        }
        showToastCharSequence(format, duration)
    }

    @JvmStatic
    fun showToastCharSequence(text: CharSequence?, duration: Int) {
        // Null or empty text is dropped here, so a null shows nothing unless the caller first
        // replaces it, as showToast does with "null".
        if (TextUtils.isEmpty(text)) return
        ThreadUtils.runOnUiThread(
            MultiTaskRunnable(duration, 0, text)
        )
    }

    @JvmStatic
    fun showToast(content: CharSequence?) {
        showToastCharSequence(content ?: "null", 0)
    }

    // 将文件夹下面的所有文件加入zip
    @JvmStatic
    @Throws(IOException::class)
    fun addFileToZip(path: String, srcFile: File, zip: ZipOutputStream) {
        if (srcFile.isFile) {
            //如果不是文件夹，直接读取文件写入zip
            val buffer = ByteArray(1024)
            // Entry names are made relative to path, with leading separators removed; a file
            // outside path keeps its full absolute path. Example: path "/a/b" and file
            // "/a/b/c/d.txt" give the entry "c/d.txt".
            var fileName: String? = srcFile.absolutePath
            if (fileName!!.startsWith(path)) {
                fileName = fileName.substring(path.length).trimStart(File.separatorChar)
            }
            zip.putNextEntry(ZipEntry(fileName))
            BufferedInputStream(FileInputStream(srcFile)).use { bInputStream ->
                while (true) {
                    val read = bInputStream.read(buffer, 0, 1024)//返回值read:读到buffur数组的字节的数量
                    if (read == -1) {
                        break
                    } else {
                        zip.write(buffer, 0, read)
                    }
                }
            }
            // Each file gets its own entry, closed here; the caller opens and closes the
            // ZipOutputStream itself.
            zip.closeEntry()
        } else {
            //如果是文件夹再找这个文件夹下面的文件
            val fileList = srcFile.listFiles()!!
            // Directories add no entry of their own, so an empty folder leaves nothing in the zip.
            for (file in fileList) {
                file.absolutePath.indexOf(srcFile.absolutePath)
                addFileToZip(path, file, zip)
            }
        }
    }

    // The same toast under the names its callers use; duration 0 is short, 1 long.

    @JvmStatic
    fun show(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun show(text: CharSequence?, duration: Int) = showToastCharSequence(text, duration)

    @JvmStatic
    fun show(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun show(resId: Int, duration: Int) = showToastById(resId, duration)

    @JvmStatic
    fun showText(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showText(text: CharSequence?, duration: Int) = showToastCharSequence(text, duration)

    /**
     * Takes duration first; the result is the same as showText(text, duration).
     */
    @JvmStatic
    fun showText(duration: Int, text: CharSequence?) = showToastCharSequence(text, duration)

    @JvmStatic
    fun showRes(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showToastRes(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showToastRes(resId: Int, duration: Int) = showToastById(resId, duration)

    @JvmStatic
    fun showTextRes(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showTextRes(resId: Int, duration: Int) = showToastById(resId, duration)

    @JvmStatic
    fun showShort(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showShort(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showShortToast(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showShortToast(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showShortText(text: CharSequence?) = showToastCharSequence(text, 0)

    /**
     * The only alias here that passes duration 1.
     */
    @JvmStatic
    fun showLongToast(text: CharSequence?) = showToastCharSequence(text, 1)

    @JvmStatic
    fun showResToast(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showMessageRes(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showToastResId(resId: Int) = showToastById(resId, 0)

    @JvmStatic
    fun showMessage(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showToastMessage(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showToastText(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showErrorToast(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showLengthWarning(text: CharSequence?) = showToastCharSequence(text, 0)

    @JvmStatic
    fun showToastByString(text: CharSequence?, duration: Int) = showToastCharSequence(text, duration)

    /** Centred on the screen. */
    @JvmStatic
    fun showCenterToast(text: CharSequence?) {
        // The gravity stays set after this call; nothing here restores the previous values.
        setToastParams(android.view.Gravity.CENTER, 0, 0)
        showToastCharSequence(text, 0)
    }

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = setToastParams(gravity, xOffset, yOffset)

    /**
     * Unlike show and showText, the showToast overloads turn null into the visible text "null".
     */
    @JvmStatic
    fun showToast(duration: Int, text: CharSequence?) = showToastCharSequence(text ?: "null", duration)

    @JvmStatic
    fun showToast(text: CharSequence?, duration: Int) = showToastCharSequence(text ?: "null", duration)

    @JvmStatic
    fun showToast(resId: Int, duration: Int) = showToastById(resId, duration)

    @JvmStatic
    fun showToastWithDuration(text: CharSequence?, duration: Int) = showToastCharSequence(text, duration)

    /** toastDuration holds the toast background's drawable id (-1: none); this name sets the same field. */
    @JvmStatic
    var toastBackgroundRes: Int
        get() = toastDuration
        set(value) {
            toastDuration = value
        }

    /** The toast's text colour, kept in toastColor. */
    @JvmStatic
    var toastTextColor: Int
        get() = toastColor
        set(value) {
            toastColor = value
        }

    /** A new random id (UUID) for a folder or a request. */
    @JvmStatic
    fun getId(): String = randomUuid()

    @JvmStatic
    fun generateId(): String = randomUuid()

    @JvmStatic
    fun getRequestId(): String = randomUuid()

    @JvmStatic
    fun formatPixels(x: Int, y: Int): String? = formatPixelNum(x, y)

    /** Time of a post in seconds, shown as "just now", hours ago or a date. */
    @JvmStatic
    fun formatTime(timeSeconds: Long): String? = formatTimeAgo(timeSeconds)

    /** Stores the cloud sync type for the signed-in user. */
    @JvmStatic
    fun updateSyncSetting(syncType: Int) {
        // If ServiceManager returns no CloudManager, the setting is skipped.
        ServiceManager.get(CloudManager::class.java)?.setCloudType(syncType)
    }
}
