/*
 * Handles a tap on a topic row's favorite or like control: it flips that state on the Topic,
 * adjusts its count, and redraws the count text and icon in the row's holder. Everything runs
 * inside the fragment reached through adapter.callback, whose checkLogin, mList, mPresenter,
 * page_id and mType are used as receivers. The on-screen change happens first. The item at
 * position in mList is then passed to TopicListPresenter and reported to VCodeTracker as a button
 * event.
 */
package app.adapter

import android.view.View
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicListPresenter
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

/**
 * One listener is bound per row and control. action 0 means favorite, and every other value means
 * like. position indexes the fragment's mList, and holder is the row whose views are rewritten.
 */
class TopicActionListener(
    val adapter: TopicListAdapter,
    val position: Int,
    val holder: TopicListAdapter.Holder,
    val topic: Topic,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only action 0 takes the favorite branch, so any other value, negative numbers included,
        // toggles like.
        when (action) {
            // 收藏或取消收藏
            0 -> {
                // The nested lets only rename values. If callback or fragment is null, the run
                // block is skipped and nothing changes, not even the Topic.
                adapter.let {
                    holder.let { holder ->
                        topic.let { topic ->
                            it.callback?.fragment?.run {
                                // 检测是否登录
                                if (checkLogin()) {
                                    // The flag is flipped before anything else, so hasFavorite()
                                    // below already returns the new state and the count moves with
                                    // it.
                                    topic.setFavoriteStatus(!topic.hasFavorite())
                                    if (topic.hasFavorite()) {
                                        topic.favorite_count++
                                    } else {
                                        topic.favorite_count--
                                    }
                                    var collectCount = ""
                                    // Counts below 10000 are shown as is. Larger counts are shown
                                    // in units of 10000 with one decimal. For example, 12345
                                    // becomes 1.2345, shown as "1.2万".
                                    if (topic.favorite_count < 10000) {
                                        collectCount = topic.favorite_count.toString()
                                    } else {
                                        collectCount =
                                            String.format("%.1f", topic.favorite_count / 10000.0)
                                                .toString() + "万"
                                        // This strips a ".0" after rounding. 20000 formats to
                                        // "2.0万" and becomes "2万", and 19999 rounds to "2.0万" and
                                        // also becomes "2万".
                                        if (collectCount.contains(".0")) {
                                            collectCount = collectCount.replace(".0", "")
                                        }
                                    }
                                    holder.collectCount.text = collectCount
                                    // The icon follows the new favorite state: collected when it
                                    // is now a favorite, the plain collect icon otherwise.
                                    val collectIcon =
                                        if (topic.hasFavorite()) AppUtils2.app.getDrawable(
                                            R.drawable.ic_topic_collected
                                        ) else AppUtils2.app.getDrawable(
                                            R.drawable.ic_topic_collect
                                        )
                                    holder.collectIcon.setImageDrawable(collectIcon)
                                    // The topic is fetched again from the fragment's list with a
                                    // null default. When null comes back, the presenter call and
                                    // the tracking are skipped, but the toggled state and the
                                    // views changed above stay as they are.
                                    val t =
                                        AppUtils2.getListItemOrDefault(mList, position, null) as Topic?
                                    t?.let {
                                        (mPresenter as TopicListPresenter).collect(position, t)
                                        // A module value of 1 maps to "tow_dim", and every other
                                        // value maps to "ai_paint".
                                        var module = if (t.module == 1) {
                                            "tow_dim"
                                        } else {
                                            "ai_paint"
                                        }
                                        // The event name comes from t's favorite state after the
                                        // toggle: "collect" when it is now a favorite,
                                        // "cancel_collect" otherwise.
                                        if (t.hasFavorite()) {
                                            com.dorrador.bigbang.ocr.common.vcode.VCodeTracker.INSTANCE.reportPostBtn(
                                                -1,
                                                page_id,
                                                "collect",
                                                module,
                                                t.pid
                                            )
                                        } else {
                                            com.dorrador.bigbang.ocr.common.vcode.VCodeTracker.INSTANCE.reportPostBtn(
                                                -1,
                                                page_id,
                                                "cancel_collect",
                                                module,
                                                t.pid
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 喜欢或取消喜欢
            else -> {
                // The like branch follows the same steps as the favorite branch. If callback or
                // fragment is null, nothing is toggled.
                adapter.let {
                    holder.let { holder ->
                        topic.let { topic ->
                            it.callback?.fragment?.run {
                                // 检测是否登录
                                if (checkLogin()) {
                                    // The like flag is flipped first, so hasUp() and up_count
                                    // below reflect the new state.
                                    topic.setUpStatus(!topic.hasUp())
                                    if (topic.hasUp()) {
                                        topic.up_count++
                                    } else {
                                        topic.up_count--
                                    }
                                    var likeCount = ""
                                    // This uses the same rule as the favorite count: 9999 shows as
                                    // "9999", and 30000 formats to "3.0万" before the ".0" is
                                    // stripped.
                                    if (topic.up_count < 10000) {
                                        likeCount = topic.up_count.toString()
                                    } else {
                                        likeCount =
                                            String.format("%.1f", topic.up_count / 10000.0)
                                                .toString() + "万"
                                        if (likeCount.contains(".0")) {
                                            likeCount = likeCount.replace(".0", "")
                                        }
                                    }
                                    holder.likeCount.text = likeCount
                                    // An mType of 0 uses the full-size heart drawables, and any
                                    // other mType uses the small ones. In both cases a filled
                                    // heart means liked.
                                    if (0 == mType) {
                                        val likeDrawable = if (topic.hasUp()) AppUtils2.app.getDrawable(
                                            R.drawable.ic_heart_full
                                        ) else AppUtils2.app.getDrawable(
                                            R.drawable.ic_heart
                                        )
                                        holder.likeIcon.setImageDrawable(likeDrawable)
                                    } else {
                                        val likeSmallDrawable = if (topic.hasUp()) AppUtils2.app.getDrawable(
                                            R.drawable.ic_heart_full_small
                                        ) else AppUtils2.app.getDrawable(
                                            R.drawable.ic_heart_small
                                        )
                                        holder.likeIcon.setImageDrawable(
                                            likeSmallDrawable
                                        )
                                    }
                                    // As in the favorite branch, when the lookup gives null only
                                    // the local change remains and the presenter's like call and
                                    // the tracking are skipped.
                                    val t =
                                        AppUtils2.getListItemOrDefault(mList, position, null) as Topic?
                                    t?.let {
                                        (mPresenter as TopicListPresenter).like(position, t)
                                        var module = if (t.module == 1) {
                                            "tow_dim"
                                        } else {
                                            "ai_paint"
                                        }
                                        // The event name is "like" or "cancel_like", chosen from
                                        // t's like state after the toggle, with the same module
                                        // mapping as above.
                                        if (t.hasUp()) {
                                            com.dorrador.bigbang.ocr.common.vcode.VCodeTracker.INSTANCE.reportPostBtn(
                                                -1,
                                                page_id,
                                                "like",
                                                module,
                                                t.pid
                                            )
                                        } else {
                                            com.dorrador.bigbang.ocr.common.vcode.VCodeTracker.INSTANCE.reportPostBtn(
                                                -1,
                                                page_id,
                                                "cancel_like",
                                                module,
                                                t.pid
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
