/*
 * Wraps an already-found LinearLayout as a ViewBinding, and getRoot returns that same view.
 * IncludePayLayoutBinding.bind creates it for the privacy_policy row.
 */
package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludePrivacyPolicyPayBinding implements ViewBinding {
   public final LinearLayout rootView;

   public IncludePrivacyPolicyPayBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
