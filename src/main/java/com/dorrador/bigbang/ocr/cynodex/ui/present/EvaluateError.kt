/*
 * Failure callback for an evaluation: it passes the stored level back to the view with the success
 * and restricted flags both false.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class EvaluateError(
    private val presenter: TopicDetailPresenter,
    private val level: Int
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.onEvaluateResult(level, false, false)
    }
}
