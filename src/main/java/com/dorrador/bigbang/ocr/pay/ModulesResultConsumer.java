/*
 * Forwards one RxJava callback value to a static PayModule handler, picking the result or the
 * error handler by an int fixed at construction and passing along the captured module, context,
 * bean and Runnable.
 */
package com.dorrador.bigbang.ocr.pay;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.pay.bean.ModulesBean;

import io.reactivex.functions.Consumer;

public final class ModulesResultConsumer implements Consumer {
    public final Runnable action;
    public final ModulesBean bean;
    public final Context context;
    public final int branch;
    public final PayModule module;

    public ModulesResultConsumer(PayModule payModule, Context context, ModulesBean modulesBean, Runnable runnable, int i) {
        this.branch = i;
        this.module = payModule;
        this.context = context;
        this.bean = modulesBean;
        this.action = runnable;
    }

    @Override
    public final void accept(Object obj) {
        // Branch 0 casts the value to RspMsg; every other branch, such as 1 or 7, casts it to
        // Throwable, so an instance must only receive the type its branch expects or the cast
        // throws ClassCastException.
        switch (this.branch) {
            case 0:
                PayModule.onShowPayDialogResult(this.module, this.context, this.bean, this.action, (RspMsg) obj);
                return;
            default:
                PayModule.onShowPayDialogError(this.module, this.context, this.bean, this.action, (Throwable) obj);
                return;
        }
    }
}
