/*
 * Contract for a payment request: checkParamValid rejects bad input, the getters supply request
 * and reporting fields, and tryToStartPay launches the flow with a shared PayProcessor.
 */
package com.vivo.wallet.pay.plugin.model;

import android.app.Activity;

import com.vivo.wallet.pay.plugin.util.ErrorPayPluginException;

import external.pay.plugin.sdk.core.util.PayProcessor;

public interface IPayRequest {

    void checkParamValid() throws ErrorPayPluginException;

    String getBizContent();

    String getMethod();

    String getOutAgreementNo();

    String getOutOrderId();

    String getTimestamp();

    void tryToStartPay(Activity activity, PayProcessor payProcessor, int payType);
}
