package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the pay section's views; getRoot returns the LinearLayout passed in as rootView.
 */
public final class IncludePayLayoutBinding implements ViewBinding {
   public final LinearLayout agreeLayout;
   public final AppCompatCheckBox agreeCheckBox;
   public final LinearLayout discountLayout;
   public final TextView discountText;
   public final LinearLayout extraLayout;
   public final LinearLayout privacyLayout;
   public final TextView privacyText;
   public final LinearLayout priceLayout;
   public final TextView priceText;
   public final AppCompatCheckBox privacyCheckBox;
   public final IncludePrivacyPolicyPayBinding privacyPolicy;
   public final AppCompatCheckBox renewCheckBox;
   public final LinearLayout renewLayout;
   public final LinearLayout rootView;

   /**
    * Parameter order differs from field declaration order, so callers must match arguments by
    * position, not by field layout. The nested privacy policy binding is kept as a binding, not a
    * view.
    */
   public IncludePayLayoutBinding(LinearLayout rootView, AppCompatCheckBox agreeCheckBox, LinearLayout agreeLayout, AppCompatCheckBox renewCheckBox, LinearLayout renewLayout, TextView view, LinearLayout priceLayout, TextView priceText, LinearLayout discountLayout, TextView discountText, LinearLayout privacyLayout, TextView privacyText, IncludePrivacyPolicyPayBinding privacyPolicy, AppCompatCheckBox privacyCheckBox, LinearLayout extraLayout) {
      this.rootView = rootView;
      this.agreeCheckBox = agreeCheckBox;
      this.agreeLayout = agreeLayout;
      this.renewCheckBox = renewCheckBox;
      this.renewLayout = renewLayout;
      this.priceLayout = priceLayout;
      this.priceText = priceText;
      this.discountLayout = discountLayout;
      this.discountText = discountText;
      this.privacyLayout = privacyLayout;
      this.privacyText = privacyText;
      this.privacyPolicy = privacyPolicy;
      this.privacyCheckBox = privacyCheckBox;
      this.extraLayout = extraLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
