/*
 * Topic-detail success callback: casts the result to a nullable Topic and passes it to the view,
 * so a null result reaches setTopic as null.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class QueryTopicDetailSuccess(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        val topic = p1 as Topic?
        (presenter.view as TopicDetailActivity?)?.setTopic(topic)
    }
}
