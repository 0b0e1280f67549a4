package com.dorrador.bigbang.ocr.cynodex.ui.present

import callback.UnaryCallback

internal class QueryDataCallback2(private val presenter: TopicListPresenter) :
    UnaryCallback<Throwable> {
    /**
     * On any error the view receives null banners, not an empty list.
     */
    override fun invoke(e: Throwable) {
        presenter.data?.onLoadBanner(null)
    }
}
