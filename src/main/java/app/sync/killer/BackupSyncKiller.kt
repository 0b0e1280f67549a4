package app.sync.killer

import android.content.Context

/**
 * 文件： BackupSyncKiller
 */
class BackupSyncKiller(context: Context?, callback: SyncKiller.KillCallback?) : SyncKiller(context, callback) {
}
