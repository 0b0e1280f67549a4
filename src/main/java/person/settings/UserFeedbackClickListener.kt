/*
 * Handles feedback screen clicks. Action 0 navigates up, and every other value opens the app
 * settings through UserFeedbackFragment.openAppSettings.
 */
package person.settings

import android.view.View
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment
import me.hgj.jetpackmvvm.ext.nav

/**
 *  点击事件入口
 */
class UserFeedbackClickListener(
    val fragment: UserFeedbackFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 返回
                fragment.nav().navigateUp()
            }
            else -> {
                UserFeedbackFragment.openAppSettings(fragment)
            }
        }
    }
}
