/*
 * Reports a failed topic load to the view with a null list, keeping page unchanged instead of
 * adding one.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback
import app.feed.FeedDataView

internal class QueryDataCallback6(
    private val presenter: TopicListPresenter,
    private val page: Int,
    private val isRefresh: Boolean
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        val e = p1 as Throwable
        (presenter.data as FeedDataView?)?.onLoadData(null, page, isRefresh)
    }
}
