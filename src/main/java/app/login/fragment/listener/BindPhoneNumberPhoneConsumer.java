/*
 * Receives phone text from the bind-phone screen and, once the trimmed text is eleven characters
 * long, asks the view model's repository to check login status for that number.
 */
package app.login.fragment.listener;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel;

import app.login.callback.CheckLoginCallback;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

public final class BindPhoneNumberPhoneConsumer implements Consumer {
    public final BindPhoneNumberFragment fragment;

    public BindPhoneNumberPhoneConsumer(BindPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        BaseMvvmFragment fragment = this.fragment;
        String s = (String) object;
        // Check the phone once a full eleven-digit number is entered
        if (StringsKt.trim((CharSequence) s).toString().length() == 11) {
            BindPhoneNumberViewModel viewModel = (BindPhoneNumberViewModel) fragment.viewModel;
            CheckLoginRequest request = new CheckLoginRequest();
            // The request reads viewModel.phone, not the string passed in, so the value sent is
            // whatever that field holds, untrimmed.
            request.addParamStringValue("phone", viewModel.phone.get());
            viewModel.repository.checkLogin(request, new CheckLoginCallback());
        }
    }
}
