/*
 * Launches a native Alipay or WeChat payment or signing flow from payment data returned by the
 * server, and routes the outcome into a PayResultHelper. queryOrder checks its inputs and
 * delegates to handlePayResponse. That method parses NetPayData, stores the pay parameters, the
 * package name and a new helper in fields, and then picks a channel handler by payment way code.
 * Alipay outcomes reach the helper as Handler messages with what 4. WeChat outcomes come through a
 * callback registered with NetPayManager under this object's hash code, which is removed when the
 * activity is destroyed. attach and release work on the fields left by an earlier queryOrder.
 */
package com.vivo.wallet.pay.plugin.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alipay.sdk.app.H5OpenAuthActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.wallet.pay.plugin.model.NetPayData;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.netpay.NetPayManager;
import com.vivo.wallet.pay.plugin.netpay.PayResultCallBack;
import com.vivo.wallet.pay.plugin.netpay.WXPayParams;
import com.vivo.wallet.pay.plugin.ui.activity.CashierPrePayActivity;
import com.vivo.wallet.pay.plugin.util.AmountFormatter;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.PayResultHelper;
import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectNativePayServiceImpl implements PayService {
    public static final String TAG = "DirectNativePayServiceImpl";
    /**
     * Replaced on each handlePayResponse and cleared by release.
     */
    private PayResultHelper payHandler;
    /**
     * Kept from the last parsed response so attach can rerun the WeChat flow.
     */
    private String payParam;
    private String walletCallPackageName;

    /**
     * Returns 1 for empty data, an invalid activity, a null callback or any exception thrown while
     * handling. Otherwise it returns the code from handlePayResponse: 0 when a flow was launched,
     * 1 when a flow could not start, and 3 for an unrecognised but non-empty channel.
     */
    @Override
    public int queryOrder(final FragmentActivity activity, final String netPayResponse, final PayCallback callback, final int from) {
        if (TextUtils.isEmpty(netPayResponse) || !ContextUtils.isContextValid(activity) || callback == null) {
            PLog.i(TAG, "pay data is null or activity is not Valid");
            return 1;
        }

        try {
            int returnCode = handlePayResponse(activity, netPayResponse, callback, from);
            PLog.i(TAG, "pay returnCode:" + returnCode);
            return returnCode;
        } catch (Exception e) {
            PLog.e(TAG, "DirectNativePayServiceImpl e:", e);
            return 1;
        }
    }


    @Override
    public void startPay(final FragmentActivity activity, final String payParams, final String walletCallPackageName, final boolean isSignOrder) {
    }

    private int handlePayResponse(final FragmentActivity activity, final String netPayResponse, final PayCallback callback, final int from) {
        // Gson can return null (for example on whitespace-only input), hence the null check;
        // invalid JSON throws and is caught in queryOrder.
        NetPayData netPayData = new Gson().fromJson(netPayResponse, NetPayData.class);
        if (netPayData == null) {
            PLog.i(TAG, "netPayResponse is null or getData is null");
            return 1;
        }
        String payChannel = netPayData.getPaymentWayCode();
        // Both fields are written before payParam is validated, so even a rejected response
        // replaces the values that attach will use.
        payParam = netPayData.getPayParam();
        String tradeOrderNo = netPayData.getTradeOrderNo();
        walletCallPackageName = netPayData.getSdkWalletCallPackageName();
        if (TextUtils.isEmpty(payParam)) {
            PLog.i(TAG, "payPayParams is null");
            return 1;
        }

        PLog.i(TAG, "paymentWayCode：" + payChannel + " from:" + from);
        payHandler = new PayResultHelper(activity, tradeOrderNo,
                callback, getPayDelay(from));
        // Only a CashierPrePayActivity supplies its own business data. The pull time is stamped
        // before the channel check, but the data is reported only for the Alipay and WeChat codes.
        PaymentBusinessData paymentBusinessData = activity instanceof CashierPrePayActivity ? ((CashierPrePayActivity) activity).getPaymentBusinessData() : new PaymentBusinessData();
        paymentBusinessData.setPayChannelPullTime(System.currentTimeMillis());
        if ("ALIPAY_CONTRACT".equals(payChannel) || "ALIPAY_APP".equals(payChannel)) {
            PayReporter.report(paymentBusinessData);
            return handleAliPay(activity, netPayData.getSdkCallType(), payParam, netPayData.getSdkWalletCallPackageName(), payHandler);
        } else if ("WECHAT_CONTRACT".equals(payChannel) || "WECHAT_APP".equals(payChannel)) {
            PayReporter.report(paymentBusinessData);
            return handleWetChatPay(activity, payParam, netPayData.getSdkWalletCallPackageName(), payHandler);
        } else if (!TextUtils.isEmpty(payChannel)) {
            return 3;
        }
        return 1;
    }

    /**
     * Example: from 2 gives 650 ms, and any other value, such as 0 or 1, gives 1000 ms.
     */
    private int getPayDelay(int from) {
        return from == 2 ? 650 : 1000;
    }

    /**
     * A second call does nothing, because the field is cleared after the first.
     */
    public void release() {
        if (payHandler != null) {
            payHandler.release();
            payHandler = null;
        }
    }

    private int handleAliPay(final FragmentActivity activity, final String sdkCallType, final String payParams, final String walletCallPackageName, final PayResultHelper payHandler) {
        // sdkCallType "1" runs the signing-only flow through OpenAuthTask with the Deduct business
        // type; any other value, including null, runs a normal payV2 payment.
        if ("1".equals(sdkCallType)) {
            PLog.i(TAG, "start ali pay NetPayData.ONLY_SIGN_TYPE");
            OpenAuthTask authTask = new OpenAuthTask(activity);
            HashMap<String, String> params = new HashMap<>();
            params.put("sign_params", payParams);
            payHandler.refreshPayState(3);
            AmountFormatter.postLaunchOnlySignWetChat(activity);
            OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
                @Override
                public void onResult(int resultCode, String memo, Bundle bundle) {
                    // The sign result reaches the helper under the same message code 4 as payV2
                    // results, but with the result code in arg1 and the Bundle in obj.
                    sendSignResult(payHandler, resultCode, memo, bundle);
                }
            };
            String packageName = BaseLib.getContext().getPackageName();
            authTask.execute(packageName, OpenAuthTask.BizType.Deduct, params, authCallback, true);
            return 0;
        } else {
            // payV2 blocks until the payment app returns, so it runs on the shared thread pool.
            // The activity is checked again there because it may be gone by the time the task
            // starts.
            Runnable alipayRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!ContextUtils.isContextValid(activity)) {
                        return;
                    }
                    payHandler.refreshPayState(3);
                    PayTask task = new PayTask(activity);
                    Map<String, String> result = task.payV2(payParams, true);
                    PLog.i(TAG, "ali pay result:");
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = result;
                    // The result map goes to the helper in obj, with arg1 left at 0.
                    payHandler.sendMessage(msg);
                }
            };
            ThreadPool.THREADPOOLEXECUTOR.execute(alipayRunnable);
        }

        PLog.i(TAG, "handleAliPay success");
        return 0;
    }

    private int handleWetChatPay(final FragmentActivity activity, String payParams, String
            walletCallPackageName, final PayResultHelper payHandler) {
        WXPayParams params = null;
        BaseReq req;
        String pre_entrustweb_id = "";

        String appId = "";
        try {
            // A payload with pre_entrustweb_id selects the signing web view request. Without it,
            // getString throws, the catch leaves the id empty, and a normal PayReq is built
            // instead.
            JSONObject response = new JSONObject(payParams);
            pre_entrustweb_id = response.getString("pre_entrustweb_id");
            appId = response.getString("appId");
        } catch (Exception e) {
            PLog.i(TAG, "wetChatPay e:", e);
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, null);

        if (TextUtils.isEmpty(pre_entrustweb_id)) {
            try {
                params = new Gson().fromJson(payParams, WXPayParams.class);
            } catch (Exception e) {
                PLog.e(TAG, "wetChatPay e:", e);
            }
            // Malformed parameters leave params null, so the method returns 1 before any request
            // is sent.
            if (params == null) {
                PLog.i(TAG, "handleWetCatPay payParams is null");
                return 1;
            }
            // The app id is stored in BaseLib and registered with the API before the request
            // fields are filled.
            BaseLib.setWechatAppId(params.mAppid);
            PayReq payReq = new PayReq();
            req = payReq;
            wxApi.registerApp(params.mAppid);
            payReq.appId = params.mAppid;
            payReq.partnerId = params.mPartnerid;
            payReq.prepayId = params.mPrepayid;
            payReq.nonceStr = params.mNoncestr;
            payReq.timeStamp = params.mTimestamp;
            payReq.packageValue = params.mPackage;
            payReq.sign = params.mSign;
            payReq.extData = params.mExtdata;

        } else {

            AmountFormatter.postLaunchOnlySignWetChat(activity);
            wxApi.registerApp(appId);
            WXOpenBusinessWebview.Req webReq = new WXOpenBusinessWebview.Req();
            // Business type 12 is sent with the id as the only query entry.
            webReq.businessType = 12;
            webReq.queryInfo = TextResultUtils.createSingleEntryMap("pre_entrustweb_id", pre_entrustweb_id);
            req = webReq;
        }
        // 发送支付请求
        wxApi.sendReq(req);
        // The state is refreshed right after sendReq returns; the result is not awaited here.
        payHandler.refreshPayState(1);
        final NetPayManager manager = NetPayManager.getInstance();
        // This hash code is both the registration key and the key the destroy observer uses to
        // remove the callback.
        final int callbackId = this.hashCode();
        manager.addPayResultCallBack(hashCode(), new PayResultCallBack() {
            @Override
            public void onPayResult(String code, String message, boolean isSuccess) {
                PLog.i(TAG, "handleWetCatPay code:" + code + " isSucc:" + isSuccess);
                // An empty or null message is replaced with a fixed text before it is reported.
                payHandler.reportWechatResult(code, TextUtils.isEmpty(message) ? "返回为空" : message);
            }
        });
        // Removing the callback on ON_DESTROY stops NetPayManager from keeping it, and through it
        // the helper, after the screen is gone; the observer also unregisters itself.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                PLog.i(TAG, "handleWetCatPay PayResultLifeCycleObserver onDestroy");
                manager.removePayResultCallBack(callbackId);
                activity.getLifecycle().removeObserver(this);
            }
        });
        PLog.i(TAG, "handleWetCatPay handleWetCatPay success");
        return 0;
    }

    @Override
    public void attach(FragmentActivity activity) {
        // Reruns the WeChat flow with the fields from the last handlePayResponse, whatever channel
        // that response named, launching from the activity passed in.
        handleWetChatPay(activity, payParam, walletCallPackageName, payHandler);
    }

    /**
     * Entry point for OpenAuthTask results; it only forwards to sendPayResultMessage.
     */
    public static void sendSignResult(PayResultHelper payResultHelper,
                                      int resultCode, String resultMsg, Bundle bundle) {
        sendPayResultMessage(payResultHelper, resultCode, resultMsg, bundle);
    }

    private static void sendPayResultMessage(PayResultHelper payResultHelper,
                                             int resultCode, String resultMsg, Bundle bundle) {
        PLog.i(TAG, "handleAliPay sign resultCode");
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = resultCode;
        // Here obj holds the Bundle from the sign flow, whereas payV2 results put a Map in obj.
        msg.obj = bundle;
        payResultHelper.sendMessage(msg);
    }
}
