/*
 * Fetches one page of topics for a category index and pushes it, or its error, to the TopicView on
 * the main thread. Category 0 fetches banners alongside the hot list, 1 the newest list, 2 the
 * user's posts and 3 favourites; any other value starts no request. Every page holds 20 items. The
 * hot and new lists are also given an anchor topic, while posts and favourites page by index
 * alone. detachView nulls the view, so results that arrive later reach no view, and it clears the
 * main-looper handler.
 */
package app.topic.callback

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import h.s.a.a.g1.i.view.TopicView
import cynodex.api.CynoDexRepository
import app.api.ApiHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mvp.presenter.BasePresenter

/**
 * TopicListFragment 的 presenter
 */
class TopicListPresenter : BasePresenter<TopicView>() {

    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * In-flight requests are not cancelled here; their callbacks still run but find no view.
     */
    override fun detachView() {
        this.view = null
        handler?.removeCallbacksAndMessages(null)
    }

    @SuppressLint("CheckResult")
    fun loadTopics(category: Int, pageIndex: Int, isFresh: Boolean, anchor: Topic?) {
        //首页
        if (category == 0) {
            // Banners load independently of the hot list, so either may arrive first, and a banner
            // failure does not stop the topics from loading.
            ApiHolder.instance.repository.getBanners()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ banners ->
                    view?.updateBanners(banners)
                }, { throwable ->
                    throwable.printStackTrace()
                    // A banner failure is reported as null banners instead of through
                    // showTopicError.
                    view?.updateBanners(null)
                })

            // The anchor is null on refresh and the last loaded topic on load-more, as
            // TopicRefreshListener passes it.
            CynoDexRepository.instance.getTopicHotList(pageIndex, 20, anchor)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topics ->
                    view?.showTopicPage(category, pageIndex, isFresh, topics, null)
                }, { throwable ->
                    throwable.printStackTrace()
                    // The error report carries pageIndex and isFresh but not the category.
                    view?.showTopicError(pageIndex, isFresh, throwable)
                })
        } //最新
        else if (1 == category) {
            CynoDexRepository.instance.getTopicNewList(pageIndex, 20, anchor)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topics ->
                    view?.showTopicPage(category, pageIndex, isFresh, topics, null)
                }, { throwable ->
                    throwable.printStackTrace()
                    view?.showTopicError(pageIndex, isFresh, throwable)
                })
        } //发布（我的作品）
        else if (2 == category) {
            // Unlike categories 0 and 1, this call passes no anchor and uses the showTopicPage
            // overload without a category.
            CynoDexRepository.instance.getPostList(pageIndex, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view?.showTopicPage(pageIndex, isFresh, data, null)
                }, { throwable ->
                    view?.showTopicError(pageIndex, isFresh, throwable)
                    throwable.printStackTrace()
                })
        }
        //收藏
        else if (3 == category) {
            // Follows the same pattern as category 2, and also subscribes an empty completion
            // handler.
            CynoDexRepository.instance.getFavoriteList(pageIndex, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topics ->
                    view?.showTopicPage(pageIndex, isFresh, topics, null)
                }, { throwable ->
                    view?.showTopicError(pageIndex, isFresh, throwable)
                    throwable.printStackTrace()
                }, {})
        }
    }

}
