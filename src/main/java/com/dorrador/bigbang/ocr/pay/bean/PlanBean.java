/*
 * Serializable description of one purchasable plan. It holds names, a description and rich text,
 * prices kept as strings, store-specific ids, validity and renewal settings, a list of CouponBean
 * entries, and the pay types it supports. Besides plain accessors, two methods test
 * supported_pay_type for a given digit.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;
import java.util.List;

public class PlanBean implements Serializable {
    /**
     * Changing this value makes earlier serialized plans fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -447613566546733407L;
    /**
     * Holds CouponBean entries and may be null when unset; the getter returns this same list, not
     * a copy.
     */
    public List<CouponBean> coupon_list;
    public String desc;
    public int dtype;
    public int plan_renewal_status;
    public int plan_type;
    /**
     * An int kept next to rich_text; its values are not interpreted anywhere in this class.
     */
    public int rich_text_format;
    public int validity;
    public String dlabel;
    public String dvalue;
    public String google_discount_id;
    public String google_plan_id;
    public String ios_plan_id;
    public String name;
    /**
     * Prices are strings, so any arithmetic or comparison needs parsing first.
     */
    public String org_price;
    public String plan_id;
    public String price;
    public String rich_text;
    /**
     * Read by the two support checks below as text holding pay-type digits.
     */
    public String supported_pay_type;

    public List<CouponBean> getCoupon_list() { return this.coupon_list; }

    public String getDesc() { return this.desc; }

    public String getDlabel() { return this.dlabel; }

    public int getDtype() { return this.dtype; }

    public String getDvalue() { return this.dvalue; }

    public String getGoogle_discount_id() { return this.google_discount_id; }

    public String getGoogle_plan_id() { return this.google_plan_id; }

    public String getIos_plan_id() { return this.ios_plan_id; }

    public String getName() { return this.name; }

    public String getOrg_price() { return this.org_price; }

    public String getPlan_id() { return this.plan_id; }

    public int getPlan_renewal_status() { return this.plan_renewal_status; }

    public int getPlan_type() { return this.plan_type; }

    public String getPrice() { return this.price; }

    public String getRich_text() { return this.rich_text; }

    public int getRich_text_format() { return this.rich_text_format; }

    public String getSupported_pay_type() { return this.supported_pay_type; }

    public int getValidity() { return this.validity; }

    /**
     * Matches on a substring, so "1", "12" and "21" all return true. A null supported_pay_type
     * throws NullPointerException.
     */
    public boolean isSupportAlipay() { return this.supported_pay_type.contains("1"); }

    /**
     * Uses the same substring rule with "2": "12" makes both checks true, and "1" makes only the
     * other check true.
     */
    public boolean isSupportWechat() { return this.supported_pay_type.contains("2"); }

    public void setCoupon_list(List<CouponBean> value) { this.coupon_list = value; }

    public void setDesc(String value) { this.desc = value; }

    public void setDlabel(String value) { this.dlabel = value; }

    public void setDtype(int value) { this.dtype = value; }

    public void setDvalue(String value) { this.dvalue = value; }

    public void setGoogle_discount_id(String value) { this.google_discount_id = value; }

    public void setGoogle_plan_id(String value) { this.google_plan_id = value; }

    public void setIos_plan_id(String value) { this.ios_plan_id = value; }

    public void setName(String value) { this.name = value; }

    public void setOrg_price(String value) { this.org_price = value; }

    public void setPlan_id(String value) { this.plan_id = value; }

    public void setPlan_renewal_status(int value) { this.plan_renewal_status = value; }

    public void setPlan_type(int value) { this.plan_type = value; }

    public void setPrice(String value) { this.price = value; }

    public void setRich_text(String value) { this.rich_text = value; }

    public void setRich_text_format(int value) { this.rich_text_format = value; }

    public void setSupported_pay_type(String value) { this.supported_pay_type = value; }

    public void setValidity(int value) { this.validity = value; }
}
