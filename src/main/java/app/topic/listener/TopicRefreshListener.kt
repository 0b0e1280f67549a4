/*
 * Handles pull-to-refresh and load-more for a TopicListFragment. Each handler first checks the
 * network; when it is down, it shows a toast, calls j() on the layout and returns. Otherwise it
 * reports the action to EventReporter and asks the fragment's presenter for topics. Refresh clears
 * the cached list for the topic type and reloads page 1 with no anchor, while load-more requests
 * the fragment's current pageIndex anchored on its last topic.
 */
package app.topic.listener

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.ui.views.TopicClassicHeader
import cynodex.api.CynoDexRepository
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.report.EventReporter

class TopicRefreshListener(private val fragment: TopicListFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The cast to SmartRefreshLayout further down throws for any other RefreshLayout.
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.sync_no_net_tip)
            val topicClassicHeader =
                fragment.view?.findViewById<TopicClassicHeader>(R.id.refresh_header)
            (refreshLayout as SmartRefreshLayout).j()
            return
        }
        fragment.apply {
            EventReporter.instance.reportSourceBtn(pageId, "refresh", "", -1, "")
            // The cache is cleared before the request, so it stays empty while page 1 loads and
            // after a failed load.
            CynoDexRepository.instance.clearTopicList(topicType)
            this.presenter.loadTopics(topicType, 1, true, null)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.sync_no_net_tip)
            (refreshLayout as SmartRefreshLayout).j()
            return
        }
        EventReporter.instance.reportSourceBtn(fragment.pageId, "load", "", -1, "")
        // With an empty list the anchor is null, just as on refresh.
        val lastTopic: Topic? = if (fragment.topics.size > 0) fragment.topics.last() else null
        // pageIndex is used as the fragment holds it; this listener never advances it.
        fragment.apply { presenter.loadTopics(topicType, pageIndex, false, lastTopic) }
    }

}
