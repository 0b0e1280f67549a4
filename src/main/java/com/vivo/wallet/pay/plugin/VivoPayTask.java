/*
 * Starts a payment or pre-sign flow from an Activity and later hands the outcome back to the
 * caller. pay checks the request and environment, stores the caller's PayResult callback, then
 * passes control to the request's tryToStartPay along with the task's PayProcessor. prePay and
 * preSignBeforePay call pay with a fixed pay type and then report an invocation event. The result
 * comes back through returnResult, which calls the stored callback once and clears it; only one
 * callback is held at a time, so a second pay replaces the first.
 */
package com.vivo.wallet.pay.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.wallet.pay.plugin.model.CommonPaymentData;
import com.vivo.wallet.pay.plugin.model.IPayRequest;
import com.vivo.wallet.pay.plugin.model.PayResultCodeInfo;
import com.vivo.wallet.pay.plugin.model.PrePayRequest;
import com.vivo.wallet.pay.plugin.util.ErrorPayPluginException;

import pay.sdk.plugin.core.common.util.PayUtils;
import external.pay.plugin.sdk.core.util.PayProcessor;

import java.util.HashMap;

import vivo.util.VLog;

public class VivoPayTask {
    public static final String TAG = "VivoPayTask";

    /**
     * Created with the task and handed to every tryToStartPay call, so all flows started through
     * the same task share it.
     */
    public final PayProcessor payProcessor;

    /**
     * Set by pay just before the flow starts and cleared by returnResult; null means no caller is
     * waiting.
     */
    public PayResult payResult;

    public VivoPayTask() {
        this.payProcessor = new PayProcessor();
    }

    /**
     * Returns the instance held by VivoPayHolder, which is created when that nested class is first
     * initialized.
     */
    public static VivoPayTask getInstance() {
        return VivoPayHolder.instance;
    }

    public interface PayResult {

        void getPayResultInfo(PayResultCodeInfo payResultCodeInfo);
    }

    // Reports the SDK invocation event with the order and agreement numbers.
    public final void reportPayEvent(Activity context, String appId, int cashierTypeEnum, String outOrderId,
                                String outAgreementNo) {
        CommonPaymentData commonPaymentData = new CommonPaymentData();
        commonPaymentData.initPartialData(context);
        commonPaymentData.setAppId(appId);
        // PayUtils.getCashierType turns the int pay type into the string stored on the report.
        commonPaymentData.setCashierTypeEnum(PayUtils.getCashierType(cashierTypeEnum));

        HashMap<String, String> map = new HashMap<>();
        map.put("out_orderid", outOrderId);
        map.put("out_agreement_no", outAgreementNo);

        PayUtils.reportEvent("00001|320", map, commonPaymentData);
    }


    public void pay(Activity activity, IPayRequest payRequest, PayResult payResult, int payType) throws ErrorPayPluginException {
        if (payRequest == null) {
            throw new ErrorPayPluginException("payRequestInfo can not be null,please init pay request info");
        }

        // This return and the invalid-activity return both happen before the callback is stored,
        // so the caller's PayResult is never invoked for such a call.
        if (PayUtils.isFastClick()) {
            VLog.i(PayUtils.buildTag(TAG), "pay click fast!:" + payType);
            return;
        }


        if (!PayUtils.isActivityValid(activity)) {
            VLog.i(PayUtils.buildTag(TAG), "activity is finishing or destroy");
            return;
        }

        // Only the first pay fills the shared application context; later calls keep the existing
        // one.
        if (PayUtils.sAppContext == null) {
            PayUtils.sAppContext = activity.getApplicationContext();
        }

        try {
            payRequest.checkParamValid();
        } catch (ErrorPayPluginException e) {
            throw e;
        }

        VLog.i(PayUtils.buildTag(TAG), "start pay payRequestInfo");
        // Stored before tryToStartPay so that a result delivered through returnResult reaches this
        // caller.
        this.payResult = payResult;
        payRequest.tryToStartPay(activity, this.payProcessor, payType);
    }

    public void prePay(Activity activity, IPayRequest prePayRequest, PayResult payResult) throws ErrorPayPluginException {
        if (!(prePayRequest instanceof PrePayRequest)) {
            Toast.makeText(activity, activity.getString(R.string.pay_plugin_prepay_info_error), Toast.LENGTH_SHORT).show();
            throw new ErrorPayPluginException("payRequest info is not valid");
        } else {
            PrePayRequest request = (PrePayRequest) prePayRequest;
            if (TextUtils.isEmpty(request.getBizContent())) {
                Toast.makeText(activity, activity.getString(R.string.pay_plugin_prepay_info_error), Toast.LENGTH_SHORT).show();
                throw new ErrorPayPluginException("payRequest bizContent is cannot null");
            } else {
                // The event below is reported whenever pay returns normally, including its early
                // returns for a fast click or an invalid activity; it is skipped only when pay
                // throws.
                pay(activity, prePayRequest, payResult, 3);

                String appId = "";

                if (prePayRequest instanceof PrePayRequest) {
                    PrePayRequest frontPayRequest = (PrePayRequest) prePayRequest;
                    appId = frontPayRequest.getAppId();
                }
                reportPayEvent(activity, appId, 3,
                        prePayRequest.getOutOrderId(), prePayRequest.getOutAgreementNo());
            }
        }
    }

    public void preSignBeforePay(Activity activity, IPayRequest jumpRequest, PayResult payResult) throws ErrorPayPluginException {
        // A null jumpRequest makes pay throw before the report runs; appId stays empty unless the
        // request is a PrePayRequest.
        pay(activity, jumpRequest, payResult, 9);

        String appId = "";

        if (jumpRequest instanceof PrePayRequest) {
            PrePayRequest frontPayRequest = (PrePayRequest) jumpRequest;
            appId = frontPayRequest.getAppId();
        }
        reportPayEvent(activity, appId, 9,
                jumpRequest.getOutOrderId(), jumpRequest.getOutAgreementNo());
    }

    /**
     * Delivers the result at most once per stored callback; clearing it afterwards makes later
     * calls do nothing until pay stores a new one.
     */
    public void returnResult(PayResultCodeInfo payResultCodeInfo) {
        if (this.payResult != null) {
            payResult.getPayResultInfo(payResultCodeInfo);
        }
        payResult = null;
    }

    public static class VivoPayHolder {
        public static final VivoPayTask instance = new VivoPayTask();
    }
}
