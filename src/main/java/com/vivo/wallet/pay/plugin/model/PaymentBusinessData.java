/*
 * Extends the shared report fields of CommonPaymentData with per-payment identifiers (cashier
 * order, merchant order and agreement numbers, pay flow id, pay way) and three request timing
 * values. It only stores values through getters and setters and never computes or checks them.
 * Callers must set each field they need, including the inherited ones, through initPartialData and
 * the setters.
 */
package com.vivo.wallet.pay.plugin.model;

public class PaymentBusinessData extends CommonPaymentData {

    /**
     * Kept separate from mOutAgreementNo, which holds the merchant's own agreement number.
     */
    private String mAgreementNo;

    private String mCashierOrderNo;         // vivo收银台单号

    private String mOutAgreementNo;         // 业务商家签约号

    private String mOutOrderId;             // 业务商家订单号

    /**
     * The three long timing fields stay 0 until their setters run; their time base is whatever the
     * caller passes in.
     */
    private long mPayChannelPullTime;

    private String mPayFlowId;              // 支付流水号

    private String mPayWay;                 // 支付方式

    private long mPayInitRequestTime;

    private long mPaySubmitRequestTime;

    public String getAgreementNo() {
        return mAgreementNo;
    }

    public String getCashierOrderNo() {
        return mCashierOrderNo;
    }

    public String getOutAgreementNo() {
        return mOutAgreementNo;
    }

    public String getOutOrderId() {
        return mOutOrderId;
    }

    public long getPayChannelPullTime() {
        return mPayChannelPullTime;
    }

    public String getPayFlowId() {
        return mPayFlowId;
    }

    public long getPayInitRequestTime() {
        return mPayInitRequestTime;
    }

    public String getPayWay() {
        return mPayWay;
    }

    public void setAgreementNo(String mAgreementNo) {
        this.mAgreementNo = mAgreementNo;
    }

    public void setCashierOrderNo(String mCashierOrderNo) {
        this.mCashierOrderNo = mCashierOrderNo;
    }

    public void setOutAgreementNo(String mOutAgreementNo) {
        this.mOutAgreementNo = mOutAgreementNo;
    }

    public void setOutOrderId(String mOutOrderId) {
        this.mOutOrderId = mOutOrderId;
    }

    public void setPayChannelPullTime(long mPayChannelPullTime) {
        this.mPayChannelPullTime = mPayChannelPullTime;
    }

    public void setPayFlowId(String mPayFlowId) {
        this.mPayFlowId = mPayFlowId;
    }

    public void setPayInitRequestTime(long mPayInitRequestTime) {
        this.mPayInitRequestTime = mPayInitRequestTime;
    }

    public void setPayWay(String mPayWay) {
        this.mPayWay = mPayWay;
    }

    public long getPaySubmitRequestTime() {
        return mPaySubmitRequestTime;
    }

    public void setPaySubmitRequestTime(long mPaySubmitRequestTime) {
        this.mPaySubmitRequestTime = mPaySubmitRequestTime;
    }
}
