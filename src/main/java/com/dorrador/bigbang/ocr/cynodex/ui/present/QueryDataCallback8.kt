package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback

internal class QueryDataCallback8(
    private val presenter: TopicListPresenter,
    private val page: Int,
    private val isRefresh: Boolean
) :
    UnaryCallback<Throwable> {
    /**
     * An error reports a null list and leaves the page number unchanged.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLoadData(null, page, isRefresh)
    }
}
