package h.s.a.a.g1.i.view

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic

/**
 * 评论View
 */
interface CommentView : DialogView {
    /**
     * Shows a page of loaded comments. page says which page the list belongs to.
     */
    fun showComments(page: Int, data: java.util.ArrayList<Comment>)

    /**
     * 设置刷新是否成功并展示空布局
     *
     * @param success 是否成功
     * @param empty   是否为空
     */
    fun setRefreshResult(success: Boolean, empty: Boolean)

    /**
     * Refreshes a single comment after an action. The flags say whether a reply was added, whether
     * the action succeeded, whether it was a praise, and whether no more data remains.
     */
    fun updateComment(comment: Comment, addReply: Boolean, success: Boolean, praise: Boolean, noMore: Boolean)

    /**
     * 设置加载更多的状态
     *
     * @param success 是否成功
     * @param empty   是否为空
     * @param noMore  是否没有更多
     */
    fun setLoadMoreState(success: Boolean, empty: Boolean, noMore: Boolean)

    /**
     * 设置空数据展示图
     *
     * @param empty 是否展示
     */
    fun setEmptyVisible(empty: Boolean)

    /**
     * 评论总数变化
     *
     * @param count 总数
     */
    fun onCommentCountChanged(count: Int)

    /**
     * 显示评论结果
     *
     * @param success 评论是否成功
     * @param count   成功后评论总数
     * @param nextRefresh 是否需要进行下一次刷新
     */
    fun showCommentResult(success: Boolean, count: Int, nextRefresh: Boolean)

    /**
     * 显示回复结果
     *
     * @param success 评论是否成功
     * @param count   成功后评论总数
     * @param nextRefresh 是否需要进行下一次刷新
     */
    fun showReplyResult(success: Boolean, count: Int, nextRefresh: Boolean)

    /**
     * Sets the list's no-more-data state on its own, separately from the load result.
     */
    fun setNoMoreData(noMore: Boolean)

    /**
     * Reports the topic load result with the same success, empty and no-more flags as the comment
     * list.
     */
    fun showTopicState(success: Boolean, empty: Boolean, noMore: Boolean)

    /**
     * 显示主题内容
     */
    fun showTopic(topic: Topic?)

    /**
     * show更多主题
     *
     * @param fromMain 是否是主界面更多
     */
    fun showTopicPage(showTop: Boolean, topTopic: Int, fromMain: Boolean)
}
