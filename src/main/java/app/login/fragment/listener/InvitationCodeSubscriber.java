package app.login.fragment.listener;

import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment$createObserver$1$1;
import com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Feeds invite code changes into an Observable through the callback given the emitter.
 */
public final class InvitationCodeSubscriber implements ObservableOnSubscribe {
    public final InvitationCodeFragment fragment;

    public InvitationCodeSubscriber(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ((InvitationCodeViewModel) fragment.viewModel).inviteCode
                .addOnPropertyChangedCallback(new InvitationCodeFragment$createObserver$1$1(fragment, emitter));
    }
}
