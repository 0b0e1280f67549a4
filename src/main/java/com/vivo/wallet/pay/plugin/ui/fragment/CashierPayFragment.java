/*
 * Runs a full-screen cashier screen: it shows an order's description, amount, discounts, an
 * optional expiry countdown and a list of pay ways, and turns a confirm tap into a pay request.
 * initData pulls the prepay response, data manager and business data from an activity-scoped view
 * model, and initView depends on those fields, finishing the host activity when the response is
 * missing or yields no pay ways. Choosing a pay way or coupon updates CashierDataManager first;
 * then the discount layout, price text and confirm-button text are refreshed from it. Confirming
 * either shows an expiry dialog, hands off to order processing, starts a network pay, or takes the
 * direct path for a zero amount, all through dispatchMessage or dispatchNotifyData. statusInfo
 * carries stop/resume and expiry state, so onResume can restart the countdown, and configuration
 * changes re-apply colors and divider tracking.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.divider.VDivider;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.CashierPayContentViewModel;
import com.vivo.wallet.pay.plugin.model.CashierStatusInfo;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.CouponInfoNotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.PayWay;
import com.vivo.wallet.pay.plugin.model.PaymentBusinessData;
import com.vivo.wallet.pay.plugin.service.PayResultQueryService;
import com.vivo.wallet.pay.plugin.ui.adapter.CashierPayAdapter;
import com.vivo.wallet.pay.plugin.ui.view.CashierDiscountLayout;
import com.vivo.wallet.pay.plugin.ui.view.component.WalletButton;
import com.vivo.wallet.pay.plugin.ui.view.component.WalletDivider;
import com.vivo.wallet.pay.plugin.ui.view.component.countdownview.CountdownView;
import com.vivo.wallet.pay.plugin.util.CashierDataManager;
import com.vivo.wallet.pay.plugin.util.MarketingLoader;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.AccessibilityUtils;
import com.vivo.wallet.pay.plugin.util.common.AnimatorUtil;
import com.vivo.wallet.pay.plugin.util.common.ClickUtils;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.NavigationUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.RequestParamsUtil;
import com.vivo.wallet.pay.plugin.util.common.StatusBarHelper;
import com.vivo.wallet.pay.plugin.util.common.TalkbackUtils;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;
import com.vivo.wallet.pay.plugin.util.common.ViewPressUtils;
import com.vivo.wallet.pay.plugin.util.common.WalletBlurUtil;
import com.vivo.wallet.pay.plugin.util.common.WalletEdgeToEdgeUtils;

import dialog.AlertDialogBuilder;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import zalrinix.ZalriNixListener;

import org.json.JSONArray;

public class CashierPayFragment extends BaseFragment3 implements View.OnClickListener {
    public static final String LOG_TAG = "CashierPayFragment";
    /**
     * Upper bound in seconds for showing the countdown; startCountdown compares against the
     * literal 1800 times millisPerSecond, so both must change together.
     */
    protected static final int MAX_COUNTDOWN_SECS = 1800;
    private CashierDiscountLayout cashierDiscountLayout;
    protected CashierPayAdapter cashierPayAdapter;
    protected CashierDataManager cashierDataManager;
    protected String payAction;
    protected String selectedPayWayCode;
    private TextView countDown;
    private WalletDivider dividerBottom;
    private TextView countDownTip;
    private VDivider dividerTop;
    private View bottomGradientBg;
    protected CashierPayContentViewModel mMainViewModel;
    private NestedScrollView scrollView;
    private NestedScrollLayout scrollLayout;
    private ImageView payBtnClose;
    private ImageView ivTitleWallet;
    private TextView productDesc;
    protected Context mContext;
    private TextView tvOrderAmount;
    private TextView productPrice;
    private WalletButton confirmButton;
    private PaymentBusinessData paymentBusinessData;
    private RelativeLayout cashierPayTitle;
    private CountdownView tvTimeCount;
    private LinearLayout llTimeCountLayout;
    private LinearLayout payMethodLayout;
    private View rootView;
    private View transView;
    private View allLayout;
    /**
     * Seconds-to-milliseconds factor used when the expiry seconds from the prepay response are
     * turned into countdown time.
     */
    protected long millisPerSecond = 1000;
    protected OpenPlatformResponse prePayResponse;
    private RecyclerView payListView;
    private LinearLayout cashierShowHideMoreLayout;
    private TextView cashierMoreText;
    private ImageView cashierMoreImage;
    /**
     * Latest remaining time in milliseconds, updated on every countdown tick and read when the
     * accessibility description of the countdown is rebuilt.
     */
    private long countdownMillis;
    private View placeHolderView;
    protected static final int FAST_CLICK_INTERVAL_MS = 450;
    /**
     * Tracks arrival time, order expiry seconds, stop and normal-jump flags; onResume asks it for
     * the remaining order time and whether the order has expired.
     */
    protected CashierStatusInfo statusInfo = new CashierStatusInfo();
    /**
     * Item count of the short pay-way list, captured just before expanding so the collapse
     * animation knows how many rows to keep.
     */
    protected int foldedItemCount;
    /**
     * Ensures the marketing report is sent at most once per fragment instance, whichever of
     * onResume or refreshPayWays reaches it first.
     */
    protected boolean marketingReported = false;
    /**
     * Set when the countdown ends or statusInfo reports expiry; confirmPay checks it first and
     * shows the expired dialog instead of paying.
     */
    protected boolean isExpire = false;
    /**
     * Last result of PayUtil.canScroll; the bottom-divider scroll callback uses it to keep the
     * divider shown when the content scrolls and the computed alpha is zero.
     */
    private boolean canScroll = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the adapter, drawables and the expired dialog; showOrderExpiredDialog
        // returns early while it is null.
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pay_plugin_full_cashier;
    }

    @Override
    public void initData() {
        // ViewModelProviders.of(getActivity()) scopes the model to the host activity, so the
        // prepay data and selections here are the same instances other fragments of that activity
        // see.
        CashierPayContentViewModel cashierPayContentViewModel = (CashierPayContentViewModel) ViewModelProviders.of(getActivity()).get(CashierPayContentViewModel.class);
        this.mMainViewModel = cashierPayContentViewModel;
        this.prePayResponse = cashierPayContentViewModel.getPrePayData();
        this.cashierDataManager = this.mMainViewModel.getCashierDataManager();
        this.paymentBusinessData = this.mMainViewModel.getBusinessData();
        // Records when the cashier was reached; set here, before any view work, so it is present
        // even if initView later finishes the activity.
        this.statusInfo.setArriveCashierTime(System.currentTimeMillis());
    }

    @Override
    public void initView(View rootView) {
        WalletEdgeToEdgeUtils.adapterNavigationBar(getActivity(), rootView);
        // Without a prepay response there is no amount, pay ways or expiry to show, so the host
        // activity is finished and no views are bound.
        if (this.prePayResponse == null) {
            PLog.i(LOG_TAG, "prePayResponse is null");
            finishHostActivity();
            return;
        }
        this.rootView = rootView;
        this.allLayout = rootView.findViewById(R.id.all_layout);
        this.cashierPayTitle = (RelativeLayout) rootView.findViewById(R.id.cashier_pay_title);
        this.transView = rootView.findViewById(R.id.trans_view);
        adjustViewHeight(getContext(), this.cashierPayTitle);
        this.cashierPayTitle.setOnClickListener(view -> scrollToTop(view));
        this.scrollLayout = (NestedScrollLayout) rootView.findViewById(R.id.cashier_scroll_layout);
        this.scrollView = (NestedScrollView) rootView.findViewById(R.id.cashier_scroll_view);
        this.bottomGradientBg = rootView.findViewById(R.id.cashier_bottom_gradient_bg);
        WalletButton walletButton = (WalletButton) rootView.findViewById(R.id.pay_btn_confirm);
        this.confirmButton = walletButton;
        walletButton.setOnClickListener(this);
        this.ivTitleWallet = (ImageView) rootView.findViewById(R.id.pay_cashier_title);
        AccessibilityUtils.setViewTalkbackType(this.ivTitleWallet, View.class.getName());
        this.tvOrderAmount = (TextView) rootView.findViewById(R.id.symbol);
        this.productPrice = (TextView) rootView.findViewById(R.id.product_price);
        CashierDiscountLayout cashierDiscountLayout = (CashierDiscountLayout) rootView.findViewById(R.id.cashier_discount_layout);
        this.cashierDiscountLayout = cashierDiscountLayout;
        // The discount layout gets the shared data manager and the trade amount before any pay way
        // is selected, so its later refreshPayType calls compute against this order.
        cashierDiscountLayout.setData(this.cashierDataManager, this.prePayResponse.getTradeAmount());
        this.cashierDiscountLayout.setFixUserCoupon(this.prePayResponse.shouldFixUserCouponNo());
        this.cashierDiscountLayout.setNotifyListener(this.notifyListener);
        this.cashierDiscountLayout.setFromOrderSuccess(false);
        this.tvTimeCount = (CountdownView) rootView.findViewById(R.id.tv_time_count);
        this.llTimeCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_count_layout);
        this.payMethodLayout = (LinearLayout) rootView.findViewById(R.id.pay_method_layout);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.cashier_show_hide_more_layout);
        this.cashierShowHideMoreLayout = linearLayout;
        linearLayout.setOnClickListener(this);
        ViewPressUtils.setClickAnimByTouchListener(this.cashierShowHideMoreLayout, 1);
        this.cashierMoreText = (TextView) rootView.findViewById(R.id.cashier_more_text);
        this.cashierMoreImage = (ImageView) rootView.findViewById(R.id.cashier_more_image);
        // The more/less toggle is VISIBLE (0) only when the response says the pay-way list is
        // folded, otherwise GONE (8).
        this.cashierShowHideMoreLayout.setVisibility(this.prePayResponse.isPayMethodFolded() ? 0 : 8);
        TextView productDesc = (TextView) rootView.findViewById(R.id.product_desc);
        this.productDesc = productDesc;
        productDesc.setText(this.prePayResponse.getCommodityDes());
        ImageView imageView = (ImageView) rootView.findViewById(R.id.pay_btn_close);
        this.payBtnClose = imageView;
        imageView.setOnClickListener(this);
        this.payBtnClose.setOnTouchListener(this.touchListener);
        this.dividerTop = (VDivider) rootView.findViewById(R.id.pay_title_divider);
        this.bottomGradientBg = rootView.findViewById(R.id.cashier_bottom_gradient_bg);
        this.dividerBottom = (WalletDivider) rootView.findViewById(R.id.pay_bottom_divider);
        this.placeHolderView = rootView.findViewById(R.id.pay_placeholder_view);
        this.payListView = (RecyclerView) rootView.findViewById(R.id.rl_paylist);
        // Vertical, non-reversed list; onLayoutCompleted refreshes the confirm text after every
        // layout pass, so the button keeps matching the amount whenever pay-way rows are re-laid
        // out.
        this.payListView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                updateConfirmText();
            }
        });
        // The marketing unique number from the view model lets the adapter tie rows to the same
        // marketing load that reportMarketingOnce checks.
        CashierPayAdapter cashierPayAdapter = new CashierPayAdapter(this.mContext, this.mMainViewModel.getLoadMarketingUniqueNo());
        this.cashierPayAdapter = cashierPayAdapter;
        cashierPayAdapter.setHasStableIds(true);
        this.cashierPayAdapter.setLastItemSpaced(this.prePayResponse.isPayMethodFolded());
        // A folded response starts with the short list from getUnfoldedPayWays; the full
        // getPayWays list is loaded only when the user expands it.
        this.cashierPayAdapter.setPayWays(this.prePayResponse.isPayMethodFolded() ? this.prePayResponse.getUnfoldedPayWays() : this.prePayResponse.getPayWays());
        // The adapter may drop entries while handling them, so the emptiness check is made on its
        // item count after setPayWays rather than on the raw response.
        if (this.cashierPayAdapter.getItemCount() <= 0) {
            PLog.i(LOG_TAG, "data after handle is null and return");
            finishHostActivity();
            return;
        }
        // Each selection, from a tap or from the adapter itself, goes through selectWay;
        // skipReport lets the adapter suppress the pay-way-changed report while still updating the
        // price and confirm text.
        this.cashierPayAdapter.setListener(new CashierPayAdapter.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(PayWay payWay, boolean skipReport) {
                CashierPayFragment.this.selectWay(payWay);
                AccessibilityUtils.interruptAccessibility(CashierPayFragment.this.getContext());
                if (skipReport) {
                    return;
                }
                PayReporter.reportPayWayChanged(CashierPayFragment.this.paymentBusinessData);
            }
        });
        this.payListView.setAdapter(this.cashierPayAdapter);
        this.countDownTip = (TextView) rootView.findViewById(R.id.tv_count_down_tip);
        this.countDown = (TextView) rootView.findViewById(R.id.tv_count_down);
        // An unparsable or missing expiry value becomes 0, which startCountdown ignores because it
        // needs a positive time, so the countdown stays hidden.
        long expireSecs = PayUtil.parseIntWithZeroDefault(LOG_TAG, this.prePayResponse.getExpireSecs());
        this.statusInfo.setOrderExpireSecs(expireSecs);
        // For example, expireSecs 900 gives 900000 ms, within the 1800000 ms limit, so the
        // countdown shows; 3600 gives 3600000 ms and it stays hidden.
        startCountdown(expireSecs * this.millisPerSecond);
        setupPriceTalkback();
        this.cashierDiscountLayout.hideBottomLineView();
        StatusBarHelper.setStatusBarViewLayout(rootView.findViewById(R.id.trans_view));
        // The view setup steps below run last because they read the views, adapter and data
        // manager bound above.
        updateLargeFontLayout();
        refreshPayTypeViews();
        setupDividerLine();
        updateBottomBackground();
    }

    public void hideFromAccessibility() {
        View view = this.rootView;
        if (view != null) {
            // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, hiding the whole cashier tree
            // from screen readers; showToAccessibility undoes it with 1 (YES).
            view.setImportantForAccessibility(4);
        }
    }

    public void showToAccessibility() {
        View view = this.rootView;
        if (view != null) {
            view.setImportantForAccessibility(1);
        }
    }

    /**
     * Does nothing before initView created the adapter or when it has no rows; otherwise it may
     * send the one-time marketing report and redraws every row.
     */
    public void refreshPayWays() {
        if (this.cashierPayAdapter != null) {
            CashierPayAdapter cashierPayAdapter = this.cashierPayAdapter;
            if (cashierPayAdapter.getItemCount() <= 0) {
                return;
            }
            reportMarketingOnce();
            cashierPayAdapter.notifyDataSetChanged();
        }
    }

    public void startPay() {
        long fastClickPayStartTime = this.mMainViewModel.getFastClickPayStartTime();
        // Time since the view model's fast-click start mark, measured on the elapsedRealtime
        // clock; abs keeps the value non-negative.
        long intervalTime = Math.abs(SystemClock.elapsedRealtime() - fastClickPayStartTime);
        StringBuilder sb = new StringBuilder();
        sb.append(" pay click fastPayTime:").append(fastClickPayStartTime).append(" intervalTime:");
        PLog.i(LOG_TAG, sb.append(intervalTime).toString());
        // A second tap within 450 ms of a recorded start is dropped; a start time of 0 means none
        // is recorded and never throttles.
        if (fastClickPayStartTime > 0 && intervalTime < 450) {
            PLog.i(LOG_TAG, "pay click fast!!");
            return;
        }
        // Stored as the tap time for this pay attempt before the selection is checked, so it is
        // set even if no pay way is selected.
        this.mMainViewModel.setClickPayBtnTime(SystemClock.elapsedRealtime());
        PayWay selectedWay = this.cashierPayAdapter.getSelectedWay();
        if (selectedWay == null) {
            PLog.i(LOG_TAG, "cashierPayType is null");
            return;
        }
        String payWayCode = selectedWay.getPayWayCode();
        Context activity = getActivity();
        // WeChat pay needs the WeChat app; WXAPIFactory's isWXAppInstalled check turns a missing
        // app into a toast instead of a network pay request.
        if ("WECHAT_APP".equals(payWayCode) && activity != null && !WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled()) {
            PayUtil.toastShow(activity.getString(R.string.pay_plugin_toast_weixin_not_installed));
        } else {
            dispatchNotifyData(new NotifyData("startNetPay"));
        }
    }

    // Shows the countdown only when the remaining time is within MAX_COUNTDOWN_SECS
    private void startCountdown(long expireMilliSecond) {
        // The visibility check also stops a running countdown from being restarted when
        // refreshCountdown calls this again on resume.
        if (this.llTimeCountLayout.getVisibility() != 0 && expireMilliSecond > 0 && expireMilliSecond <= this.millisPerSecond * 1800) {
            this.llTimeCountLayout.setVisibility(View.VISIBLE);
            this.tvTimeCount.start(expireMilliSecond);
            this.countdownMillis = expireMilliSecond;
            this.tvTimeCount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onProcess(long millisUntilFinished) {
                    // Each tick stores the remaining time and rebuilds the spoken description, so
                    // screen readers hear the current value.
                    countdownMillis = millisUntilFinished;
                    updateCountdownDescription();
                }

                @Override
                public void onEnd(CountdownView countdownView) {
                    // Expiry is recorded before the views change, so any later confirm tap shows
                    // the expired dialog.
                    CashierPayFragment.this.isExpire = true;
                    CashierPayFragment.this.countDownTip.setText(R.string.pay_plugin_order_expired);
                    CashierPayFragment.this.tvTimeCount.setContentDescription(CashierPayFragment.this.getString(R.string.pay_plugin_order_expired));
                    CashierPayFragment.this.llTimeCountLayout.setContentDescription(CashierPayFragment.this.getString(R.string.pay_plugin_order_expired));
                    CashierPayFragment.this.llTimeCountLayout.setVisibility(View.GONE);
                    CashierPayFragment.this.countDown.setVisibility(View.GONE);
                }
            });
            updateCountdownDescription();
        }
    }

    private void refreshCountdown() {
        // A value above -1 is passed on, but 0 still starts nothing because startCountdown
        // requires a positive time.
        long remainingOrderTime = this.statusInfo.remainingOrderTime();
        if (remainingOrderTime > -1) {
            startCountdown(remainingOrderTime);
        }
        // Both flags are cleared on each resume, so a later stop starts a fresh cycle in
        // statusInfo.
        this.statusInfo.setHasOnStoped(false);
        this.statusInfo.setNormalJump(false);
        this.isExpire = this.statusInfo.isOrderExpire();
    }

    public String formatCountdownText(long expireMilliSecond) {
        // Days are dropped, then hours, minutes and seconds are split out; e.g. 3725000 ms gives 1
        // hour, 2 minutes and 5 seconds.
        int dayRemainder = (int) (expireMilliSecond % 86400000);
        int hours = (int) (dayRemainder / 3600000);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.pay_plugin_cashier_time_tip));
        // Hours and minutes are left out when zero, but seconds are always appended, so 5000 ms
        // reads as just 5 plus the seconds suffix.
        sb.append(hours > 0 ? hours + getString(R.string.pay_plugin_hour) : "");
        int hourRemainder = (int) (dayRemainder % 3600000);
        int minutes = (int) (hourRemainder / 60000);
        sb.append(minutes > 0 ? minutes + getString(R.string.pay_plugin_min) : "");
        int minuteRemainder = (int) (hourRemainder % 60000);
        sb.append(minuteRemainder / 1000);
        StringBuilder stringBuilder = new StringBuilder(sb.append(getString(R.string.pay_plugin_second)).toString());
        // A fixed character is added between the seconds text and the finish-pay tip.
        stringBuilder.append((char) 20869);
        stringBuilder.append(getString(R.string.pay_plugin_cashier_finish_pay_tip));
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View view) {
        // Throttled per view id, so a fast repeat on one button is ignored while a different
        // button still responds.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            PLog.i(LOG_TAG, "cashierPayFragment fastDoubleClick");
            return;
        }
        int id = view.getId();
        if (id == R.id.pay_btn_confirm) {
            confirmPay();
            return;
        }
        if (id == R.id.pay_btn_close) {
            dispatchMessage("showGiveUpDialog");
        } else if (id == R.id.cashier_show_hide_more_layout) {
            // Whether the list is folded is read from the toggle label: the show-more text means
            // the short list is showing and this tap expands it.
            if (getString(R.string.pay_plugin_cashier_show_more_text).equals(this.cashierMoreText.getText().toString())) {
                this.cashierMoreText.setText(getString(R.string.pay_plugin_cashier_hide_more_text));
                AnimatorUtil.arrowRationAnimate(this.cashierMoreImage, () -> setArrowUp(), true);
                // The current count is captured before the full list replaces it, giving the
                // expand animation its starting row count and the later collapse its target.
                this.foldedItemCount = this.cashierPayAdapter.getItemCount();
                this.cashierPayAdapter.setPayWays(this.prePayResponse.getPayWays());
                AnimatorUtil.recyclerViewExpandAnimate(this.payListView, this.foldedItemCount, true);
                // Re-running selectWay on the adapter's selection after the list swap keeps the
                // data manager, price and confirm text in step with the new rows.
                selectWay(this.cashierPayAdapter.getSelectedWay());
                PayReporter.reportClick(this.paymentBusinessData, getString(R.string.pay_plugin_cashier_show_more_text));
                // The scrollability check is posted with a 400 ms delay instead of run at once, so
                // it measures the scroll view after the list change has been laid out.
                this.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDividerVisibility();
                    }
                }, 400L);
            } else {
                this.cashierMoreText.setText(getString(R.string.pay_plugin_cashier_show_more_text));
                AnimatorUtil.arrowRationAnimate(this.cashierMoreImage, () -> setArrowDown(), false);
                // The short list is swapped back in only in the collapse callback, so the rows
                // being animated out are still present during the animation.
                AnimatorUtil.recyclerViewCollapseAnimate(this.payListView, this.foldedItemCount, true, () -> unfoldPayWays());
                PayReporter.reportClick(this.paymentBusinessData, getString(R.string.pay_plugin_cashier_hide_more_text));
                this.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDividerVisibility();
                    }
                }, 400L);
            }
            // The content description follows the new label so screen readers announce the
            // toggle's current action.
            this.cashierShowHideMoreLayout.setContentDescription(this.cashierMoreText.getText().toString());
            scrollAndResetTalkback(this.scrollView, this.cashierShowHideMoreLayout);
        }
    }

    public void scrollAndResetTalkback(final NestedScrollView scrollView, final View focusView) {
        // Only runs with TalkBack on; two 300 ms steps first scroll by one view height, then reset
        // focus to the toggle, and each step bails out if the activity is no longer valid.
        if (scrollView != null && focusView != null && TalkbackUtils.isTalkbackOpen()) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ContextUtils.isContextValid(CashierPayFragment.this.getActivity())) {
                        return;
                    }
                    scrollView.smoothScrollBy(0, scrollView.getHeight());
                    ThreadPool.executeOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!ContextUtils.isContextValid(CashierPayFragment.this.getActivity())) {
                                return;
                            }
                            AccessibilityUtils.resetSwitchTalkback(focusView);
                        }
                    }, 300L);
                }
            }, 300L);
        }
    }

    public void selectWay(PayWay selectedWay) {
        // The adapter may report no selection, so null is ignored rather than clearing the current
        // pay way.
        if (selectedWay == null) {
            return;
        }
        this.selectedPayWayCode = selectedWay.getPayWayCode();
        // The data manager is updated before refreshPayWay so the price and confirm text it reads
        // already reflect the new pay way.
        this.cashierDataManager.setSelectedPayWay(selectedWay);
        refreshPayWay(selectedWay);
    }

    public void hideDiscountProgress(int count) {
        this.cashierDiscountLayout.hideProgressBar(count);
    }

    private void onOrderExpiredConfirm(DialogInterface dialog, int which) {
        // The dialog is cancelled before dispatching so it is gone when the expiry notification is
        // handled.
        dialog.cancel();
        dispatchNotifyData(new NotifyData("orderExpire"));
    }

    public void onCouponChanged(CouponInfoNotifyData couponInfoNotifyData) {
        CouponInfo couponInfo = couponInfoNotifyData.mSelectCouponInfo;
        // A negative coupon amount is rejected with a toast and nothing is stored; a null coupon
        // passes this check and is stored as is.
        if (couponInfo != null && couponInfo.mCouponAmount < 0) {
            PayUtil.toastShow(R.string.pay_plugin_coupon_unuseable);
            return;
        }
        // The coupon and coupon list go to the data manager first, because the discount layout,
        // adapter rows, confirm text and price are all recomputed from it.
        this.cashierDataManager.setSelectedCoupon(couponInfo);
        this.cashierDataManager.setCouponInfos(couponInfoNotifyData.mCouponInfos);
        this.cashierDiscountLayout.refreshCouponShow(couponInfo);
        this.cashierPayAdapter.notifyDataSetChanged();
        updateConfirmText();
        this.productPrice.setText(this.cashierDataManager.getPayAmountText());
    }

    public void refreshPayWay(PayWay newPayWay) {
        if (newPayWay == null) {
            return;
        }
        this.cashierDiscountLayout.refreshPayType(newPayWay);
        this.productPrice.setText(this.cashierDataManager.getPayAmountText());
        updateConfirmText();
        // The view model is told last, after the on-screen amounts have been refreshed.
        this.mMainViewModel.setPayWay(newPayWay);
    }

    private void updateConfirmText() {
        String confirmText;
        // Needed amount 0 uses the no-price label; any other amount is converted by
        // PayUtil.fenToYuan and inserted into the confirm-tips pattern with MessageFormat.
        if (this.cashierDataManager.getNeedPayAmount() == 0) {
            confirmText = getString(R.string.pay_plugin_confirm_select_no_price);
        } else {
            confirmText = MessageFormat.format(getString(R.string.pay_plugin_cashier_confirm_tips), PayUtil.fenToYuan(this.cashierDataManager.getNeedPayAmount()));
        }
        this.confirmButton.setText(confirmText);
    }

    private void updateCountdownDescription() {
        // Skipped once the countdown has run out or while the countdown view is hidden, so a stale
        // time is not announced.
        if (this.countdownMillis > 0 && this.tvTimeCount.getVisibility() == 0) {
            this.llTimeCountLayout.setContentDescription(formatCountdownText(this.countdownMillis));
        }
    }

    private void refreshPayTypeViews() {
        this.cashierPayAdapter.notifyDataSetChanged();
        // Rows are redrawn and the discount layout is re-pointed at the data manager's current pay
        // way, used both after initView and after configuration changes.
        this.cashierDiscountLayout.refreshPayType(this.cashierDataManager.getCurrentCashierPayWay());
    }

    private void updateLargeFontLayout() {
        if (!PayUtil.isShowLargeFont()) {
            return;
        }
        this.ivTitleWallet.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.pay_plugin_cashier_large_title_wallet_icon));
        // In large-font mode the wallet title uses its large icon and the toggle gets extra
        // padding of 17 dp on top and 4 dp on the bottom.
        this.cashierShowHideMoreLayout.setPadding(0, PayUtil.dp2px(this.mContext, 17.0f), 0, PayUtil.dp2px(getActivity(), 4.0f));
    }

    private void setArrowUp() {
        // Rotation is reset because the arrow animation leaves the view rotated; the image is then
        // replaced with the arrow facing the new direction.
        this.cashierMoreImage.setRotation(0.0f);
        this.cashierMoreImage.setImageResource(R.drawable.pay_plugin_text_arrow_up);
    }

    private void setArrowDown() {
        this.cashierMoreImage.setRotation(0.0f);
        this.cashierMoreImage.setImageResource(R.drawable.pay_plugin_text_arrow_down);
    }

    private void unfoldPayWays() {
        // Restores the short list after a collapse and reselects, so the current choice is
        // re-applied to the data manager and amounts.
        this.cashierPayAdapter.setPayWays(this.prePayResponse.getUnfoldedPayWays());
        selectWay(this.cashierPayAdapter.getSelectedWay());
    }

    public void confirmPay() {
        // Expiry is checked before anything else, so no flow id or report is produced for an
        // expired order.
        if (this.isExpire) {
            showOrderExpiredDialog();
            return;
        }
        // A new pay flow id is generated on each confirm attempt, before reporting, so the
        // reported parameters carry the id of this attempt.
        this.paymentBusinessData.setPayFlowId(RequestParamsUtil.generateRequestNo());
        reportPayParams();
        PayResultQueryService payResultQueryService = this.mMainViewModel.getPayResultQueryService();
        // If the result query service is already tracking this trade order, the order-processing
        // path is taken instead of paying again.
        if (payResultQueryService != null && this.prePayResponse != null && payResultQueryService.isCurrentOrder(this.prePayResponse.getTradeOrderNo())) {
            dispatchMessage("toOrderProcess");
        } else if (this.cashierDataManager.getNeedPayAmount() != 0) {
            startPay();
        } else {
            dispatchMessage("directPay");
        }
    }

    private void applyTheme() {
        // Colors and drawables are re-resolved here because after a configuration change such as a
        // night-mode switch they must be read from the new resources.
        this.transView.setBackgroundColor(getResources().getColor(R.color.pay_plugin_cashier_light_white));
        StatusBarHelper.setStatusBarBgColor(getActivity(), getResources().getColor(R.color.pay_plugin_cashier_light_white));
        this.allLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_light_white));
        this.payMethodLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_cashier_method_layout_bg));
        this.cashierPayAdapter.notifyDataSetChanged();
        this.payBtnClose.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_header_back));
        if (PayUtil.isShowLargeFont()) {
            this.ivTitleWallet.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_cashier_large_title_wallet_icon));
        } else {
            this.ivTitleWallet.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_cashier_title_wallet_icon));
        }
        updateBottomBackground();
        this.countDownTip.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_product_desc_gray));
        this.countDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_product_desc_gray));
        this.confirmButton.setFillColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_common_dialog_hard_button_text));
        this.productDesc.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_product_desc_gray));
        this.tvOrderAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_black_order_finish));
        this.productPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_amount_black));
        this.cashierMoreText.setTextColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_product_desc_gray));
        // The arrow is picked from the toggle label, so the icon matches whether the list is
        // currently expanded or folded.
        if (getString(R.string.pay_plugin_cashier_show_more_text).equals(this.cashierMoreText.getText().toString())) {
            this.cashierMoreImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_text_arrow_down));
        } else {
            this.cashierMoreImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_text_arrow_up));
        }
        this.cashierDiscountLayout.nightModeAdaption();
        NavigationUtils.setNavigationBarColor(getActivity(), ResourcesCompat.getColor(getResources(), R.color.pay_plugin_cashier_light_white, null));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Theme first, then row refresh, then divider setup, which measures views after the new
        // theme has been applied.
        applyTheme();
        refreshPayTypeViews();
        setupDividerLine();
    }

    @Override
    public void onResume() {
        super.onResume();
        PayReporter.reportResume(this.paymentBusinessData);
        reportMarketingOnce();
        refreshCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The navigation bar color is set on every start, so it is restored whenever the screen
        // comes back into view.
        NavigationUtils.setNavigationBarColor(getActivity(), ResourcesCompat.getColor(getResources(), R.color.pay_plugin_cashier_light_white, null));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the screen was stopped; onResume clears this flag again in refreshCountdown.
        this.statusInfo.setHasOnStoped(true);
    }

    public void markNormalJump() {
        this.statusInfo.setNormalJump(true);
    }

    private void setupDividerLine() {
        // The listener removes itself on its first call, so each setupDividerLine call measures
        // and wires the scroll tracking once, after the next layout.
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CashierPayFragment.this.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The threshold is the scroll layout height minus the placeholder's top and a
                // fixed 66, clamped at 0; e.g. height 1200 and top 900 give 234.
                int y = (int) ((CashierPayFragment.this.scrollLayout.getHeight() - CashierPayFragment.this.placeHolderView.getY()) - 66.0f);
                if (y < 0) {
                    y = 0;
                }
                WalletBlurUtil.dividerLineListenerWhileScrolling(CashierPayFragment.this.cashierPayTitle, CashierPayFragment.this.bottomGradientBg, CashierPayFragment.this.scrollView, CashierPayFragment.this.scrollLayout, y, new ZalriNixListener() {
                    @Override
                    public void onScrollTopCalculated(float alpha) {
                        // The top divider is forced visible once, then its alpha follows the
                        // scroll position reported by WalletBlurUtil.
                        if (CashierPayFragment.this.dividerTop.getVisibility() != 0) {
                            CashierPayFragment.this.dividerTop.setVisibility(View.VISIBLE);
                        }
                        CashierPayFragment.this.dividerTop.setAlpha(alpha);
                    }

                    @Override
                    public void onScrollBottomCalculated(float alpha) {
                        // At alpha 0 the bottom divider stays visible when the content can scroll;
                        // otherwise it is shown only while alpha is positive.
                        if (alpha == 0.0f && CashierPayFragment.this.canScroll) {
                            CashierPayFragment.this.dividerBottom.setVisibility(View.VISIBLE);
                        } else {
                            CashierPayFragment.this.dividerBottom.setVisibility(alpha > 0.0f ? 0 : 8);
                        }
                    }
                });
            }
        });
        // Runs at once, before the layout listener fires, so the bottom divider has a visibility
        // from the first frame.
        updateDividerVisibility();
    }

    private void updateDividerVisibility() {
        // Computed with the placeholder height passed in; the bottom divider is VISIBLE (0) only
        // when the content scrolls, otherwise GONE (8).
        this.canScroll = PayUtil.canScroll(this.scrollView, this.placeHolderView.getHeight());
        this.dividerBottom.setVisibility(this.canScroll ? 0 : 8);
    }

    public void showOrderExpiredDialog() {
        // Skipped when the fragment has no context or activity, since the dialog needs both.
        if (this.mContext == null || getActivity() == null) {
            return;
        }
        // Not cancelable and with only a confirm button, so the dialog can only be left through
        // onOrderExpiredConfirm, which cancels it and dispatches the expiry notice.
        new AlertDialogBuilder(this.mContext, -2).setTitle(getString(R.string.pay_plugin_order_expired)).setCancelable(false).setPositiveButton(getString(R.string.pay_plugin_tip_confirm), (dialog, which) -> onOrderExpiredConfirm(dialog, which)).create().show();
    }

    private void setupPriceTalkback() {
        PayUtil.handlePriceTvTalkBack(this.productPrice);
        AccessibilityUtils.setViewTalkbackType(this.cashierShowHideMoreLayout, Button.class.getName());
        this.cashierShowHideMoreLayout.setContentDescription(this.cashierMoreText.getText().toString());
    }

    private void reportMarketingOnce() {
        int loadMarketingUniqueNo = this.mMainViewModel.getLoadMarketingUniqueNo();
        // Waits until MarketingLoader holds a discount result for this unique number; after one
        // report the flag blocks repeats.
        if (!MarketingLoader.getInstance().hasDiscountResult(loadMarketingUniqueNo) || this.marketingReported) {
            return;
        }
        PayReporter.reportMarketing(this.paymentBusinessData, loadMarketingUniqueNo);
        this.marketingReported = true;
    }

    private void reportPayParams() {
        HashMap<String, String> map = new HashMap<>();
        PayReporter.addDataParams(map, this.cashierDataManager.getReportParams());
        List<String> combinedPayments = this.cashierDataManager.getCombinedPayments();
        // Combined payments are sent as a JSON array string, or an empty string when there are
        // none; e.g. two entries give a two-element array.
        map.put("combined_payments", CollectionUtils.isEmpty(combinedPayments) ? "" : new JSONArray(combinedPayments).toString());
        // The combined flag is "1" only for more than one entry; an empty or single-entry list
        // reports "0".
        map.put("is_combined_payment", (CollectionUtils.isEmpty(combinedPayments) || combinedPayments.size() <= 1) ? "0" : "1");
        PayReporter.reportPayParams(this.paymentBusinessData, map);
    }

    private void updateBottomBackground() {
        // Night mode uses a flat color behind the bottom area; day mode uses the gradient
        // drawable.
        if (DeviceUtils.isNightMode(getActivity())) {
            this.bottomGradientBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pay_plugin_cashier_light_white));
        } else {
            this.bottomGradientBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pay_plugin_cashier_bottom_gradient_bg));
        }
    }

    private void scrollToTop(View view) {
        NestedScrollView scrollView = this.scrollView;
        // Tapping the title scrolls smoothly back to the top; the null check covers taps before
        // the scroll view is bound.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
