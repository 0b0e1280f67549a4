/*
 * Click listener whose fixed operation code decides what a click does on a RecycleBinActivity.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.PayDialogCallback
import com.xiaojinzi.component.impl.service.ServiceManager
import payment.PayService

class RecycleBinClickListener(
    val activity: RecycleBinActivity,
    val operation: Int
) : View.OnClickListener {

    companion object {

        private const val DEFAULT_INDEX = 0

    }

    override fun onClick(v: View) {
        // Code 0 closes the activity; any other code shows the pay dialog, but only when a
        // PayService is registered.
        when (operation) {
            DEFAULT_INDEX -> {
                activity.finish()
            }
            else -> {
                ServiceManager.get(PayService::class.java)?.run {
                    showPayDialog(activity, 4, PayDialogCallback(4))
                }
            }
        }
    }
}
