/*
 * Passes a new avatar value to the login service's modifyAvatar, with an AvatarModifyCallback
 * holding the activity and that value; does nothing when no login service is registered.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 修改头像回调
 */
internal class AccountActivityUpdateAvatar1(private val activity: AccountActivity) : (String) -> Unit {

    override operator fun invoke(s: String) {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        loginModuleApi?.modifyAvatar(s, AvatarModifyCallback(activity, s))
    }
}
