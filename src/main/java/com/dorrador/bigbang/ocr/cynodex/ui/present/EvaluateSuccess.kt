/*
 * Success callback for an evaluation: it reports the stored level as successful, along with
 * whether the presenter treats the response code as restricted.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class EvaluateSuccess(
    private val presenter: TopicDetailPresenter,
    private val level: Int
): Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // A null argument fails this cast before the view is checked.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.onEvaluateResult(
            level,
            true,
            presenter.isRestrictedCode(msg.code)
        )
    }
}
