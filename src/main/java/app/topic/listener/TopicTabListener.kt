/*
 * Moves TopicFragment's pager to the chosen tab's page without animation; positions other than 0
 * and 1 are ignored.
 */
package app.topic.listener

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicFragment
import com.dorrador.bigbang.ocr.cynodex.ui.view.TabLayout

/**
 * 社区 tab切换监听
 */
class TopicTabListener(private val fragment: TopicFragment) : TabLayout.OnTabChangeListener {

    override fun onTabChanged(position: Int) {
        when (position) {
            // viewPager!! throws if the pager is null.
            0 -> fragment.viewPager!!.setCurrentItem(0, false)
            1 -> fragment.viewPager!!.setCurrentItem(1, false)
        }
    }

}
