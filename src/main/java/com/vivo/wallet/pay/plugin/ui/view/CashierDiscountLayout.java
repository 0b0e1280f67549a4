/*
 * Shows the discount section of a cashier page: a struck-through original price row, a coupon row
 * and a virtual-coin row, all read from the AbstractOrderProcessData passed to setData. setData
 * must run before refreshPayType, refreshCouponShow, onClick or nightModeAdaption, because they
 * read that data directly. Each refresh recomputes row visibility, amounts (fen formatted as
 * yuan), text colors and accessibility actions from the data plus the from-order-success and
 * fixed-user-coupon flags. Tapping the coupon row swaps its arrow for a spinner and sends
 * "toCouponFragment" with the current pay way. The spinner is cleared by hideProgressBar, or by
 * the next coupon refresh, which also sends "cancelRequest".
 */
package com.vivo.wallet.pay.plugin.ui.view;

import ui.animation.PressedColorDrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.AbstractOrderProcessData;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.IDefaultCoupon;
import com.vivo.wallet.pay.plugin.model.IPayWay;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyListener;
import com.vivo.wallet.pay.plugin.util.common.ClickUtils;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;

import java.text.MessageFormat;

public class CashierDiscountLayout extends LinearLayout implements View.OnClickListener{

    public static final String TAG = "CashierDiscountLayout";

    // 优惠券类型
    public static final int COUPON_DISCOUNT_TYPE = 1;

    private TextView mOriginPrice;
    private TextView mOrderPriceLabel;
    private TextView mSelectDefaultCoupon; // 默认优惠券文案
    private TextView mSelectDeFaultCouponElder; // 默认优惠券文案(large font)
    private LinearLayout mOrderLayout;
    private LinearLayout mCouponLayout;
    private LinearLayout mVCoinLayout;
    private TextView mCouponAmount;
    private TextView mCouponAmountLabel;
    private TextView mVCoinAmount;
    private TextView mVCoinTitleTv;
    private ImageView mCouponArrow;
    private VProgressBar mCouponProgressBar;
    private View mBottomLineView;
    /**
     * Null until setData is called; every refresh path, onClick and nightModeAdaption read it.
     */
    private AbstractOrderProcessData mOrderProcessCashierData;
    /**
     * Trade amount in fen as a string; showOriginLayout formats it as the original price.
     */
    private String mTradeAmount;

    /**
     * When true, the layout stays visible even without a discount, the coin balance is not shown,
     * and the coupon row loses its arrow and is disabled.
     */
    private boolean mIsFromOrderSuccess = false;
    /**
     * Only locks the coupon row when the current coupon is also the one the user set (see
     * isUserSetCouponSupportCurrent).
     */
    private boolean mIsFixUserCoupon = false;

    private Context mContext;
    /**
     * Pressed background color of the coupon row; taken from the view attribute, or the default
     * color resource when the attribute is absent.
     */
    private int mItemPressedColor;

    /**
     * 当前支付方式
     */
    private IPayWay mCurrentPayType;

    /**
     * Receives the coupon-page and cancel notifications; onClick does nothing while it is null.
     */
    private NotifyListener mNotifyListener;

    public CashierDiscountLayout(Context context) {
        this(context, null);
    }

    public CashierDiscountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initView, because setClickAnim at the end of initView builds the
     * pressed background from mItemPressedColor.
     */
    public CashierDiscountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        initAttrs(mContext, attrs);
        initView();
    }

    private void initAmountInfoTalkBack() {
        initAmountTvTalkBack(mCouponAmount);
        initAmountTvTalkBack(mVCoinAmount);
    }

    /**
     * Only the text given to accessibility services changes: when the visible text contains a
     * hyphen, each hyphen is replaced by a fixed phrase. Text without a hyphen keeps the default
     * node text. The text is read each time the node is built, so later setText calls are
     * reflected.
     */
    private void initAmountTvTalkBack(TextView amountTv) {
        if (amountTv == null) {
            return;
        }

        ViewCompat.setAccessibilityDelegate(amountTv, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null && amountTv.getText() != null) {
                    String content = amountTv.getText().toString();
                    if (!TextUtils.isEmpty(content) && content.contains("-")) {
                        content = content.replace("-", "\u62b5\u6263");
                        info.setText(content);
                    }
                }
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With no matching attribute the default pressed color resource is used; the array is
        // recycled right after the single read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CashierDiscountLayout);
        mItemPressedColor = typedArray.getColor(R.styleable.CashierDiscountLayout_cashier_item_pressed_color, ContextCompat.getColor(context, R.color.pay_plugin_common_item_pressed_bg_color));
        typedArray.recycle();
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.pay_plugin_cashier_discount, this);
        mOrderLayout = (LinearLayout) contentView.findViewById(R.id.rl_order_layout);
        mOriginPrice = (TextView) contentView.findViewById(R.id.origin_price_tv);
        mOrderPriceLabel = (TextView) contentView.findViewById(R.id.order_price_label);
        // The price starts struck through; showOriginLayout removes the strike when nothing is
        // deducted.
        mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mCouponLayout = (LinearLayout) contentView.findViewById(R.id.rl_coupon_layout);
        mCouponAmountLabel = (TextView) contentView.findViewById(R.id.tv_coupon_title);
        mCouponAmount = (TextView) contentView.findViewById(R.id.tv_coupon_discount_info);
        mCouponProgressBar = (VProgressBar) contentView.findViewById(R.id.coupon_iv_progressbar);
        // Turns off the bar's followSystemColor only when it is on; updateColors is then needed to
        // apply the change.
        if (mCouponProgressBar.followSystemColor) {
            mCouponProgressBar.followSystemColor = false;
            mCouponProgressBar.updateColors();
        }

        mVCoinLayout = (LinearLayout) contentView.findViewById(R.id.rl_vcoin_layout);
        mVCoinTitleTv = (TextView) contentView.findViewById(R.id.tv_vcoin_title);
        mVCoinAmount = (TextView) contentView.findViewById(R.id.tv_vcoin_amount);
        mSelectDefaultCoupon = (TextView) contentView.findViewById(R.id.tv_select_default);
        mSelectDeFaultCouponElder = (TextView) contentView.findViewById(R.id.tv_select_default_elder);

        mCouponArrow = (ImageView) contentView.findViewById(R.id.iv_arrow);
        // Only the coupon row gets this listener; onClick also checks the id before acting.
        mCouponLayout.setOnClickListener(this);
        mBottomLineView = contentView.findViewById(R.id.bottom_line);

        initAmountInfoTalkBack();
        setClickAnim();
    }

    // 当前使用的优惠券是否是用户手动选择的
    private boolean isUserSetCouponSupportCurrent() {
        // True only when both coupon numbers are non-empty and equal. For example, user "A1" with
        // current "A1" gives true; an empty user number gives false.
        if (TextUtils.isEmpty(mOrderProcessCashierData.getUserSetCouponNo()) ||
            TextUtils.isEmpty(mOrderProcessCashierData.getCurrentCouponNo())) {
            return false;
        }

        return mOrderProcessCashierData.getUserSetCouponNo().equals(mOrderProcessCashierData.getCurrentCouponNo());
    }

    private void reSetAttr() {
        // Passing null attributes reads only theme and default values. After a night-mode switch
        // this picks up the new pressed color.
        TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.CashierDiscountLayout, 0, 0);
        mItemPressedColor = typedArray.getColor(R.styleable.CashierDiscountLayout_cashier_item_pressed_color, ContextCompat.getColor(mContext, R.color.pay_plugin_common_item_pressed_bg_color));
        typedArray.recycle();
    }

    private void setClickAnim() {
        // A new drawable is built on every call, so a color re-read by reSetAttr takes effect.
        mCouponLayout.setBackground(new PressedColorDrawable(mContext, mItemPressedColor));
    }

    /**
     * 优惠券栏相关刷新
     *
     * @param isDiscount
     * @param discountAmount
     */
    private void setCouponLayout(boolean isDiscount, int discountAmount, boolean isHaveCoupon) {
        // A visible spinner means a coupon request started by onClick is still pending. It is
        // cancelled here: the spinner is hidden, the arrow restored, and the listener told
        // "cancelRequest" with the dialog fragment name.
        if (mCouponProgressBar.getVisibility() == VISIBLE) {
            mCouponProgressBar.setVisibility(GONE);
            mCouponArrow.setVisibility(VISIBLE);
            NotifyData notifyData = new NotifyData("cancelRequest");
            notifyData.setMsg("CouponDialogFragment");
            mNotifyListener.handleNotifyData(notifyData);
        }

        // 已有支付结果或从支付成功页进入时，没有优惠则隐藏优惠券栏
        if (mOrderProcessCashierData.getPayResponse() != null || mIsFromOrderSuccess) {
            // This early return also skips the text, color and disable steps below, so the row
            // stays hidden.
            if (!isDiscount) {
                mCouponLayout.setVisibility(GONE);
                return;
            }
        }

        // With no coupon the row is hidden, but its text is still set to the no-available tip.
        // With a coupon and a discount the amount is formatted as yuan, for example 500 fen
        // through the discount rule string. With a coupon but no discount it shows the no-use tip.
        // Red is used only when both flags are true.
        mCouponLayout.setVisibility(isHaveCoupon ? VISIBLE : GONE);
        if (isHaveCoupon) {
            mCouponAmount.setText(isDiscount ? MessageFormat.format(mContext.getString(R.string.pay_plugin_discount_rule), PayUtil.fenToYuan(discountAmount)) : mContext.getString(R.string.pay_plugin_no_use_discount_tips));
        } else {
            mCouponAmount.setText(mContext.getString(R.string.pay_plugin_no_available_discount_tips));
        }

        mCouponAmount.setTextColor(
           ContextCompat.getColor(mContext, isDiscount && isHaveCoupon
              ? R.color.pay_plugin_cashier_discount_text_red
              : R.color.pay_plugin_cashier_discount_amount_text_grey_v2));

        // 固定使用用户设定的优惠券时，禁用优惠券栏
        setCouponLayoutDisable(mIsFixUserCoupon && isUserSetCouponSupportCurrent());

        // Runs after setCouponLayoutDisable, so it overrides the arrow and accessibility state set
        // there. setEnabled is used in addition to clickable.
        if (mIsFromOrderSuccess) {
            // 从支付成功页进入时，隐藏箭头并禁用优惠券栏
            mCouponArrow.setVisibility(GONE);
            updateCouponLayoutDesc(false);
            mCouponLayout.setEnabled(false);
        }

    }

    /**
     * 默认优惠券文案
     * @param currentCouponNo
     */
    private void setDefaultCouponTip(String currentCouponNo) {
        // The default-coupon badge shows only when the default coupon's number is non-empty and
        // equals currentCouponNo. In large-font mode the elder badge takes that role and the
        // normal badge is hidden.
        IDefaultCoupon defaultCoupon = mOrderProcessCashierData.getDefaultCoupon();
        View couponView = mSelectDefaultCoupon;
        View elderView = mSelectDeFaultCouponElder;
        if (defaultCoupon != null) {
            // Re-applies the amount view's own text size to its paint before the badge visibility
            // changes.
            mCouponAmount.getPaint().setTextSize(mCouponAmount.getTextSize());
            if (PayUtil.isShowLargeFont()) {
                elderView.setVisibility((TextUtils.isEmpty(defaultCoupon.getUserCouponNo()) || !defaultCoupon.getUserCouponNo().equals(currentCouponNo)) ? GONE : VISIBLE);
                couponView.setVisibility(GONE);
                return;
            }

            couponView.setVisibility((TextUtils.isEmpty(defaultCoupon.getUserCouponNo()) || !defaultCoupon.getUserCouponNo().equals(currentCouponNo)) ? GONE : VISIBLE);
        } else {
            couponView.setVisibility(GONE);
        }
        // Reached in normal-font mode or when there is no default coupon, so the elder badge is
        // hidden in both cases.
        elderView.setVisibility(GONE);
    }

    private void setVCoinLayout() {
        // With no coins the row is hidden and nothing else is updated.
        if (!mOrderProcessCashierData.isHaveVCoin()) {
            mVCoinLayout.setVisibility(GONE);
            return;
        }

        mVCoinLayout.setVisibility(VISIBLE);
        mVCoinTitleTv.setText(mContext.getString(R.string.pay_plugin_order_vcoin));
        // Used coins appear as a red formatted deduction; otherwise the no-use tip appears in
        // grey.
        if (mOrderProcessCashierData.haveUseVCoin()) {
            mVCoinAmount.setText(MessageFormat.format(mContext.getString(R.string.pay_plugin_discount_rule), PayUtil.fenToYuan(mOrderProcessCashierData.getCurrentSelectedVCoinAmount())));
            mVCoinAmount.setTextColor(ContextCompat.getColor(mContext, R.color.pay_plugin_cashier_discount_text_red));
        } else {
            mVCoinAmount.setText(mContext.getString(R.string.pay_plugin_no_use_discount_tips));
            mVCoinAmount.setTextColor(ContextCompat.getColor(mContext, R.color.pay_plugin_cashier_discount_amount_text_grey_v2));
        }

        // Outside the order-success flow, the title becomes a balance line with a matching content
        // description. In that flow, the title stays the plain label and the row is hidden when no
        // coins were used.
        if (!mIsFromOrderSuccess) {
            // The balance is converted to a string first so the same fen-to-yuan formatting is
            // applied.
            mVCoinTitleTv.setText(MessageFormat.format(mContext.getString(R.string.pay_plugin_vcoin_elder_balance_tips), PayUtil.fenToYuan(String.valueOf(mOrderProcessCashierData.getVCoinBalance()))));
            mVCoinTitleTv.setContentDescription(MessageFormat.format(mContext.getString(R.string.pay_plugin_vcoin_balance_accessibility_tip), PayUtil.fenToYuan(String.valueOf(mOrderProcessCashierData.getVCoinBalance()))));
        } else {
            if (!mOrderProcessCashierData.haveUseVCoin()) {
                mVCoinLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 更新原价
     */
    private void showOriginLayout() {
        // The label shows mTradeAmount, but the strike decision compares the need-pay amount with
        // the parsed total. A total that fails to parse counts as 0. Example: total "1000" with
        // need-pay 1000 gives plain text; need-pay 800 gives struck text.
        mOrderLayout.setVisibility(VISIBLE);
        mOriginPrice.setText(mContext.getString(R.string.pay_plugin_cashier_symbol) + PayUtil.fenToYuan(mTradeAmount));
        if (mOrderProcessCashierData.getNeedPayAmount() == PayUtil.parseIntWithZeroDefault(TAG, mOrderProcessCashierData.getTotalAmount())) {
            // setFlags(0) also clears anti-aliasing, so it is switched back on right after.
            mOriginPrice.getPaint().setFlags(0);
            mOriginPrice.getPaint().setAntiAlias(true);
        } else {
            mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    public void hideBottomLineView() {
        mBottomLineView.setVisibility(GONE);
    }

    /**
     * 关掉coupon的loading
     */
    public void hideProgressBar(int type) {
        // Only COUPON_DISCOUNT_TYPE is handled; other types are ignored. Unlike setCouponLayout,
        // no cancel notification is sent.
        if (type == COUPON_DISCOUNT_TYPE) {
            mCouponProgressBar.setVisibility(GONE);
            mCouponArrow.setVisibility(VISIBLE);
        }
    }

    public void nightModeAdaption() {
        // Does nothing while the layout is not visible. Otherwise it re-reads every color and
        // drawable from resources so night-mode variants are picked up.
        if (getVisibility() != VISIBLE) {
            return;
        }
        mOrderPriceLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_discount_text_gray));
        mOriginPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_discount_amount_text_grey_v2));
        mCouponAmountLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_discount_text_gray));
        mCouponArrow.setImageResource(R.drawable.pay_plugin_subtitle_arrow_right);

        mVCoinTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_discount_text_gray));
        mVCoinAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_cashier_discount_amount_text_grey_v2));
        // Overwrites the grey set on the previous line, using the same used-coins rule as
        // setVCoinLayout.
        mVCoinAmount.setTextColor(ContextCompat.getColor(mContext, mOrderProcessCashierData.haveUseVCoin() ? R.color.pay_plugin_cashier_discount_text_red : R.color.pay_plugin_cashier_discount_amount_text_grey_v2));
        // 布局背景文深色兼容
        mCouponAmount.setTextColor(ContextCompat.getColor(mContext, mCouponAmount.getText().toString().contains(mContext.getString(R.string.pay_plugin_renminbi_symbol)) ? R.color.pay_plugin_cashier_discount_text_red : R.color.pay_plugin_cashier_discount_amount_text_grey_v2));
        // After recoloring, reSetAttr and setClickAnim rebuild the pressed background with the
        // theme's current color.
        mSelectDefaultCoupon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_plugin_common_writing_text_bg));
        reSetAttr();
        setClickAnim();
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any other check.
        if(ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (mNotifyListener == null || v.getId() != R.id.rl_coupon_layout) {
            return;
        }

        // 有优惠券且不在加载中时才允许点击
        if (!mOrderProcessCashierData.isHaveCoupon() || mCouponProgressBar.getVisibility() == VISIBLE) {
            return;
        }

        // INVISIBLE keeps the arrow's layout space while the spinner shows. The visible spinner
        // also blocks further taps until it is hidden.
        mCouponArrow.setVisibility(INVISIBLE);
        mCouponProgressBar.setVisibility(VISIBLE);
        NotifyData notifyData = new NotifyData("toCouponFragment");
        notifyData.setObject(mCurrentPayType);
        mNotifyListener.handleNotifyData(notifyData);
    }

    /**
     * A status of 1 counts as a discount, and the coupon row is treated as having a coupon. The
     * coupon row is refreshed first, which also cancels a pending spinner, then the badge for this
     * coupon's number, the coin row and the price.
     */
    public void refreshCouponShow(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        setCouponLayout(couponInfo.mStatus == 1, couponInfo.mCouponAmount, true);
        setDefaultCouponTip(couponInfo.mUserCouponNo);
        setVCoinLayout();
        showOriginLayout();
    }

    /**
     * 根据当前支付方式刷新优惠信息
     */
    public void refreshPayType(IPayWay payWay) {
        // Stores the pay way for the next coupon tap. The layout is shown when there is a
        // discount; otherwise it is hidden, except in the order-success flow, where its visibility
        // is left unchanged.
        if (payWay == null) {
            return;
        }

        mCurrentPayType = payWay;

        if (mOrderProcessCashierData.isHaveDiscount()) {
            setVisibility(VISIBLE);
        } else {
            if (!mIsFromOrderSuccess) {
                // 没有优惠且不是从支付成功页进入时隐藏
                setVisibility(GONE);
            }
        }

        showOriginLayout();
        int couponDiscountAmount = mOrderProcessCashierData.getCurrentCouponAmount();
        // A current coupon amount above zero counts as a discount. For example, 0 shows the no-use
        // tip when coupons exist.
        setCouponLayout(couponDiscountAmount > 0, couponDiscountAmount, mOrderProcessCashierData.isHaveCoupon());
        setVCoinLayout();
        setDefaultCouponTip(mOrderProcessCashierData.getCurrentCouponNo());
    }

    /**
     * Disabling hides the arrow, clears clickable and removes the accessibility click action.
     * Enabling restores all three.
     */
    public void setCouponLayoutDisable(boolean isDisable) {
        mCouponArrow.setVisibility(isDisable ? GONE : VISIBLE);

        mCouponLayout.setClickable(!isDisable);
        updateCouponLayoutDesc(!isDisable);
    }

    /**
     * Only stores references; nothing is redrawn until refreshPayType or refreshCouponShow is
     * called.
     */
    public void setData(@NonNull AbstractOrderProcessData cashierData, @NonNull String tradeAmount) {
        this.mTradeAmount = tradeAmount;
        mOrderProcessCashierData = cashierData;
    }

    public void setFixUserCoupon(boolean isFixUserCoupon){
        mIsFixUserCoupon = isFixUserCoupon;
    }

    public void setFromOrderSuccess(boolean isFromOrderSuccess) {
        mIsFromOrderSuccess = isFromOrderSuccess;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        mNotifyListener = notifyListener;
    }

    /**
     * Replaces the row's accessibility delegate on each call, capturing the clickable flag. A
     * non-clickable row in the order-success flow is still reported as enabled. The class name is
     * reported as a plain View rather than LinearLayout.
     */
    private void updateCouponLayoutDesc(final boolean clickable) {
        ViewCompat.setAccessibilityDelegate(mCouponLayout, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    if (clickable) {
                        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClickable(true);
                    } else {
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClickable(false);
                        if (mIsFromOrderSuccess) {
                            info.setEnabled(true);
                        }
                    }
                    info.setClassName(View.class.getName());
                }
            }
        });
    }
}
