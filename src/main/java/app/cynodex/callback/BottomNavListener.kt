/*
 * Routes bottom-tab changes on CynoDexActivity: tab 0 reports a tracking event and calls
 * syncPaintData; tab 1 switches the activity pager to page 0, or if page 0 is already shown
 * scrolls the topic fragment's current list to the top; tab 2 does the same with page 1 and the
 * my-paint fragment, but only for a logged-in user.
 */
package app.cynodex.callback

import app.report.EventReporter
import app.report.VcodePrefs
import app.login.api.LoginApi
import com.dorrador.bigbang.ocr.cynodex.ui.activity.CynoDexActivity
import com.dorrador.bigbang.ocr.cynodex.ui.view.BottomNavigationView
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.HashMap

class BottomNavListener(private val activity: CynoDexActivity) : BottomNavigationView.OnTabChangeListener {
    override fun onTabChanged(index: Int) {
        when (index) {
            0 -> {
                val eventId = "A553|2|2|10"
                VcodePrefs.setCausedButtonId("create_paint")
                val params = HashMap<String, String>()
                params["page_id"] = VcodePrefs.getVcodeDialogPageId()
                params["sub_mode"] = ""
                params.put("btn", "create_paint")
                EventReporter.instance.trackEvent(eventId, params)
                activity.syncPaintData()
            }

            1 -> {
                // A repeat tap on the page already shown acts as scroll-to-top: inner page 0 uses
                // the featured list and any other inner page the latest list. Page switches skip
                // animation.
                if (activity.viewPager?.currentItem == 0) {
                    activity.topicFragment?.let { topicFragment ->
                        if (topicFragment.viewPager?.currentItem == 0) {
                            topicFragment.featuredList?.scrollToTop()
                        } else {
                            topicFragment.latestList?.scrollToTop()
                        }
                    }
                } else {
                    activity.viewPager?.setCurrentItem(0, false)
                }
            }

            2 -> {
                // The !! throws if no LoginApi service is registered.
                val loginApi = ServiceManager.get(LoginApi::class.java)!!
                if (!loginApi.isLoggedIn) {
                    // When logged out, the nav selection goes back to tab 0, loading is shown, and
                    // PaintStartRunnable is handed to runAfterLogin.
                    activity.bottomNav?.selectTab(0)
                    activity.showLoading()
                    ServiceManager.get(LoginApi::class.java)!!.runAfterLogin(activity, PaintStartRunnable(activity))
                } else {
                    if (activity.viewPager?.currentItem == 1) {
                        activity.myPaintFragment?.let { myPaintFragment ->
                            if (myPaintFragment.viewPager?.currentItem == 0) {
                                myPaintFragment.worksList?.scrollToTop()
                            } else {
                                myPaintFragment.collectList?.scrollToTop()
                            }
                        }
                    } else {
                        activity.viewPager?.setCurrentItem(1, false)
                    }
                }
            }
        }
    }
}
