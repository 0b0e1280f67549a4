/*
 * Hands a loaded topic page to the view with the page number advanced by one, and clears no
 * repository list.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class QueryDataCallback7(
    private val page: Int,
    private val presenter: TopicListPresenter,
    private val isRefresh: Boolean
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // The result must be an ArrayList of topics, or the cast below throws.
        val list = p1 as List<Topic>
        // For example, page 3 is passed on as 4.
        val nextPage = page + 1
        (presenter.data as FeedDataView?)?.onLoadData(list as ArrayList<Topic>, nextPage, isRefresh)
    }
}
