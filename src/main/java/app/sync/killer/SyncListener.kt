/*
 * Callback contract for the start of a sync and its progress, each keyed by an integer type.
 */
package app.sync.killer

/**
 * 文件： SyncListener
 */
interface SyncListener {

    fun onStart(type: Int)

    fun onProgress(syncType: Int)

}
