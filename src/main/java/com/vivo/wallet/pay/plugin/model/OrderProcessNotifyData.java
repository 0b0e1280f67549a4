package com.vivo.wallet.pay.plugin.model;

/**
 * Payload of "returnFromOrderProcess": the cashier result (0 paid, 1 not paid), its message and
 * the last pay query answer.
 */
public class OrderProcessNotifyData {
    public int mCashierResult;
    public String mResultMsg;
    public PayResponse mPayResponse;

    public OrderProcessNotifyData(int cashierResult, String resultMsg, PayResponse payResponse) {
        mCashierResult = cashierResult;
        mResultMsg = resultMsg;
        mPayResponse = payResponse;
    }
}
