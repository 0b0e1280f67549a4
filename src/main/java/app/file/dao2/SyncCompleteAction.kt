package app.file.dao2

import app.storage.KeyValueStore
import app.file.store.ScanFileStore.SyncCallback
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * Completion handler for the concatenated sync stream.
 */
class SyncCompleteAction(
    val manager: FileSyncManagerImpl,
    val progress: Ref.IntRef,
    val total: Int,
    val callback: SyncCallback
) : Action {
    /**
     * Reached after the last item too, so onResult(true) can follow SyncProgressConsumer's
     * call.
     */
    override fun run() {
        LogUtils.debug(
            true,
            "FileSyncManager",
            "<startSyncLocalData> complete, progress =" + progress.element + ", total =" + total
        )
        if (progress.element != total) {
            callback.onResult(true)
            KeyValueStore.instance.putBoolean("is_sync_success", true)
        }
        manager.syncing = false
    }
}
