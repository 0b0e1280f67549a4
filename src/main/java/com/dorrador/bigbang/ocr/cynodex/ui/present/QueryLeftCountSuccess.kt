/*
 * Left-count success callback: writes the count, formatted with the left_count string, into the
 * activity's leftCountView when both exist.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.resource.R
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class QueryLeftCountSuccess(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        val integer = p1 as Int?
        presenter.view?.let {
            val activity = it as TopicDetailActivity
            // The count must be non-null when a view is attached; !! throws otherwise.
            activity.leftCountView?.text = activity.getString(R.string.left_count, integer!!)
        }
    }
}
