/*
 * Click listener for FeedBackActivity: clickType 0 finishes it, and any other value opens this
 * app's system app-details settings page with request code 992, so the result returns to the
 * activity under that code.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

class FeedbackClickListener(val activity: FeedBackActivity, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                activity.finish()
            }

            else -> {
                Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivityForResult(this, 992)
                }
            }
        }
    }
}
