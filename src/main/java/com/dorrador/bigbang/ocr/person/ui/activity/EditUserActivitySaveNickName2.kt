/*
 * On a save error, re-enables the save button and shows modify_fail formatted with the throwable's
 * message, which may be null.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R as ResourceR

class EditUserActivitySaveNickName2(private val activity: EditUserActivity?) : (Throwable) -> Unit {

        override fun invoke(t: Throwable) {
            activity?.setSaveButtonEnabled(true)
            ToastUtils.showToastFormat(
                1,
                activity?.getString(ResourceR.string.modify_fail, t.message)
            )
        }
}
