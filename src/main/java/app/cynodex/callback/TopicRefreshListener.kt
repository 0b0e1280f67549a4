/*
 * Handles refresh callbacks for TopicDetailActivity. When the network is up, b reloads the current
 * topic through topicLoader with the activity's pageType.
 */
package app.cynodex.callback

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils

/**
 * 下拉刷新对象回调
 */
class TopicRefreshListener(@JvmField val activity: TopicDetailActivity) : h.o.a.b.b.c.f_2 {

    override fun b(refreshLayout: h.o.a.b.b.a.f_2) {
        if (FileUtils.isNetworkAvailable()) {
            // The reload is skipped without feedback when topic is null.
            activity.topic?.let { activity.topicLoader.loadTopic(it, activity.pageType) }
        } else {
            // Offline, a tip is shown and i(true) is called on the layout after casting it to
            // SmartRefreshLayout.
            ToastUtils.showShortToast(R.string.sync_no_net_tip)
            (refreshLayout as SmartRefreshLayout).i(true)
        }
    }

    override fun a(refreshLayout: h.o.a.b.b.a.f_2) {

    }
}
