package com.vivo.wallet.pay.plugin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the coupon list query: the user's coupons for the order and pay way.
 */
public class CashierCouponListResponse extends NetworkResult {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("list")
        public List<CouponInfo> mList;
    }
}
