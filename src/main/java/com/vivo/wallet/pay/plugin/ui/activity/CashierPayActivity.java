/*
 * Runs a cashier payment screen: initData reads an OpenPayRequest from the intent extras and asks
 * the presenter for prepay, and a successful prepay shows the cashier fragment in the
 * R.id.fragment container. The presenter reports back through the CashierPayView callbacks, and
 * the three fragments report user actions through handleNotifyData. Those actions cover submitting
 * a payment, loading coupons, moving to and from the order-process page, and giving up. Every
 * outcome ends in returnPayResult or returnPayResponse, paired with a PayReporter call that
 * measures time from timestamps stored in the shared businessData. onDestroy unregisters the
 * global listeners that initData registered, using the same hashCode and requestId keys.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.VivoPayManager;
import com.vivo.wallet.pay.plugin.init.AccountRecoverResult;
import com.vivo.wallet.pay.plugin.init.IAccountRecover;
import com.vivo.wallet.pay.plugin.model.BaseActivityConfig;
import com.vivo.wallet.pay.plugin.model.CashierCouponListResponse;
import com.vivo.wallet.pay.plugin.model.CashierPayContentViewModel;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.CouponInfoNotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyListener;
import com.vivo.wallet.pay.plugin.model.OpenPayRequest;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.OrderProcessNotifyData;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PayWay;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.model.WetChatRespResult;
import com.vivo.wallet.pay.plugin.mvp.CashierPayPresenter;
import com.vivo.wallet.pay.plugin.mvp.CashierPayView;
import com.vivo.wallet.pay.plugin.netpay.NetPayManager;
import com.vivo.wallet.pay.plugin.netpay.NetPayResponseV2;
import com.vivo.wallet.pay.plugin.netpay.PayResultCallBack;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.util.CashierDataManager;
import com.vivo.wallet.pay.plugin.util.CashierPayResultHelper;
import com.vivo.wallet.pay.plugin.util.LifecycleRunnableHelper;
import com.vivo.wallet.pay.plugin.util.LoadingDialogHelper;
import com.vivo.wallet.pay.plugin.util.MarketingLoader;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.NavigationUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.PayWidgetUtil;
import com.vivo.wallet.pay.plugin.ui.fragment.CashierOrderProcessFragment;
import com.vivo.wallet.pay.plugin.ui.fragment.CashierPayFragment;
import com.vivo.wallet.pay.plugin.ui.fragment.CouponDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import dialog.AlertDialogBuilder;
import dialog.DialogWindowController;
import dialog.ResourceIds;
import dialog.VDialogController;

/**
 * Acts as the view for CashierPayPresenter and as the NotifyListener of its fragments, so both
 * presenter callbacks and fragment events converge here.
 */
public class CashierPayActivity extends BaseActivity implements CashierPayView,
        NotifyListener {
    public static final String TAG3 = "CashierPayActivity";
    /**
     * Compared against the prepay failure code in onPrePayResult; a match with a non-empty app id
     * and user token sends the flow into account recovery instead of retry or error handling.
     */
    private static final String A = "20002";
    /**
     * Created in initData and shared with CashierPayResultHelper and the presenter, so their
     * posted messages reach resultHelper only while this activity is alive.
     */
    protected CashierPayHandler handler;
    /**
     * Handed to the view model in initData; its current coupon number is read when the coupon
     * dialog opens.
     */
    protected CashierDataManager cashierDataManager =
            new CashierDataManager();
    protected CashierPayContentViewModel viewModel;
    /**
     * Starts at 1, so the server-error retry dialog can appear at most once per activity; retrying
     * through the dialog does not restore it.
     */
    protected int retryCount = 1;
    /**
     * Set to hashCode() in initData and used as the marketing unique number, so MarketingLoader
     * results and cancellation are matched to this activity only.
     */
    private int requestId;
    private CashierPayPresenter presenter;
    /**
     * Give-up dialog, created lazily on the first showGiveUpDialog call and reused after that;
     * cancelDialog cancels this field.
     */
    private ResourceIds dialog;
    private LifecycleRunnableHelper lifecycleHelper;
    private CashierPayFragment cashierPayFragment;
    private CouponDialogFragment couponDialogFragment;
    private PaymentBusinessData businessData;
    private CashierOrderProcessFragment orderProcessFragment;
    private OpenPayRequest openPayRequest;
    private CashierPayResultHelper resultHelper;
    private LoadingDialogHelper loadingHelper;
    /**
     * MarketingLoader is a shared instance, so this listener can receive loads started by other
     * screens; it refreshes pay ways only when the number matches requestId and the fragment is
     * still valid.
     */
    private final MarketingLoader.MarketingListener payEventListener = new MarketingLoader.MarketingListener() {
        @Override
        public void onLoaded(int uniqueNo) {
            if (ContextUtils.isContextValid(cashierPayFragment) && uniqueNo == requestId) {
                cashierPayFragment.refreshPayWays();
            }
        }
    };

    @Override
    public Activity getActivity() {
        return CashierPayActivity.this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_plugin_trans_activity_cashier);
        DeviceUtils.setTransCashierActivityFullScreen(this);
        adjustNavigationBar(findViewById(R.id.fragment), false,
                R.color.pay_plugin_common_transparent,
                R.color.pay_plugin_wallet_common_white);
        NavigationUtils.setNavGestureBarColor(this);
        initData();
    }

    /**
     * Only the two channel codes shown are launched; any other payment way code returned by net
     * pay does nothing here.
     */
    private void launchThirdPartyPay(String tradeOrderNo, String payChannel, String payParam) {
        if ("ALIPAY_APP".equals(payChannel)) {
            presenter.payByAlipay(tradeOrderNo, payParam);
        } else if ("WECHAT_APP".equals(payChannel)) {
            presenter.payByWechat(tradeOrderNo, payParam);
        }
    }

    @Override
    public BaseActivityConfig getActivityConfig() {
        return new BaseActivityConfig.Builder()
                .setAdapterStatusBar(false)
                .setAdapterNavigationBar(false)
                .build();
    }

    /**
     * Failure exit used when prepay data is missing, the order expires or account recovery fails.
     * logUnique becomes the result message and the report argument. Elapsed time runs from
     * business call time: call time 1000 and now 3500 reports "2500".
     */
    private void showPayError(String logUnique) {
        returnPayResult(20001, logUnique, "");
        PayReporter.reportPayResult(
                businessData, String.valueOf(2), logUnique,
                String.valueOf((System.currentTimeMillis() - businessData.getBusinessCallTime())));
    }

    /**
     * The order of steps matters: requestId must exist before setLoadMarketingUniqueNo.
     * businessData is read after reset and setup, and the callbacks below write timestamps into
     * it. Helpers and fragments are built before the try block, so the catch path and later
     * callbacks never see them unset.
     */
    private void initData() {
        requestId = hashCode();
        viewModel = ViewModelProviders.of(this).get(CashierPayContentViewModel.class);
        viewModel.reset(this);
        viewModel.setCashierDataManager(cashierDataManager);
        viewModel.setLoadMarketingUniqueNo(requestId);
        businessData = viewModel.getBusinessData();
        // Registered under hashCode(); onDestroy removes the callback with the same key.
        NetPayManager.getInstance().addPayResultCallBack(hashCode(), new PayResultCallBack() {
            @Override
            public void onPayResult(String payChannel, String channelPayOrderNo, boolean success) {
                // A channel result can arrive after this activity is finished, in which case it is
                // dropped.
                if (!ContextUtils.isContextValid(CashierPayActivity.this)) {
                    return;
                }
                // Time is measured from payChannelPullTime, which onNetPayResult stamps when net
                // pay succeeds.
                PayReporter.reportChannelPayResult(businessData, payChannel, channelPayOrderNo, success, channelPayOrderNo,
                        String.valueOf(System.currentTimeMillis() - businessData.getPayChannelPullTime()));
                // Results from every channel are wrapped in WetChatRespResult and handed to
                // resultHelper.
                resultHelper.sendWechatResult(new WetChatRespResult(payChannel, channelPayOrderNo, success));
            }
        });
        handler = new CashierPayHandler(this);
        loadingHelper = new LoadingDialogHelper(this);
        lifecycleHelper = new LifecycleRunnableHelper(this);
        resultHelper = new CashierPayResultHelper(this, handler, viewModel);
        cashierPayFragment = new CashierPayFragment();
        couponDialogFragment = new CouponDialogFragment();
        orderProcessFragment = new CashierOrderProcessFragment();
        cashierPayFragment.setNotifyListener(this);
        couponDialogFragment.setNotifyListener(this);
        orderProcessFragment.setNotifyListener(this);
        // Needs handler to exist already, since the presenter is built around it.
        presenter = new CashierPayPresenter(this, handler);
        // The listener is registered before loadMarketing is called, so the result for requestId
        // has a receiver.
        MarketingLoader.getInstance().addListener(payEventListener);
        // Any exception here, including a NullPointerException from missing extras or a missing
        // "prepayparam", ends the flow through showPayError with the prepay-info error text.
        try {
            Bundle bundle = getIntent().getExtras();
            openPayRequest = bundle.getParcelable("prepayparam");
            returnToCaller = openPayRequest.isChildProcess();
            viewModel.setOpenRequest(openPayRequest, bundle.getLong("business_call_pay_time"));
            requestPrepay();
            MarketingLoader.getInstance().loadMarketing(requestId, openPayRequest.getAppId(), openPayRequest.getBizContent());
        } catch (Exception e) {
            PLog.e(TAG3, "initData：", e);
            showPayError(getString(R.string.pay_plugin_prepay_info_error));
        }
    }

    @Override
    public void dismissLoading() {
        loadingHelper.cancelLoading();
    }

    @Override
    public void showLoading(int messageId, boolean show) {
        if (show) {
            loadingHelper.updateLoadingText(getString(messageId));
        } else {
            loadingHelper.cancelLoading();
        }
    }

    @Override
    public void onNetPayResult(NetPayResponseV2 response, boolean success) {
        long resultTime = System.currentTimeMillis();
        if (success) {
            businessData.setPayChannelPullTime(resultTime);
            PayReporter.reportSubmitResult(
                    businessData, true, "", "",
                    String.valueOf(resultTime - businessData.getPaySubmitRequestTime()));
            NetPayResponseV2.Data data = response.getData();
            NetPayResponseV2.PaymentInfo paymentInfo = data.getSelectPaymentInfo();
            String payChannel = paymentInfo.getPaymentWayCode();
            launchThirdPartyPay(data.getTradeOrderNo(), payChannel, paymentInfo.getPayParam());
            PayReporter.reportChannelPullUp(businessData);
        } else {
            PayReporter.reportSubmitResult(businessData, false,
                    response != null ? response.getReportErrorCode() : "",
                    response != null ? response.getReportErrorMsg() : "",
                    String.valueOf((resultTime - businessData.getPaySubmitRequestTime())));
            if (response == null) {
                PayUtil.toastShow(R.string.pay_plugin_network_exception);
                return;
            }
            NetPayResponseV2.Data data = response.getData();
            String confirm = getResources().getString(R.string.pay_plugin_tip_confirm);
            if (data != null && "0".equals(response.getCode())) {
                showMessage(data.getPayErrorMsg(), confirm);
            } else {
                showMessage(response.getMessage(), confirm);
            }
        }
    }

    @Override
    public void onSubmitResult(PayResponse response, boolean success) {
        if (!ContextUtils.isContextValid(CashierPayActivity.this)) {
            return;
        }
        long resultTime = System.currentTimeMillis();
        if (success) {
            PayReporter.reportSubmitResult(
                    businessData, true, "", "",
                    String.valueOf((resultTime - businessData.getPaySubmitRequestTime())));
            resultHelper.onSubmitSuccess();
        } else {
            PayReporter.reportSubmitResult(businessData, false,
                    response != null ? response.getReportErrorCode() : "",
                    response != null ? response.getReportErrorMsg() : "",
                    String.valueOf((resultTime - businessData.getPaySubmitRequestTime())));
            if (response != null && response.getData() != null) {
                String message = response.getData().getPayErrorMsg();
                if (TextUtils.isEmpty(message)) {
                    message = response.getMessage();
                }
                if (TextUtils.isEmpty(message)) {
                    PayUtil.toastShow(R.string.pay_plugin_network_exception);
                } else {
                    showMessage(message, getString(R.string.pay_plugin_tip_confirm));
                }
            } else {
                PayUtil.toastShow(R.string.pay_plugin_network_exception);
            }
        }
    }

    @Override
    public void onCouponListResult(CashierCouponListResponse response) {
        if (!ContextUtils.isContextValid(CashierPayActivity.this)) {
            return;
        }
        if (cashierPayFragment != null) {
            cashierPayFragment.hideDiscountProgress(1);
        }
        if (response != null && response.mData != null &&
                response.mData.mList != null &&
                response.mData.mList.size() != 0) {
            showCouponDialog(response.mData.mList);
        } else {
            PayUtil.toastShow(R.string.pay_plugin_get_coupon_failed);
        }
    }

    @Override
    public void onPrePayResult(OpenPlatformResponse response, boolean success) {
        if (!ContextUtils.isContextValid(CashierPayActivity.this)) {
            return;
        }
        if (success) {
            viewModel.setPrePayData(response);
            PayReporter.reportPrepayResult(businessData, true, "", "",
                    String.valueOf((System.currentTimeMillis() - businessData.getPayInitRequestTime())));
            MarketingLoader.getInstance().recordRequest(requestId, viewModel.getTradeOrderNo());
            showPayDialog();
        } else {
            if (response != null && A.equals(response.getCode())
                    && !TextUtils.isEmpty(openPayRequest.getAppId())
                    && !TextUtils.isEmpty(openPayRequest.getUserToken())) {
                // A true return means recovery is under way and accountRecover will be called
                // later, so this method returns. A false return ends the flow at once with the
                // account-expired message.
                boolean result = VivoPayManager.getInstance().
                        handleAccountExpired(CashierPayActivity.this, new IAccountRecover() {
                            @Override
                            public void accountRecover(@NonNull AccountRecoverResult result) {
                                boolean isSuccess = result != null &&
                                        result.isRecoverSuccess();
                                PLog.i(TAG3, "prePayResult accountRecover isSuccess:" + isSuccess);
                                // The recovered ids are normalized from empty or null to "",
                                // pushed into the view model, and prepay is requested again. That
                                // request comes back through this method with a fresh timestamp.
                                if (isSuccess) {
                                    String openId = result.getOpenId();
                                    String userToken = result.getUserToken();
                                    openPayRequest.setOpenId(TextUtils.isEmpty(openId) ? "" :
                                            openId);
                                    openPayRequest.setUserToken(TextUtils.isEmpty(userToken) ? "" :
                                            userToken);
                                    viewModel.refreshAccountInfo(openPayRequest);
                                    requestPrepay();
                                } else {
                                    String message = getString(R.string.pay_plugin_prepay_account_expire);
                                    // A toast appears only when recovery supplies its own error
                                    // text, and that text then replaces the default message.
                                    if (result !=null && !TextUtils.isEmpty(result.getErrorMsg())) {
                                        message = result.getErrorMsg();
                                        PayUtil.toastShow(message);
                                    }
                                    showPayError(message);
                                }

                            }
                        });
                if (result) {
                    return;
                }
                showPayError(getString(R.string.pay_plugin_prepay_account_expire));
            } else if (retryCount > 0 && PayUtil.needRetryOrderRequest(response)) {
                retryCount--;
                showServerErrorDialog(response);
            } else {
                handlePrepayError(response);
                PayReporter.reportPrepayResult(businessData, false,
                        response != null ? response.reportErrorCode() : "",
                        response != null ? response.reportErrorMessage() : "",
                        String.valueOf((System.currentTimeMillis() - businessData.getPayInitRequestTime())));
            }
        }
    }

    /**
     * Continue button of the server-error dialog: closes it, shows the retry loading tip and
     * re-sends prepay.
     */
    private void onRetryRequest(DialogInterface dialog, int which) {
        dialog.cancel();
        presenter.showLoadingTip(R.string.pay_plugin_retry_request_loading_tip);
        requestPrepay();
    }

    private void showServerErrorDialog(final OpenPlatformResponse response) {
        // A new dialog is built each time the dialog is needed, unlike the reused give-up dialog.
        ResourceIds serverDialog = new AlertDialogBuilder(this, -2).create();
        String message = getString(R.string.pay_plugin_server_error_and_retry_tip);
        // Sets the dialog message directly on its controller and view
        VDialogController controller = serverDialog.controller;
        controller.message = message;
        TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }
        // Back may cancel the dialog but an outside touch may not; the flag is also written to
        // windowController so both layers agree.
        serverDialog.setCancelable(true);
        serverDialog.setCanceledOnTouchOutside(false);
        DialogWindowController windowController = serverDialog.windowController;
        if (windowController != null) {
            windowController.canceledOnTouchOutside = false;
        }
        serverDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.pay_plugin_continue_pay_tip),
                this::onRetryRequest);
        serverDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.pay_plugin_giveup_tip),
                (dialogInterface, which) -> onGiveUpRetry(response, dialogInterface, which));
        serverDialog.show();
        PayWidgetUtil.refreshDialogPosBtn(serverDialog, this);
    }

    /**
     * Both arguments are ignored; cancelling the give-up dialog triggers its OnCancelListener,
     * which dismisses it.
     */
    private void cancelDialog(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }

    /**
     * Giving up on retry ends the flow the same way as a non-retryable prepay failure.
     */
    private void onGiveUpRetry(OpenPlatformResponse response, DialogInterface dialog, int which) {
        dialog.cancel();
        handlePrepayError(response);
    }

    /**
     * The init timestamp is stamped before the request, so onPrePayResult can report the elapsed
     * time of this attempt, including retries and recovery.
     */
    private void requestPrepay() {
        businessData.setPayInitRequestTime(System.currentTimeMillis());
        PayReporter.reportPrepayRequest(businessData);
        presenter.requestPrepay(getRequestTag(), openPayRequest);
    }

    /**
     * bizMsg is preferred for the toast; msg is toasted only when the code is not "20014". The
     * failure result and report are sent whatever the response holds, including null.
     */
    private void handlePrepayError(OpenPlatformResponse response) {
        if (response != null) {
            if (!TextUtils.isEmpty(response.getBizMsg())) {
                PayUtil.toastShow(response.getBizMsg());
            } else if (!TextUtils.isEmpty(response.getMsg()) && !"20014".equals(response.getCode())) {
                PayUtil.toastShow(response.getMsg());
            }
        }
        returnPayResult(20001, getString(R.string.pay_plugin_prepay_request_error), "");
        PayReporter.reportPayResult(businessData, String.valueOf(2), getString(R.string.pay_plugin_prepay_request_error),
                String.valueOf((System.currentTimeMillis() - businessData.getBusinessCallTime())));
    }

    public void showPayDialog() {
        // Showing is deferred through runWhenResumed, so the fragment transaction runs only from
        // the helper's resumed callback.
        lifecycleHelper.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                PLog.i(TAG3, "real showPayCashierDialog");
                showFragment("CashierPayFragment", cashierPayFragment);
            }
        });
    }

    public void showCouponDialog(final List<CouponInfo> coupons) {
        lifecycleHelper.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // The cast needs the list to actually be an ArrayList; here it comes from
                // response.mData.mList in onCouponListResult.
                bundle.putParcelableArrayList("cashiercouponlist", (ArrayList<CouponInfo>) coupons);
                // Passes the current coupon number so the dialog knows the present selection.
                bundle.putString("cashiercouponno", cashierDataManager.getCurrentCouponNo());
                couponDialogFragment.setArguments(bundle);
                couponDialogFragment.show(getSupportFragmentManager(), "CouponDialogFragment");
            }
        });
    }

    /**
     * Does nothing when the activity is not active. Each transaction is added to the back stack;
     * an already added and visible fragment commits nothing. Showing the order-process page hides
     * the cashier from accessibility, and "hideProcessFragment" restores it.
     */
    private void showFragment(String tag, Fragment fragment) {
        if (!isActive()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(tag);
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment, fragment, tag).commit();
            addFragmentTag(tag);
        } else {
            if (!fragment.isVisible()) {
                transaction.show(fragment).commit();
            }
        }
        if ("CashierOrderProcessFragment".equals(tag)) {
            if (cashierPayFragment != null) {
                cashierPayFragment.hideFromAccessibility();
            }
        }
    }

    @Override
    public String getRequestTag() {
        return TAG3;
    }

    @Override
    public void handleNotifyData(NotifyData data) {
        PLog.i(TAG3, "CashierPayActivity handleNotifyData data:" + data);
        switch (data.getActionType()) {
            case "showGiveUpDialog":
                // "1" marks a give-up started from a fragment, while onBackPressed passes "2".
                showGiveUpDialog("1");
                break;
            case "cancelRequest":
                if (!TextUtils.isEmpty(data.getMsg())) {
                    // The message is used as the request tag to cancel; an empty message cancels
                    // nothing.
                    RequestManager2.getInstance().cancelRequest(data.getMsg());
                }
                break;
            case "directPay":
                // directPay submits the current request as it is; startNetPay first refreshes the
                // submit request number, then applies the same update and calls submitNetPay.
                viewModel.updatePayInfoBeforeSubmit();
                presenter.submitPay(getRequestTag(), viewModel.getCallTransRequest());
                break;
            case "startNetPay":
                // 单独刷新订单号
                viewModel.refreshSubmitRequestNo();
                viewModel.updatePayInfoBeforeSubmit();
                presenter.submitNetPay(getRequestTag(), viewModel.getCallTransRequest());
                break;
            case "toOrderProcess":
                toOrderProcessFragment();
                break;
            case "toCouponFragment":
                // The payload type is checked first, so a null or mismatched object is ignored
                // rather than throwing.
                if (data.getObject() instanceof PayWay) {
                    PayWay payWay = (PayWay) data.getObject();
                    // "CouponDialogFragment" is passed as the request tag, so a "cancelRequest"
                    // carrying that text targets this request.
                    presenter.requestCouponList("CouponDialogFragment",
                            viewModel.getCouponDataRequestMap(payWay.getPayWayCode()));
                }
                break;
            case "selectCoupon":
                if (data.getObject() instanceof CouponInfoNotifyData) {
                    cashierPayFragment.onCouponChanged((CouponInfoNotifyData) data.getObject());
                }
                break;
            case "returnFromOrderProcess":
                if (data.getObject() instanceof OrderProcessNotifyData) {
                    OrderProcessNotifyData orderProcessNotifyData = (OrderProcessNotifyData) data.getObject();
                    int cashierResult = orderProcessNotifyData.mCashierResult;
                    // Only mCashierResult 0 counts as success (20000); any other value returns
                    // 20001 with the fragment's message.
                    boolean isSuccess = (cashierResult == 0);
                    String msg = orderProcessNotifyData.mResultMsg;
                    returnPayResponse(isSuccess ? 20000 : 20001,
                            msg, viewModel.getQueryPayResult());
                    PayReporter.reportPayResult(
                            businessData, String.valueOf(isSuccess ? 1 : 2), msg,
                            String.valueOf((System.currentTimeMillis() - businessData.getBusinessCallTime())));
                }
                break;
            case "orderExpire":
                showPayError(getString(R.string.pay_plugin_order_expired));
                break;
            case "hideProcessFragment":
                // If the cashier is still attached, only the order page is hidden. Otherwise the
                // order page is removed and the cashier is shown again. Either way the cashier is
                // made visible to accessibility again.
                if (cashierPayFragment.isAdded()) {
                    // 收银台还存在，隐藏订单处理页
                    hideFragment(orderProcessFragment);
                } else {
                    // 不存在，那走之前的流程，显示收银台
                    removeFragment(orderProcessFragment);
                    showPayDialog();
                }
                cashierPayFragment.showToAccessibility();
                break;
            default:
                break;
        }
    }

    @Override
    public void toOrderProcessFragment() {
        // The Throwable records the caller's stack trace in the log.
        PLog.i(TAG3, "toOrderProcessFragment", new Throwable());
        lifecycleHelper.runWhenResumed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = orderProcessFragment.getArguments();
                if (bundle != null &&
                        bundle.getLong("cashierFragmentUpdateTime") > 0) {
                    // 上一次更新时间正常，再一个就是time<=300ms的更新
                    if (Math.abs(SystemClock.elapsedRealtime() -
                            bundle.getLong("cashierFragmentUpdateTime")) <= 300L) {
                        PLog.e(TAG3, "toOrderProcessFragment to fast!!!");
                        return;
                    }
                }
                bundle = new Bundle();
                bundle.putLong("cashierFragmentUpdateTime", SystemClock.elapsedRealtime());
                orderProcessFragment.setArguments(bundle);
                showFragment("CashierOrderProcessFragment", orderProcessFragment);
            }
        });
    }

    public void refreshPayFragment() {
        cashierPayFragment.refreshPayWays();
    }

    /**
     * The dialog is reused, but its text, buttons and cancel listener are set again on each call.
     * Continue only cancels it; give up reports payType and returns 20002. It is shown only when
     * not already showing, so repeated triggers do not stack it.
     */
    public void showGiveUpDialog(final String payType) {
        if (dialog == null) {
            dialog = new AlertDialogBuilder(this, -2).create();
        }
        String title = getString(R.string.pay_plugin_giveup_dialog_title);
        // Sets the dialog message directly on its controller and view
        VDialogController controller = dialog.controller;
        controller.message = title;
        TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText(title);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.pay_plugin_continue_pay_tip),
                this::cancelDialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.pay_plugin_giveup_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayReporter.reportGiveUp(businessData, payType);
                        returnPayResult(20002,
                                getString(R.string.pay_plugin_yhqxzf), "");
                    }
                });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CashierPayActivity.this.dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
        PayWidgetUtil.refreshDialogPosBtn(this.dialog, this);
    }

    /**
     * The message resource depends on success, and payChannelOrderNo is the value passed to the
     * report.
     */
    @Override
    public void onPayFinished(String payTypeID, String payResult,
                              String payChannelOrderNo, boolean success,
                              int payType) {
        returnPayResponse(success ? 20000 : 20001,
                getString(success ? R.string.pay_plugin_zfcgstr : R.string.pay_plugin_zfjkdysb),
                viewModel.getQueryPayResult());
        PayReporter.reportPayResult(
                businessData, String.valueOf(success ? 1 : 2), payChannelOrderNo,
                String.valueOf((System.currentTimeMillis() - businessData.getBusinessCallTime())));
    }

    @Override
    public void onBackPressed() {
        if (!orderProcessFragment.handleBackPressed()) {
            PLog.i(TAG3, "onBackPressed handleBackPressed return");
            return;
        }
        if (isTopFragment("CashierPayFragment")) {
            showGiveUpDialog("2");
        } else {
            PLog.i(TAG3, "super onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetPayManager.getInstance().removePayResultCallBack(hashCode());
        VivoPayManager.getInstance().handleAccountExpiredCancel(this);
        MarketingLoader.getInstance().removeListener(payEventListener);
        MarketingLoader.getInstance().cancelRequest(requestId);
        if (viewModel != null) {
            viewModel.clearData();
        }
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Holds the activity weakly so pending messages do not keep a destroyed activity alive; its
     * constructor is private, so it is created only from the activity code.
     */
    public static class CashierPayHandler extends Handler {
        private final WeakReference<CashierPayActivity> activityRef;

        private CashierPayHandler(CashierPayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CashierPayActivity activity = activityRef.get();
            // Messages arriving after finish or destroy are dropped, so resultHelper never acts on
            // a dead activity.
            if (activity == null || activity.isFinishing()
                    || activity.isDestroyed()) {
                return;
            }
            super.handleMessage(msg);
            activity.resultHelper.handleMessage(msg);
        }
    }
}
