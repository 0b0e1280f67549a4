package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class LikeCallback5(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) : UnaryCallback<Throwable> {
    /**
     * An error reports false. hasUp() is read when the failure arrives.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLikeResult(false, topic.hasUp(), position)
    }
}
