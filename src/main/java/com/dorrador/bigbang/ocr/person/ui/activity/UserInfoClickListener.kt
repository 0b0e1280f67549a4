/*
 * Handles clicks on the user info list: mode 0 finishes the activity, and every other mode,
 * including 1, opens the account page.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View

class UserInfoClickListener(val activity: UserInfoListActivity, val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.openAccountPage()
            }
            else -> {
                activity.openAccountPage()
            }
        }
    }
}
