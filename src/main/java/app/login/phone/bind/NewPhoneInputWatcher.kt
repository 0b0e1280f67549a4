/*
 * Enables the get-code button on ChangePhoneActivity only while the phone field holds exactly 11
 * characters.
 */
package app.login.phone.bind

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.dorrador.bigbang.ocr.login.R
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity

class NewPhoneInputWatcher(private val activity: ChangePhoneActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        //判断格式是否正确
        val editText = activity.findViewById<EditText>(R.id.et_phone)
        // The length comes from et_phone looked up by id; s is only tested for null.
        val text = editText?.text?.toString() ?: ""
        // Only the count is checked, not whether the characters are digits. Ten characters dim the
        // button to 0.45 alpha and disable it, while 11 characters of any kind enable it at full
        // alpha.
        if (text.length == 11) {
            activity.findViewById<AppCompatButton>(R.id.tv_get_code).alpha = 1.0f
            activity.findViewById<AppCompatButton>(R.id.tv_get_code).isEnabled = true
        } else {
            activity.findViewById<AppCompatButton>(R.id.tv_get_code).alpha = 0.45f
            activity.findViewById<AppCompatButton>(R.id.tv_get_code).isEnabled = false
        }
    }
}
