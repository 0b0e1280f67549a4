/*
 * Failure callback for liking a topic: it reports the topic's current up flag to the view as a
 * failed, unrestricted result, without changing the topic.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class LikeError2(private val presenter: TopicDetailPresenter, private val topic: Topic) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.onLikeResult(false, topic.hasUp(), false)
    }
}
