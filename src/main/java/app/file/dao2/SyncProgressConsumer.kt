package app.file.dao2

import app.storage.KeyValueStore
import app.file.store.ScanFileStore.SyncCallback
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Per-item handler. It shares one IntRef with the error and completion handlers, and only this
 * class advances it.
 */
class SyncProgressConsumer(
    val manager: FileSyncManagerImpl,
    val progress: Ref.IntRef,
    val total: Int,
    val callback: SyncCallback
) : Consumer<Any?> {
    var failed = false

    override fun accept(result: Any?) {
        if (result == false) {
            failed = true
        }
        LogUtils.debug(
            true,
            "FileSyncManager",
            "<startSyncLocalData> progress =" + progress.element + ", total =" + total
        )
        // Counts the item before comparing; the screen hides its loading view in the callback.
        val current = progress.element + 1
        progress.element = current
        LogUtils.debug(true, "MainActivity", "<syncLocal> progress = " + current + ", total =" + total)
        // The count reaches total only if each concatenated task emits exactly
        // one item.
        if (progress.element == total) {
            manager.syncing = false
            callback.onResult(!failed)
            KeyValueStore.instance.putBoolean("is_sync_success", !failed)
        }
    }
}
