/*
 * Callbacks for a download or sync job: start receives a Disposable that can cancel it; the others
 * report progress, errors, completion and synced ids.
 */
package com.dorrador.bigbang.ocr.cloud_api.bean

import io.reactivex.disposables.Disposable

interface DownloadListener {
    fun start(dispose: Disposable?)
    fun progress(total: Int, progress: Int)
    fun error(code: Int, message: String)
    fun end()
    fun onFolderSyncSuccess(folderId: String)//文件夹同步到服务器时回调成功
    fun onScanFileSyncSuccess(parentId: String, scanFileId: String)//文件同步到服务器时回调成功
}
