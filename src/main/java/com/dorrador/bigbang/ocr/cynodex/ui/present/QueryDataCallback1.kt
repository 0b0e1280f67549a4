package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import callback.UnaryCallback

internal class QueryDataCallback1(private val presenter: TopicListPresenter) :
    UnaryCallback<RspMsg<BannersBean>> {
    /**
     * Banners come from msg.result. The matching error callback passes null instead.
     */
    override fun invoke(msg: RspMsg<BannersBean>) {
        presenter.data?.onLoadBanner(msg.result.banners)
    }
}
