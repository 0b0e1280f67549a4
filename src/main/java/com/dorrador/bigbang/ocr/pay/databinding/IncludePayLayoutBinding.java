/*
 * Binds the views of the include_pay_layout layout. inflate turns the layout resource into a view
 * tree and passes it to bind, which looks up each required view by id and either builds the
 * binding or throws when a view is absent. The result exposes three payment-method rows with their
 * checkboxes, three alternative button rows with their texts, the price views, and a nested
 * binding that wraps the privacy-policy row. getRoot returns the view given to bind, which must be
 * a LinearLayout.
 */
package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrador.bigbang.ocr.pay.R;

/**
 * View binding for include_pay_layout: the views the code reaches by id.
 */
public final class IncludePayLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wechatPayLayout;

  @NonNull
  public final LinearLayout alipayPayLayout;

  @NonNull
  public final LinearLayout googlePayLayout;

  @NonNull
  public final CheckBox wechatCheckbox;

  @NonNull
  public final CheckBox alipayCheckbox;

  @NonNull
  public final CheckBox googleCheckbox;

  @NonNull
  public final LinearLayout payBtnLayout;

  @NonNull
  public final TextView payBtnDescTv;

  @NonNull
  public final LinearLayout payDisableBtnLayout;

  @NonNull
  public final TextView payDisableBtnDescTv;

  @NonNull
  public final LinearLayout paySameRenewalBtnLayout;

  @NonNull
  public final TextView paySameRenewalDescTv;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * Wraps the privacy_policy LinearLayout found in bind, and its getRoot returns that row.
   */
  @NonNull
  public final IncludePrivacyPolicyPayBinding privacyPolicy;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IncludePayLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout wechatPayLayout, @NonNull LinearLayout alipayPayLayout, @NonNull LinearLayout googlePayLayout, @NonNull CheckBox wechatCheckbox, @NonNull CheckBox alipayCheckbox, @NonNull CheckBox googleCheckbox, @NonNull LinearLayout payBtnLayout, @NonNull TextView payBtnDescTv, @NonNull LinearLayout payDisableBtnLayout, @NonNull TextView payDisableBtnDescTv, @NonNull LinearLayout paySameRenewalBtnLayout, @NonNull TextView paySameRenewalDescTv, @NonNull TextView payPriceTv, @NonNull LinearLayout priceLayout, @NonNull IncludePrivacyPolicyPayBinding privacyPolicy) {
    this.rootView = rootView;
    this.wechatPayLayout = wechatPayLayout;
    this.alipayPayLayout = alipayPayLayout;
    this.googlePayLayout = googlePayLayout;
    this.wechatCheckbox = wechatCheckbox;
    this.alipayCheckbox = alipayCheckbox;
    this.googleCheckbox = googleCheckbox;
    this.payBtnLayout = payBtnLayout;
    this.payBtnDescTv = payBtnDescTv;
    this.payDisableBtnLayout = payDisableBtnLayout;
    this.payDisableBtnDescTv = payDisableBtnDescTv;
    this.paySameRenewalBtnLayout = paySameRenewalBtnLayout;
    this.paySameRenewalDescTv = paySameRenewalDescTv;
    this.payPriceTv = payPriceTv;
    this.priceLayout = priceLayout;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false gives the root layout params generated by that
    // parent, while still returning the layout's own root for bind. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePayLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the labelled block it still holds
    // the id of the view that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported
    // even when several are absent.
    missingId: {
      id = R.id.wechat_pay_layout;
      // findChildViewById searches below rootView. A null result means the tree lacks this id, and
      // the block is left at once.
      LinearLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayLayout == null) {
        break missingId;
      }
      id = R.id.alipay_pay_layout;
      LinearLayout alipayPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayPayLayout == null) {
        break missingId;
      }
      id = R.id.google_pay_layout;
      LinearLayout googlePayLayout = ViewBindings.findChildViewById(rootView, id);
      if (googlePayLayout == null) {
        break missingId;
      }
      id = R.id.wechat_checkbox;
      CheckBox wechatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wechatCheckbox == null) {
        break missingId;
      }
      id = R.id.alipay_checkbox;
      CheckBox alipayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheckbox == null) {
        break missingId;
      }
      id = R.id.google_checkbox;
      CheckBox googleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (googleCheckbox == null) {
        break missingId;
      }
      id = R.id.pay_btn_layout;
      LinearLayout payBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBtnLayout == null) {
        break missingId;
      }
      id = R.id.pay_btn_desc_tv;
      TextView payBtnDescTv = ViewBindings.findChildViewById(rootView, id);
      if (payBtnDescTv == null) {
        break missingId;
      }
      id = R.id.pay_disable_btn_layout;
      LinearLayout payDisableBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (payDisableBtnLayout == null) {
        break missingId;
      }
      id = R.id.pay_disable_btn_desc_tv;
      TextView payDisableBtnDescTv = ViewBindings.findChildViewById(rootView, id);
      if (payDisableBtnDescTv == null) {
        break missingId;
      }
      id = R.id.pay_same_renewal_btn_layout;
      LinearLayout paySameRenewalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (paySameRenewalBtnLayout == null) {
        break missingId;
      }
      id = R.id.pay_same_renewal_desc_tv;
      TextView paySameRenewalDescTv = ViewBindings.findChildViewById(rootView, id);
      if (paySameRenewalDescTv == null) {
        break missingId;
      }
      id = R.id.pay_price_tv;
      TextView payPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
        break missingId;
      }
      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      // The included privacy-policy row is looked up as a plain LinearLayout and wrapped in its
      // own binding below.
      LinearLayout privacyPolicyRoot = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRoot == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // bound tree has a root of another type.
      return new IncludePayLayoutBinding((LinearLayout) rootView, wechatPayLayout, alipayPayLayout, googlePayLayout, wechatCheckbox, alipayCheckbox, googleCheckbox, payBtnLayout, payBtnDescTv, payDisableBtnLayout, payDisableBtnDescTv, paySameRenewalBtnLayout, paySameRenewalDescTv, payPriceTv, priceLayout, new IncludePrivacyPolicyPayBinding(privacyPolicyRoot));
    }
    // Reached only through a break. The failing id is turned into its full resource name, in the
    // form package:id/entry, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
