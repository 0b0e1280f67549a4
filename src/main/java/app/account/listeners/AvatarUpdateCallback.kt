/*
 * Finishes an avatar change in AccountActivity once LoginApi reports the update result. On success
 * it writes avatarUrl into the cached current user and saves it, closes the loading dialog and
 * hides the crop view. It then shows the image and sets the "change_user_info" flag. On failure it
 * closes the same UI and shows the error message.
 */
package app.account.listeners

import android.view.View

import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.storage.KeyValueStore
import com.xiaojinzi.component.impl.service.ServiceManager

class AvatarUpdateCallback(private val activity: AccountActivity, private val avatarUrl: String) : LoginApi.UpdateCallback {

    override fun onSuccess() {
        val loginApi = ServiceManager.get(LoginApi::class.java)
        val user = loginApi?.currentUser
        user?.avatar = avatarUrl
        loginApi?.saveUser(user)

        val loadingDialog = activity.loadingDialog
        loadingDialog?.dismiss()
        activity.cropView?.visibility = View.GONE

        val thumbView = activity.avatarView
        thumbView?.let {
            // This loads user?.avatar, not avatarUrl, so Glide gets a null model when LoginApi or
            // its current user is missing.
            Glide.with(it).load(user?.avatar).into(it)
        }

        KeyValueStore.instance.store.putBoolean("change_user_info", true)

        ToastUtils.showToastRes(R.string.modify_success)
    }

    override fun onFailure(code: Int, msg: String?) {
        val loadingDialog = activity.loadingDialog
        loadingDialog?.dismiss()
        activity.cropView?.visibility = View.GONE
        ToastUtils.showToast(activity.getString(R.string.modify_fail, msg), 0)
    }
}
