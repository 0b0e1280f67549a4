/*
 * RxJava Consumer that routes either a response or an error to the module-usage handlers in
 * PayModule. It passes along the ChangeCallback given at construction so the handler can report
 * the outcome.
 */
package com.dorrador.bigbang.ocr.pay;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.functions.Consumer;

import payment.ChangeCallback;

public final class PayResultCallbackConsumer implements Consumer {
    // 0 handles the result, anything else the error
    public final int type;
    public final PayModule payModule;
    public final ChangeCallback callback;

    public PayResultCallbackConsumer(PayModule payModule, ChangeCallback changeCallback, int type) {
        this.type = type;
        this.payModule = payModule;
        this.callback = changeCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The cast assumes a type-0 consumer is subscribed as the success handler; any
                // other object here throws ClassCastException.
                RspMsg rspMsg = (RspMsg) obj;
                PayModule.onAddModuleUsageWithCallBackResult(this.payModule, this.callback, rspMsg);
                return;
            default:
                Throwable th = (Throwable) obj;
                PayModule.onAddModuleUsageWithCallBackError(this.payModule, this.callback, th);
                return;
        }
    }
}
