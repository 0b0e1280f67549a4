package app.guide

import com.youth.banner.listener.OnPageChangeListener

/**
 * Marks each guide page the user reaches as seen, for the exposure flags the guide reports on exit.
 */
class GuidePageListener(private val pageExposure: IntArray) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (position in pageExposure.indices) {
            pageExposure[position] = 1
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
