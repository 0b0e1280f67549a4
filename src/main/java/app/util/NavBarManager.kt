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
import app.dao.OralCorrectionCallback
import app.file.dao.MultiEntityDeleteUpdateAdapter
import app.file.dao.MultiEntityInsertAdapter
import app.file.dao.ScanFileUpdateStatement
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivityRecognizeFail
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each constructor fixes mode and what target, items, extra and host hold. Each callback casts
 * those fields to the types one particular constructor stored. Calling a callback on an instance
 * built by a different constructor throws ClassCastException.
 */
class NavBarManager : TextRecognizeCallback, OralCorrectionCallback {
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
            view as CorrectionActivity
            view.runOnUiThread { CorrectionActivityRecognizeFail(view, code, content).invoke() }
        }
        (extra as Bitmap).recycle()
        (items as Bitmap).recycle()
    }

    override fun onProgress(progress: Int, total: Int) {
        ScannerPresenter.showDownloadProgress(host as ScannerPresenter, progress, total)
    }

    override fun onComplete(isOCR: Boolean, isOrigin: Boolean, totalText: String?, scanFiles: ArrayList<*>?) {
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
}
