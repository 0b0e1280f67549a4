/*
 * Sync killer that keeps a deque of SyncInfo entries and otherwise inherits SyncKiller's stop
 * checks.
 */
package app.sync.killer

import android.content.Context

import java.util.ArrayDeque

/**
 * 文件： QueuedSyncKiller
 */
class QueuedSyncKiller : SyncKiller {
    /**
     * MAX_COUNT only sets the initial capacity; ArrayDeque grows past it.
     */
    private val mInfoList = ArrayDeque<SyncInfo>(MAX_COUNT)

    constructor(context: Context?, callback: KillCallback?) : super(context, callback)

    companion object {
        private const val MAX_COUNT = 10
    }
}
