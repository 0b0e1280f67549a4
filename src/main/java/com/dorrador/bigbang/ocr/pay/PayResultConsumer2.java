/*
 * RxJava Consumer that hands a loaded response to PayModule.onPayModulesLoaded when type is 0.
 * Otherwise it treats the object as a Throwable for onShowPayDialogLoadError, and the object must
 * match the branch or the cast fails.
 */
package com.dorrador.bigbang.ocr.pay;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.functions.Consumer;

public final class PayResultConsumer2 implements Consumer {
    // 0 handles the loaded result, anything else the error
    public final int type;
    public final PayModule payModule;

    public PayResultConsumer2(PayModule payModule, int type) {
        this.type = type;
        this.payModule = payModule;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                PayModule.onPayModulesLoaded(this.payModule, (RspMsg) obj);
                return;
            default:
                PayModule.onShowPayDialogLoadError(this.payModule, (Throwable) obj);
                return;
        }
    }
}
