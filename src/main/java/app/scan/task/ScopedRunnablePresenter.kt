/*
 * Presenter for a FolderCallback view whose coroutineContext comes from a MainScope. It also has a
 * pendingTask slot that callers can use to keep a Runnable.
 */
package app.scan.task

import mvp.model.MvpModel
import app.scan.callback.FolderCallback
import mvp.presenter.BaseMvpPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

class ScopedRunnablePresenter : BaseMvpPresenter<MvpModel, FolderCallback>(), CoroutineScope {
    val scope: CoroutineScope = MainScope()
    var pendingTask: Runnable? = null
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
