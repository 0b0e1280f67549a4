/*
 * Receives the nickname check result. On true, it sends the new nickname through the login module
 * with a NickModifyCallback that reports back to the activity. On false, it re-enables save and
 * shows the check failure toast.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.impl.service.ServiceManager

class EditUserActivitySaveNickName1(
    private val newNickName: String?,
    private val activity: EditUserActivity?
) :
    (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        // The caller must pass a non-null result; a null value throws here.
        if (t!!) {
            val apiModule: ILoginModuleApi? =
                ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
            apiModule?.modifyNickName(
                newNickName,
                NickModifyCallback(newNickName, activity)
            )
        } else {
            activity?.setSaveButtonEnabled(true)
            ToastUtils.showToastById(ResourceR.string.check_nick_name_fail, 0)
        }
    }
}
