package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class BanUserError(
    private val presenter: TopicDetailPresenter,
    private val position: Int
): Lambda<Unit>(1), UnaryCallback{
    /**
     * A failure has no visible effect whether or not a view is attached.
     */
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.let {
            // a failed ban is not reported to the view
        }
    }
}
