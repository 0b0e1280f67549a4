/*
 * Handles clicks on SettingActivity: a sett of 0 checks the app version, and any other value
 * finishes the activity.
 */
package com.dorrador.bigbang.ocr.activity

import android.view.View

class SettingClickListener(@JvmField val activity: SettingActivity, @JvmField val sett: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.sett) {
            0 -> {
                this.activity.checkAppVersion()
            }
            else -> {
                this.activity.finish()
            }
        }
    }
}
