package app.file.dao2

import app.storage.KeyValueStore
import app.file.sync.callback.SyncCallback
import com.dorrador.bigbang.ocr.MainActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * Completion handler for the concatenated sync stream. The callback must be a
 * MainActivity.SyncListener or the cast throws.
 */
class SyncCompleteAction(
    val manager: FileSyncManager,
    val progress: Ref.IntRef,
    val total: Int,
    val callback: SyncCallback
) : Action {
    /**
     * Reached after the last item too, so onSyncResult(true) can follow SyncProgressConsumer's
     * call.
     */
    override fun run() {
        LogUtils.debug(
            true,
            "FileSyncManager",
            "<startSyncLocalData> complete, progress =" + progress.element + ", total =" + total
        )
        (callback as MainActivity.SyncListener).onSyncResult(true)
        KeyValueStore.instance.putBoolean("is_sync_success", true)
        manager.syncing = false
    }
}
