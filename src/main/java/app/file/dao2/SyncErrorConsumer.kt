/*
 * Handles an error in the concatenated sync stream. It reports failure to the callback, stores
 * false under is_sync_success and clears the manager's syncing flag.
 */
package app.file.dao2

import app.storage.KeyValueStore
import app.file.store.ScanFileStore.SyncCallback
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * concatArray stops at the first error, so later tasks never run.
 */
class SyncErrorConsumer(
    val manager: FileSyncManagerImpl,
    val progress: Ref.IntRef,
    val total: Int,
    val callback: SyncCallback
) : Consumer<Throwable> {
    /**
     * progress.element is only logged here; it shows how many items arrived before the failure.
     */
    override fun accept(throwable: Throwable) {
        LogUtils.error(
            true,
            "FileSyncManager",
            "<startSyncLocalData> error, progress =" + progress.element + ", total =" + total
        )
        callback.onResult(false)
        KeyValueStore.instance.putBoolean("is_sync_success", false)
        manager.syncing = false
    }
}
