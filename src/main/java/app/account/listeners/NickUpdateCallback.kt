/*
 * Completes a nickname edit in EditUserActivity from the LoginApi update result. Success stores
 * nickName on the cached user, saves it, shows a toast, sets the "change_user_info" flag and
 * closes the screen. Failure re-enables the save button so the user can retry, and shows the error
 * message.
 */
package app.account.listeners

import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity
import com.xiaojinzi.component.impl.service.ServiceManager

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.storage.KeyValueStore

class NickUpdateCallback(private val nickName: String, private val activity: EditUserActivity) : LoginApi.UpdateCallback {

    override fun onSuccess() {
        val user = ServiceManager.get(LoginApi::class.java)?.currentUser
        user?.nick = nickName
        ServiceManager.get(LoginApi::class.java)?.saveUser(user)

        ToastUtils.showToastRes(R.string.modify_success)

        KeyValueStore.instance.store.putBoolean("change_user_info", true)

        activity.finish()
    }

    override fun onFailure(code: Int, msg: String?) {
        activity.setSaveButtonEnabled(true)
        ToastUtils.showToast(activity.getString(R.string.modify_fail, msg), 1)
    }
}
