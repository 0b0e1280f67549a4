/*
 * Packages either checkbox drawable update of EmailRegisterFragment as a Runnable, so the fragment
 * can pass it wherever a Runnable is taken.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two EmailRegisterFragment callbacks, chosen by mode.
public final class EmailRegisterFragmentRunnable implements Runnable {
    public final int mode;

    public final EmailRegisterFragment target;

    public EmailRegisterFragmentRunnable(EmailRegisterFragment emailRegisterFragment, int i) {
        this.mode = i;
        this.target = emailRegisterFragment;
    }

    @Override
    public final void run() {
        // 0 applies the unchecked drawable; any other value applies the privacy checkbox drawable.
        switch (this.mode) {
            case 0:
                EmailRegisterFragment.applyUncheckedCheckbox(this.target);
                return;
            default:
                EmailRegisterFragment.applyPrivacyCheckboxDrawable(this.target);
                return;
        }
    }
}
