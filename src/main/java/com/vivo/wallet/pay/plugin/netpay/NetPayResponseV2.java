package com.vivo.wallet.pay.plugin.netpay;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.wallet.pay.plugin.model.NetworkResult;

/**
 * Answer of the channel-pay submit: the order number, the channel payment chosen with its pay
 * parameters, or the pay error.
 */
public class NetPayResponseV2 extends NetworkResult {
    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    /**
     * The pay result code of the data when present, else the envelope's code.
     */
    public String getReportErrorCode() {
        return (mData != null && !TextUtils.isEmpty(mData.mPayResult)) ? mData.mPayResult : getCode();
    }

    public String getReportErrorMsg() {
        return (mData != null && !TextUtils.isEmpty(mData.mPayErrorMsg)) ? mData.mPayErrorMsg : getMessage();
    }

    public static class Data {
        @SerializedName("tradeOrderNo")
        private String mTradeOrderNo;
        @SerializedName("payResult")
        private String mPayResult;
        @SerializedName("payErrorMsg")
        private String mPayErrorMsg;
        @SerializedName("selectPaymentInfo")
        private PaymentInfo mSelectPaymentInfo;

        public String getTradeOrderNo() {
            return mTradeOrderNo;
        }

        public String getPayErrorMsg() {
            return mPayErrorMsg;
        }

        public PaymentInfo getSelectPaymentInfo() {
            return mSelectPaymentInfo;
        }
    }

    public static class PaymentInfo {
        @SerializedName("paymentWayCode")
        private String mPaymentWayCode;
        @SerializedName("payParam")
        private String mPayParam;

        public String getPaymentWayCode() {
            return mPaymentWayCode;
        }

        public String getPayParam() {
            return mPayParam;
        }
    }
}
