/*
 * Holds Android layout resource ids as non-final statics that any code can reassign, sorted by
 * name as text with ids rising in that order, each resolved to a layout through the platform.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$layout {
    public static int activity_privilege = 0x7f0c0055;
    public static int activity_storage_detail = 0x7f0c0068;
    public static int activity_subscribe_mange = 0x7f0c0069;
    public static int dialog_auto_renewal = 0x7f0c009e;
    public static int dialog_cancel_auto_renewal = 0x7f0c00a0;
    public static int dialog_cunpon_layout = 0x7f0c00b2;
    public static int dialog_ios_cancel_auto_renewal = 0x7f0c00bd;
    public static int dialog_ios_hint_cancel_auto_renewal = 0x7f0c00be;
    public static int dialog_ios_pay_error_layout = 0x7f0c00bf;
    public static int dialog_pay_layout = 0x7f0c00cd;
    public static int include_pay_layout = 0x7f0c0140;
    public static int include_plans_layout = 0x7f0c0142;
    public static int include_privacy_policy_pay = 0x7f0c0144;
    public static int item_coupon_layout = 0x7f0c0177;
    public static int item_pay_price_layout = 0x7f0c0196;
    public static int item_privilege_layout = 0x7f0c019f;
    public static int item_question_layout = 0x7f0c01a3;
    /**
     * Private so other classes cannot create instances; a layout is read as, for example,
     * R$layout.dialog_pay_layout, value 0x7f0c00cd.
     */
    private R$layout() {}
}
