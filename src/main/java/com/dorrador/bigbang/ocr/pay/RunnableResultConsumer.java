/*
 * Forwards an RxJava value and a captured Runnable to one of four static PayModule handlers chosen
 * by an int fixed at construction; no PayModule instance is held or passed.
 */
package com.dorrador.bigbang.ocr.pay;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.functions.Consumer;

public final class RunnableResultConsumer implements Consumer {
    public final Runnable action;
    public final int branch;

    public RunnableResultConsumer(Runnable runnable, int i) {
        this.branch = i;
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        // Only branch 1 casts to Throwable; branches 0 and 2 and any other value, such as 3, cast
        // to RspMsg, with the default going to onCancelSubscribeResult.
        switch (this.branch) {
            case 0:
                PayModule.onPayPlansLoaded(this.action, (RspMsg) obj);
                return;
            case 1:
                PayModule.onPayPlansError(this.action, (Throwable) obj);
                return;
            case 2:
                PayModule.onAddModuleUsageBackResult(this.action, (RspMsg) obj);
                return;
            default:
                PayModule.onCancelSubscribeResult(this.action, (RspMsg) obj);
                return;
        }
    }
}
