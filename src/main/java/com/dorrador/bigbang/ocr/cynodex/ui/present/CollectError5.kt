/*
 * Favorite failure callback: flips the topic's favorite flag and reports the new value as a
 * failed, unrestricted result.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class CollectError5(private val presenter: TopicDetailPresenter, private val topic: Topic) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.let {
            // The view is read here and again below, and each step runs only if a view exists at
            // that moment.
            topic.setFavoriteStatus(!topic.hasFavorite())
        }
        (presenter.view as TopicDetailActivity?)?.onFavoriteResult(
            false,
            topic.hasFavorite(),
            false
        )
    }
}
