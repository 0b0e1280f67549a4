/*
 * Failure callback for favoriting: it inverts the topic's favorite flag, then reports the new
 * value to the view as a failed, unrestricted result.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class CollectError2(private val presenter: TopicDetailPresenter, private val topic: Topic) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.let {
            // Skipped entirely when no view is attached, so the flag stays as it was.
            topic.setFavoriteStatus(!topic.hasFavorite())
            it.onFavoriteResult(
                false,
                topic.hasFavorite(),
                false
            )
        }
    }
}
