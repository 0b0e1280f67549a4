/*
 * Failure callback for deleting a comment: it tells the view that the comment at the stored
 * position was not deleted, with the restricted flag false.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class DeleteCommentError(
    private val presenter: TopicDetailPresenter,
    private val position: Int
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.onCommentDeleted(position, false, false)
    }
}
