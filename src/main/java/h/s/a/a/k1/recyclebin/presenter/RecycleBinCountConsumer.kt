/*
 * Counts the results of a batch recycle-bin sync, sending progress against the list size to the
 * presenter's view on each call. When the shared counter equals the list size, it shows success
 * and hides loading.
 */
package h.s.a.a.k1.recyclebin.presenter

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class RecycleBinCountConsumer(val presenter: RecycleBinPresenter,val finishCount: Ref.IntRef,  val fileList: List<RecycleBinBean>) :
    Consumer<Any> {
    override fun accept(value: Any?) {
        val msg = value as RspMsg
        presenter.requestView {
            it.updateProgress(
                current = finishCount.element,
                total = fileList.size
            )
        }
        // The comparison runs before the increment; with three items and a counter starting at 0,
        // the calls see 0, 1, 2, 3, so the fourth call reaches this branch.
        if (finishCount.element == fileList.size) {
            presenter.requestView {
                it.showSyncSuccess()
            }
            presenter.requestView {
                it.hideLoading()
            }
        }
        finishCount.element++
    }

}
