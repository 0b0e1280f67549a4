/*
 * Watches the first password field on the reset screen, saving its text to activity.pwd and
 * enabling the OK button only when both this text and the stored confirmation are non-empty.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dorrador.bigbang.ocr.login.ui.ResetPwdActivity;

public class ResetPwdFirstInputWatcher implements TextWatcher {
    public final ResetPwdActivity activity;

    public ResetPwdFirstInputWatcher(ResetPwdActivity activity) {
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
        // pwdOk comes from the other watcher; e.g. typing "a" while pwdOk is empty leaves the
        // button disabled at alpha 0.5.
        if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(activity.pwdOk)) {
            activity.okButton.setEnabled(false);
            activity.okButton.setAlpha(0.5f);
        } else {
            activity.okButton.setEnabled(true);
            activity.okButton.setAlpha(1.0f);
        }
        activity.pwd = editable.toString();
    }
}
