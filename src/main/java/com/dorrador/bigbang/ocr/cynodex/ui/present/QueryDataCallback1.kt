/*
 * Passes the banners from a successful response to the presenter's FeedDataView, and does nothing
 * when the presenter has no view.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import callback.UnaryCallback
import app.feed.FeedDataView

internal class QueryDataCallback1(private val presenter: TopicListPresenter) :
    UnaryCallback {
    override fun invoke(p1: Any?) {
        // Null banners pass through as null, but a non-ArrayList banners list makes the cast
        // throw.
        val msg = p1 as RspMsg<BannersBean>
        (presenter.data as FeedDataView?)?.onLoadBanner(msg.result.banners as ArrayList<*>?)
    }
}
