/*
 * Lists feature privileges as rows with an icon and a name. getPrivilegeItems builds a default set
 * of eight items, with the fourth chosen by region. The adapter shows whatever list it was given
 * and sends taps to ClickDispatcher with the item and kind 13.
 */
package com.dorrador.bigbang.ocr.pay.ui.adapter;

import threading.FoldUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ClickDispatcher;

import privilege.OnPrivilegeClickListener;
import privilege.PrivilegeItem;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.pay.R;

import java.util.ArrayList;

public class PrivilegeAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * Kept by reference, not copied, so later changes to the caller's list appear once the adapter
    * is notified.
    */
   public final ArrayList items;
   public final OnPrivilegeClickListener listener;

   public PrivilegeAdapter(Context context, ArrayList items, OnPrivilegeClickListener listener) {
      this.context = context;
      this.items = items;
      this.listener = listener;
   }

   /**
    * Fills a PrivilegeItem with a drawable resource id and a display name that has already been
    * resolved.
    */
   public static PrivilegeItem createItem(int iconResId, String name) {
      PrivilegeItem item = new PrivilegeItem();
      item.iconResId = iconResId;
      item.name = name;
      return item;
   }

   /**
    * Always returns eight items in a fixed order. Names are looked up from string resources each
    * time this is called.
    */
   public static ArrayList getPrivilegeItems() {
      ArrayList list = new ArrayList();
      list.add(createItem(R.drawable.ic_pay_scan, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.doc_scan)));
      list.add(createItem(R.drawable.ic_pay_recognize, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.recognition)));
      list.add(createItem(R.drawable.ic_pay_card_scan, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.card_scan)));
      // Overseas builds show picture translation in the fourth place. Others show a cloud-space
      // entry whose string is formatted with the number 20.
      if (FoldUtils.isOverseas()) {
         list.add(createItem(R.drawable.ic_pay_pic_translate, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.pic_translate)));
      } else {
         list.add(createItem(R.drawable.ic_pay_clod_2gb, AppUtils2.getStringFormatted(com.dorrador.bigbang.ocr.resource.R.string.cloud_space_2g, Integer.valueOf(20))));
      }
      list.add(createItem(R.drawable.ic_pay_id_photo, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.id_photo)));
      list.add(createItem(R.drawable.ic_pay_page_erasure, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.paper_erasure)));
      list.add(createItem(R.drawable.ic_pay_table, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.table_recognize)));
      list.add(createItem(R.drawable.ic_pay_ocr_correct, AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.pic_oral_correction)));
      return list;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      PrivilegeItem item = (PrivilegeItem) this.items.get(position);
      viewHolder.nameText.setText(item.name);
      viewHolder.iconImage.setImageResource(item.iconResId);
      // A new dispatcher on each bind ties the click to the item now shown in this recycled row.
      viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, item, 13));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_privilege_layout, parent, false);
      return new ViewHolder(view);
   }

   public static class ViewHolder extends RecyclerView.ViewHolder {
      public final ImageView iconImage;
      public final TextView nameText;

      public ViewHolder(View view) {
         super(view);
         this.iconImage = (ImageView) view.findViewById(R.id.iv_logo);
         this.nameText = (TextView) view.findViewById(R.id.tv_name);
      }
   }
}
