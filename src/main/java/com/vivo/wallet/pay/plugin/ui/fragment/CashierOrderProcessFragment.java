/*
 * Shows the outcome of a cashier payment: a success page with product, amount and pay way, or a
 * loading view that waits for a PayResultQueryService callback. initData copies shared state from
 * the activity-scoped CashierPayContentViewModel, and initView reads those fields, so initData
 * must run first. resultState then decides which path initView takes and what the back arrow, back
 * key and confirm button send. Success sends a "returnFromOrderProcess" notification with code 0,
 * and finished non-success states send code 1. onPayResult arrives later from the query service,
 * stores the response in both this fragment and the shared data manager, and redraws the page.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import app.ui.ViewUtils;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dividerline.VDivider;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.listener.PayQueryListener;
import com.vivo.wallet.pay.plugin.model.AbstractOrderProcessData;
import com.vivo.wallet.pay.plugin.model.CashierPayContentViewModel;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.OrderProcessNotifyData;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.TransResult;
import com.vivo.wallet.pay.plugin.service.PayResultQueryService;
import com.vivo.wallet.pay.plugin.ui.view.CashierDiscountLayout;
import com.vivo.wallet.pay.plugin.ui.view.CashierQueryResultLayout;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.AccessibilityUtils;
import com.vivo.wallet.pay.plugin.util.common.ClickUtils;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.StatusBarHelper;
import com.vivo.wallet.pay.plugin.util.common.WalletEdgeToEdgeUtils;

public class CashierOrderProcessFragment extends BaseFragment3 implements View.OnClickListener, PayQueryListener {
    public static final String TAG6 = "CashierOrderProcessFragment";
    /**
     * These values are also reported to PayReporter as strings, so success reports "1", failed "2"
     * and timeout "3".
     */
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_INITIAL = 0;
    private static final int STATE_FAILED = 2;
    private static final int STATE_TIMEOUT = 3;
    private View transView;
    private RelativeLayout orderProcessingLayout;
    private CashierQueryResultLayout queryResultLayout;
    private AbstractOrderProcessData cashierDataManager;
    private CashierDiscountLayout discountLayout;
    private TextView paySuccessDescView;
    private TextView productDescView;
    private TextView symbolView;
    private TextView payAmountView;
    private RelativeLayout amountInfoLayout;
    private VButton confirmButton;
    private VToolbar toolbar;
    private OpenPlatformResponse prePayData;
    private PayResponse payResponse;
    private PayResultQueryService payResultQueryService;
    private CashierPayContentViewModel cashierViewModel;
    private LinearLayout upContentLayout;
    private VDivider divider;
    /**
     * initData sets this to SUCCESS or FAILED, and FAILED means the query has not yet succeeded,
     * so back shows a tip dialog. onPayResult later moves it to SUCCESS, INITIAL (query failed) or
     * TIMEOUT.
     */
    private int resultState = STATE_INITIAL;

    @Override
    public int getLayoutResId() {
        return R.layout.pay_plugin_cashier_result_page;
    }

    @Override
    public void initView(View view) {
        WalletEdgeToEdgeUtils.adapterNavigationBar(getActivity(), view);
        view.setClickable(true);
        transView = view.findViewById(R.id.trans_view);
        orderProcessingLayout = view.findViewById(R.id.ll_order_processing);
        queryResultLayout = view.findViewById(R.id.query_loading_layout);
        ScrollView scrollView = view.findViewById(R.id.content_scroll_layout);
        ViewUtils.enableSpringEffect(getActivity(), scrollView);
        upContentLayout = view.findViewById(R.id.up_content);
        paySuccessDescView = view.findViewById(R.id.pay_success_desc);
        toolbar = view.findViewById(R.id.head_title_view);
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationContentDescription(getString(R.string.pay_plugin_return_to_upper_level));
        toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        symbolView = view.findViewById(R.id.symbol);
        payAmountView = view.findViewById(R.id.pay_amount);
        confirmButton = view.findViewById(R.id.pay_btn_confirm);
        productDescView = view.findViewById(R.id.pay_product_desc);
        amountInfoLayout = view.findViewById(R.id.amountinfolayout);
        discountLayout = view.findViewById(R.id.new_cashier_discount_layout);
        divider = view.findViewById(R.id.view_line);
        // prePayData comes from initData and must be non-null here, or this throws.
        discountLayout.setData(cashierDataManager, prePayData.getTradeAmount());
        discountLayout.setFromOrderSuccess(true);
        discountLayout.setCouponLayoutDisable(true);
        discountLayout.hideBottomLineView();
        // 没有折扣额时，不显示分割线
        if (cashierDataManager != null && !cashierDataManager.isHaveDiscount()) {
            divider.setVisibility(View.GONE);
        }
        confirmButton.setOnClickListener(this);
        StatusBarHelper.setStatusBarViewLayout(view.findViewById(R.id.trans_view));
        // If the view model already holds a successful result, the page is filled at once with no
        // query; otherwise the loading view is shown until onPayResult arrives.
        if (resultState == STATE_SUCCESS) {
            PLog.i(TAG6, "success show view");
            cashierDataManager.setPayResponse(payResponse);
            showSuccessPage(payResponse);
        } else {
            if (payResultQueryService != null) {
                // A query already pending for this trade order is not started again, for example
                // when the view is rebuilt. The listener is pointed at this fragment in both cases
                // so the pending result still reaches it.
                if (!payResultQueryService.isPending(cashierViewModel.getTradeOrderNo())) {
                    payResultQueryService.startQuery(cashierViewModel.getAppId(),
                            cashierViewModel.getTradeOrderNo(), "CashierPayActivity", true);
                }
                // Registering the service as an observer ties it to this fragment's lifecycle
                // events.
                getLifecycle().addObserver(payResultQueryService);
                payResultQueryService.setListener(this);
            }
            upContentLayout.setVisibility(View.GONE);
            queryResultLayout.setVisibility(View.VISIBLE);
            queryResultLayout.startLoading();
        }
        setupAccessibility();
    }

    /**
     * Also called from the asynchronous onPayResult, so it first checks that the fragment still
     * has a usable context and activity.
     */
    private void showSuccessPage(PayResponse response) {
        // 校验Context是否有效
        if (getContext() == null || !ContextUtils.isContextValid(getActivity())) {
            return;
        }
        upContentLayout.setVisibility(View.VISIBLE);
        queryResultLayout.setVisibility(View.GONE);
        confirmButton.setText(getString(R.string.pay_plugin_finish));
        amountInfoLayout.setVisibility(View.VISIBLE);
        discountLayout.refreshPayType(cashierDataManager.getCurrentCashierPayWay());
        if (response != null) {
            if (response.getData() != null) {
                TransResult transResult = response.getData();
                productDescView.setText(transResult.getProductDesc()); //商品描述
                // The amount arrives in fen and is shown converted to yuan; the spoken description
                // appends the currency word.
                payAmountView.setText(PayUtil.fenToYuan(transResult.getAmount())); //支付金额
                payAmountView.setContentDescription(payAmountView.getText().toString() + getString(R.string.pay_plugin_common_rmb));
            }
        }
        ViewGroup.LayoutParams params = confirmButton.getLayoutParams();
        // The 20dp top margin is applied only when the button sits in a LinearLayout; other
        // parents keep the layout's margin.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.topMargin = PayUtil.dp2px(getContext(), 20.0f);
            confirmButton.setLayoutParams(layoutParams);
        }
        // Reports "1" for a success page, whether it came from initView or from onPayResult.
        PayReporter.reportOrderProcessResult(cashierViewModel.getBusinessData(), String.valueOf(STATE_SUCCESS));
    }

    private void setupAccessibility() {
        // The description is taken from the text at this moment; showSuccessPage refreshes it
        // when it fills the amount.
        payAmountView.setContentDescription(payAmountView.getText().toString() + getString(R.string.pay_plugin_common_rmb));
        // With TalkBack on, the processing layout gets this listener and an empty description, and
        // its click action is removed. onClick acts only on the confirm button's id, so these
        // clicks run just the double-click check.
        if (AccessibilityUtils.isTalkbackTurnOn(getContext())) {
            orderProcessingLayout.setOnClickListener(this);
            orderProcessingLayout.setContentDescription("");
            AccessibilityUtils.clearViewAccessibilityActionClick(orderProcessingLayout);
        }
    }

    void handleNavigationClick(View v) {
        returnToCaller();
    }

    @Override
    public void initData() {
        // Scoped to the activity, so the same view model instance is shared with the other
        // fragments of the cashier activity.
        cashierViewModel = ViewModelProviders.of(getActivity()).get(CashierPayContentViewModel.class);
        payResponse = cashierViewModel.getQueryPayResult();
        resultState = cashierViewModel.isQuryResultSuccess() ? STATE_SUCCESS : STATE_FAILED;
        prePayData = cashierViewModel.getPrePayData();
        cashierDataManager = cashierViewModel.getCashierDataManager();
        payResultQueryService = cashierViewModel.getPayResultQueryService();
    }

    /**
     * When visible, the press is handled by returnToCaller and false is returned; when not
     * visible, true is returned and nothing else happens.
     */
    public boolean handleBackPressed() {
        if (isVisible()) {
            returnToCaller();
            return false;
        }
        return true;
    }

    /**
     * SUCCESS sends code 0 with the success text. INITIAL or TIMEOUT send code 1 with the timeout
     * or failure text. FAILED, meaning still querying per initData, only shows the paying tip
     * dialog and dispatches nothing.
     */
    public void returnToCaller() {
        if (resultState == STATE_SUCCESS) {
            dispatchNotifyData(new NotifyData("returnFromOrderProcess", new OrderProcessNotifyData(
                    0, getString(R.string.pay_plugin_zfcgstr), payResponse)));
        } else if (resultState == STATE_INITIAL || resultState == STATE_TIMEOUT) {
            dispatchNotifyData(new NotifyData("returnFromOrderProcess", new OrderProcessNotifyData(
                    1, getString(
                    resultState == STATE_TIMEOUT ? R.string.pay_plugin_zflxcs : R.string.pay_plugin_zflxsb), payResponse)));
        } else {
            showMessageDialog6(getResources().
                            getString(R.string.pay_plugin_paying_tips),
                    getResources().getString(R.string.pay_plugin_tip_confirm));
        }
    }

    @Override
    public void onClick(View v) {
        // Double clicks are filtered per view id, so a second fast tap on the same view is
        // dropped.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            PLog.i(TAG6, "click double");
            return;
        }
        NotifyData data;
        if (v.getId() == confirmButton.getId()) {
            // Success also needs a response, because the notification passes payResponse on to the
            // receiver.
            if (resultState == STATE_SUCCESS && payResponse != null) {
                data = new NotifyData("returnFromOrderProcess", new OrderProcessNotifyData(
                        0,
                        getString(R.string.pay_plugin_zfcgstr), payResponse));
            } else {
                // hideProcessFragment is sent before the pending check, so it goes out even when
                // the method returns without a notification.
                dispatchMessage("hideProcessFragment");
                // While the query for the prepay trade order is still pending, or no service
                // exists, nothing is dispatched and the user stays on the loading view.
                if (payResultQueryService != null && !payResultQueryService.isPending(prePayData.getTradeOrderNo())) {
                    data = new NotifyData("returnFromOrderProcess", new OrderProcessNotifyData(
                            1,
                            getString(resultState == STATE_TIMEOUT ? R.string.pay_plugin_zflxcs : R.string.pay_plugin_zflxsb), payResponse));
                } else {
                    return;
                }
            }
            dispatchNotifyData(data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colors are set again on every configuration change so a day/night switch takes effect
        // without rebuilding the view.
        applyColorTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the navigation bar turns white again when the user comes back to
        // this page.
        DeviceUtils.setNavigationBarColor(getActivity(), ResourcesCompat.getColor(getResources(), R.color.pay_plugin_wallet_common_white, null));
    }

    private void applyColorTheme() {
        transView.setBackgroundColor(getResources().getColor(R.color.pay_plugin_cashier_light_white));
        orderProcessingLayout.setBackgroundColor(getResources().getColor(R.color.pay_plugin_cashier_light_white));
        StatusBarHelper.setStatusBarBgColor(getActivity(), getResources().getColor(R.color.pay_plugin_cashier_light_white));
        // The toolbar icon is set again with the same constant as in initView, so it is reloaded
        // for the current configuration.
        toolbar.setNavigationIcon(3859);
        paySuccessDescView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_dialog_title_primary_text));
        productDescView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_result_product_desc_gray));
        symbolView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_amount_black));
        payAmountView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_amount_black));
        confirmButton.setFillColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_common_dialog_hard_button_text));
        discountLayout.nightModeAdaption();
    }

    @Override
    public void onPayResult(boolean isSuccess, PayResponse payResponse) {
        // Results that arrive after the fragment is detached are dropped, because the views and
        // resources below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        this.payResponse = payResponse;
        // A failure first sets INITIAL, so back and confirm send code 1 with the failure text; the
        // timeout branch below may then change it to TIMEOUT.
        this.resultState = isSuccess ? STATE_SUCCESS : STATE_INITIAL;
        cashierDataManager.setPayResponse(payResponse);
        if (isSuccess) {
            // When the response asks for no result page, the success is passed straight back to
            // the caller instead of drawing the page.
            if (payResponse != null && payResponse.isShowResultPage()) {
                showSuccessPage(payResponse);
            } else {
                dispatchNotifyData(new NotifyData("returnFromOrderProcess", new OrderProcessNotifyData(
                        0,
                        getString(R.string.pay_plugin_zfcgstr), this.payResponse)));
            }
        } else {
            if (getContext() == null) {
                return;
            }
            upContentLayout.setVisibility(View.GONE);
            queryResultLayout.setVisibility(View.VISIBLE);
            queryResultLayout.stopLoading();
            // A pay result of "0" is treated as a timeout; any other value shows the failure page
            // and reports "2", while resultState stays INITIAL. The failure path reads
            // payResponse.getData() with no null check.
            if ("0".equals(payResponse.getData().getPayResult())) {
                resultState = STATE_TIMEOUT;
                queryResultLayout.setShowImage(R.drawable.pay_plugin_cashier_result_query_timeout_icon);
                queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_deal_timeout),
                        getString(R.string.pay_plugin_result_tip_deal_timeout));
                PayReporter.reportOrderProcessResult(cashierViewModel.getBusinessData(), String.valueOf(STATE_TIMEOUT));
            } else {
                queryResultLayout.setShowImage(R.drawable.pay_plugin_cashier_result_query_fail_icon);
                queryResultLayout.showQueryResult(getString(R.string.pay_plugin_result_failed),
                        getString(R.string.pay_plugin_process_result_failed));
                PayReporter.reportOrderProcessResult(cashierViewModel.getBusinessData(), String.valueOf(STATE_FAILED));
            }
        }
    }
}
