package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class LikeCallback2(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback<Throwable> {
    /**
     * Any failure reports false with the current hasUp() value for this position.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLikeResult(false, topic.hasUp(), position)
    }
}
