package com.vivo.wallet.pay.plugin.model;

import java.util.List;

/**
 * Payload of "selectCoupon": the coupons offered and the one chosen.
 */
public class CouponInfoNotifyData {
    public List<CouponInfo> mCouponInfos;
    public CouponInfo mSelectCouponInfo;

    public CouponInfoNotifyData(List<CouponInfo> couponInfos, CouponInfo selectCouponInfo) {
        mCouponInfos = couponInfos;
        mSelectCouponInfo = selectCouponInfo;
    }
}
