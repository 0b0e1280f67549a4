/*
 * Download callback for a single-image thumbnail. Only end() acts, calling notifyItemChanged on
 * the captured position so the next bind finds the saved file and loads it.
 */
package com.dorrador.bigbang.ocr.cloud.ui.adapter

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import io.reactivex.disposables.Disposable

class ThumbnailListener(private val adapter: RecycleBinAdapter, private val position: Int) :
    DownloadListener {
    override fun start(disposable: Disposable?) {
    }

    override fun progress(done: Int, total: Int) {
    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {
    }

    override fun onFolderSyncSuccess(folderId: String) {
    }

    override fun error(errorCode: Int, message: String) {}

    override fun end() {
        adapter.notifyItemChanged(position)
    }
}
