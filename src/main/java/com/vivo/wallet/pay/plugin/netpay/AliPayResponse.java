/*
 * Holds the app-pay response from the Alipay SDK. Gson fills its fields from snake_case JSON keys
 * through SerializedName, and the getters and setters give plain access to each value.
 * AliPayResult's fallback path builds an instance by hand and sets only the message. toString
 * prints nine of the eleven fields.
 */
package com.vivo.wallet.pay.plugin.netpay;

import com.google.gson.annotations.SerializedName;

/**
 * <p>Description: AliPay sdk response</p>
 */
public class AliPayResponse {
    @SerializedName("app_id")
    private String mAppId;
    @SerializedName("out_trade_no")
    private String mOutTradeNo;
    @SerializedName("trade_no")
    private String mTradeNo;
    @SerializedName("total_amount")
    private String mTotalAmount;
    @SerializedName("seller_id")
    private String mSellerId;
    @SerializedName("charset")
    private String mCharset;
    /**
     * code, msg, sub_code and sub_msg carry the outcome. The remaining fields identify the app,
     * the order and the amount.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("sub_msg")
    private String mSubMsg;
    @SerializedName("sub_code")
    private String mSubCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("timestamp")
    private String mTimestamp;

    public String getAppId() {
        return mAppId;
    }

    public String getCharset() {
        return mCharset;
    }

    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getOutTradeNo() {
        return mOutTradeNo;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public String getSubCode() {
        return mSubCode;
    }

    public String getSubMsg() {
        return mSubMsg;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public String getTradeNo() {
        return mTradeNo;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setCharset(String charset) {
        this.mCharset = charset;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    /**
     * This is the only setter that AliPayResult's parse fallback calls, so a fallback instance has
     * every other field null.
     */
    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.mOutTradeNo = outTradeNo;
    }

    public void setSellerId(String sellerId) {
        this.mSellerId = sellerId;
    }

    public void setSubCode(String subCode) {
        this.mSubCode = subCode;
    }

    public void setSubMsg(String subMsg) {
        this.mSubMsg = subMsg;
    }

    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setTotalAmount(String totalAmount) {
        this.mTotalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.mTradeNo = tradeNo;
    }

    /**
     * Leaves out mSubCode and mSubMsg. A missing value prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AliPayResponse{");
        sb.append("mOutTradeNo='").append(mOutTradeNo).append('\'');
        sb.append(", mTradeNo='").append(mTradeNo).append('\'');
        sb.append(", mAppId='").append(mAppId).append('\'');
        sb.append(", mTotalAmount='").append(mTotalAmount).append('\'');
        sb.append(", mSellerId='").append(mSellerId).append('\'');
        sb.append(", mMsg='").append(mMsg).append('\'');
        sb.append(", mCharset='").append(mCharset).append('\'');
        sb.append(", mTimestamp='").append(mTimestamp).append('\'');
        sb.append(", mCode='").append(mCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
