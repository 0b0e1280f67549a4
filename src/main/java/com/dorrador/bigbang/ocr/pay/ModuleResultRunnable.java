/*
 * Runnable that reports a result with no usage data to a PayCheckCallback. The first flag is
 * always true and the second depends on type.
 */
package com.dorrador.bigbang.ocr.pay;

import payment.PayCheckCallback;

public final class ModuleResultRunnable implements Runnable {
    // 0 reports false as the second flag, anything else true
    public final int type;
    public final PayCheckCallback callback;

    public ModuleResultRunnable(int type, PayCheckCallback payCheckCallback) {
        this.type = type;
        this.callback = payCheckCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PayCheckCallback payCheckCallback = this.callback;
                if (payCheckCallback != null) {
                    // Both counts and the period are passed as -1 and the timestamp as 0L, so
                    // receivers see no usage figures in either branch.
                    payCheckCallback.onResult(true, false, -1, -1, 0L, -1);
                }
                return;
            }
            default: {
                PayCheckCallback payCheckCallback = this.callback;
                if (payCheckCallback != null) {
                    payCheckCallback.onResult(true, true, -1, -1, 0L, -1);
                }
                return;
            }
        }
    }
}
