/*
 * Serializable holder for one coupon's amount, id, name, end time and current_time value. It also
 * records the device time at which the object was built.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * Changing this value makes earlier serialized coupons fail to deserialize.
     */
    private static final long serialVersionUID = -447613566546732408L;
    public String coupon_amount;
    public String coupon_id;
    public String coupon_name;
    public long end_time;
    public long current_time;
    /**
     * Taken from System.currentTimeMillis() at construction and has no setter. Java
     * deserialization restores the stored value instead of rerunning this initializer.
     */
    public long currentDevicetime = System.currentTimeMillis();

    public String getCoupon_amount() { return this.coupon_amount; }

    public String getCoupon_id() { return this.coupon_id; }

    public String getCoupon_name() { return this.coupon_name; }

    public long getCurrentDevicetime() { return this.currentDevicetime; }

    public long getCurrent_time() { return this.current_time; }

    public long getEnd_time() { return this.end_time; }

    public void setCoupon_amount(String value) { this.coupon_amount = value; }

    public void setCoupon_id(String value) { this.coupon_id = value; }

    public void setCoupon_name(String value) { this.coupon_name = value; }

    public void setCurrent_time(long value) { this.current_time = value; }

    public void setEnd_time(long value) { this.end_time = value; }
}
