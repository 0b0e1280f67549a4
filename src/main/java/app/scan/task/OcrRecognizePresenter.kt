/*
 * Presenter that is also a CoroutineScope backed by a MainScope, and that holds the timestamps for
 * recognition reports. startTime and endTime are public fields set by callers, while
 * OcrRecognizeCallback updates lastActiveTime right before it reports. onDestroy takes
 * pendingRunnable off the scanner thread's queue.
 */
package app.scan.task

import mvp.model.MvpModel
import app.report.EventReporter
import app.scan.callback.CorrectionCallback
import app.thread.ScannerThreadHolder
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import mvp.presenter.BaseMvpPresenter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// ============================================================
// OCR 识别 Presenter
// ============================================================
private const val TAG = "OcrRecognizePresenter"

class OcrRecognizePresenter : BaseMvpPresenter<MvpModel, CorrectionCallback>(), CoroutineScope {
    val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    var pendingRunnable: Runnable? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var lastActiveTime: Long = 0

    fun reportRecognizeResult(
        isSuccess: Boolean,
        errorMsg: String,
        imageSource: Int,
        imageId: String
    ) {
        // For example, startTime 1000, now 3500, endTime 1200 and lastActiveTime 3400 give
        // costTime 2500 ms and totalCostTime 2200 ms. While startTime is still 0, costTime equals
        // the full epoch time.
        val costTime = System.currentTimeMillis() - startTime
        val totalCostTime = this.lastActiveTime - this.endTime
        LogUtils.info(true, TAG, "<vCodeRecognizeResultSend> costTime = $costTime")
        EventReporter.instance.reportRecognizeResultSuccess(
            isSuccess,
            errorMsg,
            "oral_check",
            imageSource.toString(),
            costTime.toString(),
            totalCostTime.toString(),
            imageId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a runnable that has not started yet is removed; one already running on the scanner
        // thread finishes.
        pendingRunnable?.let { ScannerThreadHolder.getHandler().removeCallbacks(it) }
    }
}
