package com.dorrador.bigbang.ocr.cynodex.ui.present

import android.os.Handler

import androidx.camera.camera2.internal.q
import androidx.camera.core.p_2

import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.network.CommentActionSubscriber
import com.dorrador.bigbang.ocr.cynodex.network.EvaluateSubscriber
import com.dorrador.bigbang.ocr.cynodex.network.TopicActionSubscriber
import com.dorrador.bigbang.ocr.cynodex_api.bean.BanUser
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import handler.MainHandler

import presenter.BasePresenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopicDetailPresenter : BasePresenter() {

    var handler: Handler? = null
    var refreshTask: q? = null


    /**
     * Two queues are cleared here: every message and runnable on handler, and refreshTask on the
     * handler returned by MainHandler.getHandler(). Removing refreshTask from handler would not
     * drop it from that handler's queue.
     */
    override fun detachView() {
        super.detachView()
        // A null token removes all pending callbacks and messages on this handler, not just one.
        handler?.removeCallbacksAndMessages(null)
        refreshTask?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
    }

    override fun onDestroy() {

    }

    fun queryTopicDetail(topic: Topic) {
        val service = CynoDexRepository.service
        // The request is subscribed on the IO scheduler. observeOn makes the next, error and
        // complete callbacks run on the main thread.
        Observable.create(TopicActionSubscriber(0, topic))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {}, {})
    }

    fun queryLeftCount() {
        val service = CynoDexRepository.service
        Observable.create(p_2(14))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {})
    }

    /**
     * The count is changed before the request is sent. Only the error callback applies the
     * opposite step, so a failed request brings the count back to where it started. Success leaves
     * the adjusted value.
     */
    fun like(topic: Topic) {
        if (!topic.hasUp()) {
            topic.up_count--
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(3, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    // This runs on the main thread through observeOn, so it may edit
                    // topic.up_count while the main thread also reads it.
                    topic.up_count++
                }, {

                })


        } else {
            topic.up_count++
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(2, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    topic.up_count--
                }, {

                })
        }
    }

    /**
     * This works the same way as like: favorite_count changes first, and only the error callback
     * undoes the change.
     */
    fun collect(topic: Topic) {
        if (topic.hasFavorite()) {
            topic.favorite_count++
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(4, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    topic.favorite_count--
                }, {

                })
        } else {
            topic.favorite_count--
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(1, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    topic.favorite_count++
                }, {

                })
        }
    }

    fun queryComment(offset: Int, topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(com.vivo.wallet.pay.plugin.ui.activity.b_2(offset, 1, topic.pid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {}, {})
    }

    // Server codes that report a restricted account.
    private fun isRestrictedCode(code: Int): Boolean {
        return code == 100404
                || code == 100405
    }

    fun addComment(comment: Comment) {
        val service = CynoDexRepository.service
        Observable.create(CommentActionSubscriber(comment, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {

            })
    }

    fun deleteComment(comment: Comment, pid: Int) {
        val service = CynoDexRepository.service
        Observable.create(CommentActionSubscriber(comment, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {

            }, {

            })
    }

    fun prohibitTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(TopicActionSubscriber(5, topic))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {}, {

            })
    }

    fun banUser(user: BanUser, pid: Int) {
        val service = CynoDexRepository.service
        Observable.create(androidx.camera.core.impl.b_2(user, 15))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {}, {

            })
    }

    fun evaluate(type:Int,topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(EvaluateSubscriber(type, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {

                }, {
                })
    }

    fun releaseTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(androidx.constraintlayout.core.state.a_2(topic.pid, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
            }, {
            })
    }

    fun deleteTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(androidx.constraintlayout.core.state.a_2(topic.pid, 4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            }, {

            })
    }

    fun createShareFileName(): String {
        // A new formatter is built on each call, so concurrent calls share no formatter state.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA)
        val date = Date()
        // The name is the share app name, then a timestamp to the second, then ".jpg". Two calls
        // in the same second give the same name.
        return AppUtils2.getStringRes(R.string.share_app_name) + simpleDateFormat.format(date) + ".jpg"
    }

}
