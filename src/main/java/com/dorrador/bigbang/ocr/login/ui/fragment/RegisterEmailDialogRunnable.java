/*
 * Lets RegisterEmailDialogFragment pass either privacy drawable update wherever a Runnable is
 * taken, bound to one fragment instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two RegisterEmailDialogFragment callbacks, chosen by mode.
public final class RegisterEmailDialogRunnable implements Runnable {
    public final int mode;

    public final RegisterEmailDialogFragment target;

    public RegisterEmailDialogRunnable(RegisterEmailDialogFragment registerEmailDialogFragment, int i) {
        this.mode = i;
        this.target = registerEmailDialogFragment;
    }

    @Override
    public final void run() {
        // 0 applies the unchecked drawable; any other value, negatives included, applies the
        // checked one.
        switch (this.mode) {
            case 0:
                RegisterEmailDialogFragment.setPrivacyUncheckedDrawable(this.target);
                return;
            default:
                RegisterEmailDialogFragment.setPrivacyCheckedDrawable(this.target);
                return;
        }
    }
}
