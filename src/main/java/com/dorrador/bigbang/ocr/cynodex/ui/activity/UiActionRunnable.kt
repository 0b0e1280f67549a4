package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity.SyncStatus
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity

/**
 * Runs one progress or index update on the UI thread; `kind` says what `target` is:
 * 0 SyncCloudActivity (sync progress `first` percent), 3 CorrectionActivity (the scanning line runs
 * up and down between y `first` and `second` of the image), 5 PaperErasureActivity and 8
 * WordTransformActivity (page `first` of `second` in the index text), 10 ScannerActivity (photo
 * `first` of `second` saved, in its loading dialog). Other kinds carry their numbers for the
 * caller's own screen and change nothing here.
 */
class UiActionRunnable(
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Runnable {

    constructor(first: Int, second: Int, target: Any?) : this(first, second, 0, target)

    override fun run() {
        when (kind) {
            0 -> (target as SyncCloudActivity).updateSyncStatus(SyncStatus.PROCESS, first)
            3 -> {
                val line = (target as CorrectionActivity).scanningImage ?: return
                line.visibility = View.VISIBLE
                val travel = TranslateAnimation(0f, 0f, first.toFloat(), (second - line.height).toFloat())
                travel.duration = SCAN_DURATION
                travel.repeatCount = Animation.INFINITE
                travel.repeatMode = Animation.REVERSE
                line.startAnimation(travel)
            }
            5 -> (target as PaperErasureActivity).indexText?.text = "$first/$second"
            8 -> (target as WordTransformActivity).indexText?.text = "$first/$second"
            10 -> (target as ScannerActivity).loadingDialog?.setLoadingText("$first/$second")
            else -> {
            }
        }
    }

    companion object {
        /** One pass of the scanning line, in ms (chosen). */
        const val SCAN_DURATION = 2000L
    }
}
