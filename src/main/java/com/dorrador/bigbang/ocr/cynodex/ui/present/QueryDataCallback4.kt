package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback

internal class QueryDataCallback4(
    private val presenter: TopicListPresenter,
    private val page: Int,
    private val isRefresh: Boolean
) :
    UnaryCallback<Throwable> {
    /**
     * The failed page itself is reported, not page + 1, together with a null list.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLoadData(null, page, isRefresh)
    }
}
