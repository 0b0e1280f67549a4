/*
 * Presenter for an oral-check screen: callers set three timestamps, and reportOralCheckError turns
 * them into durations for one "oral_check" outcome sent to VCodeTracker, while onDestroy detaches
 * the view and drops checkRunnable from the main handler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import handler.MainHandler
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import presenter.BasePresenter

class OralCheckPresenter : BasePresenter(), CoroutineScope {

    val scope = MainScope()
    var startTimeMillis = 0L
    var baseTimeMillis = 0L
    var endTimeMillis = 0L
    var checkRunnable: Runnable? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Removes checkRunnable from the main handler so it cannot run after the view is
     * detached.
     */
    override fun onDestroy() {
        detachView()
        checkRunnable?.let { runnable ->
            MainHandler.getHandler().removeCallbacks(runnable)
        }
    }

    /**
     * Both durations are plain differences of the fields, so callers must set them first. For
     * example, startTimeMillis 1000 at a current time of 4000 gives "3000", and endTimeMillis 2500
     * with baseTimeMillis 2000 gives "500". A field left at 0 yields a raw timestamp instead of a
     * duration.
     */
    fun reportOralCheckError(errorMsg: String, requestId: String?, success: Boolean) {
        val setUploading = System.currentTimeMillis() - startTimeMillis
        val requestEnd = endTimeMillis - baseTimeMillis
        VCodeTracker.INSTANCE.reportRecognizeOutcome(
            success,
            errorMsg,
            "oral_check",
            1.toString(),
            setUploading.toString(),
            requestEnd.toString(),
            requestId
        )
    }
}
