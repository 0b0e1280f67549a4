package com.vivo.wallet.pay.plugin.mvp;

import android.app.Activity;

import com.vivo.wallet.pay.plugin.model.CashierCouponListResponse;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.netpay.NetPayResponseV2;

/**
 * The cashier screen as its presenter and result helper see it. Their calls (showLoadingDialog,
 * showOrderProcessFragment, showPayResult, ...) reach the screen's handlers (showLoading,
 * toOrderProcessFragment, onPayFinished, ...).
 */
public interface CashierPayView extends BaseView {
    Activity getActivity();

    void showLoading(int messageId, boolean show);

    void dismissLoading();

    void onPrePayResult(OpenPlatformResponse response, boolean success);

    void onSubmitResult(PayResponse response, boolean success);

    void onNetPayResult(NetPayResponseV2 response, boolean success);

    void onCouponListResult(CashierCouponListResponse response);

    void toOrderProcessFragment();

    void onPayFinished(String payTypeID, String payResult, String payChannelOrderNo, boolean success, int payType);

    default void showLoadingDialog(int messageId, boolean show) {
        showLoading(messageId, show);
    }

    default void dismissLoadingDialog() {
        dismissLoading();
    }

    default void showOrderProcessFragment() {
        toOrderProcessFragment();
    }

    default void showPayResult(String payTypeID, String payResult, String payChannelOrderNo, boolean success, int payType) {
        onPayFinished(payTypeID, payResult, payChannelOrderNo, success, payType);
    }
}
