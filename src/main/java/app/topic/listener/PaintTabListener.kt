/*
 * Moves MyPaintFragment's pager to the chosen tab's page without animation; positions other than 0
 * and 1 are ignored.
 */
package app.topic.listener

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.MyPaintFragment
import com.dorrador.bigbang.ocr.cynodex.ui.view.TabLayout

/**
 * 我的作品页 tab切换监听
 */
class PaintTabListener(private val fragment: MyPaintFragment) : TabLayout.OnTabChangeListener {

    override fun onTabChanged(position: Int) {
        when (position) {
            // viewPager!! throws if the pager is null.
            0 -> fragment.viewPager!!.setCurrentItem(0, false)
            1 -> fragment.viewPager!!.setCurrentItem(1, false)
        }
    }

}
