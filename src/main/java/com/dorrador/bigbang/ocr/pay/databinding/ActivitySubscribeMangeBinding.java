package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrador.bigbang.ocr.pay.R;

/**
 * ViewBinding for activity_subscribe_mange: the member's avatar and nickname; the screen looks up
 * its other views itself.
 */
public final class ActivitySubscribeMangeBinding implements ViewBinding {
   private final View rootView;
   public final ImageView thumb;
   public final TextView nickNameTv;

   private ActivitySubscribeMangeBinding(View rootView, ImageView thumb, TextView nickNameTv) {
      this.rootView = rootView;
      this.thumb = thumb;
      this.nickNameTv = nickNameTv;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ActivitySubscribeMangeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivitySubscribeMangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_subscribe_mange, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivitySubscribeMangeBinding bind(View rootView) {
      return new ActivitySubscribeMangeBinding(rootView,
            rootView.findViewById(R.id.thumb),
            rootView.findViewById(R.id.nick_name_tv));
   }
}
