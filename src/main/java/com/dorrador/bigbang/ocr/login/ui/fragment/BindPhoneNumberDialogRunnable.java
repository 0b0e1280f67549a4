/*
 * Lets BindPhoneNumberDialogFragment hand over either drawable update as a Runnable, bound to one
 * fragment instance.
 */
package com.dorrador.bigbang.ocr.login.ui.fragment;

// Runs one of two BindPhoneNumberDialogFragment callbacks, chosen by mode.
public final class BindPhoneNumberDialogRunnable implements Runnable {
    public final int mode;

    public final BindPhoneNumberDialogFragment target;

    public BindPhoneNumberDialogRunnable(BindPhoneNumberDialogFragment bindPhoneNumberDialogFragment, int i) {
        this.mode = i;
        this.target = bindPhoneNumberDialogFragment;
    }

    @Override
    public final void run() {
        // 0 applies the unchecked drawable; any other value, negatives included, applies the
        // checked one.
        switch (this.mode) {
            case 0:
                BindPhoneNumberDialogFragment.setUncheckedDrawable(this.target);
                return;
            default:
                BindPhoneNumberDialogFragment.setCheckedDrawable(this.target);
                return;
        }
    }
}
