/*
 * Runs the network actions of a topic detail screen and routes their outcomes to result objects.
 * Each action method wraps a source in Observable.create and does the work on the io scheduler.
 * Results are delivered on the Android main thread, where a FunctionConsumer forwards the value or
 * error to a result object built from this presenter and the request's arguments. like and collect
 * change the topic's counters before sending and undo that change on failure. detachView cancels
 * Runnables that are still queued.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import android.os.Handler

import cynodex.api.BanUserSource
import cynodex.api.CountFetcher
import cynodex.api.CynoDexRepository
import cynodex.api.PidSubmitter
import cynodex.api.TopicByPidFetcher
import cynodex.api.TopicLevelSubmitter
import com.vivo.wallet.pay.plugin.ui.activity.CommentLoader
import com.dorrador.bigbang.ocr.cynodex.network.CommentActionSubscriber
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

    /**
     * Everything posted to this handler is dropped on detach, because removeCallbacksAndMessages
     * with a null token matches all callbacks and messages.
     */
    var handler: Handler? = null
    /**
     * On detach this is removed through MainHandler.getHandler(), not through handler, so it is
     * cancelled only if it was posted to that main handler.
     */
    var refreshTask: Runnable? = null

    /** The pending save of the shown picture (TopicDetailClickListener kind 1). */
    var downloadTask: Runnable? = null


    override fun detachView() {
        super.detachView()
        handler?.removeCallbacksAndMessages(null)
        refreshTask?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
        downloadTask?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
    }

    override fun onDestroy() {

    }

    /**
     * Uses action 0 of TopicActionSubscriber. The error result also receives the topic; the
     * success result does not.
     */
    fun queryTopicDetail(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(TopicActionSubscriber(0, topic))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(0, QueryTopicDetailSuccess(this)), FunctionConsumer(1, QueryTopicDetailError(this, topic)), {})
    }

    fun queryLeftCount() {
        val service = CynoDexRepository.service
        // CountFetcher.instance is one shared source object reused on every call.
        // QueryLeftCountError is passed as an object with no presenter or arguments.
        Observable.create(CountFetcher.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(14, QueryLeftCountSuccess(this)), FunctionConsumer(15, QueryLeftCountError))
    }

    fun like(topic: Topic) {
        // Without a prior up, up_count is lowered before action 3 is sent, and the error lambda
        // adds it back. Example: 5 becomes 4 while the request runs, stays 4 on success and
        // returns to 5 on failure.
        if (!topic.hasUp()) {
            topic.up_count--
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(3, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(1, LikeSuccess1(this, topic)), {
                    // The count is restored before the error result runs, so that result sees the
                    // original count.
                    topic.up_count++
                    FunctionConsumer(2, LikeError2(this, topic)).accept(it)
                }, {

                })


        } else {
            // With a prior up, the count rises by one for action 2 and is lowered again in the
            // error lambda.
            topic.up_count++
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(2, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(4, LikeSuccess4(this, topic)), {
                    topic.up_count--
                    FunctionConsumer(5, LikeError5(this, topic)).accept(it)
                }, {

                })
        }
    }

    fun collect(topic: Topic) {
        // Follows the same pattern as like. With a favorite, the count rises and action 4 is sent;
        // otherwise it falls and action 1 is sent. Each error lambda reverses its own change
        // before calling the error result.
        if (topic.hasFavorite()) {
            topic.favorite_count++
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(4, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(7, CollectSuccess1(this, topic)), {
                    topic.favorite_count--
                    FunctionConsumer(8, CollectError2(this, topic)).accept(it)
                }, {

                })
        } else {
            topic.favorite_count--
            val service = CynoDexRepository.service
            Observable.create(TopicActionSubscriber(1, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(10, CollectSuccess4(this, topic)), {
                    topic.favorite_count++
                    FunctionConsumer(11, CollectError5(this, topic)).accept(it)
                }, {

                })
        }
    }

    fun queryComment(offset: Int, topic: Topic) {
        val service = CynoDexRepository.service
        // Loads comments for the topic's pid starting at offset, with a fixed 1 as the second
        // argument. The offset is also handed to both result objects.
        Observable.create(CommentLoader(offset, 1, topic.pid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(12, QueryCommentSuccess(this, offset)), FunctionConsumer(13, QueryCommentError(this, offset)), {})
    }

    // Server codes that report a restricted account.
    internal fun isRestrictedCode(code: Int): Boolean {
        // Only these two exact values return true; every other code, zero included, returns false.
        return code == 100404
                || code == 100405
    }

    fun addComment(comment: Comment) {
        val service = CynoDexRepository.service
        // This uses mode 0 of CommentActionSubscriber, while deleteComment uses mode 1. The same
        // comment goes to both result objects.
        Observable.create(CommentActionSubscriber(comment, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(16, AddCommentSuccess(this, comment)), FunctionConsumer(17, AddCommentError(this, comment)), {

            })
    }

    fun deleteComment(comment: Comment, pid: Int) {
        val service = CynoDexRepository.service
        // pid is not part of the request; it is only given to the result objects.
        Observable.create(CommentActionSubscriber(comment, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(18, DeleteCommentSuccess(this, pid)), FunctionConsumer(19, DeleteCommentError(this, pid)), {

            })
    }

    fun prohibitTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(TopicActionSubscriber(5, topic))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(20, ProhibitTopicSuccess(this)), FunctionConsumer(21, ProhibitTopicError(this)), {

            })
    }

    fun banUser(user: BanUser, pid: Int) {
        val service = CynoDexRepository.service
        // Here too pid only goes to the results; the request carries just the BanUser.
        Observable.create<Any>(BanUserSource(user))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(22, BanUserSuccess(this, pid)), FunctionConsumer(23, BanUserError(this, pid)), {

            })
    }

    fun evaluate(type:Int,topic: Topic) {
        val service = CynoDexRepository.service
        // type is sent with the topic and is also given to both result objects.
        Observable.create<Any>(TopicLevelSubmitter(topic, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(24, EvaluateSuccess(this, type)), FunctionConsumer(25, EvaluateError(this, type)), {
                })
    }

    fun releaseTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create<Any>(TopicByPidFetcher(topic.pid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(26, ReleaseTopicSuccess(this)), FunctionConsumer(27, ReleaseTopicError(this)), {
            })
    }

    fun deleteTopic(topic: Topic) {
        val service = CynoDexRepository.service
        Observable.create(PidSubmitter(topic.pid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(28, DeleteTopicSuccess(this)), FunctionConsumer(29, DeleteTopicError(this)), {

            })
    }

    fun createShareFileName(): String {
        // The pattern writes year, month, day, hour, minute and second with Chinese unit
        // characters. Names therefore change once per second, and two calls within the same second
        // produce the same name.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA)
        val date = Date()
        // The result is the share_app_name string, then the formatted time, then .jpg.
        return AppUtils2.getStringRes(R.string.share_app_name) + simpleDateFormat.format(date) + ".jpg"
    }

}
