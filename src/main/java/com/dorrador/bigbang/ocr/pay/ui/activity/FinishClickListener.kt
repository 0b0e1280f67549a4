/*
 * Click handler that finishes its activity: descriptor 0 casts it to PrivilegeActivity, and any
 * other value casts it to StorageDetailActivity.
 */
package com.dorrador.bigbang.ocr.pay.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity

class FinishClickListener(
    val activity: BaseActivity,
    val descriptor: Int
) : View.OnClickListener {

    override fun onClick(v:View){
        when (descriptor) {
            0 -> (activity as PrivilegeActivity).finish()
            else -> (activity as StorageDetailActivity).finish()
        }
    }
}
