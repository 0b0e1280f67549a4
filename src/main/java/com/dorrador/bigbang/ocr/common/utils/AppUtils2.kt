/*
 * Gathers static helpers that the rest of the app calls through AppUtils2. They cover screen, bar
 * and keyboard measurements; file copy, move, delete, read and write; package and network queries;
 * share intents; small JSON and preferences accessors; and parsers for multipart headers,
 * boundaries and quoted-printable bytes. Most helpers reach system services through the lateinit
 * app field, so it must be assigned before any of them run. A few mutable fields act as
 * process-wide caches across calls: channel, cameraSizes and lastKeyboardHeight. The file helpers
 * build on each other: newFileOrNull turns blank paths into null, ensureDirectory and ensureFile
 * create missing parents, and the copy and delete helpers recurse through them, reporting failure
 * as false rather than throwing.
 */
package com.dorrador.bigbang.ocr.common.utils

import app.session.ActivityStack
import android.app.Activity
import app.common.ShowNoSpaceDialogTask
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.log2.Logger
import com.vivo.webviewsdk.ui.activity.WebActivity
import com.dorrador.bigbang.ocr.App
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.net.traslate.FileItemHeadersImpl
import ffpm.report.FfpmReportFactory
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

object AppUtils2 {

    /**
     * Shows the "local storage full" dialog (ShowNoSpaceDialogTask keeps it in DialogHolder.dialog);
     * the callback may be null. Run it on the UI thread.
     */
    @JvmStatic
    fun showStorageFullDialog(activity: Activity, callback: app.common.DialogHolder.DialogCallback?) {
        // run() executes the task directly on the calling thread rather than posting it, which is
        // why the caller must already be on the UI thread.
        ShowNoSpaceDialogTask(activity, callback).run()
    }

    /** Whether the AI-drawing feature is hidden; nothing in the tree turns it off, so it shows. */
    @JvmStatic
    fun hideAiDrawing(): Boolean = false


    /**
     * Cached manifest channel filled lazily by getChannel, which treats null or empty as not yet
     * loaded and reads the manifest again in that case.
     */
    @JvmField
    var channel: String? = null

    @JvmField
    val cache = SecurityCheckTask(5)

    @JvmField
    var debugFlag: Boolean = false

    @JvmField
    var flag: Boolean? = null

    /**
     * Must be assigned before any helper that reads app is called; reading it earlier throws
     * UninitializedPropertyAccessException, not a null result.
     */
    lateinit var app: App

    /** The application context; assigned together with app when the application starts. */
    lateinit var appContext: Context

    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Baseline gap in pixels between the decor view bottom and the visible frame, updated by
     * isKeyboardShown whenever the gap is no larger than the two system bars and subtracted from
     * larger gaps.
     */
    @JvmField
    var lastKeyboardHeight = 0

    /**
     * Union of camera output sizes filled once by getCameraSizes; it stays null after a failed
     * lookup, so the next call tries again.
     */
    @JvmField
    var cameraSizes: Array<Size>? = null

    // 文件后缀与MIME类型对照表，最后一项匹配任意后缀
    @JvmField
    val mimeTypes: Array<Array<String>> = arrayOf(
        arrayOf(".3gp", "video/3gpp"),
        arrayOf(".apk", "application/vnd.android.package-archive"),
        arrayOf(".asf", "video/x-ms-asf"),
        arrayOf(".avi", "video/x-msvideo"),
        arrayOf(".bin", "application/octet-stream"),
        arrayOf(".bmp", "image/bmp"),
        arrayOf(".c", "text/plain"),
        arrayOf(".class", "application/octet-stream"),
        arrayOf(".conf", "text/plain"),
        arrayOf(".cpp", "text/plain"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".docx", "application/msword"),
        arrayOf(".xls", "application/ms-excel"),
        arrayOf(".xlsx", "application/ms-excel"),
        arrayOf(".exe", "application/octet-stream"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".gtar", "application/x-gtar"),
        arrayOf(".gz", "application/x-gzip"),
        arrayOf(".h", "text/plain"),
        arrayOf(".htm", "text/html"),
        arrayOf(".html", "text/html"),
        arrayOf(".jar", "application/java-archive"),
        arrayOf(".java", "text/plain"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".js", "application/x-javascript"),
        arrayOf(".log", "text/plain"),
        arrayOf(".m3u", "audio/x-mpegurl"),
        arrayOf(".m4a", "audio/mp4a-latm"),
        arrayOf(".m4b", "audio/mp4a-latm"),
        arrayOf(".m4p", "audio/mp4a-latm"),
        arrayOf(".m4u", "video/vnd.mpegurl"),
        arrayOf(".m4v", "video/x-m4v"),
        arrayOf(".mov", "video/quicktime"),
        arrayOf(".mp2", "audio/x-mpeg"),
        arrayOf(".mp3", "audio/x-mpeg"),
        arrayOf(".mp4", "video/mp4"),
        arrayOf(".mpc", "application/vnd.mpohun.certificate"),
        arrayOf(".mpe", "video/mpeg"),
        arrayOf(".mpeg", "video/mpeg"),
        arrayOf(".mpg", "video/mpeg"),
        arrayOf(".mpg4", "video/mp4"),
        arrayOf(".mpga", "audio/mpeg"),
        arrayOf(".msg", "application/vnd.ms-outlook"),
        arrayOf(".ogg", "audio/ogg"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".png", "image/png"),
        arrayOf(".pps", "application/vnd.ms-powerpoint"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".prop", "text/plain"),
        arrayOf(".rar", "application/x-rar-compressed"),
        arrayOf(".rc", "text/plain"),
        arrayOf(".rmvb", "audio/x-pn-realaudio"),
        arrayOf(".rtf", "application/rtf"),
        arrayOf(".sh", "text/plain"),
        arrayOf(".tar", "application/x-tar"),
        arrayOf(".tgz", "application/x-compressed"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".wma", "audio/x-ms-wma"),
        arrayOf(".wmv", "audio/x-ms-wmv"),
        arrayOf(".wps", "application/vnd.ms-works"),
        arrayOf(".xml", "text/plain"),
        arrayOf(".z", "application/x-compress"),
        arrayOf(".zip", "application/zip"),
        arrayOf("", "*/*")
    )

    /**
     * A null file gives false; a file missing on disk still counts when isUriAccessible accepts
     * its absolute path, so non-file locations can pass through here.
     */
    @JvmStatic
    fun isFileExists(file: File?): Boolean {
        if (file == null) {
            return false
        }

        if (!file.exists()) {
            val absolutePath = file.getAbsolutePath()
            return isUriAccessible(absolutePath)
        }

        return true
    }

    /**
     * Accepts a path either as a non-empty local file or, on API 29 and later, as a URI the
     * content resolver can open for reading; a blank path gives false without touching the disk.
     */
    @JvmStatic
    fun isUriAccessible(path: String?): Boolean {
        val file = newFileOrNull(path)
        if (file == null) {
            return false
        }

        // 如果存在且有内容，则肯定可用
        if (file.exists() && file.length() > 0) {
            return true
        }

        // Below API 29 only the plain file check counts, so an empty or missing file yields false
        // here.
        if (Build.VERSION.SDK_INT < 29) {
            return false
        }


        try {
            // Opening read-only and closing at once is only a probe of access.
            // FileNotFoundException means the provider cannot serve it; other exceptions are not
            // caught and reach the caller.
            val assetFileDescriptor = app.contentResolver.openAssetFileDescriptor(Uri.parse(path), "r")
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close()
                } catch (e: IOException) {
                }
                return true
            }
        } catch (e: FileNotFoundException) {
            return false
        }


        return false
    }

    /**
     * Uses the system display density and adds 0.5 before truncation, so it rounds to nearest: at
     * density 2.75, 10dp gives 27.5 + 0.5 = 28.
     */
    @JvmStatic
    fun dpToPx(f: Float): Int = ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f).toInt()

    /**
     * Starts from getMetrics, which can leave out system decorations, then overwrites both values
     * with Display.getRealSize called through reflection. If reflection fails it logs and keeps
     * the metrics size. The result is [width, height].
     */
    @JvmStatic
    fun getRawScreenSize(context: Context): IntArray {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.getDefaultDisplay()
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)

        var width = displayMetrics.widthPixels
        var height = displayMetrics.heightPixels
        try {
            val point = Point()//屏幕的显示分辨率
            val realSizeMethod = Display::class.java.getMethod(
                "getRealSize", Point::class.java
            )
            realSizeMethod.invoke(defaultDisplay, point)
            width = point.x
            height = point.y
        } catch (e: Exception) {
            Logger.logErrorArgs("z", "getRawScreenSize  exception:${e.message}")
        }
        return intArrayOf(width, height)
    }

    @JvmStatic
    fun getScreenRealHeight(): Int {
        // Calls getRealSize directly, so the height includes areas taken by system bars; -1 only
        // when the window service is unavailable.
        val windowManager: WindowManager? = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) {
            return -1
        }
        val point = Point()
        val defaultDisplay: Display = windowManager.getDefaultDisplay()
        defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getScreenRealWidth(): Int {
        // Width counterpart of getScreenRealHeight, with the same -1 result when the window
        // service is missing.
        val windowManager: WindowManager? = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) {
            return -1
        }
        val point = Point()
        val defaultDisplay: Display = windowManager.getDefaultDisplay()
        defaultDisplay.getRealSize(point)
        return point.x
    }

    /**
     * Returns [width, height] from getMetrics; calcFooterOffset compares this with
     * getRawScreenSize to infer whether a navigation bar takes space.
     */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.getDefaultDisplay()
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        return intArrayOf(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
    }

    /**
     * Returns the cached array when present. Otherwise it queries camera ids "1" and "0", takes
     * their output sizes for one fixed format and merges them in a HashSet, so a size both cameras
     * offer appears once and order is not kept. Any failure, including an unknown camera id or a
     * null configuration map reaching !!, is logged and returns null without caching.
     */
    @JvmStatic
    fun getCameraSizes(context: Context): Array<Size>? {
        val cached = cameraSizes
        if (cached != null) {
            return cached
        }
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val camera1Characteristics = cameraManager.getCameraCharacteristics(Integer.toString(1))
            val camera0Characteristics = cameraManager.getCameraCharacteristics(Integer.toString(0))
            val key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            val camera1Map = camera1Characteristics.get(key)
            val camera0Map = camera0Characteristics.get(key)
            val camera1Sizes = camera1Map!!.getOutputSizes(256)
            val camera0Sizes = camera0Map!!.getOutputSizes(256)
            val sizeSet = HashSet<Size>()
            sizeSet.addAll(camera1Sizes)
            sizeSet.addAll(camera0Sizes)
            cameraSizes = sizeSet.toTypedArray()
            return cameraSizes
        } catch (e: Exception) {
            Logger.logErrorArgs("getSizeArray exception! ", e)
            return null
        }
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        try {
            // Looks the framework dimen up by name; a zero id means the resource is absent and
            // gives 0, while a NotFoundException during the lookup falls back to 30dp via dpToPx.
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) Resources.getSystem().getDimensionPixelSize(resourceId) else 0
        } catch (e: Resources.NotFoundException) {
            Logger.logErrorArgs("z", "getStatusBarHeight NotFoundException:${e.message}")
            return dpToPx(30f)
        }
    }

    /**
     * Only reads the framework dimen, so it reports a height even when no navigation bar is on
     * screen; 0 when the resource id is not found.
     */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    /**
     * Memoizes the manifest "CHANNEL" meta-data in channel. When the package lookup fails it
     * stores "unknown", which later calls return without retrying. When the key is missing the
     * value stays null and the lookup repeats on the next call.
     */
    @JvmStatic
    fun getChannel(): String? {
        if (!TextUtils.isEmpty(channel)) {
            return channel
        }

        try {
            val packageManager = app.getPackageManager()
            val applicationInfo = packageManager.getApplicationInfo(
                app.getPackageName(),
                PackageManager.GET_META_DATA
            )
            channel = applicationInfo.metaData.getString("CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            channel = "unknown"
            Logger.logErrorArgs("error : NameNotFoundException")
            e.printStackTrace()
        }
        return channel
    }


    /**
     * Computes real screen height minus dimen minus whichever bars are judged to take space. Equal
     * raw and metrics heights mean no bar is carved out, so only the status bar is removed; raw
     * equal to metrics plus navigation height removes both. Example: real 2400, dimen 200, status
     * 80, navigation 120, raw 2400, metrics 2280 takes the second branch and gives 2400 - 200 -
     * 120 - 80 = 2000.
     */
    @JvmStatic
    fun calcFooterOffset(dimen: Int, context: Context): Int {
        val rawHeight = getRawScreenSize(context)[1]
        val height = getScreenSize(context)[1]
        getStatusBarHeight()
        if (rawHeight == height) {
            return getScreenRealHeight() - dimen - getStatusBarHeight()
        } else if (rawHeight == height + getNavigationBarHeight()) {
            return getScreenRealHeight() - dimen - getNavigationBarHeight() - getStatusBarHeight()
        } else if (!TextUtils.isEmpty(getPhoneModel()) && getPhoneModel()?.startsWith("PD1955") == false) {
            return getScreenRealHeight() - dimen - (rawHeight - height)
        } else {
            // Reads the secure setting navigation_gesture_on with default 0: values 1 and 2
            // subtract only the status bar, any other value also subtracts the navigation bar
            // height.
            val navigationStatus = Settings.Secure.getInt(
                context.contentResolver,
                "navigation_gesture_on",
                0
            )
            Logger.logInfoArgs("Current bottom navigation bar status:$navigationStatus")
            return if (navigationStatus == 2) {
                getScreenRealHeight() - dimen - getStatusBarHeight()
            } else if (navigationStatus == 1) {
                getScreenRealHeight() - dimen - getStatusBarHeight()
            } else {
                getScreenRealHeight() - dimen - getStatusBarHeight() - getNavigationBarHeight()
            }
        }
    }

    /**
     * Measures the gap between the decor view bottom and the visible display frame. A gap no
     * larger than navigation plus status bar heights is stored as lastKeyboardHeight and reports
     * false; a larger gap minus that stored baseline must be positive to report true. Example:
     * bars 200, baseline 120, gap 900 gives 780, so true.
     */
    @JvmStatic
    fun isKeyboardShown(activity: FragmentActivity): Boolean {
        var heightDiff = 0
        val visibleBounds = Rect()
        val rootView: View? = activity.getWindow().getDecorView()
        if (rootView != null) {
            rootView.getWindowVisibleDisplayFrame(visibleBounds)
            rootView.getBottom()
            Math.abs(rootView.getBottom() - visibleBounds.bottom).also {
                if (it > getNavigationBarHeight() + getStatusBarHeight()) {
                    heightDiff = it
                    heightDiff -= lastKeyboardHeight
                } else {
                    lastKeyboardHeight = it
                    heightDiff = 0
                }
            }

        }
        return heightDiff > 0
    }


    /**
     * Blank names return false before the !! below, so the assertion cannot fail; an uninstalled
     * package also gives false, otherwise ApplicationInfo.enabled decides.
     */
    @JvmStatic
    fun isPackageEnabled(packageName: String?): Boolean {
        if (isBlank(packageName)) {
            return false
        }
        val packageManager = app.getPackageManager()

        try {
            return packageManager.getApplicationInfo(packageName!!, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Null, empty and whitespace-only strings count as blank, tested char by char with
     * Character.isWhitespace; many helpers here use it as their input guard.
     */
    @JvmStatic
    fun isBlank(text: String?): Boolean {
        if (text == null) {
            return true
        }
        val length = text.length
        for (i in 0..<length) {
            if (!Character.isWhitespace(text[i])) {
                return false
            }
        }
        return true
    }

    /**
     * True only for a non-null list with 0 <= index < size, so negative indices and null lists
     * give false.
     */
    @JvmStatic
    fun isValidIndex(index: Int, list: List<*>?): Boolean {
        if (list != null) {
            return index in list.indices
        }
        return false
    }

    /**
     * Parses a number with an optional KB, MB, GB or B suffix, case-insensitively, using binary
     * multiples. Example: " 1.5 mb" becomes "1.5 MB" and gives 1.5 * 1048576 = 1572864. The
     * two-letter units are tested before the bare B because "KB" also ends with "B". Fractions of
     * a byte truncate toward zero, and an unparsable number turns into IllegalArgumentException
     * carrying the cause.
     */
    @JvmStatic
    fun parseSizeToBytes(sizeText: String): Long {
        val upperCase: String = sizeText.trim { it <= ' ' }.uppercase(Locale.getDefault())
        var multiplier: Long
        var substring: String
        if (upperCase.endsWith("KB")) {
            substring = upperCase.substring(0, upperCase.length - 2).trim { it <= ' ' }
            multiplier = 1024L
        } else if (upperCase.endsWith("MB")) {
            substring = upperCase.substring(0, upperCase.length - 2).trim { it <= ' ' }
            multiplier = 1048576L
        } else if (upperCase.endsWith("GB")) {
            substring = upperCase.substring(0, upperCase.length - 2).trim { it <= ' ' }
            multiplier = 1073741824L
        } else {
            // No recognized unit: a trailing B is stripped, otherwise the whole text is the
            // number, so "512" gives 512 bytes.
            if (upperCase.endsWith("B")) {
                substring = upperCase.substring(0, upperCase.length - 1).trim { it <= ' ' }
            } else substring = upperCase
            multiplier = 1L
        }
        return try {
            (substring.toDouble() * multiplier).toLong()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Invalid size format: $substring", e)
        }
    }

    /**
     * Reads the EXIF data of the file at imagePath; an IOException is printed and the rotation
     * falls back to 0.
     */
    @JvmStatic
    fun getImageRotation(imagePath: String): Int {
        var degrees = 0
        try {
            degrees = exifToDegrees(ExifInterface(imagePath))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degrees
    }

    /**
     * Maps only the three pure rotation orientations to degrees; normal, missing, flipped and
     * transposed orientations all map to 0, so mirroring is not reported.
     */
    @JvmStatic
    fun exifToDegrees(exifInterface: ExifInterface): Int {
        val attributeInt = exifInterface.getAttributeInt(
            "Orientation",
            ExifInterface.ORIENTATION_NORMAL
        )
        return when (attributeInt) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun isFileValid(file: File?): Boolean {
        return file != null && file.exists() && file.isFile()
    }

    @JvmStatic
    fun getFileUri(
        context: Context,
        str: String
    ): Uri {
        if (Build.VERSION.SDK_INT >= 29) {
            return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileProvider",
                File(str)
            )
        } else {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            return Uri.fromFile(File(str))
        }
    }

    /**
     * Returns the input unchanged when it has a zero dimension or degrees is 0. Otherwise it
     * creates a filtered, rotated copy; if that runs out of memory the original is returned
     * instead. When a new bitmap was made the input is recycled, so callers must use only the
     * returned bitmap afterwards.
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
        //如果bitmap为null 则不进行处理
        if (bitmap == null) {
            Logger.logErrorArgs("PhotoBitmapUtils --- rotaingImageView", "bitmap is null")
            return null
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || degrees == 0) {
            Logger.logErrorArgs(
                "PhotoBitmapUtils --- rotaingImageView",
                "bitmap width or height of angle is zero "
            )
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        var createBitmap: Bitmap? = null
        try {
            createBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (oom: OutOfMemoryError) {
        }
        if (createBitmap == null) {
            createBitmap = bitmap
        }
        // Bitmap.createBitmap can hand back the source itself; this check keeps the method from
        // recycling the bitmap it is about to return.
        if (bitmap != createBitmap) {
            bitmap.recycle()
        }
        return createBitmap
    }

    /**
     * Gives an empty path whenever external storage is not in the "mounted" state, including
     * read-only mounts.
     */
    @JvmStatic
    fun getExternalStoragePath(): String {
        val mounted: Boolean = ("mounted" == Environment.getExternalStorageState())
        if (!mounted) {
            return ""
        }
        val externalStorageDirectory: File? = Environment.getExternalStorageDirectory()
        return externalStorageDirectory?.absolutePath ?: ""
    }

    /**
     * Joins the two paths by plain concatenation, so dirPath must end with a separator or filePath
     * start with one: "/a/b" plus "c.txt" gives "/a/bc.txt". Directory errors are only logged;
     * file creation errors are reported with fixed ids and logged. The File object is returned
     * whether or not it now exists.
     */
    @JvmStatic
    fun createFileWithDirs(dirPath: String, filePath: String): File? {
        try {
            val rootFile = File(dirPath)
            if (!rootFile.exists()) {
                rootFile.mkdirs()
            }
        } catch (e: Exception) {
            Logger.logErrorArgs("makeRootDirectory: ${e.message}")
        }
        var resultFile: File? = null
        try {
            resultFile = File(dirPath + filePath)
            if (!resultFile.exists()) {
                resultFile.createNewFile()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val report = FfpmReportFactory.newReportWithReason("10094_7", "10094_7_3")
            report.setData(1, exception.message)
            report.report()
            Logger.logErrorArgs("makeFilePath: makeFilePath${exception.message}")
        }
        return resultFile
    }

    @JvmStatic
    fun clearList(list: MutableList<*>?) {
        if (list != null) {
            for (bytes in list) {
            }
            list.clear()
        }
    }

    /**
     * Parses jsonStr and delegates to getJsonValueByType; null or empty input, malformed JSON, and
     * a missing or mistyped key all yield defaultKey.
     */
    @JvmStatic
    fun getJsonValue(
        jsonStr: String?,
        key: String?,
        defaultKey: Any?,
        clazz: Byte
    ): Any? {
        if (jsonStr == null || jsonStr.length == 0 || key == null || key.length == 0) {
            return defaultKey
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            return getJsonValueByType(jsonObject, key, defaultKey, clazz)
        } catch (e: JSONException) {
            Log.e("JsonUtils", "getValueByType: ", e)
        }
        return defaultKey
    }

    /**
     * clazz picks the getter: 0 boolean, 1 int, 2 long, 3 double, 4 string, 5 object, 6 array; any
     * other code returns defaultKey. The org.json getters coerce where they can, so with code 1 a
     * stored "42" gives 42 and 3.9 gives 3. A missing key throws JSONException, which is logged
     * and becomes defaultKey.
     */
    @JvmStatic
    fun getJsonValueByType(
        jsonObject: JSONObject,
        key: String?,
        defaultKey: Any?,
        clazz: Byte
    ): Any? {
        if (key != null && key.length != 0) {
            try {
                if (clazz.toInt() == 0) {
                    return jsonObject.getBoolean(key)
                } else if (clazz.toInt() == 1) {
                    return Integer.valueOf(jsonObject.getInt(key))
                } else if (clazz.toInt() == 2) {
                    return java.lang.Long.valueOf(jsonObject.getLong(key))
                } else if (clazz.toInt() == 3) {
                    return java.lang.Double.valueOf(jsonObject.getDouble(key))
                } else if (clazz.toInt() == 4) {
                    return jsonObject.getString(key)
                } else if (clazz.toInt() == 5) {
                    return jsonObject.getJSONObject(key)
                } else if (clazz.toInt() == 6) {
                    return jsonObject.getJSONArray(key)
                }
            } catch (e: JSONException) {
                Log.e("JsonUtils", "getValueByType: ", e)
            }
        }
        return defaultKey
    }

    /**
     * Two nulls are equal and one null is not; otherwise sizes must match and elements must be
     * equal in order, so [1, 2] against [2, 1] is false.
     */
    @JvmStatic
    fun listsEqual(list1: List<*>?, list2: List<*>?): Boolean {
        if (list1 == null && list2 == null) {
            return true
        }
        if (list1 == null || list2 == null) {
            return false
        }
        if (list1.size != list2.size) {
            return false
        }
        var i = 0
        for (obj in list1) {
            if (list2[i] != obj) {
                return false
            }
            i++
        }
        return true
    }

    /**
     * Creates parent directories and the file, then replaces the whole content with the encoded
     * text, since FileOutputStream is opened without append. Any exception, including a path
     * without a parent, is caught and returns false; the stream is closed in finally.
     */
    @JvmStatic
    fun writeStringToFile(file: File, text: String, charset: Charset): Boolean {
        var outputStream: OutputStream? = null
        try {
            file.getParentFile().mkdirs()
            if (!file.exists()) {
                file.createNewFile()
            }
            outputStream = FileOutputStream(file)
            outputStream.write(text.toByteArray(charset))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return true
    }

    /**
     * Reads the whole file into memory through 524288-byte buffers and decodes it. Null comes back
     * when the file check fails or reading throws before the bytes are collected. A blank charset
     * uses the platform default, while an unknown charset returns an empty string rather than
     * null.
     */
    @JvmStatic
    fun readFileToString(file: File?, charsetName: String?): String? {
        var bytes: ByteArray? = null
        if (isFileExists(file)) {
            try {
                val inputStream = BufferedInputStream(FileInputStream(file), 524288)
                var outputStream: ByteArrayOutputStream? = null
                try {
                    outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(524288)
                    while (true) {
                        val read = inputStream.read(buffer, 0, 524288)
                        if (read == -1) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    }
                    bytes = outputStream.toByteArray()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        if (bytes == null) {
            return null
        }
        if (isBlank(charsetName)) {
            return String(bytes)
        }
        return try {
            java.lang.String(bytes, charsetName).toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Renames within the same parent directory. Keeping the same name counts as success without
     * touching the disk; false when the source is missing, the name is blank, the target already
     * exists, or renameTo fails. newName is joined as given, so separators inside it point to a
     * deeper path.
     */
    @JvmStatic
    fun renameFile(path: String?, newName: String?): Boolean {
        val file = newFileOrNull(path)
        if (file == null || !file.exists() || isBlank(newName)) {
            return false
        }
        if (newName != file.getName()) {
            val newFile = File(file.getParent() + File.separator + newName)
            if (newFile.exists() || !file.renameTo(newFile)) {
                return false
            }
        }
        return true
    }

    /**
     * setSystemUiVisibility replaces the whole flag set on each call, so on disable the flags are
     * first cleared to 0 and the light-bar bits are then OR'ed onto that clean value.
     */
    @JvmStatic
    fun setImmersiveMode(window: Window, enable: Boolean) {
        val decorView = window.getDecorView()
        if (enable) {
            decorView.setFitsSystemWindows(true)
            decorView.setSystemUiVisibility(256)
            decorView.setSystemUiVisibility(7942)
        } else {
            decorView.setSystemUiVisibility(0)
            // 浅色状态栏与浅色导航栏
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() or 0x2010)
        }
    }

    /**
     * Real display height from getRealMetrics, called by reflection, minus Display.getHeight,
     * which excludes system decor: 2400 real against 2280 usable gives 120. Any reflection failure
     * gives 0.
     */
    @JvmStatic
    fun getBottomBarHeight(fragmentActivity: FragmentActivity): Int {
        val display: Display
        display = (fragmentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        try {
            val displayMetrics = DisplayMetrics()
            Class.forName("android.view.Display").getMethod(
                "getRealMetrics",
                DisplayMetrics::class.java
            ).invoke(display, displayMetrics)
            return displayMetrics.heightPixels - display.getHeight()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Returns the manifest versionName; an empty string when the package name is blank or the
     * lookup fails, and null when PackageInfo carries no version name.
     */
    @JvmStatic
    fun getVersionName(): String? {
        val packageName = app.packageName
        if (isBlank(packageName)) {
            return ""
        }
        try {
            val packageInfo: PackageInfo? = app.packageManager.getPackageInfo(packageName, 0)
            return packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Calls android.os.SystemProperties.get(key, default) through reflection. An unset property
     * returns the default empty value, and a reflection failure returns null; calcFooterOffset
     * takes different branches for these two results.
     */
    @JvmStatic
    fun getPhoneModel(): String? {
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            return systemProperties.getMethod(
                "get", String::class.java,
                String::class.java
            ).invoke(systemProperties, "ro.vivo.product.model", "") as String?
        } catch (e: Exception) {
            Logger.logInfoArgs("Failed to obtain phone model:" + e.message)
            return null
        }
    }

    /**
     * Sets the clip as plain text with a null label; a toast appears only when msg is non-empty.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, content: String?, msg: String?) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val newPlainText: ClipData = ClipData.newPlainText(null, content)
        clipboardManager.setPrimaryClip(newPlainText)
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg)
        }
    }

    /** True when an app with this package name is installed. */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        return try {
            app.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Logs whether the file exists and its size in bytes. */
    @JvmStatic
    fun logFileInfo(tag: String?, filePath: String) {
        val file = File(filePath)
        Logger.logInfo(tag, "file: " + filePath + ", exists: " + file.exists() + ", length: " + file.length())
    }

    /**
     * Builds a new formatter on each call, since SimpleDateFormat is not thread-safe; it uses the
     * 24-hour clock and the default locale and time zone.
     */
    @JvmStatic
    fun getCurrentTime(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
    }

    /**
     * Clearing every system UI flag also drops light-bar icon modes before both bars are painted
     * black.
     */
    @JvmStatic
    fun setStatusBarBlack(activity: BaseActivity) {
        val window = activity.getWindow()
        window.getDecorView().setSystemUiVisibility(0)
        val color: Int = ContextCompat.getColor(activity, android.R.color.black)
        window.setStatusBarColor(color)
        window.setNavigationBarColor(color)
    }

    /**
     * Acts only when navigation_gesture_on is non-zero and the API is 30 or later. It lets the
     * window draw behind the system bars and, whenever insets arrive, pads the content view's
     * bottom by the navigation bar inset while keeping its other paddings. The listener replaces
     * any inset listener already set on android.R.id.content.
     */
    @JvmStatic
    fun adaptGestureNavigation(activity: WebActivity) {
        val currentActivity: Activity = WeakReference<Activity>(activity).get() ?: return
        val gestureSetting = Settings.Secure.getInt(
            currentActivity.getContentResolver(),
            "navigation_gesture_on",
            0
        )
        if (gestureSetting == 0) {
            return
        }
        if (Build.VERSION.SDK_INT < 30) {
            return
        }
        val window = currentActivity.getWindow()
        if (window != null) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            currentActivity.findViewById<View>(android.R.id.content)
        ) { view, insets ->
            // 内容区域避开底部导航栏
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationInsets.bottom)
            insets
        }
    }

    /**
     * Null matches only null; otherwise the comparison ignores case, so "Abc" against "aBC" is
     * true.
     */
    @JvmStatic
    fun equalsIgnoreCaseNullable(
        charSequence: String?,
        charSequence2: String?
    ): Boolean {
        if (charSequence == null) {
            return charSequence2 == null
        }
        return charSequence.equals(charSequence2, ignoreCase = true)
    }

    /**
     * An unknown resource id yields an empty string instead of throwing.
     */
    @JvmStatic
    fun getStringRes(resId: Int): String? {
        try {
            return app.getResources().getString(resId)
        } catch (e: Resources.NotFoundException) {
            return ""
        }
    }

    /**
     * Formats like Context.getString(id, args); an unknown id gives an empty string, but a format
     * mismatch still throws IllegalFormatException, since only NotFoundException is caught.
     */
    @JvmStatic
    fun getStringFormatted(resId: Int, vararg args: Any?): String? {
        try {
            return app.getString(resId, *args)
        } catch (e: Resources.NotFoundException) {
            return ""
        }
    }

    /**
     * Copies a directory tree or a single file without a condition and without moving; a blank
     * source path does nothing, and the copy result is not returned.
     */
    @JvmStatic
    fun copyFileOrDir(sourcePath: String?, destPath: String?) {
        val source: File? = newFileOrNull(sourcePath)
        val dest: File? = newFileOrNull(destPath)
        if (source != null) {
            if (source.isDirectory()) {
                copyDirectory(source, dest, null as Condition?, false)
            } else {
                copyFileTo(source, dest, null as Condition?, false)
            }
        }
    }

    /**
     * Recursively copies files and subdirectories into dest and stops at the first failure with
     * false, leaving copies already made in place. With isMove each file is deleted once copied
     * and the emptied source tree is removed at the end.
     */
    @JvmStatic
    fun copyDirectory(
        source: File?,
        dest: File?,
        condition: Condition?,
        isMove: Boolean
    ): Boolean {

        if (source == null || dest == null) {
            return false
        }
        val sourcePath = source.getPath() + File.separator
        val destPath = dest.getPath() + File.separator
        // Refuses when dest lies inside source or equals it, since the recursion would otherwise
        // copy into its own output. Appending separators keeps sibling names apart: "/a/bc/" does
        // not contain "/a/b/".
        if (destPath.contains(sourcePath)) {
            return false
        }
        if (!source.exists() || !source.isDirectory()) {
            return false
        }
        if (!ensureDirectory(dest)) {
            return false
        }
        val listFiles = source.listFiles()
        if (listFiles != null && listFiles.size > 0) {
            for (child in listFiles) {
                val target = File(destPath + child.getName())
                if (child.isFile()) {
                    if (!copyFileTo(child, target, condition, isMove)) {
                        return false
                    }
                } else if (child.isDirectory()) {
                    if (!copyDirectory(child, target, condition, isMove)) {
                        return false
                    }
                }
            }
        }
        return !isMove || deleteDirectory(source)
    }

    /**
     * True when the path is already a directory or mkdirs succeeds; an existing regular file at
     * the path gives false.
     */
    @JvmStatic
    fun ensureDirectory(file: File?): Boolean {
        return file != null && if (file.exists()) file.isDirectory() else file.mkdirs()
    }

    @JvmStatic
    fun newFileOrNull(path: String?): File? {
        // Blank or null paths give null, which every caller here treats as a failure or a no-op.
        return if (isBlank(path)) null else File(path)
    }

    /**
     * Copies one regular file and replaces an existing dest. When dest exists and a given
     * condition's isValid() returns false, the copy is skipped but true is returned, counting the
     * file as done. Parent directories of dest are created first. With isMove the source is
     * deleted only after a successful write.
     */
    @JvmStatic
    fun copyFileTo(
        source: File?,
        dest: File?,
        condition: Condition?,
        isMove: Boolean
    ): Boolean {

        if (source == null || dest == null) {
            return false
        }
        // File equality compares path strings, so the same file reached through two different
        // paths is not caught here.
        if (source == dest) {
            return false
        }
        if (!source.exists() || !source.isFile()) {
            return false
        }
        if (dest.exists()) {
            if (condition != null && !condition.isValid()) {
                return true
            }
            if (!dest.delete()) {
                return false
            }
        }
        if (!ensureDirectory(dest.getParentFile())) {
            return false
        }
        try {
            if (writeStreamToFile(
                    dest.getAbsolutePath(),
                    FileInputStream(source)
                )
            ) {
                if (isMove && source.exists() && (!source.isFile() || !source.delete())) {
                    return false
                }
                return true
            }
            return false
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun isWifiConnected(): Boolean {
        // A missing connectivity service gives false; otherwise only the default network's type is
        // checked, so Wi-Fi that is not the active network gives false.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val networkInfo = connectivityManager.getActiveNetworkInfo()
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
    }

    @JvmStatic
    fun isWifiEnabled(): Boolean {
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected; a missing
        // service gives false.
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return false
        return wifiManager.isWifiEnabled()
    }

    /**
     * Creates the file if needed, truncates it and writes the whole stream through a 524288-byte
     * buffer. The input stream is closed in every case, so callers hand over its ownership.
     * Buffered bytes reach the file when the output stream is closed in finally.
     */
    @JvmStatic
    fun writeStreamToFile(filePath: String?, inputStream: FileInputStream): Boolean {
        val file = newFileOrNull(filePath)
        if (!ensureFile(file)) {
            Log.e("FileIOUtils", "create file <$file> failed.")
            return false
        }
        var outputStream: OutputStream? = null
        try {
            outputStream = BufferedOutputStream(FileOutputStream(file, false), 524288)
            val buffer = ByteArray(524288)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Null, empty, missing and directory paths all give 0, so 0 alone cannot tell an empty file
     * from an absent one.
     */
    @JvmStatic
    fun getFileLength(path: String?): Long {
        if (path == null || path.isEmpty()) {
            return 0
        }
        val file = File(path)
        if (!isFileValid(file)) {
            return 0
        }
        return file.length()
    }

    /**
     * An existing path counts only when it is a regular file; otherwise parents are created and a
     * new empty file is made, with IOException turning into false.
     */
    @JvmStatic
    fun ensureFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return file.isFile()
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false
        }
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun isNetworkAvailable(application: Application): Boolean {
        // True only when the active network is both available and connected; no active network
        // gives false.
        val activeNetworkInfo: NetworkInfo? = (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getActiveNetworkInfo()
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()
    }

    /**
     * Joins the three parts by concatenation, so dir must end with a separator, and null parts
     * become the text "null". When the name is taken it tries name(1), name(2) and so on: with
     * scan.jpg and scan(1).jpg present it returns dir plus "scan(2).jpg".
     */
    @JvmStatic
    fun getUniqueFileName(dir: String?, name: String?, suffix: String?): String {

        if (!File(dir + name + suffix).exists()) {
            return dir + name + suffix
        }
        // 已存在时在文件名后追加 (序号)
        var i = 1
        while (File("$dir$name($i)$suffix").exists()) {
            i++
        }
        return dir + name + "(" + i + ")" + suffix
    }

    /**
     * Returns the text after the last dot only when that dot comes after the last separator:
     * "/a.b/c" gives "", "/x/photo.JPG" gives "JPG", and a trailing dot gives "".
     */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (isBlank(path)) {
            return ""
        }
        val dotIndex = path!!.lastIndexOf('.')
        val separatorIndex = path.lastIndexOf(File.separator)
        if (dotIndex == -1) {
            return ""
        }
        return if (separatorIndex < dotIndex) path.substring(dotIndex + 1) else ""
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Safe cast and null checks turn a missing service or no active network into false.
        val connectivityManager = app
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @JvmStatic
    fun getFileUriForApp(path: String): Uri {
        // Unlike getFileUri there is no API check, so the result is always a FileProvider content
        // URI with the ".fileProvider" authority suffix.
        return FileProvider.getUriForFile(
            app,
            app.getPackageName() + ".fileProvider",
            File(path)
        )
    }

    @JvmStatic
    fun parseContentDisposition(fileItemHeadersImpl: FileItemHeadersImpl) {
        val header = fileItemHeadersImpl.getHeader("Content-disposition")
        if (header != null) {
            // Lowercasing with Locale.ENGLISH keeps the prefix check independent of the device
            // language; only form-data and attachment dispositions are parsed.
            val lowerCase = header.lowercase(Locale.ENGLISH)
            if (lowerCase.startsWith("form-data") || lowerCase.startsWith("attachment")) {
                val contentDispositionParser = ContentDispositionParser()
                contentDispositionParser.allowFormData = true
                val params = contentDispositionParser.parse(header)
                if (params.containsKey("filename")) {
                    val fileName = params["filename"] as String?
                }
            }
        }
    }

    @JvmStatic
    fun toHexColor(color: Int): String {
        // Integer.toHexString drops leading zeros, so a fully transparent color prints fewer
        // digits: 0x00FF0000 gives "#FF0000", while 0xFFFF0000 gives "#FFFF0000".
        return "#" + Integer.toHexString(color).uppercase()
    }

    @JvmStatic
    fun isChineseLocale(): Boolean {
        // getLanguage2 checks only the language, so every zh locale, including regional variants,
        // counts here.
        return "zh-CN" == getLanguage2()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveStreamToCache(saveToAppActivity: SaveToAppActivity, inputStream: InputStream?, fileName: String): File? {
        // Writes the stream into the activity's external cache directory under fileName, replacing
        // an older file. inputStream is not closed here, and write errors propagate as IOException
        // after the output is closed. A null stream returns null without creating anything.
        if (inputStream != null) {
            val buffer = ByteArray(8192)
            val file = File(saveToAppActivity.getExternalCacheDir(), fileName)
            if (file.exists()) {
                file.delete()
            }
            val fileOutputStream = FileOutputStream(file)
            try {
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return file
        }
        return null
    }

    @JvmStatic
    fun hasShareTarget(context: Context, packageName: String): Boolean {
        // Builds a SEND intent for an image MIME type and reports whether any activity resolved
        // for it belongs to packageName.
        val intent = Intent("android.intent.action.SEND", null as Uri?)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.setType("image/jpg")
        val queryIntentActivities =
            context.getPackageManager().queryIntentActivities(intent, 131072)
        for (info in queryIntentActivities) {
            if (info.activityInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun createDirectory(path: String?) {
        ensureDirectory(newFileOrNull(path))
    }

    @JvmStatic
    fun appendToFile(content: String, path: String) {

        var randomAccessFile: RandomAccessFile? = null
        try {
            deleteFileByPath(path)
            val file = File(path)
            if (!file.exists()) {
                file.getParentFile().mkdirs()
                file.createNewFile()
            }
            // Mode "rwd" makes each write of file content reach the storage device synchronously;
            // every exception is swallowed after the file is closed.
            randomAccessFile = RandomAccessFile(file, "rwd")
            randomAccessFile.seek(file.length())
            randomAccessFile.write(content.toByteArray())
            randomAccessFile.close()
        } catch (e: Exception) {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close()
                } catch (exception: Exception) {
                }
            }
        }
    }

    @JvmStatic
    fun saveToPreferences(context: Context, data: String) {
        val saveValueType: String = data.javaClass.getSimpleName()
        val sharedPreferences = context.getSharedPreferences("share_date", 0)
        //存储键值对
        val edit = sharedPreferences.edit()
        val key = "size"

        // `data` is a non-null String, so its simple name is always "String". The value is always
        // written with putString under "size" in the "share_date" file. `commit` writes
        // synchronously.
        if ("String" == saveValueType) {
            edit.putString(key, data)
        } else if ("Integer" == saveValueType) {
            edit.putInt(key, (data as Any) as Int)
        } else if ("Boolean" == saveValueType) {
            edit.putBoolean(key, (data as Any) as Boolean)
        } else if ("Float" == saveValueType) {
            edit.putFloat(key, (data as Any) as Float)
        } else if ("Long" == saveValueType) {
            edit.putLong(key, (data as Any) as Long)
        }
        edit.commit()
    }

    @JvmStatic
    fun getFromPreferences(context: Context, defaultValue: String): Any? {
        // defaultValue is a non-null String, so only the first branch can run: it returns the
        // "size" string from "share_date", or defaultValue when the key is missing.
        val valueType: String = defaultValue.javaClass.getSimpleName()
        val sharedPreferences = context.getSharedPreferences("share_date", 0)
        val key = "size"
        if ("String" == valueType) {
            return sharedPreferences.getString(key, defaultValue)
        }
        if ("Integer" == valueType) {
            return sharedPreferences.getInt(key, (defaultValue as Any) as Int)
        }
        if ("Boolean" == valueType) {
            return sharedPreferences.getBoolean(key, (defaultValue as Any) as Boolean)
        }
        if ("Float" == valueType) {
            return sharedPreferences.getFloat(key, (defaultValue as Any) as Float)
        }
        if ("Long" == valueType) {
            return sharedPreferences.getLong(key, (defaultValue as Any) as Long)
        }
        return null
    }

    @JvmStatic
    fun isListEmpty(list: List<*>?): Boolean {
        // Null and empty lists both count as empty.
        if (list == null || list.isEmpty()) {
            return true
        }
        return false
    }

    @JvmStatic
    fun getSpScale(): Float {
        // Multiplies the horizontal xdpi by 0.013888889, about 1/72: an xdpi of 432 gives about
        // 6.0.
        return (Resources.getSystem().getDisplayMetrics().xdpi * 1.0f) * 0.013888889f
    }

    @JvmStatic
    fun shareToQq(context: Context, path: String) {
        // Builds a SEND with the file's FileProvider URI, sets a fixed explicit component on it
        // and wraps it in a chooser titled "Share"; getFileUriForApp throws when the path is
        // outside the provider's configured roots.
        val uriForFile = getFileUriForApp(path)
        val intent = Intent("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.STREAM", uriForFile)
        intent.setType("image/*")
        intent.addFlags(268435456)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(1)
        intent.setComponent(
            ComponentName(
                "com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity"
            )
        )
        context.startActivity(Intent.createChooser(intent, "Share"))
    }

    @JvmStatic
    fun getImageContentUri(context: Context, file: File): Uri? {
        var contentUri: Uri? = null

        val filePath = file.getAbsolutePath()
        val contentResolver = context.getContentResolver()
        val columnArray = arrayOf("_id")
        val query = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columnArray,
            "_data=? ",
            arrayOf(filePath),
            null
        )
        if (query != null) {
            if (query.moveToFirst()) {
                contentUri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"),
                    "" + query.getInt(query.getColumnIndex("_id"))
                )
            }
            query.close()
        }
        return if (contentUri != null) {
            contentUri
        } else {
            val contentValues = ContentValues()
            contentValues.put("_data", filePath)
            context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        }
    }

    /**
     * Picks the unit by binary thresholds and formats with precision decimals in the default
     * locale: (2, 1536) gives "1.50KB" and (1, 1023) gives "1023.0B". Negative precision or size
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun formatFileSize(precision: Int, byteSize: Long): String {
        if (precision < 0) {
            throw IllegalArgumentException("precision shouldn't be less than zero!")
        } else if (byteSize < 0) {
            throw IllegalArgumentException("byteSize shouldn't be less than zero!")
        } else if (byteSize < 1024) {
            return String.format("%." + precision + "fB", byteSize.toDouble())
        } else if (byteSize < 1048576) {
            return String.format(
                "%." + precision + "fKB",
                byteSize / 1024.0
            )
        } else if (byteSize < 1073741824) {
            return String.format(
                "%." + precision + "fMB",
                byteSize / 1048576.0
            )
        } else {
            return String.format(
                "%." + precision + "fGB",
                byteSize / 1.073741824E9
            )
        }
    }

    @JvmStatic
    fun shareImage(context: Context, path: String) {
        // Lets the user pick any target from a chooser titled with the share_and_export string;
        // the URI comes from getFileUriForApp.
        val uriForFile = getFileUriForApp(path)
        val intent = Intent("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.STREAM", uriForFile)
        intent.setType("image/*")
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(com.dorrador.bigbang.ocr.resource.R.string.share_and_export)
            )
        )
    }

    /** True when the home screen has no sidebar; this app's home screen always builds its drawer. */
    @JvmStatic
    fun isSidebarDisabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isTestChannel(): Boolean {
        // Compares against three fixed channel names; each getChannel call here may read the
        // manifest again while the cached channel is still null.
        return "gpForTest" == getChannel() || "gpPreRelease" == getChannel() || "googlePlay" == getChannel()
    }

    @JvmStatic
    fun deleteFileByPath(path: String?) {
        // A blank path becomes null and deleteFile returns false; the result is not passed back.
        deleteFile(newFileOrNull(path))
    }

    @JvmStatic
    fun getVersionCode(): Int {
        // Reads the int versionCode from PackageInfo; -1 when the package name is blank or the
        // lookup fails.
        val packageName: String? = app.getPackageName()
        if (isBlank(packageName)) {
            return -1
        }
        try {
            val packageInfo: PackageInfo? =
                app.getPackageManager().getPackageInfo(packageName!!, 0)
            return packageInfo?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * A missing path counts as deleted, directories go through deleteDirectory, and anything that
     * exists but is neither file nor directory gives false.
     */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.isDirectory()) {
            return deleteDirectory(file)
        }
        return !file.exists() || (file.isFile() && file.delete())
    }

    @JvmStatic
    fun isEmptySequence(charSequence: CharSequence?): Boolean {
        return charSequence == null || charSequence.length == 0
    }

    /**
     * Deletes children depth first and then the directory itself, stopping at the first failure,
     * so some children may already be gone. A missing directory is success; a regular file gives
     * false.
     */
    @JvmStatic
    fun deleteDirectory(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory()) {
            return false
        }
        val listFiles = file.listFiles()
        if (listFiles != null && listFiles.size > 0) {
            for (child in listFiles) {
                if (child.isFile()) {
                    if (!child.delete()) {
                        return false
                    }
                } else if (child.isDirectory()) {
                    if (!deleteDirectory(child)) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    // 读取 /proc/<pid>/status 中的 TracerPid，非 0 表示正被调试
    @JvmStatic
    fun isTracing(): Boolean {
        // Reads this process's own status file line by line looking for the TracerPid entry.
        val path = "/proc/" + android.os.Process.myPid() + "/status"
        val file = File(path)
        try {
            val bufferedReader = BufferedReader(FileReader(file))
            try {
                while (true) {
                    val readLine = bufferedReader.readLine()
                    if (readLine == null) {
                        bufferedReader.close()
                        break
                    } else if (readLine.contains("TracerPid")) {
                        // Splits a line such as "TracerPid:\t1234" on the colon; only a two-part
                        // line is parsed, and a trimmed value other than 0 means a tracer is
                        // attached. A non-numeric value throws NumberFormatException, which the
                        // outer catch turns into false.
                        val split = readLine.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (split.size == 2) {
                            if (split[1].trim { it <= ' ' }.toInt() != 0) {
                                return true
                            }
                        }
                    }
                }
            } finally {
                bufferedReader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun finishActivities(cls: Class<*>) {
        // Finishes every tracked activity whose exact class is cls, so subclasses are left open,
        // and disables the exit transition for each one.
        for (activity in ActivityStack.instance.getActivities() as LinkedList<Activity>) {
            if (activity.javaClass == cls) {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    @JvmStatic
    fun <T> getListItemOrDefault(list: List<T>?, index: Int, defaultValue: T): T {
        // isValidIndex rules out null lists and out-of-range indices before the !!, so those cases
        // return defaultValue.
        if (isValidIndex(index, list)) {
            return list!![index]
        }
        return defaultValue
    }

    /**
     * Sums file lengths recursively through subdirectories; returns -1 when the path is missing or
     * is a regular file.
     */
    @JvmStatic
    fun getDirSize(file: File): Long {
        var size = 0L
        if (file.exists() && file.isDirectory()) {
            val listFiles = file.listFiles()
            if (listFiles != null && listFiles.size > 0) {
                for (child in listFiles) {
                    size += if (child.isDirectory()) {
                        getDirSize(child)
                    } else {
                        child.length()
                    }
                }
            }
            return size
        }
        return -1
    }

    // 中文字符按 2 个长度计算
    @JvmStatic
    fun getTextLength2(text: String?): Int {
        if (text == null || text.isEmpty()) {
            return 0
        }
        val matcher = Pattern.compile("[\u4e00-\u9fa5]").matcher(text)
        var length = 0
        for (i in 0..<text.length) {
            if (matcher.find()) {
                length += 2
            } else {
                length++
            }
        }
        return length
    }

    @JvmStatic
    fun shareImageToWechat(context: Context, path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        try {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()

            val intent = Intent(Intent.ACTION_SEND)
            intent.setComponent(
                ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI"
                )
            )
            intent.addFlags(268435456)
            intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, path!!))
            var mime = "*/*"
            if (!TextUtils.isEmpty(path)) {
                //按后缀在MIME表中查找类型
                for (i in 0..<66) {
                    val entry = mimeTypes[i]
                    if (path.endsWith(entry[0])) {
                        mime = entry[1]
                        break
                    }
                }
            }
            intent.setType(mime)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.showToastCharSequence("未安装微信或分享异常", 0)
        }
    }

    @JvmStatic
    fun getLanguage2(): String {
        // Any locale whose language is "zh" maps to "zh-CN"; every other language maps to "en-US".
        return if ("zh" == Locale.getDefault().language) "zh-CN" else "en-US"
    }

    @JvmStatic
    fun getCloudServiceIntent(context: Context): Intent {
        // The action is the ICloudAgent interface's fully qualified name. When a service resolves,
        // the first match's component makes the intent explicit; otherwise the intent stays
        // implicit, which bindService rejects on API 21 and later.
        val intent = Intent(ICloudAgent::class.java.getName().intern())
        val queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0)
        queryIntentServices.toString()
        var componentName: ComponentName? = null
        if (!queryIntentServices.isEmpty()) {
            val serviceInfo = queryIntentServices[0].serviceInfo
            componentName =
                ComponentName(serviceInfo.packageName, serviceInfo.name.intern())
        }
        componentName.toString()
        if (componentName != null) {
            intent.setComponent(componentName)
        }
        return intent
    }

    /**
     * Walks fragments from the last added backwards for one that is resumed, visible and
     * user-visible, then recurses into its child manager. With isAddStack false the first such
     * fragment is followed; with true only those whose arguments set args_is_add_stack are
     * followed, and the others are skipped. When no candidate is found at a level the parent
     * passed in is returned, so a top-level call with a null parent can return null.
     */
    @JvmStatic
    fun getTopShowFragment(manager: FragmentManager, parent: Fragment?, isAddStack: Boolean): Fragment? {
        var fragments: List<Fragment>? = manager.getFragments()
        if (fragments == null || fragments.isEmpty()) {
            fragments = Collections.emptyList()
        }
        for (i in fragments!!.size - 1 downTo 0) {
            val fragment: Fragment? = fragments[i]
            if (fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                if (!isAddStack) {
                    return getTopShowFragment(fragment.getChildFragmentManager(), fragment, false)
                }
                val arguments = fragment.getArguments()
                if (arguments != null && arguments.getBoolean("args_is_add_stack")) {
                    return getTopShowFragment(fragment.getChildFragmentManager(), fragment, true)
                }
            }
        }
        return parent
    }

    // 返回下一个 "\r\n" 中 '\r' 的位置
    @JvmStatic
    fun findHeaderEnd(start: Int, headerPart: String): Int {
        var indexOf: Int
        var next = start
        do {
            // Throws when no '\r' remains or it is the last character; a '\r' not followed by '\n'
            // is skipped and the search continues after it. Example: "A: 1\r\n\r\n" searched from
            // 0 gives 4.
            indexOf = headerPart.indexOf('\r', next)
            next = indexOf + 1
            if (indexOf == -1 || next >= headerPart.length) {
                throw IllegalStateException("Expected headers to be terminated by an empty line.")
            }
        } while (headerPart.get(next) != '\n')
        return indexOf
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager == null) {
            return
        }
        // Uses the decor view's window token, so the soft keyboard of the activity's window is
        // hidden whichever view holds focus.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0)
    }

    @JvmStatic
    fun hasAllFilesAccess(): Boolean {
        // Always false below API 30; from 30 on it reflects whether the app holds all-files
        // access.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && android.os.Environment.isExternalStorageManager()
    }

    @JvmStatic
    fun requestAllFilesAccess(context: Context): Boolean {
        // Returns true when access is already granted or the API is below 30. Otherwise it opens
        // the settings screen for this package and returns false, so callers must check again once
        // the user comes back.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
            intent.setData(Uri.parse("package:" + context.getPackageName()))
            context.startActivity(intent)
            return false
        }
        return true
    }

    @JvmStatic
    @Throws(IOException::class)
    fun hexDigitValue(b: Byte): Int {
        // Accepts 0-9, a-f and A-F. The signed byte is widened first, so a negative byte becomes a
        // char outside that set and throws IOException.
        val digit = Character.digit(b.toInt().toChar(), 16)
        if (digit == -1) {
            throw IOException("Invalid quoted printable encoding: not a valid hex digit: $b")
        }
        return digit
    }

    // 解码 quoted-printable：'_' 转为空格，"=XX" 转为字节，"=\r\n" 为软换行
    @JvmStatic
    @Throws(IOException::class)
    fun decodeQuotedPrintable(bytes: ByteArray, outputStream: ByteArrayOutputStream) {
        val length = bytes.size
        var i = 0
        while (i < length) {
            val next = i + 1
            val b = bytes[i]
            if (b.toInt() == 95) {
                outputStream.write(32)
            } else if (b.toInt() == 61) {
                // An escape needs two more bytes; an "=" in one of the last two positions throws
                // instead of reading past the array.
                val secondIndex = i + 2
                if (secondIndex >= length) {
                    throw IOException("Invalid quoted printable encoding; truncated escape sequence")
                }
                val b1 = bytes[next]
                // i moves past the '=' and both following bytes before either continue, so "=\r\n"
                // writes nothing and decoding resumes after it.
                i += 3
                val b2 = bytes[secondIndex]
                if (b1.toInt() == 13) {
                    if (b2.toInt() != 10) {
                        throw IOException("Invalid quoted printable encoding; CR must be followed by LF")
                    }
                    continue
                }
                // The first digit is the high nibble and the second the low: "=3D" gives (3 shl 4)
                // or 13 = 61.
                outputStream.write(hexDigitValue(b1) shl 4 or hexDigitValue(b2))
                continue
            } else {
                outputStream.write(b.toInt())
            }
            i = next
        }
    }

    @JvmStatic
    fun decodeBase64ToFile(base64: String?, path: String?, reportId: String?, reasonId: String?) {
        // Decodes with default flags and then overwrites the file at path; malformed base64 throws
        // IllegalArgumentException here, before any file is opened.
        val bytes = Base64.decode(base64, 0)
        var outputStream: FileOutputStream?
        try {
            outputStream = FileOutputStream(path)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // A report is sent only when both ids are non-empty; either way nothing is written,
            // and later write errors are only printed.
            if (!TextUtils.isEmpty(reportId) && !TextUtils.isEmpty(reasonId)) {
                val report = FfpmReportFactory.newReportWithReason(reportId, reasonId)
                report.setData(1, "decoderBase64File failed and exception is " + e.message)
                report.report()
            }
            outputStream = null
        }
        try {
            if (outputStream != null) {
                outputStream.write(bytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Parses a CRLF-separated header block ending in an empty line into name and value pairs.
     * Continuation lines starting with a space or tab are joined to the previous line with one
     * space. Lines without a colon are dropped; the value is everything after the first colon, and
     * both parts are trimmed. Example: "Content-Type: text/plain\r\n charset=x\r\n\r\n" gives
     * Content-Type = "text/plain charset=x".
     */
    @JvmStatic
    fun parseHeaders(headerPart: String): FileItemHeadersImpl {
        val length = headerPart.length
        val headers = FileItemHeadersImpl()
        var start = 0
        while (true) {
            val end = findHeaderEnd(start, headerPart)
            // An empty line makes findHeaderEnd return start itself, which ends the block; a block
            // lacking that empty line throws IllegalStateException from findHeaderEnd.
            if (start == end) {
                return headers
            }
            val sb = StringBuilder(headerPart.substring(start, end))
            var pos = end + 2
            // 以空格或制表符开头的行是上一行的延续
            while (pos < length) {
                var contentStart = pos
                while (contentStart < length) {
                    val nextChar = headerPart.get(contentStart)
                    if (nextChar != ' ' && nextChar != '\t') {
                        break
                    }
                    contentStart++
                }
                if (contentStart == pos) {
                    break
                }
                val lineEnd = findHeaderEnd(contentStart, headerPart)
                sb.append(" ")
                sb.append(headerPart.substring(contentStart, lineEnd))
                pos = lineEnd + 2
            }
            val header = sb.toString()
            val indexOf = header.indexOf(':')
            if (indexOf != -1) {
                headers.addHeader(header.substring(0, indexOf).trim { it <= ' ' }, header.substring(header.indexOf(':') + 1).trim { it <= ' ' })
            }
            start = pos
        }
    }

    @JvmStatic
    fun getMultipartBoundary(contentType: String?): String? {
        if (contentType != null && !contentType.isEmpty()) {
            // Takes the first parameter starting with "boundary", drops the nine characters of
            // "boundary=", strips one quote at each end and trims: multipart/form-data;
            // boundary="abc" gives abc.
            for (part in contentType.split(";")) {
                val trimmed = part.trim { it <= ' ' }
                if (trimmed.startsWith("boundary")) {
                    return trimmed.substring(9).replace("(^\")|(\"\$)".toRegex(), "").trim { it <= ' ' }
                }
            }
            return null
        }
        return null
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        val window = activity.getWindow()
        // Replaces all system UI flags with one fixed value, then paints both bars with the
        // Primary_background color.
        window.getDecorView().setSystemUiVisibility(8192)
        val color: Int = ContextCompat.getColor(activity, R.color.Primary_background)
        window.setStatusBarColor(color)
        window.setNavigationBarColor(color)
    }
}
