/*
 * Handles clicks on the agreement screen, chosen by the constructor's action value. Action 0
 * navigates up and action 1 requests account removal. Any other value navigates up and then posts
 * DialogAction(25) after 200 ms.
 */
package person.settings

import android.os.Handler
import android.view.View
import action.DialogAction
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import me.hgj.jetpackmvvm.ext.nav
import app.settings.MultiTargetHandler

class AllUserAgreementClickListener(
    val fragment: AllUserAgreementFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.nav().navigateUp()
            1 -> {
                // 已登录时注销账号
                val api = ServiceManager.get(ILoginModuleApi::class.java)
                // Nothing happens when the login module is absent or the user is not logged in.
                // Phone and openid are read from the MMKV store held by MultiTargetHandler,
                // defaulting to empty strings. The loading indicator is shown before the
                // asynchronous removal starts, and the result goes to AccountDeleteCallback.
                if (api != null && api.hasLogin()) {
                    val phone = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
                    val openId = (MultiTargetHandler.sInstance.target as MMKV).decodeString("openid", "")
                    fragment.showLoading(AppUtils2.getStringRes(R.string.loading))
                    api.accountRemove(phone, openId, "", AccountDeleteCallback(fragment, api))
                }
            }
            else -> {
                fragment.nav().navigateUp()
                // 返回后延迟 200ms 执行
                Handler().postDelayed(DialogAction(25), 200L)
            }
        }
    }
}
