/*
 * Wraps a payment call result: the top-level code and message come from NetworkResult, and a
 * TransResult sits under the JSON key "data". Its helpers decide whether a result page is shown
 * and pick the values to report, preferring the TransResult fields. Only the TransResult is
 * written to and read from the Parcel.
 */
package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PayResponse extends NetworkResult implements Parcelable {

    @SerializedName("data")
    private TransResult mData;

    public PayResponse(Parcel in) {
        mData = in.readParcelable(TransResult.class.getClassLoader());
    }

    public static final Creator<PayResponse> CREATOR = new Creator<PayResponse>() {
        @Override
        public PayResponse createFromParcel(Parcel in) {
            return new PayResponse(in);
        }

        @Override
        public PayResponse[] newArray(int size) {
            return new PayResponse[size];
        }
    };

    public PayResponse() {
    }

    public TransResult getData() {
        return mData;
    }

    public void setData(TransResult data) {
        mData = data;
    }

    public boolean isShowResultPage() {
        // Only a value of exactly 1 shows the page; a null mData gives false.
        return mData != null
                && mData.getShowResultPage() == 1;
    }

    public String getReportErrorCode() {
        // Falls back to the inherited code when there is no data or its payResult is empty.
        // getReportErrorMsg does the same with payErrorMsg and getMessage.
        return (mData != null && !TextUtils.isEmpty(mData.getPayResult())) ? mData.getPayResult() : getCode();
    }

    public String getReportErrorMsg() {
        return (mData != null && !TextUtils.isEmpty(mData.getPayErrorMsg())) ? mData.getPayErrorMsg() : getMessage();
    }

    @Override
    public String toString() {
        return "PayResponse{" +
                "mData=" + mData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mData, flags);
    }
}
