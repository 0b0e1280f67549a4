/*
 * Watches the feedback submission result and navigates up, leaving the feedback screen, only when
 * the result is true. A false value keeps the user on the form.
 */
package app.person.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class UserFeedbackObserver implements Observer<Boolean> {
    public final UserFeedbackFragment fragment;

    public UserFeedbackObserver(UserFeedbackFragment userFeedbackFragment) {
        this.fragment = userFeedbackFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean success) {
        UserFeedbackFragment userFeedbackFragment = this.fragment;
        // A null Boolean would throw NullPointerException when unboxed here.
        if (success.booleanValue()) {
            NavigationExtKt.nav(userFeedbackFragment).navigateUp();
        }
    }
}
