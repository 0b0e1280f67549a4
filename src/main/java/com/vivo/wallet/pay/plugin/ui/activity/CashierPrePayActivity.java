/*
 * Runs a cashier screen that performs a pre-pay request, launches a native payment channel, polls
 * for the payment and sign results, and hands exactly one outcome back to its caller. onCreate
 * builds the loading helper and calls initData, which reads the intent extras, fills
 * paymentBusinessData for reporting and asks PrePayPresenter for the pre-pay response. The
 * presenter answers through the PayView methods, while PayDialogCallback and PrePayCallback relay
 * channel results, sign-pay results and loading timeouts into the private handlers through the
 * static bridge methods at the end. The shown exits go through returnPayResult, which sends code
 * 20000, or through finishWithCode, and both pass a PayResultCodeInfo to returnPayResultInfo.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.BaseActivityConfig;
import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.model.FrontPayResponse;
import com.vivo.wallet.pay.plugin.model.PayResultCodeInfo;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.model.PrePayRequest;
import com.vivo.wallet.pay.plugin.model.SignPayResult;
import com.vivo.wallet.pay.plugin.mvp.PayView;
import com.vivo.wallet.pay.plugin.mvp.PrePayPresenter;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.service.DirectNativePayServiceImpl;
import com.vivo.wallet.pay.plugin.service.PayService;
import com.vivo.wallet.pay.plugin.ui.fragment.PrePayProcessFragment;
import com.vivo.wallet.pay.plugin.util.AmountFormatter;
import com.vivo.wallet.pay.plugin.util.LifecycleRunnableHelper;
import com.vivo.wallet.pay.plugin.util.LoadingDialogHelper;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.AppUtils;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.StatusBarHelper;

import org.json.JSONObject;

/**
 * 收银台 Pay Activity
 */
public class CashierPrePayActivity extends BaseActivity implements PayView {
    /**
     * Used as the log tag and also as the request tag given to presenter.prePay and startPayQuery,
     * so onDestroy can cancel those requests by this tag.
     */
    public static final String TAG4 = "CashierPrePayActivity";

    /**
     * 订单即将完成提示的时长
     */
    private static final long QUERY_TIMEOUT_SECONDS = 6L;

    /**
     * 收银台类型
     */
    private int payType;

    /**
     * 预下单请求信息
     */
    private PrePayRequest prePayRequest;

    /**
     * 交易金额
     */
    private String tradeAmount;

    /**
     * 交易订单号
     */
    private String tradeOrderNo;

    /**
     * 签约号
     */
    private String agreementNo;

    /**
     * 商品描述
     */
    private String commodityDesc;

    /**
     * 签约描述
     */
    private String agreementDesc;

    /**
     * 支付通道
     */
    private String paymentWayCode;

    /**
     * 签约模式
     */
    private String signModel;

    /**
     * 是否已签约
     */
    protected boolean signed = false;

    /**
     * 支付通道返回结果未知
     */
    private boolean pendingUnknownResult;

    /**
     * 开始轮询第一时间戳
     */
    private long payStartQueryTime;

    /**
     * Reporting record shared with PayDialogCallback through getPaymentData. It is created only
     * after the extras bundle is found, so the first early exit in initData leaves it null; that
     * exit passes isFinishStep false, so nothing reads it.
     */
    private PaymentBusinessData paymentBusinessData;

    /**
     * Created in onCreate before initData, because presenter callbacks such as hideLoading and
     * showSignQueryResult use it.
     */
    private LoadingDialogHelper loadingHelper;
    /**
     * Defers fragment work until the activity is resumed; see toPreProcessFragment.
     */
    private LifecycleRunnableHelper lifecycleRunnableHelper;

    /**
     * Created in initData, and released and set to null in onDestroy.
     */
    private PrePayPresenter presenter;

    /**
     * Created in initData with a PrePayCallback, so a sign-pay result from the fragment comes back
     * to onSignPayResult. onBackPressed also asks it whether back may proceed.
     */
    private PrePayProcessFragment processFragment;
    /**
     * A new instance is made on each startNativePay. PayDialogCallback re-attaches it for a retry,
     * and onDestroy releases it.
     */
    private DirectNativePayServiceImpl directNativePayService;

    /**
     * Exits at the first problem. With no extras it finishes with 20001 before any helper exists.
     * Errors while reading extras are only logged. If "prepayparam" is missing, the isChildProcess
     * call throws inside the try, so the business call time is never set and the null check below
     * finishes with 20001.
     */
    private void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            this.finishWithCode(20001, "intent is null", false);
            return;
        }
        paymentBusinessData = new PaymentBusinessData();
        paymentBusinessData.initPartialData(this);

        try {
            payType = bundle.getInt("payType");
            prePayRequest = bundle.getParcelable("prepayparam");
            returnToCaller = prePayRequest.isChildProcess();
            paymentBusinessData.setBusinessCallTime(bundle.getLong("business_call_pay_time"));
        } catch (Exception e) {
            PLog.e(TAG4, "initData:", e);
        }

        // Bundle.getInt returns 0 for an absent key, so a missing payType also fails this check.
        if (null == prePayRequest || payType <= 0) {
            this.finishWithCode(20001, "mRequestInfo is null", false);
            return;
        }
        paymentBusinessData.setAppId(prePayRequest.getAppId());
        paymentBusinessData.setCashierTypeEnum(PayReporter.toCashierType(payType));
        paymentBusinessData.setOutAgreementNo(prePayRequest.getOutAgreementNo());
        paymentBusinessData.setOutOrderId(prePayRequest.getOutOrderId());

        // The helpers, the fragment and the presenter are set up before requestPayInit, because
        // its callbacks use all of them.
        this.lifecycleRunnableHelper = new LifecycleRunnableHelper(this);
        this.processFragment = new PrePayProcessFragment();
        this.processFragment.setCallback(new PrePayCallback(this));

        presenter = new PrePayPresenter(this);
        requestPayInit();
    }

    /**
     * 请求支付初始化信息
     */
    private void requestPayInit() {
        // The request time is stored after the request is sent. Both onPrePayFailed and
        // onPrePayResponse report the elapsed milliseconds since this timestamp.
        presenter.prePay(TAG4, prePayRequest);
        paymentBusinessData.setPayInitRequestTime(System.currentTimeMillis());
        PayReporter.reportPayInitRequest(paymentBusinessData);
    }

    public PaymentBusinessData getPaymentBusinessData() {
        return paymentBusinessData;
    }

    /**
     * The transaction is put on the back stack before it is used. The fragment is added into
     * R.id.fragment on first use, or shown if it is hidden. If it is already added and visible,
     * nothing is committed. Any exception is logged and swallowed.
     */
    private void addFragment(String tag, Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack((tag));
            if (!fragment.isAdded()) {
                ft.add(R.id.fragment, fragment, tag).commit();
            } else if (!fragment.isVisible()) {
                ft.show(fragment).commit();
            }
        } catch (Exception e) {
            PLog.e(TAG4, "jump fragment error:", e);
        }
    }

    @Override
    public void onPrePayFailed(String errorCode, String errorMsg) {
        PLog.i(TAG4, "prePayFailed");
        // An empty server message is replaced with "prePayFailed" in both the report and the
        // result. The finish step is not reported, since no channel was launched.
        String msg = TextUtils.isEmpty(errorMsg) ? "prePayFailed" : errorMsg;
        PayReporter.reportPrePayResult(getPaymentBusinessData(), false, errorCode, msg,
                String.valueOf(System.currentTimeMillis() - getPaymentBusinessData().getPayInitRequestTime()));
        this.finishWithCode(20001, msg, false);
    }

    @Override
    public void onPrePayResponse(FrontPayResponse frontPayResponse) {
        // These fields are kept for the later pay and sign queries and for the process fragment's
        // arguments. Each pre-pay response starts a fresh pay flow id.
        tradeOrderNo = frontPayResponse.getTradeOrderNo();
        tradeAmount = frontPayResponse.getTradeAmount();
        agreementNo = frontPayResponse.getAgreementNo();
        commodityDesc = frontPayResponse.getCommodityDesc();
        agreementDesc = frontPayResponse.getAgreementDesc();
        signModel = frontPayResponse.getSignModel();
        paymentBusinessData.setCashierOrderNo(tradeOrderNo);
        paymentBusinessData.setAgreementNo(agreementNo);
        paymentBusinessData.setPayWay(frontPayResponse.getPaymentWayCode());
        paymentBusinessData.setPayFlowId(AppUtils.generateRequestNo());
        PayReporter.reportPrePayResult(getPaymentBusinessData(), true, "", "",
                String.valueOf(System.currentTimeMillis() - getPaymentBusinessData().getPayInitRequestTime()));

        // Zero or negative amounts mean no charge is needed. For example, tradeAmount "0" gives
        // amount 0, so noNeedPay is true.
        int amount = AmountFormatter.parseIntOrDefault(TAG4, tradeAmount);
        boolean noNeedPay = amount <= 0;
        boolean showResultPage = 1 == frontPayResponse.getShowResultPage();

        // 支付金额为0且收银台类型为3时，不拉起支付通道
        if (noNeedPay && resolvePayType() == 3) {
            // When showResultPage is 1, the process fragment opens as successful with an empty
            // query response. Otherwise the serialized response goes straight back as the result.
            if (showResultPage) {
                toPreProcessFragment(true, "", null);
            } else {
                returnResponseResult(frontPayResponse);
            }
            return;
        }

        // 拉起支付通道
        startNativePay(frontPayResponse, noNeedPay);
    }

    /**
     * 直接返回预下单响应信息
     *
     * @param frontPayResponse 预下单响应
     */
    private void returnResponseResult(FrontPayResponse frontPayResponse) {
        // The response is serialized with Gson and returned as a success. isQueryResult is true,
        // so a finish report is also sent.
        String result = new Gson().toJson(frontPayResponse);
        returnPayResult(result, true);
    }

    /**
     * The pay way from the request wins, and the response's pay way is used only when the
     * request's is empty. The channel receives the response JSON plus the pay way, the calling
     * package and, for sign flows, sdkCallType "1". If building the JSON fails,
     * frontPayResponse.toString() is sent instead.
     */
    private void startNativePay(FrontPayResponse frontPayResponse, boolean isSignModel) {
        directNativePayService = new DirectNativePayServiceImpl();
        String paymentWayCode = prePayRequest.getPayWayCode();
        if (TextUtils.isEmpty(paymentWayCode) && !TextUtils.isEmpty(frontPayResponse.getPaymentWayCode())) {
            paymentWayCode = frontPayResponse.getPaymentWayCode();
        }
        this.paymentWayCode = paymentWayCode;

        int sdkCallType = 0;
        //纯签约模式和签约支付
        if (isSignModel || isSignPayType()) {
            sdkCallType = 1;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(frontPayResponse));
            jsonObject.put("paymentWayCode", paymentWayCode);
            jsonObject.put("sdkWalletCallPackageName", getCallingPackage());
            if (sdkCallType != 0) {
                jsonObject.put("sdkCallType", "1");
            }
        } catch (Exception e) {
            PLog.e(TAG4, "frontPayResponse parse error:", e);
        }
        // This overwrites the pay way set in onPrePayResponse with the value actually sent to the
        // channel.
        paymentBusinessData.setPayWay(paymentWayCode);

        String result = (null != jsonObject) ? jsonObject.toString() : frontPayResponse.toString();
        int code = directNativePayService.queryOrder(this, result, new PayDialogCallback(this), 2);
        PLog.i(TAG4, "start code " + code);
        // Codes 1, 2 and 3 end the flow at once with 20001 and a finish report.
        switch (code) {
            case 1:
                this.finishWithCode(20001, "start pay result code:" + code, true);
                break;
            case 3:
                this.finishWithCode(20001, "payWayCode is not support", true);
                break;
            case 2:
                this.finishWithCode(20001, "apk in uninstall", true);
                break;
            // Any other code leaves the activity open. The channel's outcome later reaches
            // handlePayResult through PayDialogCallback.onResult.
            default:
                break;
        }
    }

    @Override
    public void onSignStatusChanged(boolean isSigned) {
        loadingHelper.cancelLoading();
        this.signed = isSigned;
    }

    /**
     * A null result or an invalid context finishes with 20001. Codes 0 and 3 start polling through
     * the presenter. Code 2 finishes with 20002 as a cancellation, and any other code finishes
     * with 20001 and the channel's error message. Each branch reports the time since the channel
     * pull.
     */
    private void handlePayResult(PayService.NetPayResult result) {
        if (result != null && ContextUtils.isContextValid(this)) {
            PLog.i(TAG4, "payResultCallback result code:" + result.resultCode);

            switch (result.resultCode) {
                // 0、3：开始查询支付结果
                case 0:
                case 3:
                    // This timestamp is also handed to the fragment as PAY_START_QUERY_TIME.
                    payStartQueryTime = System.currentTimeMillis();
                    PayReporter.reportPayChannelResult(paymentBusinessData, String.valueOf(result.resultCode), result.errorMsg, true, "",
                            String.valueOf(payStartQueryTime - paymentBusinessData.getPayChannelPullTime()));
                    presenter.startPayQuery(TAG4, this, resolvePayType(),
                            prePayRequest.getAppId(), tradeOrderNo, agreementNo);
                    // Code 3 marks the channel result as unknown, so a failed query finishes with
                    // 20010 instead of opening the fragment.
                    pendingUnknownResult = result.resultCode == 3;
                    break;
                default:
                    PayReporter.reportPayChannelResult(paymentBusinessData, String.valueOf(result.resultCode), result.errorMsg, false, result.errorMsg,
                            String.valueOf(System.currentTimeMillis() - paymentBusinessData.getPayChannelPullTime()));
                    if (result.resultCode == 2) {
                        this.finishWithCode(20002, "取消支付", true);
                    } else {
                        this.finishWithCode(20001, result.errorMsg, true);
                    }
                    break;
            }
        } else {
            PayReporter.reportPayChannelResult(paymentBusinessData, "", "", false, "result is null", String.valueOf(System.currentTimeMillis() - paymentBusinessData.getPayChannelPullTime()));
            this.finishWithCode(20001, "pay query result is fail or activity is finish", true);
        }
    }

    /**
     * On 20000 the response data is returned without a finish report, because isQueryResult is
     * false. Any other code becomes the activity's own result code, with its error message.
     */
    private void onSignPayResult(SignPayResult result) {
        if (20000 == result.getResultCode()) {
            returnPayResult(result.getResponseData(), false);
        } else {
            this.finishWithCode(result.getResultCode(), result.getErrorMsg(), false);
        }
    }

    @Override
    public void returnPayQueryResult(boolean isSuccess, boolean needToQuerySign, String rspData) {
        if (!ContextUtils.isContextValid(this)) {
            return;
        }
        PLog.i(TAG4, "returnPayQueryResult isSuccess：" + isSuccess);
        hideLoading();
        if (TextUtils.isEmpty(rspData)) {
            this.finishWithCode(20001, "pay query result is fail", true);
            return;
        }

        //支付通道结果未知时，查询失败即返回未知结果.
        if (pendingUnknownResult && !isSuccess) {
            this.finishWithCode(20010, "pay query result is unknown", true);
        } else {
            // The flag is cleared so that a later failure is not reported as unknown.
            pendingUnknownResult = false;
            // Only a success that needs no sign query returns directly. Failures and sign queries
            // still pending open the process fragment.
            if (isSuccess && !needToQuerySign) {
                returnPayResult(rspData, true);
            } else {
                toPreProcessFragment(isSuccess, rspData, null);
            }
        }
    }

    @Override
    public void returnSignQueryResult(boolean isSuccess, boolean isUnknown, CashierSignQueryResult result) {
        if (!ContextUtils.isContextValid(this)) {
            return;
        }
        if (isUnknown) {
            toPreProcessFragment(isSuccess, "", result);
            return;
        }

        if (isSuccess) {
            returnPayResult(result != null ? result.toString() : "", true);
        } else {
            if (isSignPayType() && this.signed) {
                this.finishWithCode(20012, "仅签约成功", true);
            } else {
                this.finishWithCode(20010, "pay query result is unknown", true);
            }
        }
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingHelper.cancelLoading();
    }

    @Override
    public void showSignQueryResult() {
        if (!isSignPayType()) {
            loadingHelper.showLoading();
            return;
        }
        if (!this.signed) {
            //更新loading文案
            loadingHelper.updateLoadingText(getString(R.string.pay_plugin_result_sign_query_result_msg));
        } else {
            loadingHelper.showTimedLoading(getString(R.string.pay_plugin_cashier_order_will_complete_msg),
                    QUERY_TIMEOUT_SECONDS, new PrePayCallback(this));
        }
    }

    /**
     * 跳转预支付处理页，并传递签约、支付结果
     *
     * @param signQueryResult 签约查询结果，如果不为空，则说明签约查询结果未知
     */
    private void toPreProcessFragment(final boolean isSignSuccess, final String queryResponse, final CashierSignQueryResult signQueryResult) {
        // The work waits until the activity is resumed, so the context is checked again inside, in
        // case the activity finished while waiting.
        lifecycleRunnableHelper.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                if (!ContextUtils.isContextValid(CashierPrePayActivity.this)) {
                    return;
                }
                PLog.i(TAG4, "toPreProcessFragment");
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isSignSuccess", isSignSuccess);
                // The resolved type is passed, not the raw payType, so a type 10 order reaches the
                // fragment as 4 or 9.
                mBundle.putInt("payType", resolvePayType());
                mBundle.putString("appId", prePayRequest.getAppId());
                mBundle.putString("tradeAmount", tradeAmount);
                mBundle.putString("tradeOrderNo", tradeOrderNo);
                mBundle.putString("agreementNo", agreementNo);
                mBundle.putString("commodityDesc", commodityDesc);
                mBundle.putString("agreementDesc", agreementDesc);
                mBundle.putString("queryResponse", queryResponse);
                mBundle.putString("paymentWayCode", paymentWayCode);
                mBundle.putLong("PAY_START_QUERY_TIME", payStartQueryTime);
                if (signQueryResult != null) {
                    mBundle.putParcelable("signqueryresult", signQueryResult);
                }
                // The same fragment instance is reused, and its arguments are replaced on each
                // call.
                processFragment.setArguments(mBundle);
                addFragment("PrePayProcessFragment", processFragment);
                // After the fragment is added, the status and navigation bars turn white and the
                // translucent navigation flag set for the full-screen start is cleared.
                StatusBarHelper.setStatusBarColor(CashierPrePayActivity.this, getResources().getColor(R.color.pay_plugin_wallet_common_white), true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                DeviceUtils.setNavigationBarColor(CashierPrePayActivity.this, getResources().getColor(R.color.pay_plugin_wallet_common_white));
            }
        });
    }

    /**
     * Only type 10 is remapped: signModel "2" gives 9, and anything else, including a null value
     * before the pre-pay response, gives 4. All other types pass through unchanged.
     */
    private int resolvePayType() {
        int type = payType;
        if (type == 10) {
            if ("2".equals(signModel)) {
                type = 9;
            } else {
                type = 4;
            }
        }
        return type;
    }

    /**
     * This depends on signModel, so it is only accurate after onPrePayResponse.
     */
    private boolean isSignPayType() {
        return resolvePayType() == 9;
    }

    /**
     * 返回支付结果
     *
     * @param queryResult 查询结果
     */
    private void returnPayResult(String queryResult, boolean isQueryResult) {
        // Only query results report a finish, with status "1" and the milliseconds since the
        // business call time.
        if (isQueryResult) {
            PayReporter.reportPayFinish(paymentBusinessData, String.valueOf(1), "",
                    String.valueOf(System.currentTimeMillis() - paymentBusinessData.getBusinessCallTime()));
        }
        this.returnPayResultInfo(new PayResultCodeInfo(20000, getString(R.string.pay_plugin_result_success), queryResult));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only when isFinishStep is true does it report status "2" with msg. The result sent back
     * always carries empty data.
     */
    private void finishWithCode(int resultCode, String msg, boolean isFinishStep) {
        if (isFinishStep) {
            PayReporter.reportPayFinish(paymentBusinessData, String.valueOf(2), msg,
                    String.valueOf(System.currentTimeMillis() - paymentBusinessData.getBusinessCallTime()));
        }
        this.returnPayResultInfo(new PayResultCodeInfo(resultCode, msg, ""));
    }

    @Override
    public BaseActivityConfig getActivityConfig() {
        // Status bar adaptation is turned off; onCreate sets up the full-screen window itself.
        return new BaseActivityConfig.Builder().setAdapterStatusBar(false).build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26 (Android 8.0), where the orientation is
        // left unspecified.
        setRequestedOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingHelper = new LoadingDialogHelper(this);
        setContentView(R.layout.pay_plugin_trans_activity_cashier);
        DeviceUtils.setTransCashierActivityFullScreen(this);
        // initData runs last, after the loading helper, the layout and the window flags are in
        // place.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding network requests tagged TAG4 before the channel service and the
        // presenter are released and cleared.
        RequestManager2.getInstance().cancelByTag(TAG4);
        if (directNativePayService != null) {
            directNativePayService.release();
            directNativePayService = null;
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    private void stopPresenter() {
        // Only the sign query is cancelled; this is reached from the loading timeout through
        // PrePayCallback.
        presenter.cancelSignQuery();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulling these keys stops the fragment and saved-state registry entries from being saved,
        // so a recreated activity does not restore the process fragment.
        outState.putParcelable("android:support:fragments", null);
        outState.putParcelable("android:fragments", null);
        outState.putParcelable("androidx.lifecycle.BundlableSavedStateRegistry.key", null);
    }

    @Override
    public void onBackPressed() {
        // When the fragment's handleBack returns false, the back press is swallowed and the
        // activity stays.
        if (processFragment != null && !processFragment.handleBack()) {
            PLog.i(TAG4, "onBackPressed mCashierOrderProcessFragment is not can back");
            return;
        }
        super.onBackPressed();
    }

    /**
     * Package-level static bridges let PayDialogCallback and PrePayCallback reach private state
     * and handlers without widening their visibility.
     */
    public static PaymentBusinessData getPaymentData(CashierPrePayActivity activity) {
        return activity.paymentBusinessData;
    }

    public static DirectNativePayServiceImpl getDirectPayService(CashierPrePayActivity activity) {
        return activity.directNativePayService;
    }

    public static void finishWithResult(CashierPrePayActivity activity, int resultCode, String msg, boolean isFinishStep) {
        activity.finishWithCode(resultCode, msg, isFinishStep);
    }

    public static void dispatchPayResult(CashierPrePayActivity activity, PayService.NetPayResult result) {
        activity.handlePayResult(result);
    }

    public static void handleSignPayResult(CashierPrePayActivity activity, SignPayResult result) {
        activity.onSignPayResult(result);
    }

    public static void cancelPayProcess(CashierPrePayActivity activity) {
        activity.stopPresenter();
    }
}
