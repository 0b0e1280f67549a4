package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class CollectCallback5(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) : UnaryCallback<Throwable> {
    /**
     * Every error maps to false for the same row position that was captured at construction.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onCollectResult(false, topic.hasFavorite(), position)
    }
}
