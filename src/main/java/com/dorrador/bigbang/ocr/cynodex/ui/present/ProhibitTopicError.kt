/*
 * Failure callback for prohibiting a topic: it reports a failed ban to the view, or does nothing
 * when no view is attached.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class ProhibitTopicError(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.handleBanResult(false)
    }
}
