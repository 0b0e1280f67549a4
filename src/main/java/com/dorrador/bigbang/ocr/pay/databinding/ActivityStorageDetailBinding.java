package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrador.bigbang.ocr.pay.R;

/**
 * ViewBinding for activity_storage_detail: the four storage rows' titles and their amounts (VIP,
 * registration, clock-in and activity storage).
 */
public final class ActivityStorageDetailBinding implements ViewBinding {
   private final View rootView;
   public final TextView root1StorageTv;
   public final TextView root2StorageTv;
   public final TextView root3StorageTv;
   public final TextView root4StorageTv;
   public final TextView vipStorageView;
   public final TextView registerStorageView;
   public final TextView clockInStorageView;
   public final TextView activeStorageView;

   private ActivityStorageDetailBinding(View rootView, TextView root1StorageTv, TextView root2StorageTv, TextView root3StorageTv, TextView root4StorageTv, TextView vipStorageView, TextView registerStorageView, TextView clockInStorageView, TextView activeStorageView) {
      this.rootView = rootView;
      this.root1StorageTv = root1StorageTv;
      this.root2StorageTv = root2StorageTv;
      this.root3StorageTv = root3StorageTv;
      this.root4StorageTv = root4StorageTv;
      this.vipStorageView = vipStorageView;
      this.registerStorageView = registerStorageView;
      this.clockInStorageView = clockInStorageView;
      this.activeStorageView = activeStorageView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ActivityStorageDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityStorageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_storage_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityStorageDetailBinding bind(View rootView) {
      return new ActivityStorageDetailBinding(rootView,
            rootView.findViewById(R.id.root1_storage_tv),
            rootView.findViewById(R.id.root2_storage_tv),
            rootView.findViewById(R.id.root3_storage_tv),
            rootView.findViewById(R.id.root4_storage_tv),
            rootView.findViewById(R.id.vip_storage_view),
            rootView.findViewById(R.id.register_storage_view),
            rootView.findViewById(R.id.clock_in_storage_view),
            rootView.findViewById(R.id.active_storage_view));
   }
}
