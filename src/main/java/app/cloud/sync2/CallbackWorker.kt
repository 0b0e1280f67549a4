/*
 * Declares the callback contract that sync workers use to report start, warnings, progress,
 * counts, success, failure, finish, per-file uploads and a final result, and adds one nullable
 * callback slot to ProxyWorker.
 */
package app.cloud.sync2

import android.content.Context
import android.os.RemoteException

abstract class CallbackWorker(context: Context?) : ProxyWorker(context) {
    interface TaskCallback {
        fun onStart(taskType: Int)
        fun onWarning(warning: String)
        fun onSuccess(errors: String, serError: String?)
        fun onFailure(e: String)
        fun onProgress(count: Int, errors: String)
        fun onCount(totalCount: Int, toUpCount: Int)
        fun onFinish()
        @Throws(RemoteException::class)
        fun onResult(taskType: Int, killed: Boolean)
        fun onFileUploaded(pid: String, fid: String)
    }

    var callback: TaskCallback? = null

}
