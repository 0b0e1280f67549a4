/*
 * Handles a failed avatar update on the activity: the loading dialog is dismissed, the crop
 * overlay is hidden and a short toast shows the modify_fail text filled with the error's message.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import android.widget.Toast
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R as ResourceR

/**
 * 修改头像错误回调
 */
internal class AccountActivityUpdateAvatar2(private val activity: AccountActivity) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        activity.loadingDialog?.dismiss()
        activity.cropView?.visibility = View.GONE
        ToastUtils.showToastFormat(
            Toast.LENGTH_SHORT,
            activity.getString(ResourceR.string.modify_fail, throwable.message)
        )
    }
}
