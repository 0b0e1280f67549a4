/*
 * Loads a topic's comments, its detail and a topic count from CynoDexRepository on the io
 * scheduler and hands each result to the CommentView on the main thread. Results reach the view
 * through view?. calls, which do nothing once clearViews has nulled the view. clearViews also
 * empties the main-looper handler and removes pendingRunnable from the heavy-work handler, so it
 * has to run when the screen goes away.
 */
package app.topic.callback

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import h.s.a.a.g1.i.view.CommentView
import cynodex.api.CynoDexRepository
import app.common.FileUtils
import app.thread.HeavyworkThreadHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mvp.presenter.BaseMvpPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopicCommentPresenter : BaseMvpPresenter<Any, CommentView>() {
    var handler: Handler? = Handler(Looper.getMainLooper())

    //销毁时需要从 HeavyworkThreadHolder 的 handler 中移除的任务
    var pendingRunnable: Runnable? = null

    /**
     * Does nothing; all cleanup lives in clearViews.
     */
    override fun onDestroy() {}

    override fun clearViews() {
        model = null
        view = null
        handler?.removeCallbacksAndMessages(null)
        // removeCallbacks only drops a task still queued on the heavy-work handler; one already
        // running is not stopped.
        if (pendingRunnable != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(pendingRunnable!!)
        }
    }

    /**
     * Joins the share app-name string, the current time formatted from year to second, the pid and
     * ".jpg"; a null pid is written as the text "null", and the result is never null.
     */
    fun buildShareFileName(pid: String?): String? {
        val sdf = SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA)
        val time = sdf.format(Date())
        return FileUtils.getString(R.string.share_app_name) + time + pid + ".jpg"
    }

    /**
     * True for exactly two response codes; every other value, zero included, gives false.
     */
    fun isAuthError(code: Int): Boolean {
        return code == 100404 || code == 100405
    }

    @SuppressLint("CheckResult")
    fun loadComments(topic: Topic, page: Int) {
        // Requests the given page of comments for topic.pid, 20 per page.
        CynoDexRepository.instance.getComments(topic.pid, page, 20).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(CommentLoadConsumer(this, page), { throwable ->
            if (page == 1) {
                // Only a failed first page falls back to the skeleton; failures on later pages are
                // swallowed and the throwable is not read.
                view?.showCommentSkeleton()
            }
        }, {})
    }

    @SuppressLint("CheckResult")
    fun loadTopicDetail(topic: Topic) {
        CynoDexRepository.instance.getTopicDetail(topic).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ value ->
            view?.showTopicDetail(value!!)
        }, { throwable ->
            throwable.printStackTrace()
            // Hands the requested topic back together with the error.
            view?.showTopicDetailError(topic, throwable)
        }, {})
    }

    @SuppressLint("CheckResult")
    fun loadTopics() {
        // Despite its name, this loads no topics: it fetches a count and passes it to
        // updateTopicCount.
        CynoDexRepository.instance.countApi.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ value ->
            if (value != null) {
                // Null counts are skipped, and errors go to the empty handler, so the view is left
                // unchanged in both cases.
                view?.updateTopicCount(value)
            }
        }, {})
    }
}
