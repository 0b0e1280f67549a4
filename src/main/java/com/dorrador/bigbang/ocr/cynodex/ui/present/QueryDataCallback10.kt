package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback

internal class QueryDataCallback10(
    private val presenter: TopicListPresenter,
    private val page: Int,
    private val isRefresh: Boolean
) :
    UnaryCallback<Throwable> {
    /**
     * A failure passes null data and the same page number that was requested.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLoadData(null, page, isRefresh)
    }
}
