/*
 * Topic-detail failure callback: it gives the view the topic passed in at construction, so the
 * view still gets a topic when the load fails.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class QueryTopicDetailError(
    private val presenter: TopicDetailPresenter,
    private val topic: Topic
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.setTopic(topic)
    }
}
