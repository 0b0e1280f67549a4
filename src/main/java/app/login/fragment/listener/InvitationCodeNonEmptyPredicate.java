/*
 * Stateless filter, shared as one instance, that passes invitation-code text only when it is
 * non-null and at least one character long.
 */
package app.login.fragment.listener;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

public final class InvitationCodeNonEmptyPredicate implements Predicate {
    public static final InvitationCodeNonEmptyPredicate instance = new InvitationCodeNonEmptyPredicate();

    @Override
    public final boolean test(Object object) {
        String s = (String) object;
        return !TextUtils.isEmpty(s);
    }
}
