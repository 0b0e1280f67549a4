/*
 * Back-navigation click listener shared by three activities, with clickType choosing which one the
 * activity is cast to. Type 0 serves AlgorithmRecordActivity, type 1 DeviceListActivity, and any
 * other value RewardCenterActivity.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import event.DeviceListEvent

class NavBackClickListener(val activity: FragmentActivity, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                (activity as AlgorithmRecordActivity).finish()
            }

            1 -> {
                val li = activity as DeviceListActivity
                // A DeviceListEvent is posted before finishing only when the list was opened from
                // login.
                if (li.fromLogin) {
                    EventBus.getDefault().post(DeviceListEvent())
                }
                li.finish()
            }

            else -> {
                (activity as RewardCenterActivity).apply {
                    // Back first steps through the web view's history. The activity finishes only
                    // when there is no web view or no page to go back to.
                    if (systemWebView != null && systemWebView?.canGoBack() == true) {
                        systemWebView?.goBack()
                    } else {
                        finish()
                    }
                }
            }
        }
    }
}
