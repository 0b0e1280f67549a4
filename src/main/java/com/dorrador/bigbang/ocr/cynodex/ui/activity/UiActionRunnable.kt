package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity.SyncStatus
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ScanAnimationStarter
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity

/**
 * Runs one progress or index update on the UI thread; `kind` says what `target` is:
 * 0 SyncCloudActivity (sync progress `first` percent), 3 CorrectionActivity (the scanning line runs
 * between y `first` and `second` of the image, and the page is sent for checking as it starts), 5 PaperErasureActivity and 8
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
                // The scanning line runs once laid out (ScanAnimationStarter); its animator's start posts the page's check.
                val activity = target as CorrectionActivity
                val line = activity.scanningImage ?: return
                line.visibility = View.VISIBLE
                line.addOnLayoutChangeListener(ScanAnimationStarter(line, first, second, activity))
                line.requestLayout()
            }
            5 -> (target as PaperErasureActivity).indexText?.text = "$first/$second"
            8 -> (target as WordTransformActivity).indexText?.text = "$first/$second"
            10 -> (target as ScannerActivity).loadingDialog?.setLoadingText("$first/$second")
            else -> {
            }
        }
    }
}
