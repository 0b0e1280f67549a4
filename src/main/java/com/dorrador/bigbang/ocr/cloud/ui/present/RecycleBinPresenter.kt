/*
 * Drives the recycle bin screen by loading the bin list, permanently deleting given entries and
 * restoring entries one at a time, each through an RxJava task subscribed on the IO scheduler.
 * Every result is delivered to the attached view, cast to RecycleBinActivity, whose layouts,
 * adapter and selection are changed directly from here. A successful delete and a failed restore
 * both call getRecycleList again, so the screen is rebuilt from a fresh server list. Failures that
 * isNetworkError recognizes are shown with the generic errorMessage instead of their own text.
 */
package com.dorrador.bigbang.ocr.cloud.ui.present

import android.text.TextUtils
import android.view.View

import app.log2.Logger

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinUiRunnable
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncErrorRunnable
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncProgressRunnable
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R

import com.xiaojinzi.component.impl.service.ServiceManager

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import presenter.BasePresenter
import app.cloud.request.DeleteRecycleBinTask
import app.cloud.request.FetchRecycleBinTask
import app.cloud.request.RecycleBinRestoreObservable

class RecycleBinPresenter : BasePresenter(), CoroutineScope {
    /**
     * Falls back to an empty string when the resource lookup returns null, so the toasts and
     * empty-state text below never receive null from this field.
     */
    private val errorMessage = AppUtils2.getStringRes(R.string.sync_error_tip) ?: ""
    private val serverErrorMessage = AppUtils2.getStringRes(R.string.sync_server_error_tip)
    private val tag = "RecycleBinPresenter"

    private val scope = MainScope()
    /**
     * Delegates to MainScope, so any coroutine launched on this presenter runs on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Holds only the subscription made by the most recent recoverFiles call; the list and delete
     * requests keep no handle.
     */
    @JvmField
    var disposable: Disposable? = null

    /**
     * 加载回收站列表
     */
    fun getRecycleList() {
        view?.showLoading()
        // The callbacks below update views directly, which is why results are observed on the
        // Android main thread.
        Observable.create(FetchRecycleBinTask.INSTANCE as ObservableOnSubscribe<RspMsg<List<RecycleBinBean>>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: RspMsg<List<RecycleBinBean>> ->
                    if (result.code == 0) {
                        // view is read when the callback fires, so nothing is updated if it is
                        // null by then.
                        view?.let {
                            val recycleBinList = result.data
                            (it as RecycleBinActivity).apply {
                                hideLoading()
                                // Null and empty lists both lead to the empty state; the list is
                                // still stored on the activity, but the adapter items are left as
                                // they were.
                                if (recycleBinList.isNullOrEmpty()) {
                                    this.recycleBinList = recycleBinList
                                    contentLayout?.visibility = View.GONE  // 隐藏全部清空布局
                                    noContentLayout?.visibility = View.VISIBLE
                                    noContentTip?.text = getString(R.string.recycle_bin_no_content)
                                    retryView?.visibility = View.GONE
                                } else {
                                    contentLayout?.visibility = View.VISIBLE
                                    cleanAllView?.visibility = View.VISIBLE
                                    this.recycleBinList = recycleBinList // 文件列表
                                    this.adapter?.apply {
                                        this.items = recycleBinList
                                        val files = mutableListOf<String>()
                                        recycleBinList?.forEach { item ->
                                            files.add(item.fid)
                                        }
                                        // 原本选中的（可能在新列表中消失）
                                        val selected = this.selectedFids
                                        // Drops selected fids that are missing from the new list
                                        // and keeps the order of the old selection. Example:
                                        // selected [a, c] with new fids [a, b] gives [a].
                                        if (selected != null) {
                                            val newSelected = ArrayList<String>()
                                            selected.forEach {
                                                if (files.contains(it)) {
                                                    newSelected.add(it)
                                                }
                                            }
                                            this.selectedFids = newSelected
                                        }
                                        this.notifyDataSetChanged()
                                    }
                                }
                            }
                            // Runs after both branches, so the buttons reflect the pruned
                            // selection.
                            it.refreshSelectionButtons()
                        }
                    } else {
                        Logger.logError(tag, "<getRecycleList> error code = ${result.code} message = ${result.desc}")
                        // A non-zero code shows the server's desc on the empty state, or an empty
                        // string if desc is null.
                        view?.let { (it as RecycleBinActivity).showNoContent(result.desc ?: "") }
                    }
                },
                { e: Throwable ->
                    Logger.logError(tag, "<getRecycleList> error, message = ${e.message}")
                    // Network failures hide the exception text behind errorMessage; other errors
                    // show their own message when there is one.
                    if (isNetworkError(e)) {
                        view?.let { (it as RecycleBinActivity).showNoContent(errorMessage) }
                    } else {
                        view?.let { (it as RecycleBinActivity).showNoContent(e.message ?: errorMessage) }
                    }
                }
            )
    }

    /**
     * 清空所有文件
     */
    fun cleanAllFiles(oldFids: List<RecycleBinBean>?, isCleanAll: Boolean) {
        // A null list returns at once with no UI change and no request.
        oldFids?.let {
            // Runnable code 1 is posted before the request, and code 6 is posted in every response
            // path below.
            view?.let { (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 1)) }
            Observable.create(DeleteRecycleBinTask(oldFids) as ObservableOnSubscribe<RspMsg<ResultBean>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: RspMsg<ResultBean> ->
                        if (result.code == 0) {
                            view?.let {
                                (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 6))
                                // Called while the adapter selection still holds the deleted fids;
                                // the selection is cleared only afterwards and then the list is
                                // reloaded through the activity's presenter.
                                it.collectSelectedFileNames()
                                it.adapter?.selectedFids?.clear()
                                (it.presenter as RecycleBinPresenter).getRecycleList()
                            }
                        } else {
                            Logger.logError(tag, "<cleanAllFile> error code = ${result.code} message = ${result.desc}")
                            view?.let {
                                (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 6))
                                ToastUtils.showToast(result.desc)
                            }
                        }
                    },
                    { e: Throwable ->
                        Logger.logError(tag, "<cleanAllFile> error, message = ${e.message}")
                        // Same error split as getRecycleList, but the text goes to a toast instead
                        // of the empty state.
                        if (isNetworkError(e)) {
                            view?.let {
                                (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 6))
                                ToastUtils.showToast(errorMessage)
                            }
                        } else {
                            view?.let {
                                (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 6))
                                ToastUtils.showToast(e.message ?: errorMessage)
                            }
                        }
                    }
                )
        }
    }

    fun recoverFiles(files: List<RecycleBinBean>) {
        view?.let { (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 0)) }
        // Starts progress at 0 of files.size. With an empty list nothing is emitted, so this
        // initial 0 of 0 is the only progress posted.
        view?.let { (it as RecycleBinActivity).runOnUiThread(SyncProgressRunnable(0, files.size, it)) }
        // 已完成的数量，从 1 开始计数
        var finishCount = 1
        val recoverFlowable: Observable<RecycleBinBean> = Observable.fromArray(*files.toTypedArray())
        // concatMap subscribes to each restore only after the previous one completes, so restores
        // run one at a time in list order and an error stops the remaining ones. No observeOn is
        // used, so the callbacks run off the main thread and every UI change is posted with
        // runOnUiThread.
        disposable = recoverFlowable.concatMap { t ->
            Observable.create(RecycleBinRestoreObservable(t))
        }.subscribeOn(Schedulers.io()).subscribe(
            {
                view?.let { (it as RecycleBinActivity).runOnUiThread(SyncProgressRunnable(finishCount, files.size, it)) }
                // The counter advances once per emission. Example: three files each emitting once
                // post 1/3, 2/3 and 3/3, and only at 3/3 are runnables 9 and 2 posted.
                if (finishCount == files.size) {
                    view?.let { (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 9)) }
                    view?.let { (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 2)) }
                }
                finishCount++
            },
            { e: Throwable ->
                view?.let { (it as RecycleBinActivity).runOnUiThread(RecycleBinUiRunnable(it, 2)) }
                // Runnable 2 is posted for every error, but only MyThrowable also gets a message,
                // a list reload and a sync start.
                if (e is MyThrowable) {
                    view?.let {
                        val code = e.code
                        val msg = e.message!!
                        val activity = it as RecycleBinActivity
                        // Code 100409 is shown through SyncErrorRunnable, and any other code is
                        // shown as a toast.
                        if (code == 100409) {
                            activity.runOnUiThread(SyncErrorRunnable(msg, activity))
                        } else {
                            ToastUtils.showToast(msg)
                        }
                        activity.runOnUiThread { (activity.presenter as RecycleBinPresenter?)?.getRecycleList() }
                        // The safe call means nothing starts when ServiceManager has no ICloudApi
                        // registered.
                        ServiceManager.get(ICloudApi::class.java)?.startSync()
                    }
                }
            }
        )
    }

    companion object {
        // 是否是网络异常
        fun isNetworkError(e: Throwable): Boolean {
            // True for the three listed exception types, or when the message contains "timeout" in
            // any letter case. Example: "Read Timeout" lowercases to "read timeout" and matches.
            // isEmpty rules out a null message before the !! is reached.
            return e is UnknownHostException || e is ConnectException || e is SocketTimeoutException
                    || (!TextUtils.isEmpty(e.message) && e.message!!.lowercase(Locale.getDefault())
                .contains("timeout"))
        }
    }
}
