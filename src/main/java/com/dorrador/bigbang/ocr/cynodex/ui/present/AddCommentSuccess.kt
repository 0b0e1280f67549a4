/*
 * Success callback for adding a comment: it stores the server's sid as the comment's cid, then
 * hands the comment and four result flags to the view.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class AddCommentSuccess(
    private val presenter: TopicDetailPresenter,
    private val comment: Comment
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // The argument must be a non-null RspMsg, or this cast throws.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.let {
            // With no view attached, the comment keeps its old cid.
            comment.cid = msg.sid
            // Code 100401 sets the fourth flag and 1004 sets the fifth; any other code leaves both
            // false.
            it.handleCommentResult(
                comment,
                true,
                presenter.isRestrictedCode(msg.code),
                msg.code == 100401,
                msg.code == 1004
            )
        }
    }
}
