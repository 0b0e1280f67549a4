/*
 * Bridges several callback interfaces to whatever object is held in host, so one class can act as
 * a keyboard-height listener, a file-name callback, an activity-result callback, a plain action,
 * an RxJava source and a quad-detection listener. Each method casts host to a different type
 * (DocReadingActivity, CorrectionActivity, ImportPdfActivity, PaperErasureActivity, Folder or
 * WordTransformActivity). An instance therefore only works for the method whose cast matches what
 * it was built with, and any other method throws ClassCastException.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import androidx.activity.result.ActivityResultCallback
import com.dorrador.bigbang.ocr.common.utils.PositionListener
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.callback.QuadDetectListener
import com.dorrador.bigbang.ocr.file.utils.StringCallback
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.Action
import app.imaging2.ScanImageProcessor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.model.ScanList
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager

class ActivityCallbacks(
    val host: Any
) : StringCallback, PositionListener, ActivityResultCallback<Intent?>, Action,
    ObservableOnSubscribe<ScanList?>, QuadDetectListener {
    override fun onPosition(position: Int) {
        val activity = host as DocReadingActivity
        val jsBridge = activity.jsBridge
        // The bridge is updated only when present, but the JavaScript call below runs either way,
        // so the page still gets the height even without a bridge.
        if (jsBridge != null) {
            jsBridge.softKeyboardHeight = position
        }
        activity.systemWebView.loadUrl("javascript:getSoftKeyboardHeight(${position})")
    }

    override fun onResult(value: String) {
        val activity = host as CorrectionActivity
        activity.exportFileName = value
        // exportHelper must already be set; the name is stored on the activity first, so it is
        // kept even if this call throws.
        activity.exportHelper!!.setFileName2(value)
    }

    override fun onActivityResult(result: Intent?) {
        val intent = result
        val activity = host as ImportPdfActivity
        // A null result, such as a cancelled pick, leaves the activity open; otherwise the picked
        // intent is passed back as RESULT_OK and the screen closes.
        if (intent != null) {
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun run() {
        val activity = host as PaperErasureActivity
        // The shared "scan/main" list is cleared before the service lookup, so it is emptied even
        // when no processor is registered and the activity stays open.
        ScanFileListTransManager.putDataList("scan/main", null)
        val imageProcessor = ServiceManager.get(
            ScanImageProcessor::class.java
        ) as ScanImageProcessor?
        if (imageProcessor != null) {
            imageProcessor.FinishScannerActivity()
            activity.finish()
        }
    }

    override fun subscribe(emitter: ObservableEmitter<ScanList?>) {
        val pictureManager = BusinessFileManager.pictureManager()
        val list = pictureManager.queryScanFileNotIncludeHideFileByParentId(
            (host as Folder?)!!.id
        )
        // Emits exactly one ScanList of the folder's visible files and then completes; an empty
        // folder still emits an empty list.
        emitter.onNext(
            ScanList.create(list as ArrayList<ScanFile>)
        )
        emitter.onComplete()
    }

    override fun onDetected(pos: Int, coords: Array<Point?>, target: Int) {
        val activity: WordTransformActivity = host as WordTransformActivity
        // The target argument is not used; nothing happens while editPanel is null.
        activity.editPanel?.updateCropCoords(pos, coords)
    }
}
