/*
 * Sends favorite, like and topic-list requests on an IO thread and delivers each result or error
 * on the main thread to a callback object. Each callback is wrapped in a FunctionConsumer with its
 * own integer tag. Every callback receives this presenter, so the fragment stored in data between
 * onFragmentAttached and onFragmentDetached is how results can reach the screen. collect and like
 * pick their action from the topic's current state. queryData picks its source from the list type
 * id.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import android.os.Handler
import com.dorrador.bigbang.ocr.cynodex.network.TopicActionSubscriber
import com.dorrador.bigbang.ocr.cynodex.network.TopicSyncSubscriber
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import cynodex.api.TopicHotListFetcher
import cynodex.api.TopicNewListFetcher
import presenter.MvpFragmentCallback
import app.docs.DocToolHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicListPresenter : MvpFragmentCallback {
    /** The attached fragment (a FeedDataView), null once detached. */
    @JvmField
    var data: Any? = null
    /**
     * Only ever cleared here, on detach, so nothing already posted through it runs after the
     * fragment is gone.
     */
    var handler: Handler? = null

    override fun onFragmentAttached(fragment: BaseMvpFragment<*>?) {
        // Callbacks hold this presenter rather than the fragment, so they read the current value
        // of data when they fire.
        data = fragment
    }
    override fun onFragmentDetached() {
        data = null
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // this handler.
        handler?.removeCallbacksAndMessages(null)
    }
    /**
     * 收藏，取消收藏
     */
    fun collect(pos: Int, topic: Topic) {
        // Branches on the topic's current favorite state, so the same call both adds and removes a
        // favorite. The success and error consumers get separate tags (0/1 or 2/3), and the
        // completion handler is empty.
        if (topic.hasFavorite()) {
             Observable.create(TopicActionSubscriber(4, topic))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(FunctionConsumer(0, CollectCallback1(this, topic, pos)), FunctionConsumer(1, CollectCallback2(this, topic, pos)), {})
        } else {
            Observable.create(TopicActionSubscriber(1, topic))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(FunctionConsumer(2, CollectCallback4(this, topic, pos)), FunctionConsumer(3, CollectCallback5(this, topic, pos)), {})
        }
    }

    /**
     * 点赞，取消点赞
     */
    fun like(pos: Int, topic: Topic) {
        // Mirrors collect but branches on the up state, with action codes 2 or 3 and consumer tags
        // 4 to 7.
        if (topic.hasUp()) {
             Observable.create(TopicActionSubscriber(2, topic))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(FunctionConsumer(4, LikeCallback1(this, topic, pos)), FunctionConsumer(5, LikeCallback2(this, topic, pos)), {})
        } else {
             Observable.create(TopicActionSubscriber(3, topic))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(FunctionConsumer(6, LikeCallback4(this, topic, pos)), FunctionConsumer(7, LikeCallback5(this, topic, pos)), {})
        }
    }

    /**
     * 获取不同类别的主题
     *
     * @param id 哪一个类别的
     * @param start 查询起始位置
     * @param isMore true 加载更多时调用
     */
    fun queryData(id: Int, start: Int, isMore: Boolean, topic: Topic?) {
        // An id outside 0 to 3 matches no branch, so nothing is requested and no callback fires.
        if (TYPE_BANNER == id) {
            // For id 0, two independent requests start together, banner data and the hot list.
            // Their callbacks may arrive in either order.
            DocToolHolder.docTools.getCynoDexBannerData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(8, QueryDataCallback1(this)), FunctionConsumer(9, QueryDataCallback2(this)))
            // start and isMore are passed to both callbacks, so the result handler can tell a
            // first page from an appended page.
            Observable.create(TopicHotListFetcher(id, start, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(10, QueryDataCallback3(start, this, isMore, id)), FunctionConsumer(11, QueryDataCallback4(this, start, isMore)))

        } else if (TYPE_DISCOVERY_FEED == id) {
            Observable.create(TopicNewListFetcher(id, start, topic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(12, QueryDataCallback5(start, this, isMore, id)), FunctionConsumer(13, QueryDataCallback6(this, start, isMore)))

        } else if (TYPE_AI_COMMENT == id) {
            // Ids 2 and 3 both use TopicSyncSubscriber and differ only in its second argument, 0
            // or 2. The topic argument is not used here.
            Observable.create(TopicSyncSubscriber(start, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(14, QueryDataCallback7(start, this, isMore)), FunctionConsumer(15, QueryDataCallback8(this, start, isMore)))
        } else if (TYPE_MY_TOPIC == id) { // 自己的主题列表
            Observable.create(TopicSyncSubscriber(start, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(16, QueryDataCallback9(start, this, isMore)), FunctionConsumer(17, QueryDataCallback10(this, start, isMore)), {})
        }
    }

    /**
     * These are plain private vals, not const, and queryData compares them against the caller's
     * id.
     */
    companion object {
        private val TYPE_BANNER: Int = 0
        private val TYPE_DISCOVERY_FEED: Int =
            1 // 发现页面的feed流
        private val TYPE_AI_COMMENT: Int =
            2 // 点评过的主题
        private val TYPE_MY_TOPIC: Int =
            3 // 自己的主题列表
    }
}
