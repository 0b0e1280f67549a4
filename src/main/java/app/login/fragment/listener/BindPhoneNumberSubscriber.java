/*
 * Builds an Observable source that bridges changes of the view model's phone field into an RxJava
 * emitter: subscribing registers a property-changed callback and disposing removes it.
 */
package app.login.fragment.listener;

import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment$createObserver$1$1;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class BindPhoneNumberSubscriber implements ObservableOnSubscribe {
    public final BindPhoneNumberFragment fragment;

    public BindPhoneNumberSubscriber(BindPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // A new callback is made per subscription, bound to this fragment and emitter, so each
        // subscriber holds its own registration.
        final BindPhoneNumberFragment$createObserver$1$1 callback =
                new BindPhoneNumberFragment$createObserver$1$1(fragment, emitter);
        ((BindPhoneNumberViewModel) fragment.viewModel).phone
                .addOnPropertyChangedCallback(callback);
        // Without this cancellable the callback would stay attached to the phone field after
        // disposal, keeping the emitter and fragment reachable.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                ((BindPhoneNumberViewModel) fragment.viewModel).phone
                        .removeOnPropertyChangedCallback(callback);
            }
        });
    }
}
