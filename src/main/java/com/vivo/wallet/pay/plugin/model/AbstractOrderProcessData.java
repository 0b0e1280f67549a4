package com.vivo.wallet.pay.plugin.model;

/**
 * The money state of one cashier order as its discount and result views read it: total, coupon
 * and vivo-coin deductions, the amount still to pay, the pay way and the pay answer. Amounts are
 * in fen.
 */
public abstract class AbstractOrderProcessData {

    public abstract String getTotalAmount();

    public abstract int getNeedPayAmount();

    public abstract String getCurrentCouponNo();

    public abstract int getCurrentCouponAmount();

    public abstract String getUserSetCouponNo();

    public abstract IDefaultCoupon getDefaultCoupon();

    public abstract boolean isHaveCoupon();

    public abstract boolean isHaveVCoin();

    public abstract boolean haveUseVCoin();

    public abstract int getCurrentSelectedVCoinAmount();

    public abstract int getVCoinBalance();

    public abstract boolean isHaveDiscount();

    public abstract PayWay getCurrentCashierPayWay();

    public abstract PayResponse getPayResponse();

    public abstract void setPayResponse(PayResponse payResponse);
}
