/*
 * Forwards an RxJava RspMsg to one of two static PayModule check handlers, picked by an int fixed
 * at construction, along with the captured module, Runnable, cancelable flag, code, login API and
 * context.
 */
package com.dorrador.bigbang.ocr.pay;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;

import io.reactivex.functions.Consumer;

public final class PayCompleteConsumer implements Consumer {
    public final Runnable action;
    public final boolean cancelable;
    public final int code;
    public final Context context;
    public final int branch;
    public final ILoginModuleApi loginApi;
    public final PayModule module;

    /**
     * The last int sets branch, while the earlier int is only passed through as code; swapping the
     * two arguments changes which handler runs and what code it receives.
     */
    public PayCompleteConsumer(PayModule payModule, Runnable runnable, boolean z, int i, ILoginModuleApi iLoginModuleApi, Context context, int i2) {
        this.branch = i2;
        this.module = payModule;
        this.action = runnable;
        this.cancelable = z;
        this.code = i;
        this.loginApi = iLoginModuleApi;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches cast the value to RspMsg: 0 calls onCheckModuleVipResult and any other
        // value, not just 1, calls onCheckModuleResult.
        switch (this.branch) {
            case 0:
                PayModule.onCheckModuleVipResult(this.module, this.action, this.cancelable, this.code, this.loginApi, this.context, (RspMsg) obj);
                return;
            default:
                PayModule.onCheckModuleResult(this.module, this.action, this.cancelable, this.code, this.loginApi, this.context, (RspMsg) obj);
                return;
        }
    }
}
