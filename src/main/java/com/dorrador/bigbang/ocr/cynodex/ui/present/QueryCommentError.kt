/*
 * Comment-page failure callback: gives the view the same page number and an empty list on the UI
 * thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class QueryCommentError(
    private val presenter: TopicDetailPresenter,
    private val page: Int
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        presenter.view?.let {
            val list = ArrayList<Comment>()
            val activity = it as TopicDetailActivity
            // runOnUiThread runs the block at once when already on the main thread, and otherwise
            // posts it to that thread.
            activity.runOnUiThread {
                activity.onQueryCommentResult(page, list)
            }
        }
    }
}
