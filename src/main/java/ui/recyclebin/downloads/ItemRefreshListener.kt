/*
 * Download listener tied to one recycle bin row. When a download ends, it asks the adapter to
 * redraw the row at the position given at construction. It ignores every other event.
 */
package ui.recyclebin.downloads

import com.dorrador.bigbang.ocr.cloud.ui.adapter.RecycleBinAdapter
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import io.reactivex.disposables.Disposable

class ItemRefreshListener(
    private val adapter: RecycleBinAdapter,
    private val position: Int
) : DownloadListener {

    override fun start(dispose: Disposable?) {
        // no-op
    }

    override fun progress(total: Int, current: Int) {
        // no-op
    }

    override fun end() {
        // Only this row is rebound, not the whole list.
        adapter.notifyItemChanged(position)
    }

    override fun error(code: Int, message: String) {
        // no-op
    }

    override fun onScanFileSyncSuccess(parentId: String, scanFileId: String) {
        // no-op
    }

    override fun onFolderSyncSuccess(folderId: String) {
        // no-op
    }
}
