/*
 * Shows the outcome of a cashier payment or signing flow and hands it to one PayResultCallback.
 * initData copies the arguments into fields. initView then binds the views, and refreshState picks
 * a first screen: success, a known sign result, or a live query. Query listeners feed
 * onPayResponse or the sign listener. These set the shared state field and switch among the
 * success, loading, timeout and failure views, reporting each shown outcome through PayReporter.
 * notifyResult turns state into a result code whenever the user leaves through the toolbar, back
 * or confirm.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.ViewUtils;

import com.google.gson.Gson;
import com.torviria.widget.button.VButton;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.listener.SignResultListener;
import com.vivo.wallet.pay.plugin.model.CashierSignQueryResult;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.model.SignPayResult;
import com.vivo.wallet.pay.plugin.model.TransResult;
import com.vivo.wallet.pay.plugin.service.PayResultQueryServiceImpl;
import com.vivo.wallet.pay.plugin.service.SignResultQueryServiceImpl;
import com.vivo.wallet.pay.plugin.ui.activity.CashierPrePayActivity;
import com.vivo.wallet.pay.plugin.ui.view.CashierQueryResultLayout;
import com.vivo.wallet.pay.plugin.util.AmountFormatter;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.AppUtils;
import com.vivo.wallet.pay.plugin.util.common.ClickUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.StatusBarHelper;

import java.util.HashMap;

public class PrePayProcessFragment extends BaseFragment3 implements View.OnClickListener {

    public static final String TAG8 = "PrePayProcessFragment";
    private RelativeLayout discountLayout;
    private TextView originPriceView;
    /**
     * Outcome of the flow: 1 success, 2 failure, 3 timeout or still pending, 4 query running or
     * unfinished; notifyResult maps these to 20000, 20001, 20009 and 20011, and any other value to
     * 20001.
     */
    private int state;
    private String paymentWayCode;
    private TextView payAmountView;
    private TextView symbolView;
    /**
     * Flow kind as used here: 9 is queried through the sign service by agreement number, 4 through
     * the sign service by order number, any other value through the pay service; defaults to 3
     * when the argument is absent.
     */
    private int payType;

    private View lineView;

    private VButton confirmButton;
    private TextView successDescView;

    private String appId;

    private String tradeAmount;
    private String commodityDesc;
    private TextView productDescView;
    private VButton tryCheckButton;
    private String tradeOrderNo;
    private String agreementDesc;
    /**
     * Failure code and message from the last failed pay response, passed on by notifyResult in
     * state 2 or an unknown state; null until such a response arrives.
     */
    private String resultCode;
    private String errorMsg;
    private VToolbar toolbar;
    /**
     * JSON of the latest query response, or the queryResponse argument until one arrives;
     * notifyResult sends it only in state 1.
     */
    private String responseJson;
    private RelativeLayout amountInfoLayout;
    /**
     * Sign result passed in through arguments; for payType 9 with data it lets refreshState show a
     * closed or pending outcome without querying again.
     */
    private CashierSignQueryResult signQueryResult;
    private CashierQueryResultLayout queryResultLayout;
    private ScrollView contentScrollView;
    private LinearLayout upContentLayout;
    /**
     * Only receiver of the final result; if unset, notifyResult builds the result and drops it.
     */
    private PayResultCallback callback;
    private String agreementNo;
    private long queryStartTime;
    private View orderProcessingLayout;
    private View transView;
    private boolean retryChecked;

    /**
     * 签约状态是否不为未签约（"0"）
     */
    private boolean signed = true;

    @Override
    public int getLayoutResId() {
        return R.layout.pay_plugin_cashier_result_page;
    }

    @Override
    public void initView(View contentView) {
        // A clickable root consumes touches on the page background so they do not fall through to
        // views below.
        contentView.setClickable(true);
        orderProcessingLayout = contentView.findViewById(R.id.ll_order_processing);
        transView = contentView.findViewById(R.id.trans_view);
        symbolView = (TextView) contentView.findViewById(R.id.symbol);
        payAmountView = (TextView) contentView.findViewById(R.id.pay_amount);
        AppUtils.applyHYQiHeiFont(symbolView, getContext());
        AppUtils.applyHYQiHeiFont(payAmountView, getContext());

        confirmButton = (VButton) contentView.findViewById(R.id.pay_btn_confirm);
        successDescView = (TextView) contentView.findViewById(R.id.pay_success_desc);
        queryResultLayout = (CashierQueryResultLayout) contentView.findViewById(R.id.query_loading_layout);
        contentScrollView = (ScrollView) contentView.findViewById(R.id.content_scroll_layout);
        ViewUtils.enableSpringEffect(getActivity(), contentScrollView);
        upContentLayout = (LinearLayout) contentView.findViewById(R.id.up_content);

        productDescView = (TextView) contentView.findViewById(R.id.pay_product_desc);
        amountInfoLayout = (RelativeLayout) contentView.findViewById(R.id.amountinfolayout);
        tryCheckButton = (VButton) contentView.findViewById(R.id.pay_btn_try_check);

        confirmButton.setOnClickListener(this);
        tryCheckButton.setOnClickListener(this);
        lineView = contentView.findViewById(R.id.view_line);
        //折扣
        discountLayout = (RelativeLayout) contentView.findViewById(R.id.cashier_discount_layout);
        originPriceView = (TextView) contentView.findViewById(R.id.origin_price_tv);
        toolbar = (VToolbar) contentView.findViewById(R.id.head_title_view);
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationContentDescription(getString(R.string.pay_plugin_return_to_upper_level));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back reports the current state to the callback instead of popping the
                // fragment here.
                notifyResult();
            }
        });
        StatusBarHelper.setStatusBarViewLayout(contentView.findViewById(R.id.trans_view));
        lineView.setVisibility(View.GONE);
        // Must run after the views above are bound, since every screen it picks writes to them; it
        // reads state, payType and signQueryResult, so initData must already have filled them.
        refreshState();
        applyColors();
    }

    /**
     * Example: payType 9 with tradeStatus "pending" and signStatus "0" sets state 3 and signed
     * false, so showTimeout shows the sign-only texts; "closed" sets state 2 and shows the
     * failure; any other status, or no passed-in result, starts a live query.
     */
    private void refreshState() {
        if (state == 1) {
            // already success
            showSuccess();
        } else if (payType == 9
                && signQueryResult != null
                && signQueryResult.getData() != null) {
            if ("closed".equals(signQueryResult.getData().getTradeStatus())) {
                state = 2;
                showSignResult(signQueryResult);
            } else if ("pending".equals(signQueryResult.getData().getTradeStatus())) {
                state = 3;
                if ("0".equals(signQueryResult.getData().getSignStatus())) {
                    // Any other sign status, including null, keeps the default true.
                    signed = false;
                }
                showTimeout();
            } else {
                queryPayResult();
            }
        } else {
            queryPayResult();
        }

    }

    /**
     * A success sets state 1. Otherwise code and message come from the inner TransResult when
     * present, else from the outer response, and a payResult of "0" counts as pending (3) while
     * anything else fails (2). Example: payResult "0" gives state 3, so leaving reports 20009.
     */
    private void onPayResponse(boolean isPaySuccess, PayResponse payResponse) {
        if (payResponse == null) {
            // A null response leaves state at 4 with the loading view still shown.
            return;
        }
        TransResult payResult = payResponse.getData();
        // Serialization failure is only logged; responseJson keeps its previous value.
        try {
            Gson gson = new Gson();
            responseJson = gson.toJson(payResponse);
        } catch (Exception e) {
            PLog.e(TAG8, "payResponse to json error:", e);
        }
        if (isPaySuccess) {
            state = 1;
        } else {
            resultCode = payResult != null ? payResult.getPayResult() : payResponse.getCode();
            errorMsg = payResult != null ? payResult.getPayErrorMsg() : payResponse.getMessage();
            if (payResult != null && "0".equals(payResult.getPayResult())) {
                state = 3;
            } else {
                state = 2;
            }
        }
        // 仅当不需要对用户进行展示时直接回调
        if (state == 1 && payResult != null && payResult.getShowResultPage() == 0) {
            // Skips both the page and the report, handing the result straight to the callback.
            notifyResult();
        } else {
            showResult(state);
        }
    }

    private void showResult(int status) {
        // Returns when detached, because the fragment's getString below throws without a context.
        if (getContext() == null) {
            return;
        }
        if (status == 1) {
            showSuccess();
        } else {
            upContentLayout.setVisibility(View.GONE);
            queryResultLayout.setVisibility(View.VISIBLE);
            queryResultLayout.stopLoading();
            confirmButton.setText(getString(R.string.pay_plugin_pay_finish));

            int reportStatus;
            // The timeout report sends an empty message and the failure report sends the localized
            // failure text, not the errorMsg field.
            String errorMsg = "";
            if (status == 3) {
                queryResultLayout.setShowImage(R.drawable.pay_plugin_result_query_timeout_icon);
                queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_deal_timeout),
                        getString(R.string.pay_plugin_result_tip_deal_timeout));
                reportStatus = 3;

            } else {
                queryResultLayout.setShowImage(R.drawable.pay_plugin_result_query_fail_icon);
                queryResultLayout.showQueryResult(getString(R.string.pay_plugin_pay_result_failed),
                        getString(R.string.pay_plugin_process_result_failed));
                reportStatus = 2;
                errorMsg = getString(R.string.pay_plugin_process_result_failed);

            }

            reportPayResult(reportStatus, errorMsg);
        }
    }

    /**
     * Reads every color from resources, so calling it again from onConfigurationChanged picks up
     * the new configuration's colors; it needs the views bound in initView.
     */
    private void applyColors() {
        orderProcessingLayout.setBackgroundColor(getResources().getColor(R.color.pay_plugin_cashier_light_white));
        transView.setBackgroundColor(getResources().getColor(R.color.pay_plugin_cashier_light_white));
        StatusBarHelper.setStatusBarBgColor(getActivity(), getResources().getColor(R.color.pay_plugin_cashier_light_white));
        successDescView.setTextColor(getResources().getColor(R.color.pay_plugin_dialog_title_primary_text));
        symbolView.setTextColor(getResources().getColor(R.color.pay_plugin_dialog_title_primary_text));
        payAmountView.setTextColor(getResources().getColor(R.color.pay_plugin_dialog_title_primary_text));
        originPriceView.setTextColor(getResources().getColor(R.color.pay_plugin_pre_order_common_black));
    }

    @SuppressLint("SetTextI18n")
    private void showSuccess() {
        if (getContext() == null) {
            return;
        }
        reportPayResult(1, "");
        upContentLayout.setVisibility(View.VISIBLE);
        queryResultLayout.setVisibility(View.GONE);
        confirmButton.setText(getString(R.string.pay_plugin_pay_finish));
        amountInfoLayout.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.VISIBLE);
        String discountPriceText = getContext().getString(R.string.pay_plugin_cashier_symbol)
                + AmountFormatter.formatFenStringToYuan(tradeAmount);
        originPriceView.setText(discountPriceText);
        originPriceView.setContentDescription(AmountFormatter.formatFenStringToYuan(tradeAmount) + "元");
        payAmountView.setText(AmountFormatter.formatFenStringToYuan(tradeAmount));
        productDescView.setText(commodityDesc);
    }

    /**
     * Sets state 4, so leaving now reports 20011, and shows the loading view. Example: payType 4
     * with tradeOrderNo "T1" calls setQueryTarget(1, "T1"). payType 9 uses agreementNo with target
     * 3.
     */
    private void queryPayResult() {
        state = 4;
        String queryNo = tradeOrderNo;
        boolean isZeroPay = payType == 4;
        boolean isSignPay = payType == 9;
        if (!isSignPay && !isZeroPay) {
            PayResultQueryServiceImpl payResultQueryService = new PayResultQueryServiceImpl();
            // A query already pending for this number is not restarted; the observer and listener
            // below are attached either way.
            if (!payResultQueryService.isPending(queryNo)) {
                payResultQueryService.startQuery(appId, queryNo, "CashierPrePayActivity", true);
            }
            getLifecycle().addObserver(payResultQueryService);
            payResultQueryService.setListener((isPaySuccess, payResponse) -> onPayResponse(isPaySuccess, payResponse));
        } else {
            if (isSignPay) {
                // 签约类型按协议号查询
                queryNo = agreementNo;
            }
            SignResultQueryServiceImpl signResultQueryService = new SignResultQueryServiceImpl();
            int queryType = isSignPay ? 3 : 1;
            signResultQueryService.setQueryTarget(queryType, queryNo);
            // For the sign service the lifecycle observer and listener are attached only inside
            // this not-pending branch.
            if (!signResultQueryService.isPending(queryNo)) {
                HashMap<String, String> queryMap = new HashMap<>();
                queryMap.put("tradeOrderNo", tradeOrderNo);
                queryMap.put("agreementNo", agreementNo);
                signResultQueryService.startQuery(queryMap, "CashierPrePayActivity", true);
                getLifecycle().addObserver(signResultQueryService);

                signResultQueryService.setListener(new SignResultListener() {

                    @Override
                    public void onSignQueryResult(boolean isQuerySuccess, CashierSignQueryResult response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            responseJson = gson.toJson(response);
                        } catch (Exception e) {
                            PLog.e(TAG8, "result to QueryResultJson error:", e);
                        }
                        // Any non-success sets state 2; the timeout branch below moves it to 3.
                        state = isQuerySuccess ? 1 : 2;
                        // signStatus "0" means not signed, which makes isSignOnly true for payType
                        // 9 and changes the timeout texts and buttons.
                        signed = !"0".equals(response.getData().getSignStatus());
                        if (isQuerySuccess) {
                            // Success shows the page only when showResultPage is 1; any other
                            // value sends the result to the callback at once.
                            if (1 == response.getData().getShowResultPage()) {
                                showSuccess();
                            } else {
                                notifyResult();
                            }
                        } else {
                            //如果查询状态是待处理或者只签约待处理
                            if ("pending".equals(response.getData().getTradeStatus()) || isSignOnly()) {
                                state = 3;
                                showTimeout();
                            } else {
                                //否则是失败的情况
                                showSignResult(response);
                            }
                        }
                    }
                });
            }
        }
        upContentLayout.setVisibility(View.GONE);
        queryResultLayout.setVisibility(View.VISIBLE);
        queryResultLayout.setShowImage(R.drawable.pay_plugin_result_query_loading_icon);
        // Uses the signed value from before this query, so a retry keeps the texts chosen earlier.
        queryResultLayout.showQueryResult(getString(isSignOnly() ? R.string.pay_plugin_sign_query_processing : R.string.pay_plugin_order_processing),
                getString(isSignOnly() ? R.string.pay_plugin_sign_query_processing_msg : R.string.pay_plugin_order_processing_tips));
        queryResultLayout.startLoading();
    }

    /**
     * Shows the timeout view and reports status 3. Sign-only flows, and signed payType 9 or
     * payType 4, replace the default texts, reveal the try-check button and give confirm a
     * light-blue fill. The two branches never both run, because isSignOnly needs signed false.
     */
    private void showTimeout() {
        int payResult = 3;
        reportPayResult(payResult, "");
        upContentLayout.setVisibility(View.GONE);
        queryResultLayout.setVisibility(View.VISIBLE);
        queryResultLayout.stopLoading();
        confirmButton.setText(getString(R.string.pay_plugin_pay_finish));
        queryResultLayout.setShowImage(R.drawable.pay_plugin_result_query_timeout_icon);
        queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_deal_timeout),
                getString(R.string.pay_plugin_result_tip_deal_timeout));
        if (isSignOnly()) {
            queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_timeout_only_sign_title),
                    getString(R.string.pay_plugin_result_timeout_only_sign_sub_title));
            tryCheckButton.setVisibility(View.VISIBLE);
            confirmButton.setDrawType(3);
            confirmButton.setFillColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_common_light_blue_btn_bg));
            confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_dialog_hard_button_text));
        }
        if ((signed && payType == 9) || payType == 4) {
            tryCheckButton.setVisibility(View.VISIBLE);
            confirmButton.setDrawType(3);
            confirmButton.setFillColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_common_light_blue_btn_bg));
            confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_dialog_hard_button_text));
            queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_deal_timeout),
                    getString(R.string.pay_plugin_result_tip_pay_deal_timeout));
        }
    }

    /**
     * True only for payType 9 whose sign status was "0".
     */
    private boolean isSignOnly() {
        return payType == 9 && !signed;
    }

    /**
     * isSignSuccess true starts at state 1, otherwise 4. If reading throws, the fields after the
     * failing one keep their defaults. A null bundle leaves every field at its default, so
     * refreshState starts a pay-service query.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                state = bundle.getBoolean("isSignSuccess") ? 1 : 4;
                payType = bundle.getInt("payType", 3);
                appId = bundle.getString("appId");
                tradeAmount = bundle.getString("tradeAmount");
                tradeOrderNo = bundle.getString("tradeOrderNo");
                agreementNo = bundle.getString("agreementNo");
                commodityDesc = bundle.getString("commodityDesc");
                agreementDesc = bundle.getString("agreementDesc");
                responseJson = bundle.getString("queryResponse");
                paymentWayCode = bundle.getString("paymentWayCode");
                queryStartTime = bundle.getLong("PAY_START_QUERY_TIME", -1);
                signQueryResult = bundle.getParcelable("signqueryresult");
            } catch (Exception e) {
                PLog.e(TAG8, "initData error:", e);
            }
        }
    }

    /**
     * When visible, sends the current result to the callback and returns false; when hidden,
     * returns true without notifying.
     */
    public boolean handleBack() {
        if (isVisible()) {
            notifyResult();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a repeated click on the same view inside ClickUtils' interval.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.pay_btn_confirm) {
            notifyResult();
        } else if (v.getId() == R.id.pay_btn_try_check) {
            // Restores the confirm look that showTimeout changed, then queries again, which brings
            // back the loading view and state 4.
            tryCheckButton.setVisibility(View.GONE);
            confirmButton.setFillColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_dialog_hard_button_text));
            confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_wallet_common_white));
            confirmButton.setText(getString(R.string.pay_plugin_confirm));
            queryPayResult();
            retryChecked = true;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyColors();
    }

    /**
     * Both numbers are always set. responseJson goes out only on success, and the timeout and
     * unfinished cases carry fixed messages instead of resultCode. Example: state 4 gives code
     * 20011.
     */
    private void notifyResult() {
        SignPayResult payData = new SignPayResult();
        payData.setAgreementNo(agreementNo);
        payData.setTradeOrderNo(tradeOrderNo);
        switch (state) {
            case 1:
                payData.setResultCode(20000);
                payData.setResponseData(responseJson);
                break;
            case 2:
                payData.setResultCode(20001);
                payData.setErrorCode(resultCode);
                payData.setErrorMsg(errorMsg);
                break;
            case 3:
                payData.setResultCode(20009);
                payData.setErrorMsg("签约结果查询超时");
                break;
            case 4:
                payData.setResultCode(20011);
                payData.setErrorMsg("未完成结果查询");
                break;
            default:
                payData.setResultCode(20001);
                payData.setErrorCode(resultCode);
                payData.setErrorMsg(errorMsg);
                break;
        }
        if (callback != null) {
            callback.onResult(payData);
        }
    }

    /**
     * 展示签约结果页
     *
     * @param response 结果响应
     */
    private void showSignResult(CashierSignQueryResult response) {
        upContentLayout.setVisibility(View.GONE);
        queryResultLayout.setVisibility(View.VISIBLE);
        queryResultLayout.stopLoading();
        confirmButton.setText(getString(R.string.pay_plugin_pay_finish));
        queryResultLayout.setShowImage(R.drawable.pay_plugin_result_query_fail_icon);
        String errorMsg;
        // payType 9 shows and reports the response's failMsg; other types use the generic failure
        // string. Either way status 2 is reported.
        if (payType == 9) {
            queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_failed), response.getData().getFailMsg());
            errorMsg = response.getData().getFailMsg();
        } else {
            queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_failed), getString(R.string.pay_plugin_process_result_failed));
            errorMsg = getString(R.string.pay_plugin_process_result_failed);
        }
        reportPayResult(2, errorMsg);
    }

    /**
     * 上报支付结果
     *
     * @param status  1，支付成功，2，支付失败，3，支付超时
     * @param message 待上报的信息
     */
    private void reportPayResult(int status, String message) {
        // Reports only when hosted by CashierPrePayActivity; the last value is milliseconds since
        // the business call, e.g. call time 1000 and now 4500 give "3500".
        if (getActivity() instanceof CashierPrePayActivity) {
            PaymentBusinessData paymentBusinessData = ((CashierPrePayActivity) getActivity()).getPaymentBusinessData();
            PayReporter.report(paymentBusinessData, String.valueOf(status), message, String.valueOf((System.currentTimeMillis() - paymentBusinessData.getBusinessCallTime())));
        }
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applied on every start, so the navigation bar gets this color again after the
        // fragment comes back.
        DeviceUtils.setNavigationBarColor(getActivity(), ResourcesCompat.getColor(getResources(), R.color.pay_plugin_wallet_common_white, null));
    }

    /**
     * Receives a SignPayResult each time notifyResult runs, which can happen more than once.
     */
    public interface PayResultCallback {
        void onResult(SignPayResult result);
    }
}
