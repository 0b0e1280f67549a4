/*
 * Contract the recycle-bin presenter drives. The loading, progress, refresh and editable callbacks
 * have empty defaults, so an implementation overrides only the ones it needs.
 */
package h.s.a.a.k1.recyclebin.view

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean

interface RecycleBinView : DialogView {
    fun showRecycleBinList(list: List<RecycleBinBean>?)
    fun showLoading() {}
    fun updateProgress(current: Int, total: Int) {}
    fun hideLoading() {}
    fun onRefreshDone() {}
    fun setEditable(editable: Boolean) {}

    fun showDeleteFailure(code: Int, message: String)

    fun showRestoreFailure(code: Int, message: String)


    fun showSyncSuccess()
    fun showSyncFailure(code: Int, message: String)

}
