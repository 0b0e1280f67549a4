package com.dorrador.bigbang.ocr.cloud.ui.activity

/**
 * Applies one sync progress step, current of total, either to the activity's confirm dialog or, in
 * UPDATE_SYNC_MODE, to the sync button.
 */
class SyncProgressRunnable(
    private val current: Int,
    private val total:Int,
    private val activity: RecycleBinActivity,
    private val mode: Int = DEFAULT_INDEX
) : Runnable {

    companion object {

        private const val DEFAULT_INDEX = 0

        const val UPDATE_SYNC_MODE = 1

    }

    override fun run() {
        when (mode) {
            DEFAULT_INDEX -> {
                activity.confirmDialog?.let {
                    it.updateProgress(current, total)
                    // The dialog closes once current equals total; nothing happens when
                    // confirmDialog is null.
                    if (current == total) {
                        activity.confirmDialog?.cancel()
                    }
                }
            }
            else -> {
                // Example: 3 of 8 gives 37.5, which becomes 37. A total of 0 gives NaN or
                // infinity, which toInt and the clamp turn into 0 or 100.
                var progress = (current * 1.0f / total * 100).toInt()
                if (progress > 100) {
                    progress = 100
                }
                activity.updateSyncStatus(SyncCloudActivity.SyncStatus.PROCESS, progress)
            }
        }
    }
}
