package com.vivo.wallet.pay.plugin.netpay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters as the server sends them, copied into a PayReq.
 */
public class WXPayParams {
    @SerializedName("appid")
    public String mAppid;
    @SerializedName("partnerid")
    public String mPartnerid;
    @SerializedName("prepayid")
    public String mPrepayid;
    @SerializedName("noncestr")
    public String mNoncestr;
    @SerializedName("timestamp")
    public String mTimestamp;
    @SerializedName("package")
    public String mPackage;
    @SerializedName("sign")
    public String mSign;
    @SerializedName("extdata")
    public String mExtdata;
}
