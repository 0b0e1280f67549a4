package com.vivo.wallet.pay.plugin.mvp;

import androidx.fragment.app.FragmentActivity;

import com.vivo.wallet.pay.plugin.model.PrePayRequest;

/**
 * Presenter of the pre-pay (sign and pay) flow, bound to its view: sends the pre-pay request and
 * queries the pay or sign result afterwards.
 */
public abstract class ViewBoundPresenter<V extends BaseView> extends BasePresenter<V> {

    public ViewBoundPresenter(V view) {
        super(view);
    }

    public abstract void prePay(String requestTag, PrePayRequest prePayRequest);

    public abstract void startPayQuery(String requestTag, FragmentActivity activity, int payType,
                                       String orderNo, String tradeOrderNo, String agreementNo);
}
