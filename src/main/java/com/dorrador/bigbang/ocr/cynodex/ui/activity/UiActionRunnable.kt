package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity.SyncStatus
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity

/**
 * Runs one progress or index update on the UI thread; `kind` says what `target` is:
 * 0 SyncCloudActivity (sync progress `first` percent), 8 WordTransformActivity (page `first` of
 * `second` in its index text), 10 ScannerActivity (photo `first` of `second` saved, in its loading
 * dialog). Other kinds carry their numbers for the caller's own screen and change nothing here.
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
            8 -> (target as WordTransformActivity).indexText?.text = "$first/$second"
            10 -> (target as ScannerActivity).loadingDialog?.setLoadingText("$first/$second")
            else -> {
            }
        }
    }
}
