/*
 * Single adapter the fragment can pass both to RxJava's Observable.create and to LoginModule's
 * cancel hook. Each entry point forwards to a static method on the same fragment instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import com.dorrador.bigbang.ocr.login.LoginModule;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Forwards both the Rx subscription and the cancel callback to BindPhoneNumberDialogFragment.
public final class BindPhoneNumberDialogSubscriber implements ObservableOnSubscribe, LoginModule.OnCancelCallback {
    public final BindPhoneNumberDialogFragment fragment;

    public BindPhoneNumberDialogSubscriber(BindPhoneNumberDialogFragment bindPhoneNumberDialogFragment) {
        this.fragment = bindPhoneNumberDialogFragment;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        // The emitter is handed to the fragment, which does all emitting; nothing is emitted here.
        BindPhoneNumberDialogFragment.subscribePhoneChanges(this.fragment, observableEmitter);
    }

    @Override // com.dorrador.bigbang.ocr.login.LoginModule.OnCancelCallback
    public void callback() {
        BindPhoneNumberDialogFragment.onLoginLimitBack(this.fragment);
    }
}
