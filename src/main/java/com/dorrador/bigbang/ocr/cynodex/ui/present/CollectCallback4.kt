/*
 * Tells the presenter's FeedDataView, when present, that a collect request succeeded, with the
 * topic's favorite state and its position.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class CollectCallback4(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // The argument must be a non-null RspMsg or the cast throws, and hasFavorite() is
        // evaluated at call time.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.data as FeedDataView?)?.onCollectResult(true, topic.hasFavorite(), position)
    }
}
