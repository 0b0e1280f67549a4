/*
 * Counts how many times each guide page is selected by incrementing the activity's per-page
 * counter, and logs scroll and selection positions.
 */
package app.callbacks

import com.dorrador.bigbang.ocr.GuideActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.youth.banner.listener.OnPageChangeListener

class GuidePageListener(private val activity: GuideActivity) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        LogUtils.log(" onPageScrolled  $position")
    }

    override fun onPageSelected(position: Int) {
        // pageExpData must already hold an entry for every page position the banner can select.
        activity.pageExpData[position] = activity.pageExpData[position] + 1
        LogUtils.log("  onPageSelected  $position")
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
