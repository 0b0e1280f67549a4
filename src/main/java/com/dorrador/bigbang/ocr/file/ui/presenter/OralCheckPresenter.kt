package com.dorrador.bigbang.ocr.file.ui.presenter

import androidx.constraintlayout.motion.widget.a_2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import presenter.BasePresenter
import utils.DayOfWeekUtils

class OralCheckPresenter : BasePresenter(), CoroutineScope {

    val scope = MainScope()
    var startTimeMillis = 0L
    var baseTimeMillis = 0L
    var endTimeMillis = 0L
    var checkRunnable: a_2? = null

    override fun getCoroutineContext(): CoroutineContext {
        return scope.coroutineContext
    }

    /**
     * Removes checkRunnable from the DayOfWeekUtils handler so it cannot run after the view is
     * detached.
     */
    override fun onDestroy() {
        detachView()
        checkRunnable?.let { runnable ->
            DayOfWeekUtils.getHandler().removeCallbacks(runnable)
        }
    }

    fun reportOralCheckError(errorMsg: String, requestId: String?, success: Boolean) {
        val setUploading = System.currentTimeMillis() - startTimeMillis
        // Both fields default to 0, so if they were never set this reports 0.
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
