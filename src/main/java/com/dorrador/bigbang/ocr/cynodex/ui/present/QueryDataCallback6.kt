package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback

internal class QueryDataCallback6(
    private val presenter: TopicListPresenter,
    private val page: Int,
    private val isRefresh: Boolean
) :
    UnaryCallback<Throwable> {
    /**
     * On failure the page stays as given, for example 3 stays 3, and the list is null.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLoadData(null, page, isRefresh)
    }
}
