/*
 * Serializable wrapper for a list of CouponBean entries and an is_created flag, with plain getters
 * and setters.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {
    private static final long serialVersionUID = -447613566546732408L;
    /**
     * May be null until set, and getCoupon_list returns this same list object rather than a copy.
     */
    public List<CouponBean> coupon_list;
    public boolean is_created;

    public List<CouponBean> getCoupon_list() { return this.coupon_list; }

    public boolean getIs_created() { return this.is_created; }

    public void setCoupon_list(List<CouponBean> value) { this.coupon_list = value; }

    public void setIs_created(boolean value) { this.is_created = value; }
}
