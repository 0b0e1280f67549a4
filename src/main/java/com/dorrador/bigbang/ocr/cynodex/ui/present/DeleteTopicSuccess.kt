/*
 * Success callback for deleting a topic: if a view is attached it switches the view to its deleted
 * state, then shows a short topic_detail_delete_success toast.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import android.widget.Toast
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class DeleteTopicSuccess(
    private val presenter: TopicDetailPresenter
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // The response is cast but never read, so every response code is handled as success.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.let {
            it.showTopicDeleted()
            ToastUtils.showToastFormat(Toast.LENGTH_SHORT,AppUtils2.getStringRes(R.string.topic_detail_delete_success))
        }
    }
}
