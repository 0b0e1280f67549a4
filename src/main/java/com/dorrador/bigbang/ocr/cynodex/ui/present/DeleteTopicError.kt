/*
 * Failure callback for deleting a topic: when a view is attached it shows a short toast with the
 * topic_detail_delete_fail string.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class DeleteTopicError(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        (presenter.view as TopicDetailActivity?)?.let {
            // The view is used only as a guard here; the toast goes through ToastUtils, and no
            // view method is called.
            ToastUtils.showToastFormat(Toast.LENGTH_SHORT, AppUtils2.getStringRes(R.string.topic_detail_delete_fail))
        }
    }
}
