/*
 * Comment-page success callback: gives the view the loaded comment list and the next page number,
 * on the UI thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class QueryCommentSuccess(
    private val presenter: TopicDetailPresenter,
    private val page: Int
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        presenter.view?.let {
            // A request for page 2 reports 3, while the failure path reports 2 with an empty list.
            val nextPage = page + 1
            val list = p1 as ArrayList<Comment>
            val activity = it as TopicDetailActivity
            activity.runOnUiThread {
                activity.onQueryCommentResult(nextPage, list)
            }
        }
    }
}
