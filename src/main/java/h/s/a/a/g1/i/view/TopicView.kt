package h.s.a.a.g1.i.view

import mvp.view.LoadingView
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic

/**
 * 主题View
 */
interface TopicView : LoadingView {
    /**
     * 显示轮播图
     */
    fun showBanners(data: java.util.ArrayList<BannerBean>?)

    /**
     * 主题刷新结果
     *
     * @param success 是否成功
     */
    fun setTopicsRefreshResult(success: Boolean, empty: Boolean, count: Int)

    /**
     * 加载更多的状态
     *
     * @param nomore  是否没有更多
     */
    fun setTopicsLoadMoreState(success: Boolean, nomore: Boolean, count: Int)

    /**
     * 展示主题列表
     *
     * @param data 主题列表
     */
    fun showTopicList(data: java.util.ArrayList<Topic>?, page: Int, hasMore: Boolean)
}
