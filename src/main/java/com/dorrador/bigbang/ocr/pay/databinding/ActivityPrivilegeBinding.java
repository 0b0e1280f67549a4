package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.ui.view.PayLayoutView;

/**
 * ViewBinding for activity_privilege: the member's avatar, nickname and membership time, the
 * privilege block (root1) and the pay section.
 */
public final class ActivityPrivilegeBinding implements ViewBinding {
   private final View rootView;
   public final ImageView thumb;
   public final TextView nickNameTv;
   public final TextView timeTv;
   public final View root1;
   public final PayLayoutView payLayout;

   private ActivityPrivilegeBinding(View rootView, ImageView thumb, TextView nickNameTv, TextView timeTv, View root1, PayLayoutView payLayout) {
      this.rootView = rootView;
      this.thumb = thumb;
      this.nickNameTv = nickNameTv;
      this.timeTv = timeTv;
      this.root1 = root1;
      this.payLayout = payLayout;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ActivityPrivilegeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_privilege, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityPrivilegeBinding bind(View rootView) {
      return new ActivityPrivilegeBinding(rootView,
            rootView.findViewById(R.id.thumb),
            rootView.findViewById(R.id.nick_name_tv),
            rootView.findViewById(R.id.time_tv),
            rootView.findViewById(R.id.root1),
            rootView.findViewById(R.id.pay_layout));
   }
}
