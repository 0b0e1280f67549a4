/*
 * Success callback for prohibiting a topic: it reports a successful ban to the view.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class ProhibitTopicSuccess(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // The response is cast but not read, so any code counts as success.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.handleBanResult(true)
    }
}
