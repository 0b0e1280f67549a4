package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The result of one transaction as the server reports it after payment.
 */
public class TransResult implements Parcelable {
    @SerializedName("tradeOrderNo")
    private String mTradeOrderNo;
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("productDesc")
    private String mProductDesc;
    @SerializedName("payResult")
    private String mPayResult;
    @SerializedName("payErrorMsg")
    private String mPayErrorMsg;
    @SerializedName("showResultPage")
    private int mShowResultPage;

    public TransResult() {
    }

    protected TransResult(Parcel in) {
        mTradeOrderNo = in.readString();
        mAmount = in.readString();
        mProductDesc = in.readString();
        mPayResult = in.readString();
        mPayErrorMsg = in.readString();
        mShowResultPage = in.readInt();
    }

    public static final Creator<TransResult> CREATOR = new Creator<TransResult>() {
        @Override
        public TransResult createFromParcel(Parcel in) {
            return new TransResult(in);
        }

        @Override
        public TransResult[] newArray(int size) {
            return new TransResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTradeOrderNo);
        dest.writeString(mAmount);
        dest.writeString(mProductDesc);
        dest.writeString(mPayResult);
        dest.writeString(mPayErrorMsg);
        dest.writeInt(mShowResultPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTradeOrderNo() {
        return mTradeOrderNo;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public String getPayResult() {
        return mPayResult;
    }

    public String getPayErrorMsg() {
        return mPayErrorMsg;
    }

    public int getShowResultPage() {
        return mShowResultPage;
    }
}
