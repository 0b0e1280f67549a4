/*
 * Holds Android view ids, sorted by name in character-code order so that uppercase letters and
 * digits come before "_", with ids rising along that order but not without gaps.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$id {
    public static int alipay_checkbox = 0x7f0900a8;
    public static int alipay_pay_layout = 0x7f0900a9;
    public static int bg_iv = 0x7f0900f9;
    public static int ck_privacy_policy = 0x7f090188;
    /**
     * close, close_dialog and close_iv are three different ids (0x7f09019c, 0x7f09019f,
     * 0x7f0901a1); looking up a view with the wrong one finds a different view or none.
     */
    public static int close = 0x7f09019c;
    public static int close_dialog = 0x7f09019f;
    public static int close_iv = 0x7f0901a1;
    public static int cloud_more_iv = 0x7f0901a8;
    public static int cloud_space_tv = 0x7f0901ae;
    public static int content = 0x7f0901e5;
    public static int coupon_tv = 0x7f090228;
    public static int coupon_view = 0x7f09022a;
    /**
     * current_price_layout, future_price_layout and next_pay_price_root are unrelated ids
     * (0x7f090242, 0x7f09038c, 0x7f090633); their values carry no grouping, only name order.
     */
    public static int current_price_layout = 0x7f090242;
    public static int discount_price_tv = 0x7f090280;
    public static int faq_iv = 0x7f090300;
    public static int faq_recyclerview = 0x7f090301;
    public static int future_price_layout = 0x7f09038c;
    public static int gift = 0x7f090396;
    public static int google_checkbox = 0x7f09039c;
    public static int google_pay_layout = 0x7f09039d;
    public static int iv_logo = 0x7f09046f;
    public static int kai_ye_tv = 0x7f0904b0;
    public static int language_en = 0x7f0904b6;
    public static int language_zh = 0x7f0904b8;
    public static int late_price_tv = 0x7f0904ba;
    public static int line_1_1 = 0x7f0904d6;
    public static int line_1_2 = 0x7f0904d7;
    public static int main = 0x7f09055d;
    public static int main_layout = 0x7f09055f;
    public static int member_layout = 0x7f09059c;
    public static int more_layout = 0x7f0905e7;
    public static int negative = 0x7f09061e;
    public static int new_user_tv = 0x7f090630;
    public static int next_pay_price_root = 0x7f090633;
    public static int next_pay_price_tv = 0x7f090634;
    public static int next_pay_time_root = 0x7f090635;
    public static int next_pay_time_title_tv = 0x7f090636;
    public static int next_pay_time_tv = 0x7f090637;
    public static int nick_name_tv = 0x7f09063b;
    public static int pay_btn_desc_tv = 0x7f0906de;
    public static int pay_btn_layout = 0x7f0906df;
    public static int pay_disable_btn_desc_tv = 0x7f0906e7;
    public static int pay_disable_btn_layout = 0x7f0906e8;
    /**
     * These ints are not final, so they cannot serve as switch case labels; code comparing view
     * ids must use if/else instead.
     */
    public static int pay_layout = 0x7f0906eb;
    public static int pay_price_tv = 0x7f0906ee;
    public static int pay_record_iv = 0x7f0906f1;
    public static int pay_record_tv = 0x7f0906f2;
    public static int pay_same_renewal_btn_layout = 0x7f0906f3;
    public static int pay_same_renewal_desc_tv = 0x7f0906f4;
    public static int plan_layout_view = 0x7f090721;
    public static int positive = 0x7f090734;
    /**
     * price_LinearLayout_tv (0x7f090740) precedes price_tv (0x7f090742) because "L" has a lower
     * character code than "t".
     */
    public static int price_LinearLayout_tv = 0x7f090740;
    public static int price_tv = 0x7f090742;
    public static int privacy_policy = 0x7f090743;
    public static int privilege_more_layout = 0x7f090744;
    public static int privilege_recyclerview = 0x7f090745;
    public static int question_tv = 0x7f09075a;
    public static int recyclerview = 0x7f090796;
    /**
     * root1 (0x7f0907e8) and root_1 (0x7f0907ec) are distinct ids despite near-identical names;
     * "1" sorts before "_", which is why root1 comes first.
     */
    public static int root1 = 0x7f0907e8;
    public static int root_1 = 0x7f0907ec;
    public static int root_1_storage_tv = 0x7f0907ed;
    public static int root_1_title_tv = 0x7f0907ee;
    public static int root_1_tv = 0x7f0907ef;
    /**
     * Only root_2, root_3 and root_4 have a _layout id, so code handling all four root groups
     * alike cannot look up a root_1_layout field.
     */
    public static int root_2 = 0x7f0907f0;
    public static int root_2_layout = 0x7f0907f1;
    public static int root_2_storage_tv = 0x7f0907f2;
    public static int root_2_title_tv = 0x7f0907f3;
    public static int root_2_tv = 0x7f0907f4;
    public static int root_3 = 0x7f0907f5;
    public static int root_3_layout = 0x7f0907f6;
    public static int root_3_storage_tv = 0x7f0907f7;
    public static int root_3_title_tv = 0x7f0907f8;
    public static int root_3_tv = 0x7f0907f9;
    public static int root_4 = 0x7f0907fa;
    public static int root_4_layout = 0x7f0907fb;
    public static int root_4_storage_tv = 0x7f0907fc;
    public static int root_4_title_tv = 0x7f0907fd;
    public static int root_4_tv = 0x7f0907fe;
    public static int space_1 = 0x7f0908ca;
    public static int space_2 = 0x7f0908cb;
    public static int space_switch = 0x7f0908d2;
    public static int subscribe_product = 0x7f09090d;
    public static int subscribe_product_tv = 0x7f09090e;
    public static int switch_auto_pay = 0x7f090920;
    public static int switch_auto_pay_view = 0x7f090921;
    public static int thumb = 0x7f090989;
    public static int thumb_root = 0x7f09098a;
    public static int time_tv = 0x7f09098e;
    public static int title = 0x7f090996;
    public static int title_tv = 0x7f0909a2;
    public static int title_view = 0x7f0909a3;
    public static int title_view_privilege = 0x7f0909a4;
    /**
     * tvPrivacyPolicy (0x7f0909ea) sorts ahead of tv_cancel (0x7f0909fc) since "P" comes before
     * "_" by character code; privacy_policy (0x7f090743) and ck_privacy_policy (0x7f090188) are
     * further distinct ids.
     */
    public static int tvPrivacyPolicy = 0x7f0909ea;
    public static int tv_cancel = 0x7f0909fc;
    public static int tv_content = 0x7f090a07;
    public static int tv_name = 0x7f090a4b;
    public static int tv_pay_desc = 0x7f090a57;
    public static int tv_price_desc = 0x7f090a62;
    public static int tv_title = 0x7f090ab1;
    public static int unit_tv = 0x7f090ae5;
    public static int use_btn_desc_tv = 0x7f090aee;
    public static int use_btn_layout = 0x7f090aef;
    public static int vip_logo_iv = 0x7f090b3f;
    public static int vip_timeout_logo_iv = 0x7f090b40;
    public static int wechat_checkbox = 0x7f090b65;
    public static int wechat_pay_layout = 0x7f090b68;
    /**
     * Private constructor blocks instantiation from other classes; the class only namespaces its
     * static fields.
     */
    private R$id() {}
}
