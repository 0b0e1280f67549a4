package app.sync.killer

import android.content.Context

/**
 * 文件： RetrySyncKiller
 */
class RetrySyncKiller(context: Context?, callback: SyncKiller.KillCallback?) : SyncKiller(context, callback) {
}
