package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class CollectCallback2(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) : UnaryCallback<Throwable> {
    /**
     * Any Throwable reports false, along with the favorite state topic holds at failure time.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onCollectResult(false, topic.hasFavorite(), position)
    }
}
