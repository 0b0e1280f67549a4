/*
 * Watches a login input field. After each edit it passes the new text to the layout's optional
 * textChangedListener, then shows the delete icon only while the field holds text. The before and
 * during callbacks are left empty.
 */
package app.login.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorrador.bigbang.ocr.login.views.LoginInputLayout;

/**
 * 登录输入框文字变化监听
 */
public class LoginInputTextWatcher implements TextWatcher {
    public final LoginInputLayout layout;

    public LoginInputTextWatcher(LoginInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edt) {
        // The listener is optional; when it is null, only the icon is updated.
        if (layout.textChangedListener != null) {
            layout.textChangedListener.onTextChanged(edt.toString());
        }
        // For example, deleting the last character leaves an empty string, so the icon is hidden.
        if (TextUtils.isEmpty(edt.toString())) {
            layout.deleteImg.setVisibility(View.GONE);
        } else {
            layout.deleteImg.setVisibility(View.VISIBLE);
        }
    }
}
