/*
 * Gson model that holds the one object found under the alipay_trade_app_pay_response key of a JSON
 * payload, which Gson fills by reflection and the accessors expose.
 */
package com.vivo.wallet.pay.plugin.netpay;

import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * The JSON key differs from the field name, so this annotation is what lets Gson map them;
     * without it the field stays null after parsing.
     */
    @SerializedName("alipay_trade_app_pay_response")
    private AliPayResponse mAlipayTradeAppPayResponse;

    public AliPayResponse getAlipayTradeAppPayResponse() {
        return mAlipayTradeAppPayResponse;
    }

    public void setAlipayTradeAppPayResponse(AliPayResponse alipayTradeAppPayResponse) {
        mAlipayTradeAppPayResponse = alipayTradeAppPayResponse;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Result{");
        // Relies on AliPayResponse's own toString, and prints null when nothing was parsed.
        sb.append("mAlipayTradeAppPayResponse=")
                .append(mAlipayTradeAppPayResponse);
        sb.append('}');
        return sb.toString();
    }
}
