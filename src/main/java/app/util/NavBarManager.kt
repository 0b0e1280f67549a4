package app.util

import app.log2.Logger
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.HandlerThread
import android.provider.Settings
import android.view.ViewConfiguration
import android.view.WindowManager
import app.bus.CallbackDispatcher
import app.config.StorageConfig
import app.dao.OralCorrectionCallback
import app.file.dao.MultiEntityDeleteUpdateAdapter
import app.file.dao.MultiEntityInsertAdapter
import app.file.dao.ProgressCallback
import app.file.dao.ScanFileUpdateStatement
import app.net.UploadCallback
import app.report.UploadStats
import app.text.PathJoiner
import app.trace.TraceUploader
import com.vivo.vcodecommon.PCConnUtil
import com.vivo.vcodecommon.logcat.LogUtil
import com.vivo.vcodeimpl.core.l
import com.vivo.vcodeimpl.db.trace.TraceDbEntity
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.FileTaskDelegate
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipOutputStream
import vivo.util.VLog

/**
 * Each constructor fixes mode and what target, items, extra and host hold. Each callback casts
 * those fields to the types one particular constructor stored. Calling a callback on an instance
 * built by a different constructor throws ClassCastException.
 */
class NavBarManager : ObservableOnSubscribe<Any?>, UploadCallback, TextRecognizeCallback, ProgressCallback,
    OralCorrectionCallback {
    val mode: Int
    val target: Any?
    val items: Any?
    val extra: Any?
    val host: Any?

    constructor(target: Any?, items: Any?, extra: Any?, host: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.items = items
        this.extra = extra
        this.host = host
    }

    constructor(host: Any?, target: Any?, items: List<*>?, extra: Serializable?, mode: Int) {
        this.mode = mode
        this.host = host
        this.target = target
        this.items = items
        this.extra = extra
    }

    constructor(database: FilesDatabase_Impl) {
        mode = 5
        target = database
        items = MultiEntityInsertAdapter(database, 7)
        extra = MultiEntityDeleteUpdateAdapter(database, 16)
        host = ScanFileUpdateStatement(database, 7)
    }

    constructor(uploader: TraceUploader, traceEntity: TraceDbEntity, key: String, items: ArrayList<*>) {
        mode = 7
        host = uploader
        target = traceEntity
        extra = key
        this.items = items
    }

    /**
     * These formats take the default locale at construction and keep it. SimpleDateFormat is not
     * thread-safe, so each instance should be used from one thread at a time.
     */
    constructor() {
        mode = 6
        target = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        items = SimpleDateFormat("yyyy", Locale.getDefault())
        extra = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
        host = SimpleDateFormat("MMMM", Locale.getDefault())
    }

    constructor(context: Context) {
        mode = 0
        items = ArrayList<Any?>()
        extra = Settings.Secure.getUriFor(NAV_BAR_CONFIG)
        // The shared handler thread is reused if it exists and created otherwise. The observer
        // gets a handler on that thread's looper.
        val handlerThread: HandlerThread? = ListUtils.handlerThread
        host = NavBarObserver(
            this,
            WorkHandler(
                if (handlerThread == null) ListUtils.createHandlerThread().looper else handlerThread.looper,
                0
            ),
            0
        )
        var context = context
        // The instance is held in a static field, so an Activity is swapped for its application
        // context. Keeping the Activity would keep it alive after it is destroyed.
        if (context is Activity) {
            context = context.applicationContext
        }
        target = context
        var result: Boolean
        // hasNavigationBar is reached by reflection on hidden framework classes. Any failure, such
        // as a missing class or method or denied access, counts as "no navigation bar".
        try {
            val windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal")
            val getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService")
            val `object` = getWindowManagerServiceMethod.invoke(null)
            val iwindowManagerStub = Class.forName("android.view.IWindowManager")
            val sdkInt = Build.VERSION.SDK_INT
            Logger.debug(TAG, "sdkInt: $sdkInt")
            // Above Android P the method takes a display id, and 0 is passed for it.
            if (sdkInt > Build.VERSION_CODES.P) {
                Logger.debug(TAG, "displayId: " + (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.displayId)
                val hasNavigationBarMethod = iwindowManagerStub.getDeclaredMethod("hasNavigationBar", Int::class.java)
                result = hasNavigationBarMethod.invoke(`object`, 0) as Boolean
            } else {
                val hasNavigationBarMethod = iwindowManagerStub.getDeclaredMethod("hasNavigationBar")
                result = hasNavigationBarMethod.invoke(`object`) as Boolean
            }
        } catch (e: Exception) {
            val debug = Logger.isDebug
            VLog.e(TAG, "get windowManagerService failed", e)
            result = false
        }
        // The settings observer is registered, and the state read, only when a navigation bar is
        // reported.
        if (result) {
            val contentResolver: ContentResolver = context.contentResolver
            contentResolver.registerContentObserver(extra as Uri, true, host as NavBarObserver)
            updateNavBarState()
        } else {
            Logger.debug(TAG, "mSupportNavBar is false ! ")
            mNavBarOn = false
        }
        val viewConfiguration = ViewConfiguration.get(context)
        val hasPermanentMenuKey = viewConfiguration.hasPermanentMenuKey()
        val resources: Resources = context.resources
        val navigationBarSizeId: Int = resources.getIdentifier("navigation_bar_height", DIMENSION, "android")
        // The height is 0 when the platform dimension is missing (getIdentifier returns 0) or the
        // device has a permanent menu key.
        if (navigationBarSizeId > 0 && !hasPermanentMenuKey) {
            mNavBarHeight = resources.getDimensionPixelSize(navigationBarSizeId)
        } else {
            mNavBarHeight = 0
        }
        Logger.debug(TAG, "init, mNavBarOn = $mNavBarOn; mNavBarHeight = $mNavBarHeight")
    }

    override fun onUploadSuccess(result: Any?) {
        val response = result as JSONObject
        LogUtil.i(TraceUploader.TAG, "immediate trace event upload success")
        // A one-element array with the event id is recorded together with the batch size.
        val list = arrayOfNulls<String>(1)
        val traceEntity = target as TraceDbEntity
        PCConnUtil.eventReport(traceEntity.rid, 2, null)
        val stats = UploadStats.getInstance()
        val size = (items as ArrayList<*>).size
        list[0] = traceEntity.eventId
        val key = extra as String
        stats.record(key, size, list)
        l.b().b(key)
        TraceUploader.notifyUploadSuccess(host as TraceUploader, response, key)
    }

    override fun onUploadFail(code: Int, msg: String?) {
        val tag = TraceUploader.TAG
        val traceEntity = target as TraceDbEntity
        LogUtil.i(tag, "immediate trace event upload fail " + traceEntity.eventId + ", " + msg)
        PCConnUtil.eventReport(traceEntity.rid, 1, "upload fail")
        com.vivo.vcodeimpl.db.trace.a_2.d().a(traceEntity)
        TraceUploader.notifyUploadFail(host as TraceUploader, extra as String, code)
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (mode) {
            1 -> {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                val params = target as HashMap<String, String>
                // Every parameter becomes a form field. A null value throws through the !!.
                params.keys.forEach { key: String ->
                    builder.addFormDataPart(key, params.get(key)!!)
                }
                val files = items as ArrayList<File>
                // All files share the field name "image", so they are sent as repeated parts.
                files.forEach { file: File ->
                    builder.addFormDataPart("image", file.name,
                            RequestBody.create(TranslationClient.MEDIA_TYPE, file))
                }
                val body = builder.build()
                val requestBuilder = Request.Builder()
                        .url(extra as String)
                        .post(body)
                val request = requestBuilder.build()
                (host as TranslationClient).httpClient.newCall(request).enqueue(CallbackDispatcher(emitter, 8))
            }
            else -> {
                val list = ArrayList<ScanFile?>()
                // target holds indexes into items. The selected folders' files are flattened in
                // index order, and an out-of-range index throws.
                for (index in target as List<Int>) {
                    list.addAll(((items as List<*>)[index] as ScanFolderFile).scanFileList)
                }
                val externalZipDir = StorageConfig.getInstance().externalZipDir
                AppUtils2.createDir(externalZipDir)
                // Spaces and colons become underscores, so "My doc:1" becomes "My_doc_1".
                val zipName = (extra as String).replace(" ", "_").replace(":", "_")
                val file = File(PathJoiner.join(externalZipDir, zipName))
                // A file with the same name is deleted so the archive is written fresh.
                if (file.exists()) {
                    AppUtils2.deleteFile(file)
                }
                val dir = File(externalZipDir)
                if (!dir.exists() || !dir.isDirectory) {
                    dir.mkdirs()
                }
                var checkedStream: CheckedOutputStream? = null
                var zipStream: ZipOutputStream?
                try {
                    val zipPath = externalZipDir + File.separator + zipName
                    val zipFile = File(zipPath)
                    checkedStream = CheckedOutputStream(FileOutputStream(zipFile), CRC32())
                    zipStream = ZipOutputStream(checkedStream)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    zipStream = null
                }
                // One counter, the full list and the streams are shared by every delegate, while
                // each export is given a single file.
                val counter = AtomicInteger(0)
                for (scanFile in list) {
                    if (scanFile != null) {
                        val singleList = ArrayList<ScanFile>()
                        singleList.add(scanFile)
                        ShareHelper.getInstance()
                            .exportScanFiles(
                                singleList, scanFile.fileName,
                                FileTaskDelegate(this, zipStream, counter, list, checkedStream, externalZipDir, zipName, emitter, 1),
                                "DocumentEditActivity"
                            )
                    }
                }
            }
        }
    }

    override fun onCorrectionResult(code: Int, content: String) {
        val endTime = System.currentTimeMillis()
        val presenter = target as OralCheckPresenter
        presenter.endTimeMillis = endTime
        val scanFile = host as ScanFile
        // Code 0 is reported as success with empty text. Any other code passes content as the
        // error.
        if (code == 0) {
            presenter.reportOralCheckError("", scanFile.imageId, true)
        } else {
            presenter.reportOralCheckError(content, scanFile.imageId, false)
        }
        // Both bitmaps are recycled after the view is notified, on both paths, so neither may be
        // used afterwards.
        val view = presenter.view
        if (view != null) {
            (view as CorrectionActivity).onRecognizeFail(code, content)
        }
        (extra as Bitmap).recycle()
        (items as Bitmap).recycle()
    }

    override fun onProgress(progress: Int, total: Int) {
        ScannerPresenter.showDownloadProgress(host as ScannerPresenter, progress, total)
    }

    override fun onComplete(isOCR: Boolean, isOrigin: Boolean, totalText: String?, scanFiles: ArrayList<ScanFile>?) {
        val type = target as String?
        val selectedList = items as ArrayList<Any?>
        // "type_retake" inserts the first result at retakeIndex. "type_append" replaces the
        // selection with extra. Anything else appends all results. A null scanFiles throws in the
        // first and last cases.
        if ("type_retake" == type) {
            selectedList.add(((host as ScannerPresenter).view as ScannerActivity).retakeIndex, scanFiles!![0])
        } else if ("type_append" == type) {
            selectedList.clear()
            selectedList.addAll(extra as ArrayList<Any?>)
        } else {
            selectedList.addAll(scanFiles!!)
        }
        (host as ScannerPresenter).openScanResult(isOCR, isOrigin, totalText, selectedList, target as String?)
    }

    fun updateNavBarState() {
        // A setting value of 0, or a missing setting (default 0), means the bar is on. Any other
        // value means off.
        mNavBarOn = Settings.Secure.getInt((target as Context).contentResolver, NAV_BAR_CONFIG, 0) == 0
        Logger.debug(TAG, "updateVirKeyOnOff, mNavBarOn = $mNavBarOn")
    }

    companion object {
        val TAG = "MiraFen.NavBarManager"
        private val NAV_BAR_CONFIG = "navigation_gesture_on"
        private val DIMENSION = "dimen"
        var instance: NavBarManager? = null
        /**
         * mNavBarHeight stays -1 until the first instance is built.
         */
        var mNavBarOn = false
        var mNavBarHeight = -1
        /**
         * Double-checked creation: only the context from the first call is used, and later
         * contexts are ignored.
         */
        fun getInstance(context: Context): NavBarManager {
            if (instance == null) {
                synchronized(NavBarManager::class.java) {
                    if (instance == null) {
                        instance = NavBarManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
