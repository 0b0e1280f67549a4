/*
 * Stateless filter, shared as one instance, that passes only strings that are non-null and at
 * least one character long; whitespace-only strings still pass.
 */
package app.login.fragment.listener;

import android.text.TextUtils;

import io.reactivex.functions.Predicate;

public final class BindPhoneNumberNonEmptyPredicate implements Predicate {
    public static final BindPhoneNumberNonEmptyPredicate instance = new BindPhoneNumberNonEmptyPredicate();

    @Override
    public final boolean test(Object object) {
        String s = (String) object;
        return !TextUtils.isEmpty(s);
    }
}
