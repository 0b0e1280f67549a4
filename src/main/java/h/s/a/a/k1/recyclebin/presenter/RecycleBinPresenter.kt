/*
 * Presenter for the recycle-bin screen. loadRecycleBin pulls the list through CloudApi2 on the IO
 * scheduler and hands it to the view on the main thread. saveBeans sends the chosen items as a
 * sync task and shows loading until it ends. Results arrive in small Consumer classes that keep
 * the presenter and update the view through requestView. After a partial sync succeeds the list is
 * reloaded, while a delete-all success only hides loading and the screen content.
 */
package h.s.a.a.k1.recyclebin.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import h.s.a.a.k1.recyclebin.view.RecycleBinView
import app.cloud.request.CloudApi2
import mvp.presenter.BaseMvpPresenter
import app.common.FileUtils
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Acts as a CoroutineScope by delegating to a MainScope, so coroutines launched on it use the main
 * dispatcher.
 */
class RecycleBinPresenter() : BaseMvpPresenter<Any, RecycleBinView>(), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext get() = scope.coroutineContext

    var errorTip: String = FileUtils.getString(R.string.sync_error_tip)
    val serverErrorTip: String = FileUtils.getString(R.string.sync_server_error_tip)
    @JvmField val tag: String = "RecycleBinPresenter"
    var disposable: Disposable? = null

    /**
     * Handles a successful pull by collecting the stream into a list. The view is told to hide,
     * become editable and show the list, whether the list is empty or not.
     */
    internal class RecycleListSuccessHandler(presenter: RecycleBinPresenter) :
        Consumer<Stream<RecycleBinBean>> {
        private val presenter: RecycleBinPresenter

        init {
            this.presenter = presenter
        }

        @SuppressLint("CheckResult")
        @Throws(Exception::class)
        override fun accept(stream: Stream<RecycleBinBean>) {
            // A Java stream can be consumed only once, so it is turned into a list before it
            // reaches the view.
            val list = stream.collect(Collectors.toList())
            updateView(presenter, list)
        }

        private fun updateView(presenter: RecycleBinPresenter, list: List<RecycleBinBean>?) {
            if (list != null && list.isNotEmpty()) {
                presenter.requestView {
                    it.hide()
                    it.setEditable(true)
                    it.showRecycleBinList(list)
                }
            } else {
                presenter.requestView {
                    it.hide()
                    it.setEditable(true)
                    it.showRecycleBinList(list)
                }
            }
        }

    }

    /**
     * A null list does nothing; otherwise loading is shown and the items are sent as a sync task.
     * isDeletingAll decides whether success just hides the screen or refreshes it and reloads the
     * list.
     */
    @SuppressLint("CheckResult")
    fun saveBeans(recycleBean: List<RecycleBinBean>?, isDeletingAll: Boolean) {
        if(recycleBean != null) {
            requestView { it.showLoading() }
            CloudApi2.createPhySyncTask(recycleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RecycleBinPresenter.CleanAllSuccessHandler(this, isDeletingAll),
                    RecycleBinPresenter.CleanAllErrorHandler(this)
                )
        }
    }

    /**
     *  加载回收站列表
     */
    @SuppressLint("CheckResult")
    fun loadRecycleBin() {
        requestView { it.hide() }
        CloudApi2.recycleBinPull()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RecycleBinPresenter.RecycleListSuccessHandler(this),
                RecycleBinPresenter.RecycleListErrorHandler(this)
            )
    }

    /**
     * 加载回收站列表失败
     */
    private class RecycleListErrorHandler(presenter: RecycleBinPresenter) :
        Consumer<Throwable> {
        private val pre: RecycleBinPresenter

        init {
            pre = presenter
        }

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Only network failures change the view; any other error leaves it as it was.
            if (pre.isNetworkError(throwable)) {
                pre.requestView {
                    it.hide()
                }
            }
        }

    }

    /**
     * 判断是否是网络错误
     */
    fun isNetworkError(throwable: Throwable): Boolean {
        // Unknown host, refused connection and socket timeout count as network errors, as does any
        // throwable whose lower-cased message contains "timeout"; for example, "Read TimeOut"
        // matches.
        return throwable is UnknownHostException
                || throwable is ConnectException
                || throwable is SocketTimeoutException || !TextUtils.isEmpty(throwable.message) && throwable.message!!.toLowerCase(
            Locale.getDefault()
        ).contains("timeout")
    }

    /**
     * 删除文件以后成功
     */
    private class CleanAllSuccessHandler(presenter: RecycleBinPresenter, isDeletingAll: Boolean) :
        Consumer<Any?> {
        private val presenter: RecycleBinPresenter
        private val isDeletingAll: Boolean

        init {
            this.presenter = presenter
            this.isDeletingAll = isDeletingAll
        }

        @Throws(Exception::class)
        override fun accept(value: Any?) {
            // The reload on the partial path is started from inside the requestView block,
            // together with the refresh-done and editable updates.
            if (isDeletingAll) {
                presenter.requestView {
                    it.hideLoading()
                    it.hide()
                }
            } else {
                presenter.requestView {
                    it.hideLoading()
                    it.setEditable(true)
                    it.onRefreshDone()
                    presenter.loadRecycleBin()
                }
            }
        }

    }


    /**
     * 删除文件没有成功
     */
    private class CleanAllErrorHandler(presenter: RecycleBinPresenter) :
        Consumer<Throwable> {
        private val presenter: RecycleBinPresenter

        init {
            this.presenter = presenter
        }

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Every failure only ends the loading state; none of the failure callbacks on the view
            // is called here.
            presenter.requestView {
                it.hideLoading()
            }
        }

    }


}
