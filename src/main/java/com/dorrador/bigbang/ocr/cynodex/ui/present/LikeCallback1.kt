package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import callback.UnaryCallback

internal class LikeCallback1(
    private val presenter: TopicListPresenter,
    private val topic: Topic,
    private val position: Int
) :
    UnaryCallback<RspMsg<ResultBean>> {
    /**
     * Success passes true and the value of topic.hasUp() when the response arrives.
     */
    override fun invoke(msg: RspMsg<ResultBean>) {
        // Nothing happens if presenter.data is null.
        presenter.data?.onLikeResult(true, topic.hasUp(), position)
    }
}
