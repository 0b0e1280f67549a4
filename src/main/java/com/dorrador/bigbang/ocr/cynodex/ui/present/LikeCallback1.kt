/*
 * Reports a successful like request to the presenter's FeedDataView, if any, passing true, the
 * topic's hasUp() state and the list position.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class LikeCallback1(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // The argument must be a non-null RspMsg or the cast throws, and hasUp() is read only when
        // this runs.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.data as FeedDataView?)?.onLikeResult(true, topic.hasUp(), position)
    }
}
