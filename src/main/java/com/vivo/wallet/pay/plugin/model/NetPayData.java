package com.vivo.wallet.pay.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The channel payment the server prepared: its pay way code (ALIPAY_APP, WECHAT_APP, ...), the
 * channel's pay parameters, the order number, how the channel SDK is called ("1" sign only) and
 * the wallet package to call it through.
 */
public class NetPayData {
    @SerializedName("paymentWayCode")
    private String mPaymentWayCode;
    @SerializedName("payParam")
    private String mPayParam;
    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;
    @SerializedName("sdkCallType")
    private String mSdkCallType;
    @SerializedName("sdkWalletCallPackageName")
    private String mSdkWalletCallPackageName;

    public String getPaymentWayCode() {
        return mPaymentWayCode;
    }

    public String getPayParam() {
        return mPayParam;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getSdkCallType() {
        return mSdkCallType;
    }

    public String getSdkWalletCallPackageName() {
        return mSdkWalletCallPackageName;
    }
}
