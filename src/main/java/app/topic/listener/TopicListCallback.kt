/*
 * Receives TopicListFragment's scroll-state changes for a TopicFragment and ignores every state it
 * is given.
 */
package app.topic.listener

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment

class TopicListCallback(private val fragment: TopicFragment) :
    TopicListFragment.ScrollStateListener {

    override fun onScrollStateChanged2(state: Int) {
        // 滚动状态变化时无需处理
    }
}
