/*
 * Presenter for a ScanFileCallback view that is also a CoroutineScope. Its coroutineContext is
 * read from a MainScope, so coroutines launched on the presenter run on the main dispatcher under
 * a SupervisorJob.
 */
package app.scan.task

import mvp.model.MvpModel
import app.scan.callback.ScanFileCallback
import mvp.presenter.BaseMvpPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

// ============================================================
// 持有协程作用域的 Presenter
// ============================================================
class ScopedPresenter : BaseMvpPresenter<MvpModel, ScanFileCallback>(), CoroutineScope {
    val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
