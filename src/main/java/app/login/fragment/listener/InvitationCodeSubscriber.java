/*
 * Adapts the view model's inviteCode field into an RxJava source: subscribing attaches a
 * property-changed callback bound to the fragment and emitter, and disposing detaches it.
 */
package app.login.fragment.listener;

import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment$createObserver$1$1;
import com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class InvitationCodeSubscriber implements ObservableOnSubscribe {
    public final InvitationCodeFragment fragment;

    public InvitationCodeSubscriber(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The view model is captured once, so cancel removes the callback from the same field it
        // was added to, even if fragment.viewModel is later reassigned.
        final InvitationCodeViewModel viewModel = (InvitationCodeViewModel) fragment.viewModel;
        final InvitationCodeFragment$createObserver$1$1 callback = new InvitationCodeFragment$createObserver$1$1(fragment, emitter);
        viewModel.inviteCode.addOnPropertyChangedCallback(callback);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                viewModel.inviteCode.removeOnPropertyChangedCallback(callback);
            }
        });
    }
}
