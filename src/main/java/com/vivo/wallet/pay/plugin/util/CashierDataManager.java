package com.vivo.wallet.pay.plugin.util;

import android.text.TextUtils;

import com.vivo.wallet.pay.plugin.model.AbstractOrderProcessData;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.IDefaultCoupon;
import com.vivo.wallet.pay.plugin.model.OpenPlatformResponse;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PayWay;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cashier's order arithmetic. The total comes from the pre-pay answer; the coupon in use is
 * the one the user picked (status 1), none when the user chose "no coupon", else the server's
 * default coupon; the amount to pay is the total less the coupon and vivo coins, never below 0.
 * The pre-pay answer carries no vivo-coin balance, so none is offered.
 */
public class CashierDataManager extends AbstractOrderProcessData {
    private static final String TAG = "CashierDataManager";

    private OpenPlatformResponse mPrePayData;
    private PayWay mSelectedPayWay;
    private CouponInfo mSelectedCoupon;
    private boolean mUserSetCoupon;
    private List<CouponInfo> mCouponInfos = new ArrayList<>();
    private PayResponse mPayResponse;
    private int mSelectedVCoinAmount;

    public void setPrePayData(OpenPlatformResponse prePayData) {
        mPrePayData = prePayData;
        mSelectedPayWay = null;
        if (prePayData == null || prePayData.getPayWays() == null) {
            return;
        }
        for (PayWay payWay : prePayData.getPayWays()) {
            if (payWay != null && OpenPlatformResponse.DEFAULT_SELECT.equals(payWay.getIsDefault())) {
                mSelectedPayWay = payWay;
                return;
            }
        }
        List<PayWay> unfolded = prePayData.getUnfoldedPayWays();
        if (!unfolded.isEmpty()) {
            mSelectedPayWay = unfolded.get(0);
        }
    }

    public void setSelectedPayWay(PayWay payWay) {
        mSelectedPayWay = payWay;
    }

    public void setSelectedCoupon(CouponInfo couponInfo) {
        mSelectedCoupon = couponInfo;
        mUserSetCoupon = true;
    }

    public void setCouponInfos(List<CouponInfo> couponInfos) {
        mCouponInfos = couponInfos == null ? new ArrayList<>() : couponInfos;
    }

    @Override
    public String getTotalAmount() {
        return mPrePayData == null ? "" : mPrePayData.getTradeAmount();
    }

    @Override
    public int getNeedPayAmount() {
        int total = PayUtil.parseIntWithZeroDefault(TAG, getTotalAmount());
        return Math.max(0, total - getCurrentCouponAmount() - getCurrentSelectedVCoinAmount());
    }

    /**
     * The amount to pay in yuan, for the price line.
     */
    public String getPayAmountText() {
        return PayUtil.fenToYuan(getNeedPayAmount());
    }

    @Override
    public String getCurrentCouponNo() {
        if (mUserSetCoupon) {
            return mSelectedCoupon != null && mSelectedCoupon.mStatus == 1 ? mSelectedCoupon.mUserCouponNo : "";
        }
        IDefaultCoupon defaultCoupon = getDefaultCoupon();
        return defaultCoupon == null ? "" : defaultCoupon.getUserCouponNo();
    }

    @Override
    public int getCurrentCouponAmount() {
        if (mUserSetCoupon) {
            return mSelectedCoupon != null && mSelectedCoupon.mStatus == 1 ? Math.max(0, mSelectedCoupon.mCouponAmount) : 0;
        }
        IDefaultCoupon defaultCoupon = getDefaultCoupon();
        return defaultCoupon == null ? 0 : Math.max(0, PayUtil.parseIntWithZeroDefault(TAG, defaultCoupon.getCouponAmount()));
    }

    @Override
    public String getUserSetCouponNo() {
        return mUserSetCoupon && mSelectedCoupon != null ? mSelectedCoupon.mUserCouponNo : "";
    }

    @Override
    public IDefaultCoupon getDefaultCoupon() {
        if (mPrePayData == null || mPrePayData.isSelectCouponError()) {
            return null;
        }
        return mPrePayData.getSelectCoupon();
    }

    @Override
    public boolean isHaveCoupon() {
        return CollectionUtils.isNotEmpty(mCouponInfos) || getDefaultCoupon() != null;
    }

    @Override
    public boolean isHaveVCoin() {
        return getVCoinBalance() > 0;
    }

    @Override
    public boolean haveUseVCoin() {
        return mSelectedVCoinAmount > 0;
    }

    @Override
    public int getCurrentSelectedVCoinAmount() {
        return mSelectedVCoinAmount;
    }

    @Override
    public int getVCoinBalance() {
        return 0;
    }

    @Override
    public boolean isHaveDiscount() {
        return isHaveCoupon() || isHaveVCoin();
    }

    @Override
    public PayWay getCurrentCashierPayWay() {
        return mSelectedPayWay;
    }

    @Override
    public PayResponse getPayResponse() {
        return mPayResponse;
    }

    @Override
    public void setPayResponse(PayResponse payResponse) {
        mPayResponse = payResponse;
    }

    /**
     * The pay ways this order is paid with: the chosen way for any cash part, then vivo coins, then
     * the coupon.
     */
    public List<String> getCombinedPayments() {
        List<String> payments = new ArrayList<>();
        if (getNeedPayAmount() > 0 && mSelectedPayWay != null && !TextUtils.isEmpty(mSelectedPayWay.getPayWayCode())) {
            payments.add(mSelectedPayWay.getPayWayCode());
        }
        if (haveUseVCoin()) {
            payments.add("VCOIN");
        }
        if (getCurrentCouponAmount() > 0) {
            payments.add("COUPON");
        }
        return payments;
    }

    public Map<String, String> getReportParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pay_way", mSelectedPayWay == null ? "" : mSelectedPayWay.getPayWayCode());
        map.put("coupon_no", getCurrentCouponNo());
        map.put("coupon_amount", String.valueOf(getCurrentCouponAmount()));
        map.put("vcoin_amount", String.valueOf(getCurrentSelectedVCoinAmount()));
        map.put("need_pay_amount", String.valueOf(getNeedPayAmount()));
        return map;
    }

    public void release() {
        mPrePayData = null;
        mSelectedPayWay = null;
        mSelectedCoupon = null;
        mUserSetCoupon = false;
        mCouponInfos = new ArrayList<>();
        mPayResponse = null;
        mSelectedVCoinAmount = 0;
    }
}
