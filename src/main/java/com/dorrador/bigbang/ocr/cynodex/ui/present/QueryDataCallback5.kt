/*
 * Handles a loaded topic page by passing the list and page + 1 to the view, and clears the
 * repository's topic list for type when page is 1.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback
import app.feed.FeedDataView

internal class QueryDataCallback5(
    private val page: Int,
    private val presenter: TopicListPresenter,
    private val isRefresh: Boolean,
    private val type: Int
) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // A list that is not an ArrayList makes the cast below throw.
        val list = p1 as List<Topic>
        // For example, a response for page 1 is reported as page 2.
        val nextPage = page + 1
        (presenter.data as FeedDataView?)?.onLoadData(list as ArrayList<Topic>, nextPage, isRefresh)

        // The clear runs after the view has been notified and is skipped for every page after the
        // first.
        if (page == 1) {
            CynoDexRepository.clearTopicList(type)
        }
    }
}
