/*
 * Like failure callback: passes the topic's up flag unchanged to the view, with the success and
 * restricted flags false. Nothing happens when no view exists.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class LikeError5(private val presenter: TopicDetailPresenter, private val topic: Topic) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.onLikeResult(false, topic.hasUp(), false)
    }
}
