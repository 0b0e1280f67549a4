package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.EventBus
import app.rx.SimpleObserver
import app.imaging2.ScanImageProcessor

/**
 * Completion callback that runs one of several exit or finish actions, chosen by [kind].
 */
class DispatchTask(val target: Any, val kind: Int) : SimpleObserver() {

    /**
     * The lambda constructor uses kind 3. Kind 5 also invokes a lambda, so either kind accepts
     * one.
     */
    constructor(action: () -> Unit) : this(action, 3)

    /**
     * Kinds above 6 fall through to the WordTransformClickListener2 branch. A target of the wrong
     * type throws ClassCastException.
     */
    override fun onCompleted() { when (kind) {
        0 -> { val activity = target as A4AdjustActivity
            activity.reportEditStats("2")
        val scannerOcrService: ScanImageProcessor? = ServiceManager.get(ScanImageProcessor::class.java)
        scannerOcrService?.FinishScannerActivity()
        activity.finish() }
        1 -> { val activity = (target as A4AdjustClickListener3).activity
        if ("type_retake" == activity.bizType) {
            VCodeTracker.INSTANCE.reportRephotoBack()
        }
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = DrawUtils.cacheTime
        // Fall back to the activity's own start time when no upload start was recorded
        val duration = (currentTimeMillis - (if (startTime == 0L) activity.startTime else startTime)).toString()
        VCodeTracker.INSTANCE.reportExitPicNum(activity.scanFiles!!.size.toString(), duration)
        // The start time is reset after reporting, so the next save falls back to startTime unless
        // a new start is recorded.
        DrawUtils.cacheTime = 0L
        EventBus.getDefault().post(ClearDataEvent())
        activity.finish() }
        2 -> { val listener = target as ColorAdjustClickListener
        // Processing is cancelled before the cached pictures are deleted.
        listener.activity.cancelProcessing()
        BusinessFileManager.cacheManager().deleteAllPictures()
        EventBus.getDefault().post(ClearDataEvent())
        listener.activity.finish() }
        3 -> { (target as () -> Unit).invoke() }
        4 -> { EventBus.getDefault().post(ClearDataEvent())
        val activity = target as IdPhotoActivity
        IdPhotoActivity.releaseResources(activity)
        activity.finish() }
        5 -> { (target as () -> Unit).invoke() }
        6 -> { val listener = target as TextResultClickListener2
        listener.activity.reportEditEvent("3")
        EventBus.getDefault().post(ClearDataEvent())
        listener.activity.finish() }
        else -> { val listener = target as WordTransformClickListener2
        listener.activity.reportLeaveEvent()
        EventBus.getDefault().post(ClearDataEvent())
        listener.activity.finish() }
    } }
}
