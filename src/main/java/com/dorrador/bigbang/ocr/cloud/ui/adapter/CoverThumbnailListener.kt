/*
 * Download callback for a recycle-bin cover thumbnail. Every callback does nothing except end(),
 * which asks the adapter to rebind the row at the stored position so the downloaded file gets
 * shown.
 */
package com.dorrador.bigbang.ocr.cloud.ui.adapter

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import io.reactivex.disposables.Disposable

class CoverThumbnailListener(
    private val adapter: RecycleBinAdapter,
    private val position: Int
) :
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
