/*
 * Forwards an RxJava value, together with the captured module and PayCheckCallback, to one of four
 * static PayModule free-count handlers chosen by an int fixed at construction.
 */
package com.dorrador.bigbang.ocr.pay;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.functions.Consumer;
import payment.PayCheckCallback;

public final class PayResultConsumer implements Consumer {
    public final int branch;
    public final PayCheckCallback callback;
    public final PayModule module;

    public PayResultConsumer(PayModule module, PayCheckCallback payCheckCallback, int i) {
        this.branch = i;
        this.module = module;
        this.callback = payCheckCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Branches 0 and 2 expect an RspMsg and branch 1 a Throwable; any other value, such as 3
        // or -1, falls to onCheckModuleVipFreeCountError and casts to Throwable, so a value of the
        // wrong type throws ClassCastException.
        switch (this.branch) {
            case 0:
                PayModule.onCheckModuleFreeCountResult(this.module, this.callback, (RspMsg) obj);
                return;
            case 1:
                PayModule.onCheckModuleFreeCountError(this.module, this.callback, (Throwable) obj);
                return;
            case 2:
                PayModule.onCheckModuleVipFreeCountResult(this.module, this.callback, (RspMsg) obj);
                return;
            default:
                PayModule.onCheckModuleVipFreeCountError(this.module, this.callback, (Throwable) obj);
                return;
        }
    }
}
