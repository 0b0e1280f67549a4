package app.util3

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import app.log2.Logger
import app.net2.ConnectivityReceiver
import org.apache.commons.imaging.common.BinaryConstant
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.vivo.vcodeimpl.TrackerConfigImpl
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common.LogicManagerPortal
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.IFileContentsManager
import network.NetworkListener
import org.apache.commons.imaging.ImageReadException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteOrder

object CommonUtils2 {

    /** The url of the page a web client started last (each client's onPageStarted sets it). */
    @JvmField
    var webViewUrl: String? = null


    /**
     * Whether a web page may load url with the JS bridges: always when the white-list check
     * (AppGlobals.instance.enabled) is off, else only when the url's host is one of
     * AppGlobals.instance.keys or a subdomain of one.
     */
    @JvmStatic
    fun isAllowedDomain(url: String?): Boolean {
        val globals = app.hybrid.AppGlobals.instance
        if (globals == null || !globals.enabled) {
            return true
        }
        val host = android.net.Uri.parse(url ?: return false).host ?: return false
        return globals.keys?.any { host == it || host.endsWith(".$it") } ?: false
    }

    @JvmStatic
    fun debugLog(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    /** The system property key, read through android.os.SystemProperties; def when it can't be read. */
    @JvmStatic
    fun getSystemPropertyOr(key: String, def: String): String {
        return try {
            val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
            get.invoke(null, key, def) as String
        } catch (e: Exception) {
            def
        }
    }

    /**
     * Where a scroll bar thumb of thumbSize sits on a track of size, for a content offset in a
     * scroll range of which extent is visible: round((size - thumbSize) * offset / (range - extent)),
     * at most size - thumbSize.
     */
    @JvmStatic
    fun scaleOffset(size: Int, thumbSize: Int, extent: Int, range: Int, offset: Int): Int {
        val track = size - thumbSize
        val thumbOffset = Math.round(track.toFloat() * offset / (range - extent))
        return if (thumbOffset > track) track else thumbOffset
    }

    /**
     * The colour a theme attribute of the context resolves to (a colour list gives its default
     * colour); 0 when the theme does not set it.
     */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getColor(0, 0)
        } finally {
            array.recycle()
        }
    }

    /**
     * 用两组键值创建 HashMap。
     */
    /**
     * Hands the saved files to the media scanner so they show up in the gallery.
     */
    @JvmStatic
    fun scanFiles(context: Context, paths: List<String>) {
        MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, null)
    }

    @JvmStatic
    fun <V> mapOfPairs(
        key1: String?,
        value1: V,
        key2: String?,
        value2: V,
    ): HashMap<String?, V> {
        // If key1 equals key2, both null included, the second value overwrites the first and the
        // map holds one entry.
        val map = HashMap<String?, V>()
        map[key1] = value1
        map[key2] = value2
        return map
    }

    /**
     * Logging stays off until logFileName and logPrefix are both non-blank; logDir itself is not
     * checked.
     */
    var logDir: String = ""
    var logFileName: String = ""
    var logPrefix: String = ""

    /**
     * Shares the object lock with writeLog, so concurrent lines are written whole and one after
     * another.
     */
    @Synchronized
    fun logThrowable(ex: Throwable?) {
        val log = ArrayList<String>()
        log.add(
            ex?.let {
                val sw = StringWriter()
                ex.printStackTrace(PrintWriter(sw))
                sw.toString()
            } ?: "",
        )
        writeLog(log)
    }

    /**
     * 调试日志方法，用于将日志写入文件。
     * 写入后文件不超过 51200 字节时追加，否则覆盖原文件。
     *
     * @param value 日志内容，依次以逗号拼接在前缀之后。
     */
    @Synchronized
    fun writeLog(
        value: ArrayList<String>,
    ) {
        if (logFileName.isBlank() || logPrefix.isBlank()) {
            return;
        }
        val sb = StringBuffer()
        sb.append("${logPrefix}")
        value.forEach {
            sb.append(", $it")
        }
        sb.append("\n")
        // Any failure to create or write the file is swallowed, so callers never see an exception.
        try {
            val pathFile = File(logDir)
            if (!pathFile.exists()) {
                pathFile.mkdirs()
            }
            val debugFile = File(logDir, logFileName)
            if (!debugFile.exists()) {
                debugFile.createNewFile()
            }
            // sb.length counts characters, not bytes, so the limit is approximate for non-ASCII
            // text. Example: a 51000-byte file plus a 300-character line gives 51300 > 51200, so
            // the file is replaced by that one line.
            var append =
                debugFile.length() + sb.length <= 51200L
            val fileWriter = if (append) {
                FileWriter(debugFile, true)
            } else {
                FileWriter(debugFile)
            }
            fileWriter.use {
                it.write(sb.toString())
                it.flush()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 主标记，默认值为 null
     */
    @Volatile
    var primaryTag: String? = null

    /**
     * 副标记，默认值为 null
     */
    @Volatile
    var secondaryTag: String? = null

    /**
     * 注册网络状态监听器。
     *
     * @param listener 实现 NetworkListener 接口的网络状态监听器
     */
    fun registerNetworkCallback(listener: NetworkListener) {
        ConnectivityReceiver.INSTANCE.run {
            // Locking the listener set also guards the registered flag, so the receiver is
            // registered at most once per process.
            synchronized(this.listeners) {
                // add returns false for a listener that is already present, and registration is
                // then skipped entirely.
                if (this.listeners.add(listener).not()) {
                    return
                }
                // 检查是否已经注册过
                if (this.registered.not()) {
                    // 标记已经注册过
                    registered = true
                    // 创建 IntentFilter 用于监听网络状态变化的广播，设置优先级为 1000
                    val intentFilter =
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION).apply {
                            setPriority(1000)
                        }
                    // 根据 Android 版本注册广播接收器
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        // API 34 及以上版本需要指定导出标志
                        TrackerConfigImpl.getInstance()
                            .getContext()
                            .registerReceiver(
                                this, intentFilter,
                                Context.RECEIVER_EXPORTED,
                            )
                    } else {
                        // 低版本不需要指定导出标志
                        TrackerConfigImpl.getInstance()
                            .getContext()
                            .registerReceiver(this, intentFilter)
                    }
                }
            }
        }
    }

    /**
     * 比较 source 从 sourceStart 起的 length 个字节是否与 expected 的前 length 个字节相同。
     */
    fun compareBytes(
        source: ByteArray,
        sourceStart: Int,
        expected: ByteArray,
        length: Int,
    ): Boolean {
        // Example: a 10-byte source with sourceStart 8 and length 4 would need index 11, so this
        // returns false. A length of 0 returns true.
        if (source.size < sourceStart + length) {
            return false
        }
        if (expected.size < length) {
            return false
        }
        for (i in 0 until length) {
            if (source[sourceStart + i] != expected[i]) {
                return false
            }
        }
        return true
    }

    /**
     * 从 startIndex 起查找第一个值为 0 的字节。
     *
     * @param startIndex 起始位置
     * @param bytes 字节数组
     * @return 找到的位置，找不到返回 -1
     */
    fun indexOfNull(
        startIndex: Int,
        bytes: ByteArray,
    ): Int {
        // A startIndex at or past the end returns -1 without reading anything.
        for (i in startIndex until bytes.size) {
            val b = bytes[i].toInt()
            if (b == 0) {
                return i
            }
        }
        return -1
    }

    /**
     * 从给定的输入流中获取所有字节。
     *
     * @param inputStream 输入流
     * @return 给定输入流中的所有字节
     */
    fun readStream(inputStream: InputStream): ByteArray {
        val result = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        while (true) {
            // Reads until read returns 0 or -1. The stream is left open for the caller to close.
            val readNum = inputStream.read(buffer)
            if (readNum > 0) {
                result.write(buffer, 0, readNum)
            } else {
                return result.toByteArray()
            }
        }
    }

    /**
     * 检查字符串是否与扫描类型相匹配。
     *
     * @param valueStr 要检查的字符串
     * @return 如果字符串与扫描类型匹配，则返回 true；否则返回 false
     */
    @JvmStatic
    fun isScanType(
        valueStr: String?,
    ): Boolean {
        if (TextUtils.isEmpty(valueStr)) {
            return false
        }
        // Matching ignores case. Null or empty input returns false before any comparison.
        return "doc_scan".equals(valueStr, true) ||
            "table".equals(valueStr, true) ||
            "recognize".equals(valueStr, true) ||
            "certificate".equals(valueStr, true) ||
            "photo_repair_scan".equals(valueStr, true) ||
            "photo_translate".equals(valueStr, true) ||
            "photo_oral_correction".equals(valueStr, true) ||
            "paper_erasure".equals(valueStr, true) || // 底纹去除
            "transform_word".equals(valueStr, true) // 转Word
    }

    /**
     * 检查字符串是否与普通类型相匹配。
     *
     * @param valueStr 要检查的字符串
     * @return 如果字符串与普通类型匹配，则返回 true；否则返回 false
     */
    @JvmStatic
    fun isNormalType(
        valueStr: String?,
    ): Boolean {
        if (TextUtils.isEmpty(valueStr)) {
            return false
        }
        return "normal".equals(valueStr, true)
    }

    /**
     * 检查字符串是否与 Office 文档类型相匹配。
     *
     * @param valueStr 要检查的字符串
     * @return 如果字符串与 Office 文档类型匹配，则返回 true；否则返回 false
     */
    fun isOfficeType(
        valueStr: String?,
    ): Boolean {
        if (TextUtils.isEmpty(valueStr)) {
            return false
        }
        return "word".equals(valueStr, true) ||
            "excel".equals(valueStr, true) ||
            "ppt".equals(valueStr, true) ||
            "pdf".equals(valueStr, true)
    }

    /**
     * 检查整数是否为负数。
     *
     * @param value 要检查的整数
     * @return 如果整数为负数，则返回 true；否则返回 false
     */
    fun isNegative(
        value: Int,
    ): Boolean {
        return value < 0
    }

    /**
     * 按字节序读取两个字节。
     */
    fun InputStream.readShort(
        name: String,
        byteOrder: ByteOrder,
    ): Int {
        // read returns -1 at end of stream and 0..255 otherwise, so the OR is negative only if a
        // byte was missing. Example: 0x12 then 0x34 gives 0x1234 (4660) big-endian and 0x3412
        // little-endian. The result is always in 0..65535.
        val ch1: Int = this.read()
        val ch2: Int = this.read()
        if (isNegative(ch1 or ch2)) {
            throw IOException(name)
        }
        return if (byteOrder === ByteOrder.BIG_ENDIAN) {
            ((ch1 shl 8) or ch2)
        } else {
            ((ch2 shl 8) or ch1)
        }
    }

    fun InputStream.readInt(
        name: String,
        byteOrder: ByteOrder,
    ): Int {
        // Unlike readShort, the result can be negative: big-endian FF FF FF FE gives -2.
        val ch1: Int = this.read()
        val ch2: Int = this.read()
        val ch3: Int = this.read()
        val ch4: Int = this.read()
        if (isNegative(ch1 or ch2 or ch3 or ch4)) {
            throw IOException(name)
        }
        return if (byteOrder === ByteOrder.BIG_ENDIAN) {
            ((ch1 shl 24) or (ch2 shl 16) or (ch3 shl 8) or ch4)
        } else {
            ((ch4 shl 24) or (ch3 shl 16) or (ch2 shl 8) or ch1)
        }
    }

    fun InputStream.checkSignature(
        binarySignature: BinaryConstant,
        argumentExceptionString: String,
    ) {
        // EOF is checked before comparing because read and 0xff turns -1 into 0xFF, which would
        // otherwise match a 0xFF signature byte.
        for (i in 0 until binarySignature.size()) {
            val read: Int = this.read()
            val byte: Byte = (read and 0xff).toByte()
            if (read < 0) {
                throw ImageReadException("Unexpected EOF.")
            }
            if (byte != binarySignature.get(i)) {
                throw ImageReadException(
                    argumentExceptionString,
                )
            }
        }
    }

    fun InputStream.checkBytes(
        expected: ByteArray,
        argumentExceptionString: String,
    ) {
        // Same EOF rule as checkSignature. An empty expected array reads nothing.
        for (signatureByte in expected) {
            val read: Int = this.read()
            val byte: Byte = (read and 0xff).toByte()
            if (read < 0) {
                throw ImageReadException("Unexpected EOF.")
            }
            if (byte != signatureByte) {
                throw ImageReadException(argumentExceptionString)
            }
        }
    }

    fun InputStream.readByte(
        name: String,
    ): Byte {
        val ch1: Int = this.read()
        if (isNegative(ch1)) {
            throw IOException(name)
        }
        return (ch1 and 0xff).toByte()
    }

    fun InputStream.readFully(
        name: String,
        amount: Int,
    ): ByteArray {
        val result = ByteArray(amount)
        var totalRead = 0
        while (totalRead < amount) {
            // read may return fewer bytes than requested, so this loops until amount bytes are
            // filled. An amount of 0 returns an empty array.
            val bytesRead = read(result, totalRead, amount - totalRead)
            if (isNegative(bytesRead)) {
                throw IOException(
                    "$name count: $bytesRead read: $totalRead length: $amount",
                )
            }
            totalRead += bytesRead
        }
        return result
    }

    /**
     * 从输入流中跳过指定数量的字节。
     *
     * @param amount 要跳过的字节数。
     * @throws IOException 如果无法跳过指定数量的字节。
     */
    fun InputStream.skipFully(amount: Long) {
        this.skipBytes(amount, "Couldn't skip bytes")
    }

    /**
     * 从输入流中跳过指定数量的字节。
     *
     * @param amount         要跳过的字节数。
     * @param excetionString 抛出 IOException 时的异常消息前缀。
     * @throws IOException 如果无法跳过指定数量的字节。
     */
    fun InputStream.skipBytes(
        amount: Long,
        excetionString: String,
    ) {
        var totalSkipped: Long = 0
        while (amount != totalSkipped) {
            val skip = this.skip(amount - totalSkipped)
            // skip may return 0 before end of stream. That is treated as failure rather than
            // retried, and the message carries the last skip result.
            if (skip < 1) {
                throw IOException("$excetionString ($skip)")
            }
            totalSkipped += skip
        }
    }

    /**
     * 将位图进行压缩并返回压缩后的字节数组。
     *
     * @param bitmap 要压缩的位图
     * @param compressFormat 压缩格式
     * @param quality 压缩质量，范围为 0-100
     * @return 压缩后的字节数组，如果位图为空或压缩失败则为 null
     */
    fun compressToBytes(
        bitmap: Bitmap?,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
    ): ByteArray? {
        // 如果位图为空，则返回 null
        if (bitmap == null) {
            return null
        }
        var outputStream: ByteArrayOutputStream? = null
        try {
            // 创建初始容量为 64KB 的字节流并进行压缩
            val baos: ByteArrayOutputStream = ByteArrayOutputStream(64 * 1024)
            outputStream = baos
            // For PNG, Bitmap.compress ignores quality.
            bitmap.compress(compressFormat, quality, baos)
            return baos.toByteArray()
        } catch (ex: Exception) {
            // 捕获异常并输出错误日志
            Logger.logErrorArgs("BitmapUtils", "compressToBytes: e= $ex")
        } finally {
            // 关闭输出流
            outputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * 将指定的 DP 值转换为像素值。
     *
     * @param dp 要转换的 DP 值
     * @return 转换后的像素值
     */
    fun DialogLayout.dpToPx(
        dp: Int,
    ): Float {
        val resources = this.resources
        // Example: 16 dp at density 2.75 gives 44.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics,
        )
    }

    /**
     * 获取 FileContentsManager 实例。
     *
     * @return FileContentsManager 实例
     */
    @JvmStatic
    fun getFileContentsManager(): IFileContentsManager {
        return LogicManagerPortal.getInstance()
            .getLogicManager(FileContentsManager::class.java)
                as IFileContentsManager
    }

    /**
     * Loads a url (a "javascript:fn('arg')" callback into the page) in the web view, whichever
     * kind it is. A null or other view does nothing.
     */
    @JvmStatic
    fun loadWebUrl(webView: android.view.View?, url: String) {
        when (webView) {
            is com.vivo.v5.webkit.WebView -> webView.loadUrl(url)
            is android.webkit.WebView -> webView.loadUrl(url)
        }
    }
}
