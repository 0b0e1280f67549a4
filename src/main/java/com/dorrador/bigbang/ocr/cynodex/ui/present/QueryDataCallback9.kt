package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class QueryDataCallback9(
    private val page: Int,
    private val presenter: TopicListPresenter,
    private val isRefresh: Boolean
) :
    UnaryCallback<List<Topic>> {
    /**
     * There is no preload step in this loader. The next page is page + 1.
     */
    override fun invoke(list: List<Topic>) {
        val nextPage = page + 1
        presenter.data?.onLoadData(list as ArrayList<Topic>, nextPage, isRefresh)
    }
}
