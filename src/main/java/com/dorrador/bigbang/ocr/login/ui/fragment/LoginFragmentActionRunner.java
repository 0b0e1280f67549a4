/*
 * Action wrapper that needs only the host activity and no fragment, because both targets are
 * static methods that take the activity; it lets either step be passed wherever an Action is
 * expected.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.xiaojinzi.component.support.Action;

// Runs an activity action: mode 0 in BindPhoneNumberFragment, otherwise in LoginOtherDialogFragment.
public final class LoginFragmentActionRunner implements Action {
    public final int mode;

    public final FragmentActivity activity;

    public LoginFragmentActionRunner(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        // Only mode 0 reaches the BindPhoneNumberFragment path; every other value goes to
        // LoginOtherDialogFragment.
        switch (this.mode) {
            case 0:
                BindPhoneNumberFragment.showLoginSuccessAndFinish(this.activity);
                return;
            default:
                LoginOtherDialogFragment.finishAfterInvitation(this.activity);
                return;
        }
    }
}
