/*
 * Editor-action listener shared by two email login screens. It holds the fragment as the common
 * BaseMvvmFragment type, along with the host activity, and casts the fragment back to the concrete
 * type for its mode before forwarding. The handler's boolean comes back unchanged, so the handler
 * alone decides whether the action is consumed.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;

// Forwards editor actions: mode 0 to LoginOtherDialogFragment, otherwise to LoginOtherFragment.
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;

    /**
     * Must be a LoginOtherDialogFragment when mode is 0 and a LoginOtherFragment otherwise, or the
     * cast in onEditorAction throws ClassCastException.
     */
    public final BaseMvvmFragment fragment;

    public final FragmentActivity activity;

    public LoginEditorActionListener(BaseMvvmFragment baseMvvmFragment, FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.fragment = baseMvvmFragment;
        this.activity = fragmentActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // The action id and key event are passed on unchanged; the key event may be null,
                // as Android allows for editor actions.
                return LoginOtherDialogFragment.handleEmailEditorAction((LoginOtherDialogFragment) this.fragment, this.activity, textView, i, keyEvent);
            default:
                return LoginOtherFragment.onEmailEditorAction((LoginOtherFragment) this.fragment, this.activity, textView, i, keyEvent);
        }
    }
}
