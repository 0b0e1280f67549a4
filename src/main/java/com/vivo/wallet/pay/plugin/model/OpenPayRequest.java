package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant's request to open the vivo cashier: app id, trade type, the merchant's order id and
 * business content, the user's open id and token, and whether the caller runs in a child process.
 */
public class OpenPayRequest implements Parcelable {
    private String mAppId;
    private String mTradeType;
    private String mOutOrderId;
    private String mBizContent;
    private String mOpenId;
    private String mUserToken;
    private boolean mChildProcess;

    public OpenPayRequest() {
    }

    protected OpenPayRequest(Parcel in) {
        mAppId = in.readString();
        mTradeType = in.readString();
        mOutOrderId = in.readString();
        mBizContent = in.readString();
        mOpenId = in.readString();
        mUserToken = in.readString();
        mChildProcess = in.readByte() != 0;
    }

    public static final Creator<OpenPayRequest> CREATOR = new Creator<OpenPayRequest>() {
        @Override
        public OpenPayRequest createFromParcel(Parcel in) {
            return new OpenPayRequest(in);
        }

        @Override
        public OpenPayRequest[] newArray(int size) {
            return new OpenPayRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mTradeType);
        dest.writeString(mOutOrderId);
        dest.writeString(mBizContent);
        dest.writeString(mOpenId);
        dest.writeString(mUserToken);
        dest.writeByte((byte) (mChildProcess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public String getOutOrderId() {
        return mOutOrderId;
    }

    public String getBizContent() {
        return mBizContent;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }

    public boolean isChildProcess() {
        return mChildProcess;
    }
}
