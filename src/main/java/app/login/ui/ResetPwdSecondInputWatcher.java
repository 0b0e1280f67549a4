/*
 * Counterpart for the reset screen's confirmation field: it stores the text in activity.pwdOk and
 * enables the OK button only when both fields hold text.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorrador.bigbang.ocr.login.ui.ResetPwdActivity;

public class ResetPwdSecondInputWatcher implements TextWatcher {
    public final ResetPwdActivity activity;

    public ResetPwdSecondInputWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptiness counts here; differing texts such as "abc" and "abd" still enable the
        // button at full opacity.
        if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(activity.pwd)) {
            activity.okButton.setEnabled(false);
            activity.okButton.setAlpha(0.5f);
        } else {
            activity.okButton.setEnabled(true);
            activity.okButton.setAlpha(1.0f);
        }
        activity.pwdOk = editable.toString();
    }
}
