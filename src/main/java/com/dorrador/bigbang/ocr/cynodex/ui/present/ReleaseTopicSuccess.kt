/*
 * Success callback for releasing a topic: it reports success to the view.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class ReleaseTopicSuccess(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // The RspMsg<Topic> cast checks only the type; its code and data are not read.
        val msg = p1 as RspMsg<Topic>
        (presenter.view as TopicDetailActivity?)?.onReleaseResult(true)
    }
}
