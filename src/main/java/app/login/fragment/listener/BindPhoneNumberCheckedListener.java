/*
 * Reacts to the agreement checkbox on the bind-phone screen by recording its state in the
 * fragment's view model, then recomputing whether login is allowed and how opaque the login
 * control is drawn.
 */
package app.login.fragment.listener;

import android.widget.CompoundButton;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel;

public final class BindPhoneNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BindPhoneNumberFragment fragment;

    public BindPhoneNumberCheckedListener(BindPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fresh isChecked value feeds the condition directly; e.g. a valid phone, code "123456"
     * and an unchecked box give false.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseMvvmFragment fragment = this.fragment;
        ((BindPhoneNumberViewModel) fragment.viewModel).agreeChecked.set(isChecked);
        BindPhoneNumberViewModel viewModel = (BindPhoneNumberViewModel) fragment.viewModel;
        // Login is enabled only with a valid phone, a six-digit code and the box checked
        viewModel.loginEnabled.set(AppUtils.isPhoneNumber(viewModel.phone.get())
                && AppUtils.isMatch("^\\d{6}$", ((BindPhoneNumberViewModel) fragment.viewModel).verifyCode.get()) && isChecked);
        BindPhoneNumberViewModel updatedViewModel = (BindPhoneNumberViewModel) fragment.viewModel;
        // Alpha follows loginEnabled as just set: fully opaque at 1.0 when enabled, faded to 0.45
        // otherwise.
        updatedViewModel.loginAlpha.setValue(updatedViewModel.loginEnabled.get().booleanValue() ? 1.0F : 0.45F);
    }
}
