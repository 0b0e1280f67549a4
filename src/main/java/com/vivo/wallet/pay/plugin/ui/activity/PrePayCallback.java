/*
 * Adapts two callbacks to CashierPrePayActivity: a sign-pay result from PrePayProcessFragment goes
 * to the activity's sign-pay handler, and a loading timeout cancels the presenter's sign query.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import com.vivo.wallet.pay.plugin.model.SignPayResult;
import com.vivo.wallet.pay.plugin.ui.fragment.PrePayProcessFragment;
import com.vivo.wallet.pay.plugin.util.LoadingDialogHelper;

/**
 * 预支付相关回调
 */
public final class PrePayCallback implements PrePayProcessFragment.PayResultCallback, LoadingDialogHelper.OnTimeoutCallback {
    public final CashierPrePayActivity activity;

    public PrePayCallback(CashierPrePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SignPayResult result) {
        CashierPrePayActivity.handleSignPayResult(activity, result);
    }

    @Override
    public void onTimeout() {
        CashierPrePayActivity.cancelPayProcess(activity);
    }
}
