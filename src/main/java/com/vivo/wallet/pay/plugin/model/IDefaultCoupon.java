package com.vivo.wallet.pay.plugin.model;

/**
 * The coupon the server picked by default for an order.
 */
public interface IDefaultCoupon {
    String getUserCouponNo();

    String getCouponAmount();
}
