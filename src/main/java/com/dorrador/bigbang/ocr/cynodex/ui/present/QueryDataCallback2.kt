/*
 * Reports a failed banner load to the presenter's FeedDataView by passing null banners.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback
import app.feed.FeedDataView

internal class QueryDataCallback2(private val presenter: TopicListPresenter) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        val e = p1 as Throwable
        (presenter.data as FeedDataView?)?.onLoadBanner(null)
    }
}
