/*
 * Like success callback: reports success, the topic's current up flag (which this class never
 * changes), and the presenter's restricted check on the response code.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class LikeSuccess1(
    private val presenter: TopicDetailPresenter,
    private val topic: Topic
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // The argument must be a non-null RspMsg; null throws here.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.onLikeResult(
            true,
            topic.hasUp(),
            presenter.isRestrictedCode(msg.code)
        )
    }
}
