/*
 * Watches the old-number code field on BindPhoneActivity. Whenever its text becomes exactly six
 * digits, it sends a code check for the user's number, and OldPhoneVerifyCallback handles the
 * result.
 */
package app.login.phone.bind

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.ui.activity.BindPhoneActivity

class PhoneInputWatcher(private val activity: BindPhoneActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        val editText = activity.findViewById<EditText>(R.id.et_verification_code)
        //判断格式是否正确
        val text: String = editText?.text?.toString() ?: ""
        // The pattern is anchored: 123456 sends, while 12345 or 12345a do not, and retyping a
        // valid code sends again.
        if (AppUtils.isMatch("""^\d{6}$""", text)) {
            val phoneNumberLoginRequest = PhoneNumberLoginRequest().apply {
                setmRequestMethod("GET")
                urlType = 5
                addParamStringValue("phone", activity.user!!.userName)
                addParamStringValue("msm_code", text)
            }

            //网络请求
            activity.presenter?.loginByPhoneToken(phoneNumberLoginRequest, OldPhoneVerifyCallback(activity))
        }
    }

}
