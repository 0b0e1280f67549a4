/*
 * Tracks a cashier payment through the WeChat and Alipay app SDKs and turns each outcome into a
 * server-side result query. SDK events arrive as handler messages: handleMessage updates payStatus
 * and, on success, posts message 5, which runs queryPayResult. The query service answers through
 * onPayQueryResult, which shows either the result page or the order-process fragment. The
 * lifecycle observer covers a WeChat payment whose callback never comes: when the activity returns
 * from a stop, it posts checkResultRunnable, which switches to status 7 and queries with one
 * delayed retry. payStatus is the state that all these paths share.
 */
package com.vivo.wallet.pay.plugin.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.listener.PayQueryListener;
import com.vivo.wallet.pay.plugin.model.CashierPayContentViewModel;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.model.TransResult;
import com.vivo.wallet.pay.plugin.model.WetChatRespResult;
import com.vivo.wallet.pay.plugin.netpay.AliPayResponse;
import com.vivo.wallet.pay.plugin.netpay.AliPayResult;
import com.vivo.wallet.pay.plugin.service.PayResultQueryService;
import com.vivo.wallet.pay.plugin.ui.activity.CashierPayActivity;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.util.Map;

public class CashierPayResultHelper implements PayQueryListener {
    private static final String TAG = "CashierPayResultHelper";
    private final CashierPayActivity activity;
    private final Handler handler;
    private final CashierPayContentViewModel viewModel;
    // 0 idle, 1 wechat paying, 2 ali paying, 3 pay error, 4 net pay success, 7 querying
    private int payStatus = 0;
    /**
     * Lets a status-7 query retry once: it is true before the first attempt and false after it, so
     * a second failure ends the check.
     */
    private boolean isFirstQueryWithNoResult = true;
    private AliPayResult aliPayResult;
    /**
     * Window around an SDK success in which a resume still counts as part of the payment; see
     * onResume.
     */
    public static final int SDK_RESULT_WINDOW_MS = 300;
    /**
     * Elapsed-realtime stamp of the last SDK success, 0 until one happens; onResume compares it
     * with the resume time.
     */
    private long sdkResultTime;
    /**
     * Channel of the last SDK success; showTransResult uses it to pick which order number to show.
     */
    private String payChannel;
    /**
     * Fallback check, posted 450 ms after a resume that follows a stop while WeChat was paying. It
     * queries only when the activity is valid, the cashier fragment is on top and more than 500 ms
     * have passed since the pay button click. For example, a click at 10,000 ms and a run at
     * 10,600 ms gives 600 > 500, so it queries; a run at 10,400 ms does nothing.
     */
    private final Runnable checkResultRunnable = new Runnable() {
        @Override
        public void run() {
            PLog.i(TAG, "start check result");
            if (ContextUtils.isContextValid(activity)
                    && activity.isTopFragment("CashierPayFragment")
                    && (Math.abs(SystemClock.elapsedRealtime() - viewModel.getClickPayBtnTime()) > 500)) {
                PLog.i(TAG, "start check queryPayResult");
                viewModel.setFastClickPayStartTime(SystemClock.elapsedRealtime());
                // Status 7 routes the answer into the retry branch of onPayQueryResult, and
                // resetting the flag grants this query its one retry.
                payStatus = 7;
                isFirstQueryWithNoResult = true;
                queryPayResult();
            }
        }
    };

    public CashierPayResultHelper(final CashierPayActivity activity, Handler handler,
            CashierPayContentViewModel viewModel) {
        this.activity = activity;
        this.handler = handler;
        this.viewModel = viewModel;
        // addObserver brings the observer up to the activity's current state, so if the activity
        // is already resumed, its onResume runs during this call.
        activity.getLifecycle().addObserver(new CashierPayActivityLifeCycleObserver(activity));
    }

    private void removeCheckCallbacks() {
        handler.removeCallbacks(checkResultRunnable);
    }

    /**
     * Message codes: 1 and 3 start the WeChat and Alipay waits, 2 and 4 carry their SDK results,
     * and 5 starts a server query; any other code is ignored.
     */
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 1: // wechat pay started
                activity.refreshPayFragment();
                payStatus = 1;
                break;
            case 2: // wechat pay response
                // Drops any pending fallback check, since this response now decides the outcome.
                removeCheckCallbacks();
                WetChatRespResult resp = (WetChatRespResult) msg.obj;
                String netPayMessage = TextUtils.isEmpty(resp.getResultMsg()) ? "返回为空"
                        : resp.getResultMsg();
                String netPayCode = resp.getResultCode();
                viewModel.setNetPayResult(String.valueOf(resp.getResultCode()), netPayMessage);
                boolean isPaySuc =
                        String.valueOf(0).equals(netPayCode);
                // Success only stamps the time and queues message 5; the result shown comes from
                // the server query, not from the SDK.
                if (isPaySuc) {
                    payStatus = 4;
                    payChannel = "WECHAT_APP";
                    sdkResultTime = SystemClock.elapsedRealtime();
                    PLog.i(TAG, "record getSdkResultTime:" + sdkResultTime);
                    handler.sendEmptyMessage(5);
                } else {
                    // Code -1 is an error with a toast and -2 returns to idle; any other code
                    // leaves payStatus at 1, so a later fallback check can still query.
                    if (String.valueOf(-1)
                            .equals(netPayCode)) {
                        payStatus = 3;
                        PayUtil.toastShow(activity.getResources()
                                .getString(R.string.pay_plugin_cashier_pay_type_fail_toast));
                    } else if (String.valueOf(-2)
                            .equals(netPayCode)) {
                        payStatus = 0;
                    }
                }
                PaymentBusinessData businessData = viewModel.getBusinessData();
                // Latency is reported in wall-clock milliseconds since the channel was pulled; for
                // example, pulled at 1,000 and answered at 4,200 gives "3200".
                PayReporter.reportNetPayResult(businessData, netPayCode, netPayMessage, isPaySuc,
                        netPayMessage, String.valueOf(
                                System.currentTimeMillis() - businessData.getPayChannelPullTime()));
                break;
            case 4: // ali pay response
                handleAliPayMessage(msg);
                break;
            case 5: // query pay result
                queryPayResult();
                break;
            case 3: // ali pay started
                activity.refreshPayFragment();
                payStatus = 2;
                break;
            default:
                break;
        }
    }

    private void handleAliPayMessage(Message msg) {
        // The SDK's result map is kept as aliPayResult so that showTransResult can read its order
        // number later.
        Map resultMap = (Map) msg.obj;
        aliPayResult = new AliPayResult(resultMap);
        String netPayCode = aliPayResult.getResultStatus();
        String netPayMessage;
        // Message precedence: the trade response's msg, else the memo when that response is
        // missing, else a fixed placeholder when no result was parsed.
        if (aliPayResult.getResult() != null) {
            AliPayResponse aliPayResponse = aliPayResult.getResult().getAlipayTradeAppPayResponse();
            netPayMessage =
                    aliPayResponse == null ? aliPayResult.getMemo() : aliPayResponse.getMsg();
        } else {
            netPayMessage = "返回为空";
            PLog.e(TAG, "aliPayResult is null");
        }
        handleAliPayResult(netPayCode, netPayMessage);
    }

    private void handleAliPayResult(String netPayCode, String netPayMessage) {
        viewModel.setNetPayResult(netPayCode, netPayMessage);
        PLog.i(TAG, "aliPayResult netPayCode: " + netPayCode + " payMsg：" + netPayMessage);
        boolean isPaySuc = false;
        // Switching on a String requires netPayCode to be non-null. 9000 queries the server, 6001
        // returns to idle, and every other code is an error with a toast.
        switch (netPayCode) {
            case "9000":
                PLog.i(TAG, "ali pay success");
                payStatus = 4;
                payChannel = "ALIPAY_APP";
                isPaySuc = true;
                sdkResultTime = SystemClock.elapsedRealtime();
                PLog.i(TAG, "record getSdkResultTime:" + sdkResultTime);
                handler.sendEmptyMessage(5);
                break;
            case "6001":
                PLog.i(TAG, "handleResult ali net pay cancel");
                payStatus = 0;
                break;
            default:
                PLog.i(TAG, "ali pay failed:");
                payStatus = 3;
                PayUtil.toastShow(R.string.pay_plugin_cashier_pay_type_fail_toast);
                break;
        }
        PaymentBusinessData businessData = viewModel.getBusinessData();
        PayReporter.reportNetPayResult(businessData, netPayCode, netPayMessage, isPaySuc, netPayMessage,
                String.valueOf(System.currentTimeMillis() - businessData.getPayChannelPullTime()));
    }

    public void sendWechatResult(WetChatRespResult resp) {
        // Only a WeChat response arriving during status 1 is forwarded; once a fallback query has
        // set status 7, a late SDK response is dropped.
        if (payStatus == 1 && resp != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = resp;
            handler.sendMessage(msg);
        }
    }

    /**
     * True while an SDK payment is open and no response has arrived.
     */
    private boolean isWaitingForResult() {
        return payStatus == 1
                || payStatus == 2;
    }

    /**
     * A submit the discounts paid in full opens no channel; its result is queried at once.
     */
    public void onSubmitSuccess() {
        // Status 4 keeps onPayQueryResult out of the status-7 retry branch, so any answer, success
        // or not, goes straight to display.
        payStatus = 4;
        handler.sendEmptyMessage(5);
    }

    /**
     * Returns silently if the activity is no longer valid; otherwise the loading dialog stays up
     * until onPayQueryResult dismisses it.
     */
    public void queryPayResult() {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        PayResultQueryService payResultQueryService = viewModel.getPayResultQueryService();
        payResultQueryService.startQuery(viewModel.getAppId(),
                viewModel.getTradeOrderNo(), activity.getRequestTag(), false);
        payResultQueryService.setListener(this);
        activity.showLoadingDialog(-1, false);
    }

    @Override
    public void onPayQueryResult(boolean isSuccess, PayResponse payResponse) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        PLog.i(TAG,
                "returnPayQueryResult mCurrentPayStatus:" + payStatus
                        + " mIsFirstQueryWithNoResult:"
                        + isFirstQueryWithNoResult + " isSuccess:" + isSuccess);
        // Only the fallback check (status 7) treats a failure as no result yet. The first failure
        // retries after 1500 ms with the flag now false; a second failure closes the dialog and
        // returns to idle without showing anything.
        if (payStatus == 7) {
            if (!isSuccess) {
                if (isFirstQueryWithNoResult) {
                    ThreadPool.executeOnMain(new Runnable() {
                        @Override
                        public void run() {
                            PLog.i(TAG, "queryPayResult delay");
                            queryPayResult();
                        }
                    }, 1500);
                    isFirstQueryWithNoResult = false;
                } else {
                    activity.dismissLoadingDialog();
                    payStatus = 0;
                }
                return;
            }
            payStatus = 4;
        }
        // From here every answer is shown: a success with showResultPage 0 opens the result page,
        // and anything else opens the order-process fragment.
        isFirstQueryWithNoResult = false;
        activity.dismissLoadingDialog();
        viewModel.setQueryPayResult(isSuccess, payResponse);
        TransResult transResult = payResponse.getData();
        PLog.i(TAG,
                "returnResult: " + isSuccess + " " + transResult.getShowResultPage());
        if (isSuccess && transResult.getShowResultPage() == 0) {
            showTransResult(transResult);
        } else {
            PLog.i(TAG, "returnResult toOrderProcessFragment");
            activity.showOrderProcessFragment();
        }
    }

    private void showTransResult(TransResult transResult) {
        //支付宝支付时，显示支付返回的订单号
        String orderNo = transResult.getTradeOrderNo();
        // For Alipay, the order number from the stored SDK result replaces the server's; without a
        // stored result, the server's number is kept.
        if ("ALIPAY_APP".equals(payChannel)) {
            if (aliPayResult != null) {
                orderNo = aliPayResult.getTradeOrderNo();
            }
        }
        activity.showPayResult(orderNo, viewModel.getNetPayCode(), viewModel.getNetPayMsg(),
                true, 0);
    }

    /**
     * Ties the fallback check to the activity lifecycle; isStopped records whether the activity
     * went through ON_STOP since the last resume.
     */
    public class CashierPayActivityLifeCycleObserver implements LifecycleObserver {
        private FragmentActivity activity;
        private boolean isStopped;

        private CashierPayActivityLifeCycleObserver(FragmentActivity activity) {
            this.activity = activity;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            long nowTime = SystemClock.elapsedRealtime();
            boolean isWaitingStatus = CashierPayResultHelper.this.isWaitingForResult();
            // Example: an SDK success at 10,000 ms and a resume at 10,250 ms gives 250 <= 300, so
            // the fast-click time is set to now; a resume at 10,400 ms sets it to 0.
            boolean isSdkResultTimeClose = (sdkResultTime > 0)
                    && (Math.abs(nowTime - sdkResultTime) <= SDK_RESULT_WINDOW_MS);
            PLog.i(TAG, "CashierPayActivityLifeCycleObserver isWaitingStatus:" + isWaitingStatus
                    + " isSdkResultTimeClose:" + isSdkResultTimeClose);
            if (isWaitingStatus || isSdkResultTimeClose) {
                PLog.i(TAG, "CashierPayActivityLifeCycleObserver setFastClickPayStartTime : "
                        + nowTime);
                viewModel.setFastClickPayStartTime(nowTime);
            } else {
                PLog.i(TAG, "CashierPayActivityLifeCycleObserver setFastClickPayStartTime 0");
                viewModel.setFastClickPayStartTime(0);
            }
            // Must run before isStopped is cleared, since it posts the check only when this resume
            // follows a stop.
            postCheckResultRunnable();
            isStopped = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Cancels the fallback check so it never queries while paused; the next resume may
            // post it again.
            removeCheckCallbacks();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            isStopped = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Unregisters and cancels any queued check, so nothing stays on the handler after the
            // activity ends.
            if (activity != null) {
                activity.getLifecycle().removeObserver(this);
            }
            removeCheckCallbacks();
        }

        private void postCheckResultRunnable() {
            PLog.i(TAG, "startCheckResultRunnable mCurrentPayStatus:" + payStatus + " mIsStopped:"
                    + isStopped);
            // Posts only when WeChat is still paying and the activity came back from a stop, as
            // when the user returns without a callback; any earlier post is removed first, so at
            // most one is pending.
            if (payStatus == 1 && isStopped) {
                removeCheckCallbacks();
                handler.postDelayed(checkResultRunnable, 450);
            }
        }
    }
}
