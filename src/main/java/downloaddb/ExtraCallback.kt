package downloaddb

import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.model.FileDownloadModel

/**
 * The download store's record of each task's model and connections, keyed by task id.
 */
interface ExtraCallback {
    fun onTaskStarted(taskId: Int)

    fun onTaskPending(taskId: Int)

    fun find(taskId: Int): FileDownloadModel?

    fun findConnections(taskId: Int): ArrayList<ConnectionModel>

    fun insertConnection(model: ConnectionModel)

    fun updateConnectionOffset(taskId: Int, index: Int, disSizeNow: Long)

    fun updateConnectionCount(taskId: Int, count: Int)

    fun removeConnections(taskId: Int)

    fun update(model: FileDownloadModel?)

    fun remove(taskId: Int): Boolean

    fun clear()

    fun updateConnected(taskId: Int, etag: String?, soFar: Long, total: Long, connectionCount: Int)

    fun updateStarted(total: Long, etag: String?, fileName: String?, index: Int)

    fun updateRetry(index: Int, ex: Exception?)

    fun updateError(taskId: Int, e: Exception?, curSizeNow: Long)

    fun updateCompleted(taskId: Int, totalSize: Long)

    fun updatePaused(taskId: Int, currentSize: Long)
}
