/*
 * Runnable that decides whether to open the pay dialog. A user type of -1 leads to
 * PayModule.showPayDialog with the stored context, module and callback, and every other user type
 * gets the limit-count toast instead.
 */
package com.dorrador.bigbang.ocr.pay;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.resource.R;

public final class ShowPayDialogRunnable implements Runnable {
    /**
     * Both values take the same path in run, so type does not change behaviour.
     */
    public final int type;
    public final PayModule payModule;
    public final ILoginModuleApi loginApi;
    public final Context context;
    public final int module;
    /**
     * Passed through unchanged to showPayDialog and not run here.
     */
    public final Runnable callback;

    public ShowPayDialogRunnable(PayModule payModule, ILoginModuleApi iLoginModuleApi, Context context, int module, Runnable runnable, int type) {
        this.type = type;
        this.payModule = payModule;
        this.loginApi = iLoginModuleApi;
        this.context = context;
        this.module = module;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // getUserInfo() is called on each run, so the check uses the login state at run
                // time rather than at construction.
                if (this.loginApi.getUserInfo().getUserType() != -1) {
                    ToastUtils.showToastById(R.string.limit_count_tips, 0);
                } else {
                    this.payModule.showPayDialog(this.context, this.module, this.callback);
                }
                return;
            default:
                if (this.loginApi.getUserInfo().getUserType() != -1) {
                    ToastUtils.showToastById(R.string.limit_count_tips, 0);
                } else {
                    this.payModule.showPayDialog(this.context, this.module, this.callback);
                }
                return;
        }
    }
}
