package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the plan section root and its title text view.
 */
public final class IncludePlansLayoutBinding implements ViewBinding {
   public final TextView planTitle;
   public final LinearLayout rootView;

   /**
    * The root is a LinearLayout, and getRoot returns it.
    */
   public IncludePlansLayoutBinding(LinearLayout rootView, TextView planTitle) {
      this.rootView = rootView;
      this.planTitle = planTitle;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
