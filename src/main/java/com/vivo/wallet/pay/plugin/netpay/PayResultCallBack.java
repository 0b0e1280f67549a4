package com.vivo.wallet.pay.plugin.netpay;

/**
 * Told the result a payment channel (WeChat, Alipay) returned: its code or order number, the
 * message, and whether it succeeded.
 */
public interface PayResultCallBack {
    void onPayResult(String code, String message, boolean success);
}
