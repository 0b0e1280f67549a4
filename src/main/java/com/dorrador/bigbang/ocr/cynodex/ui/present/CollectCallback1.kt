/*
 * Reports a successful collect request to the presenter's FeedDataView, if it has one, passing
 * true, the topic's favorite state and the list position.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class CollectCallback1(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // A null or non-RspMsg argument makes this cast throw, and hasFavorite() is read only when
        // the callback runs.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.data as FeedDataView?)?.onCollectResult(true, topic.hasFavorite(), position)
    }
}
