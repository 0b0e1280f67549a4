/*
 * Stateless consumer of invitation-code strings, shared through one instance; each value it
 * accepts is cast to String and changes no state.
 */
package app.login.fragment.listener;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

public final class InvitationCodeTextConsumer implements Consumer {
    public static final InvitationCodeTextConsumer instance = new InvitationCodeTextConsumer();

    @Override
    public final void accept(Object object) {
        String s = (String) object;
        // The trimmed length is computed but not used
        StringsKt.trim((CharSequence) s).toString().length();
    }
}
