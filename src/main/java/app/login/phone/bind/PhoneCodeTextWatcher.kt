/*
 * Sends the phone number and verification code to the presenter once the code field holds exactly
 * six digits. The edited text itself is only checked for null; on each change, both fields are
 * read again from the activity, and a GET request carrying them is built and passed on with a
 * NewPhoneVerifyCallback.
 */
package app.login.phone.bind

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity

class PhoneCodeTextWatcher(private val activity: ChangePhoneActivity) : TextWatcher  {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if(s ==null){
            return
        }
        // A missing field reads as an empty string, and the phone value is not checked here.
        val phone = activity.findViewById<EditText>(R.id.et_phone)?.text?.toString()?:""
        val code = activity.findViewById<EditText>(R.id.et_verification_code)?.text?.toString()?:""
        // Only submit once a full six-digit code has been entered
        if(!AppUtils.isMatch("^\\d{6}$", code)){
            // For example, "12345" or "12345a" stops here, while "123456" goes on.
            return
        }
        val request = PhoneNumberLoginRequest()
        request.setmRequestMethod("GET")

        request.urlType = 5
        request.addParamStringValue("phone", phone)
        request.addParamStringValue("msm_code", code)
        // Nothing is sent when the presenter is null.
        activity.presenter?.loginByPhoneToken(request, NewPhoneVerifyCallback(activity,phone))
    }
}
