package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicDetailPresenter
import com.dorrador.bigbang.ocr.resource.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The topic page's comment list: loading more asks for the next comment page (refresh is switched
 * off on this page). Offline, the load ends at once with the no-network tip.
 */
class TopicCommentLoadListener(private val activity: TopicDetailActivity) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val topic = activity.topic
        if (topic == null || !AppUtils2.isNetworkConnected()) {
            if (topic != null) {
                ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
            }
            refreshLayout.finishLoadMore()
            return
        }
        (activity.presenter as TopicDetailPresenter).queryComment(activity.commentPage, topic)
    }
}
