package com.vivo.wallet.pay.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sign (agreement) query: sign status ("0" not signed), trade status ("closed",
 * "pending", ...), whether to show the result page, and the failure message. Passed to the
 * process page as a Parcelable, with the envelope's code and message.
 */
public class CashierSignQueryResult extends NetworkResult implements Parcelable {
    @SerializedName("data")
    private Data mData;

    public CashierSignQueryResult() {
    }

    protected CashierSignQueryResult(Parcel in) {
        setCode(in.readString());
        setMessage(in.readString());
        mData = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<CashierSignQueryResult> CREATOR = new Creator<CashierSignQueryResult>() {
        @Override
        public CashierSignQueryResult createFromParcel(Parcel in) {
            return new CashierSignQueryResult(in);
        }

        @Override
        public CashierSignQueryResult[] newArray(int size) {
            return new CashierSignQueryResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCode());
        dest.writeString(getMessage());
        dest.writeParcelable(mData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public static class Data implements Parcelable {
        @SerializedName("signStatus")
        private String mSignStatus;
        @SerializedName("tradeStatus")
        private String mTradeStatus;
        @SerializedName("showResultPage")
        private int mShowResultPage;
        @SerializedName("failMsg")
        private String mFailMsg;

        public Data() {
        }

        protected Data(Parcel in) {
            mSignStatus = in.readString();
            mTradeStatus = in.readString();
            mShowResultPage = in.readInt();
            mFailMsg = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mSignStatus);
            dest.writeString(mTradeStatus);
            dest.writeInt(mShowResultPage);
            dest.writeString(mFailMsg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getSignStatus() {
            return mSignStatus;
        }

        public String getTradeStatus() {
            return mTradeStatus;
        }

        public int getShowResultPage() {
            return mShowResultPage;
        }

        public String getFailMsg() {
            return mFailMsg;
        }
    }
}
