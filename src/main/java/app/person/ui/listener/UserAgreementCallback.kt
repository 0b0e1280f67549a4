/*
 * Handles the result of a LoginApi phone request from the agreement screen, and both outcomes hide
 * the loading state first. Success shows a SuccessDialog closed through AgreementCloseListener and
 * then clears stored login data. Failure shows the message as a toast.
 */
package app.person.ui.listener

import strings.StringUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.login.api.LoginApi
import app.ui.dialogs.SuccessDialog
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment

class UserAgreementCallback(
    private val fragment: AllUserAgreementFragment,
    private val loginService: LoginApi
) : LoginApi.PhoneLoginCallback {


    override fun onSuccess(data: BaseData<*>?) {
        fragment.dismissLoading()
        val dialog = SuccessDialog.Builder(fragment.activity)
        dialog.clickListener = AgreementCloseListener(fragment)
        dialog.build().show()
        loginService.clearLoginData()
    }

    override fun onFailure(code: Int, msg: String?) {
        fragment.dismissLoading()
        // A null or empty message shows no toast.
        if (!StringUtils.isEmpty(msg))
            ToastUtils.show(msg, 0)
    }
}
