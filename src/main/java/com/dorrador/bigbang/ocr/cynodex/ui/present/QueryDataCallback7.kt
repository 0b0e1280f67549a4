package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class QueryDataCallback7(
    private val page: Int,
    private val presenter: TopicListPresenter,
    private val isRefresh: Boolean
) :
    UnaryCallback<List<Topic>> {
    /**
     * No preload is cleared here. A delivered page 2 reports 3 as the next page.
     */
    override fun invoke(list: List<Topic>) {
        val nextPage = page + 1
        presenter.data?.onLoadData(list as ArrayList<Topic>, nextPage, isRefresh)
    }
}
