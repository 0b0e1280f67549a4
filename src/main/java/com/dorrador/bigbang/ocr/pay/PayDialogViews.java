package com.dorrador.bigbang.ocr.pay;

import android.content.Context;

import com.dorrador.bigbang.ocr.pay.ui.view.CouponLayoutView;
import com.dorrador.bigbang.ocr.pay.ui.view.PlansLayoutView;

import java.lang.ref.Reference;

/**
 * The plan and coupon views of the pay sheet PayDialogTask shows last, and its Context held
 * weakly (its pay view goes to holder.PayLayoutHolder). Each new sheet replaces them; the privilege
 * and comparison links read contextRef.
 */
public final class PayDialogViews {
    public static Reference<Context> contextRef;
    public static PlansLayoutView plansLayout;
    public static CouponLayoutView couponLayout;

    private PayDialogViews() {
    }
}
