/*
 * Reacts to the checkbox on the other-login screen by updating the shared view model. It stores
 * the checked state, works out again whether login is enabled from the phone, the code and the
 * box, then sets the alpha of the box and of the login button to match.
 */
package app.login.fragment.listener;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel;

import app.util2.AppUtils;

public final class LoginCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginOtherFragment fragment;

    public LoginCheckChangeListener(LoginOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        ((LoginOtherViewModel) fragment.viewModel).checked.set(isChecked);
        // Reads phone and verifyCode from the view model as they are now, so the result reflects
        // whatever the user has already typed.
        LoginOtherViewModel viewModel = (LoginOtherViewModel) fragment.viewModel;
        // 手机号有效、验证码为 6 位数字且已勾选时才可登录
        viewModel.loginEnabled.set(AppUtils.isPhoneNumber(viewModel.phone.get())
                && AppUtils.matchesRegex("^\\d{6}$", ((LoginOtherViewModel) fragment.viewModel).verifyCode.get())
                && isChecked);
        ((LoginOtherViewModel) fragment.viewModel).checkedAlpha.setValue(isChecked ? Float.valueOf(1.0F) : Float.valueOf(0.45F));
        LoginOtherViewModel model = (LoginOtherViewModel) fragment.viewModel;
        // Must come after the loginEnabled update, since it reads the value just set; a valid
        // phone and code 123456 with the box unchecked gives false and alpha 0.45.
        model.loginAlpha.setValue(model.loginEnabled.get().booleanValue() ? Float.valueOf(1.0F) : Float.valueOf(0.45F));
    }
}
