package com.vivo.wallet.pay.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sign (agreement) query: sign status ("0" not signed), trade status ("closed",
 * "pending", ...), whether to show the result page, and the failure message.
 */
public class CashierSignQueryResult extends NetworkResult {
    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public static class Data {
        @SerializedName("signStatus")
        private String mSignStatus;
        @SerializedName("tradeStatus")
        private String mTradeStatus;
        @SerializedName("showResultPage")
        private int mShowResultPage;
        @SerializedName("failMsg")
        private String mFailMsg;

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
