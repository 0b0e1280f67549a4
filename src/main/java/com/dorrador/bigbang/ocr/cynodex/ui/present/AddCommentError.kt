/*
 * Failure callback for adding a comment: it passes the comment back to the view with all four
 * result flags false.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class AddCommentError(
    private val presenter: TopicDetailPresenter,
    private val comment: Comment
) : Lambda<Unit>(1), UnaryCallback{
    /**
     * Does nothing when the presenter has no view.
     */
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.handleCommentResult(comment, false, false, false,false)
    }
}
