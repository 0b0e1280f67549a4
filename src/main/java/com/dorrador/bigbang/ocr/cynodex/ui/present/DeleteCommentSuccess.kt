/*
 * Success callback for deleting a comment: it reports the stored list position as deleted, plus
 * whether the presenter treats the response code as restricted.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class DeleteCommentSuccess(
    private val presenter: TopicDetailPresenter,
    private val position: Int
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // Requires a non-null RspMsg argument; the cast runs before the view check.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.onCommentDeleted(
            position,
            true,
            presenter.isRestrictedCode(msg.code)
        )
    }
}
