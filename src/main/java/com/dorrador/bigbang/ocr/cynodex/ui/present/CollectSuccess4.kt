/*
 * Success callback for favoriting: passes success, the topic's favorite flag as it stands, and the
 * presenter's restricted check on the response code to the view.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.present

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import kotlin.jvm.internal.Lambda
import callback.UnaryCallback

internal class CollectSuccess4(
    private val presenter: TopicDetailPresenter,
    private val topic: Topic
) : Lambda<Unit>(1), UnaryCallback{
    override fun invoke(p1: Any?) {
        // A null argument fails this cast even when no view is attached.
        val msg = p1 as RspMsg<ResultBean>
        (presenter.view as TopicDetailActivity?)?.onFavoriteResult(
            true,
            topic.hasFavorite(),
            presenter.isRestrictedCode(msg.code)
        )
    }
}
