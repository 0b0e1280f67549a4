package app.file.dao2

import android.util.Pair
import app.callbacks.ProgressUpdateRunnable
import app.storage.KeyValueStore
import app.file.sync.callback.SyncCallback
import com.dorrador.bigbang.ocr.MainActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Per-item handler. It shares one IntRef with the error and completion handlers, and only this
 * class advances it.
 */
class SyncProgressConsumer(
    val manager: FileSyncManager,
    val progress: Ref.IntRef,
    val total: Int,
    val callback: SyncCallback
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        LogUtils.debug(
            true,
            "FileSyncManager",
            "<startSyncLocalData> progress =" + progress.element + ", total =" + total
        )
        // Counts the item before comparing, so with total 3 the third item hides the loading view.
        val current = progress.element + 1
        progress.element = current
        val listener = callback as MainActivity.SyncListener
        if (current == total) {
            MainActivity.setLoadingVisible(listener.activity, false)
        } else {
            LogUtils.debug(true, "MainActivity", "<syncLocal> progress = " + current + ", total =" + total)
            val activity = listener.activity
            activity.runOnUiThread(ProgressUpdateRunnable(activity, Pair(current, total)))
        }
        // Same test as above. The count reaches total only if each concatenated task emits exactly
        // one item.
        if (progress.element == total) {
            manager.syncing = false
            listener.onSyncResult(true)
            KeyValueStore.instance.putBoolean("is_sync_success", true)
        }
    }
}
