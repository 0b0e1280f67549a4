/*
 * Tracks a WeChat or Alipay payment launched from an activity and turns each app's answer into a
 * PayService.NetPayResult for the caller's callback. Results arrive as Messages sent through a
 * handler that holds the activity and helper weakly. dispatchMessage updates payState, calls the
 * callback and removes the lifecycle observer's pending no-result runnable. The helper also
 * implements the checks the observer queries (isWaitingResult, needPauseWait, handleResume) and
 * its timeout callback. refreshPayState has to mark the launch first, since reportWechatResult and
 * the waiting checks act only in a launched state; after release, messages are ignored.
 */
package com.vivo.wallet.pay.plugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vivo.wallet.pay.plugin.netpay.AliPayResponse;
import com.vivo.wallet.pay.plugin.netpay.AliPayResult;
import com.vivo.wallet.pay.plugin.service.PayResultLifeCycleObserver;
import com.vivo.wallet.pay.plugin.service.PayService;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝、微信支付结果处理辅助类
 */
public class PayResultHelper implements PayResultLifeCycleObserver.WaitingResultCallback, PayResultLifeCycleObserver.WaitingResultChecker {

    private static final String TAG = "InvokePayResultHelper";

    private static final String RESULT_SUCCESS = "Success";

    // 支付状态
    private int payState = PAY_STATE_NONE;

    private static final int PAY_STATE_NONE = 0;
    private static final int PAY_STATE_WECHAT_LAUNCHED = 1;
    private static final int PAY_STATE_ALIPAY_LAUNCHED = 2;
    private static final int PAY_STATE_INVOKE_RESULT = 3;
    private static final int PAY_STATE_PAY_SUCCESS = 5;

    private Handler handler;
    private PayResultLifeCycleObserver lifecycleObserver;

    private String orderNo;
    private PayService.PayCallback resultCallback;

    private void handleAlipayStatus(String resultStatus, String memo) {
        // payResult: 0 success, 1 failed, 2 cancelled
        int payResult;
        // "9000" gives success and "6001" a cancel that resets payState to NONE; any other status
        // counts as failure with payState INVOKE_RESULT. In all three cases isWaitingResult
        // becomes false.
        switch (resultStatus) {
            case "9000":
                payState = PAY_STATE_PAY_SUCCESS;
                payResult = 0;

                PLog.i(TAG, "ali pay success");
                break;
            case "6001":
                payState = PAY_STATE_NONE;
                payResult = 2;

                PLog.i(TAG, "handleResult ali net pay cancel");
                break;
            default:
                payState = PAY_STATE_INVOKE_RESULT;
                payResult = 1;
                break;
        }

        // A memo of "Success" on any status other than "9000" is replaced by the fixed
        // empty-result text.
        if (!"9000".equals(resultStatus) && RESULT_SUCCESS.equals(memo)) {
            memo = "返回为空";
        }

        PayService.NetPayResult result =
                new PayService.NetPayResult(orderNo, "ALIPAY_APP", payResult, resultStatus, memo);
        resultCallback.onResult(result);
    }

    // 处理来自handler、支付宝sdk的结果
    private void dispatchMessage(Message msg) {
        // Returns before lifecycleObserver is touched once release has run, because release clears
        // resultCallback together with the observer.
        if (msg == null || resultCallback == null) {
            return;
        }
        switch (msg.what) {
            // what 4 carries an Alipay result; what 2 carries a WeChat result built by
            // reportWechatResult, with the new payState in arg1.
            case 4:
                handleAlipayMessage(msg);
                break;
            case 2:
                payState = msg.arg1;
                PayService.NetPayResult result = (PayService.NetPayResult) msg.obj;
                resultCallback.onResult(result);
                break;
            default:
                // Unknown codes return here, so the observer's pending runnable is removed only
                // for a handled result.
                return;
        }
        lifecycleObserver.removeHasNotResultRunnable();
    }

    private void handleAlipayMessage(Message msg) {
        Object obj = msg.obj;
        String resultStatus;
        String memo;
        // A Bundle is converted through AmountFormatter, with arg1 as the status; any other obj is
        // read as the raw result map.
        if (obj instanceof Bundle) {
            resultStatus = AmountFormatter.convertAliOnlySignResult(String.valueOf(msg.arg1), (Bundle) obj);
            memo = AmountFormatter.getAliOnlySignResultMsg((Bundle) obj);
            handleAlipayStatus(resultStatus, memo);
            PLog.i(TAG, "handleAlipayResult single msg.arg1：" + msg.arg1);
        } else {
            @SuppressWarnings("unchecked")
            Map<String, String> rawResult = (Map<String, String>) obj;
            AliPayResult aliPayResult = new AliPayResult(rawResult);

            resultStatus = aliPayResult.getResultStatus();
            if (aliPayResult.getResult() != null) {
                AliPayResponse response = aliPayResult.getResult().getAlipayTradeAppPayResponse();
                // The trade response's msg is used when that response is present; otherwise the
                // top-level memo is used.
                memo = response == null ? aliPayResult.getMemo() : response.getMsg();
            } else {
                PLog.e(TAG, "aliPayResult is null");
                memo = "返回为空";
            }

            handleAlipayStatus(resultStatus, memo);
        }
    }

    /**
     * After release the handler is null and the message is dropped.
     */
    public void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean isWaitingResult() {
        // Only the two launched states count as waiting; needPauseWait narrows this to WeChat.
        return payState == PAY_STATE_WECHAT_LAUNCHED || payState == PAY_STATE_ALIPAY_LAUNCHED;
    }

    @Override
    public boolean needPauseWait() {
        return payState == PAY_STATE_WECHAT_LAUNCHED;
    }

    public void reportWechatResult(String errCode, String errStr) {
        // Ignored unless WeChat is the launched payment, so a report arriving after the first one
        // has been dispatched does nothing.
        if (payState == PAY_STATE_WECHAT_LAUNCHED) {
            int payResult = 1;
            int payResuleCode = PAY_STATE_INVOKE_RESULT;
            // "0" maps to success (PAY_SUCCESS) and "-2" to cancel (NONE); any other value, null
            // included, means failure (INVOKE_RESULT). The new state goes in arg1 and is applied
            // later in dispatchMessage.
            if (String.valueOf(0).equals(errCode)) {
                payResult = 0;
                payResuleCode = PAY_STATE_PAY_SUCCESS;
            } else if (String.valueOf(-2).equals(errCode)) {
                payResult = 2;
                payResuleCode = PAY_STATE_NONE;
            }

            PayService.NetPayResult result =
                    new PayService.NetPayResult(orderNo, "WECHAT_APP", payResult, errCode, errStr);
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = result;
            msg.arg1 = payResuleCode;
            sendMessage(msg);
        }
    }

    @Override
    public boolean handleResume(boolean isResult, boolean cancel) {
        // Calls onSuccess without changing payState, so the WeChat result can still be reported
        // afterwards.
        if (payState == PAY_STATE_WECHAT_LAUNCHED && isResult && !cancel && resultCallback != null) {
            resultCallback.onSuccess();
            return true;
        }

        return false;
    }

    @Override
    public void onResultTimeout() {
        String channelId = "";
        // Any state other than the two launched ones gives an empty channel id. payResult 3 with
        // code "-111" marks this as the timeout result, and payState leaves the waiting states.
        if (payState == PAY_STATE_ALIPAY_LAUNCHED) {
            channelId = "ALIPAY_APP";
        } else if (payState == PAY_STATE_WECHAT_LAUNCHED) {
            channelId = "WECHAT_APP";
        }
        payState = PAY_STATE_INVOKE_RESULT;
        PayService.NetPayResult result =
                new PayService.NetPayResult(orderNo, channelId, 3, "-111",
                        "back from background");
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    public void refreshPayState(int msgCode) {
        PLog.i(TAG, "refreshMsgCode msgCode:" + msgCode);
        // msgCode 1 marks WeChat and 3 marks Alipay; other codes leave payState unchanged.
        if (msgCode == 1) {
            payState = PAY_STATE_WECHAT_LAUNCHED;
        } else if (msgCode == 3) {
            payState = PAY_STATE_ALIPAY_LAUNCHED;
        }
    }

    public PayResultHelper(FragmentActivity activity, String orderNo, PayService.PayCallback callback,
            int wechatNotificationDelay) {
        this.orderNo = orderNo;
        this.resultCallback = callback;
        // The handler uses the looper of the constructing thread. The observer gets the same
        // handler and is added to the activity lifecycle so it can run the waiting checks.
        this.handler = new WeakResultHandler(activity, this);
        this.lifecycleObserver = new PayResultLifeCycleObserver(activity, (WeakResultHandler) handler, this);
        lifecycleObserver.setWaitingResultChecker(this);
        lifecycleObserver.setDelay(wechatNotificationDelay);
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public void release() {
        // Clearing resultCallback also makes dispatchMessage ignore any message already queued.
        handler = null;
        lifecycleObserver = null;
        resultCallback = null;
    }

    public static class WeakResultHandler extends Handler {

        /**
         * Weak references let a queued message outlive the activity or helper without keeping them
         * alive; the message is dropped once the activity is no longer valid or the helper is
         * gone.
         */
        private final WeakReference<FragmentActivity> activityRef;
        private final WeakReference<PayResultHelper> helperRef;

        private WeakResultHandler(FragmentActivity activity, PayResultHelper helper) {
            activityRef = new WeakReference<>(activity);
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FragmentActivity activity = activityRef.get();
            if (!ContextUtils.isContextValid(activity)) {
                return;
            }
            PayResultHelper helper = helperRef.get();
            if (helper != null) {
                helper.dispatchMessage(msg);
            }
        }
    }

}
