/*
 * Declares the payment entry point: attach to an activity, start a payment from order and OS data,
 * and query an order by URL, with results reported through PayCallback. Status, mode and type
 * values are plain int constants. NetPayResult maps result JSON through Gson field names into
 * trade order number, payment way code, result code and error details.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;

public interface PayService {

    /**
     * Payment outcome codes, starting at 0 for unknown.
     */
    int STATUS_UNKNOWN = 0;
    int STATUS_SUCCESS = 1;
    int STATUS_FAILED = 2;
    int STATUS_CANCELLED = 3;

    /**
     * A -1 marker meaning no code is set.
     */
    int CODE_NONE = -1;

    /**
     * Operation modes, with 0 meaning none.
     */
    int MODE_NONE = 0;

    int MODE_SIGN = 1;

    int MODE_PAY = 2;

    int MODE_QUERY = 3;

    /**
     * Query target kinds, for an order or a signing.
     */
    int TYPE_ORDER = 1;

    int TYPE_SIGN = 2;

    void attach(FragmentActivity activity);

    void startPay(FragmentActivity activity, String orderData, String osInfo, boolean isScanResult);

    /**
     * The type argument presumably takes TYPE_ORDER or TYPE_SIGN; the returned int is left to
     * implementations.
     */
    int queryOrder(FragmentActivity activity, String url, PayCallback callback, int type);

    interface PayCallback {

        void onSuccess();

        void onResult(NetPayResult result);
    }


    class NetPayResult {

        @SerializedName("tradeOrderNo")
        public String tradeOrderNo;


        @SerializedName("paymentWayCode")
        public String paymentWayCode;

        @SerializedName("resultCode")
        public int resultCode;

        @SerializedName("errorCode")
        public String errorCode;

        @SerializedName("errorMsg")
        public String errorMsg;

        public NetPayResult(String tradeNo, String code, int resultCode, String errorCode, String errorMsg) {
            this.tradeOrderNo = tradeNo;
            this.paymentWayCode = code;
            this.resultCode = resultCode;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        /**
         * The text includes payment way code, result code and error fields, but not tradeOrderNo.
         */
        @Override
        public String toString() {
            return "NetPaySerivceResult{" +
                    "mPaymentWayCode='" + paymentWayCode + '\'' +
                    ", mResultCode=" + resultCode +
                    ", mErrorCode='" + errorCode + '\'' +
                    ", mErrorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }
}
