/*
 * Reports a failed like request to the presenter's FeedDataView with false, the topic's current
 * hasUp() state and the position.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class LikeCallback2(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // A null or non-Throwable argument makes this cast throw.
        val e = p1 as Throwable
        (presenter.data as FeedDataView?)?.onLikeResult(false, topic.hasUp(), position)
    }
}
