package com.vivo.wallet.pay.plugin.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vivo.wallet.pay.plugin.ui.activity.CashierPrePayActivity;
import com.vivo.wallet.pay.plugin.util.ErrorPayPluginException;

import external.pay.plugin.sdk.core.util.PayProcessor;

/**
 * A merchant's signed pre-pay (sign and pay) request: the open-platform fields sent to the gateway
 * (version, method, appId, timestamp, sign, signType, bizContent), the merchant's order and
 * agreement numbers, the chosen pay way and whether the caller runs in a child process.
 */
public class PrePayRequest implements IPayRequest, Parcelable {
    private String mVersion;
    private String mMethod;
    private String mAppId;
    private String mTimestamp;
    private String mSign;
    private String mSignType;
    private String mBizContent;
    private String mOutOrderId;
    private String mOutAgreementNo;
    private String mPayWayCode;
    private boolean mChildProcess;

    public PrePayRequest() {
    }

    protected PrePayRequest(Parcel in) {
        mVersion = in.readString();
        mMethod = in.readString();
        mAppId = in.readString();
        mTimestamp = in.readString();
        mSign = in.readString();
        mSignType = in.readString();
        mBizContent = in.readString();
        mOutOrderId = in.readString();
        mOutAgreementNo = in.readString();
        mPayWayCode = in.readString();
        mChildProcess = in.readByte() != 0;
    }

    public static final Creator<PrePayRequest> CREATOR = new Creator<PrePayRequest>() {
        @Override
        public PrePayRequest createFromParcel(Parcel in) {
            return new PrePayRequest(in);
        }

        @Override
        public PrePayRequest[] newArray(int size) {
            return new PrePayRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVersion);
        dest.writeString(mMethod);
        dest.writeString(mAppId);
        dest.writeString(mTimestamp);
        dest.writeString(mSign);
        dest.writeString(mSignType);
        dest.writeString(mBizContent);
        dest.writeString(mOutOrderId);
        dest.writeString(mOutAgreementNo);
        dest.writeString(mPayWayCode);
        dest.writeByte((byte) (mChildProcess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void checkParamValid() throws ErrorPayPluginException {
        if (TextUtils.isEmpty(mAppId)) {
            throw new ErrorPayPluginException("appId can not be empty");
        }
        if (TextUtils.isEmpty(mSign)) {
            throw new ErrorPayPluginException("sign can not be empty");
        }
        if (TextUtils.isEmpty(mBizContent)) {
            throw new ErrorPayPluginException("bizContent can not be empty");
        }
    }

    /**
     * Opens the pre-pay cashier with this request, the pay type and the time of the call.
     */
    @Override
    public void tryToStartPay(Activity activity, PayProcessor payProcessor, int payType) {
        Bundle bundle = new Bundle();
        bundle.putInt("payType", payType);
        bundle.putParcelable("prepayparam", this);
        bundle.putLong("business_call_pay_time", System.currentTimeMillis());
        Intent intent = new Intent(activity, CashierPrePayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    @Override
    public String getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public String getSignType() {
        return mSignType;
    }

    public void setSignType(String signType) {
        mSignType = signType;
    }

    @Override
    public String getBizContent() {
        return mBizContent;
    }

    public void setBizContent(String bizContent) {
        mBizContent = bizContent;
    }

    @Override
    public String getOutOrderId() {
        return mOutOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        mOutOrderId = outOrderId;
    }

    @Override
    public String getOutAgreementNo() {
        return mOutAgreementNo;
    }

    public void setOutAgreementNo(String outAgreementNo) {
        mOutAgreementNo = outAgreementNo;
    }

    public String getPayWayCode() {
        return mPayWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        mPayWayCode = payWayCode;
    }

    public boolean isChildProcess() {
        return mChildProcess;
    }

    public void setChildProcess(boolean childProcess) {
        mChildProcess = childProcess;
    }
}
