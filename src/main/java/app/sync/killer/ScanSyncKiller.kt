package app.sync.killer

import android.content.Context

/**
 * 文件： ScanSyncKiller
 */
class ScanSyncKiller(context: Context?, callback: SyncKiller.KillCallback?) : SyncKiller(context, callback) {
}
