/*
 * Runnable that delivers a fixed boolean to a ChangeCallback when it runs. The result is chosen at
 * construction time and reported wherever the runnable is later executed.
 */
package com.dorrador.bigbang.ocr.pay;

import payment.ChangeCallback;

public final class CallbackResultRunnable implements Runnable {
    // 0 reports true, anything else false
    public final int type;
    public final ChangeCallback callback;

    public CallbackResultRunnable(int type, ChangeCallback changeCallback) {
        this.type = type;
        this.callback = changeCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ChangeCallback changeCallback = this.callback;
                // A null callback is allowed, and the run then does nothing.
                if (changeCallback != null) {
                    changeCallback.onChanged(true);
                }
                return;
            }
            default: {
                ChangeCallback changeCallback = this.callback;
                if (changeCallback != null) {
                    changeCallback.onChanged(false);
                }
                return;
            }
        }
    }
}
