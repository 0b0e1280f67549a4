/*
 * Shows purchase plans as cards in a RecyclerView and tracks which plan is selected. setPlans
 * replaces the list, selects the first plan and tells the listener, then redraws. onBindViewHolder
 * fills each card from its PlanBean and styles it as selected or normal by comparing it with
 * selectedPlan. Taps go to ClickDispatcher with the adapter, the plan and kind 12. Because rows
 * are recycled, each bind resets margins, visibility, strike-through and colours instead of
 * assuming a fresh view.
 */
package com.dorrador.bigbang.ocr.pay.ui.adapter;

import threading.FoldUtils;
import app.tasks.ClickDispatcher;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter;
import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.bean.PlanBean;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final MultiCallbackAdapter listener;
   /**
    * Raw ArrayList of PlanBean. setPlans is the only method here that changes it.
    */
   public final ArrayList plans = new ArrayList();
   /**
    * Starts as null and is set to the first plan each time setPlans accepts a list. The
    * highlighted card is the one equal to it.
    */
   public PlanBean selectedPlan;

   public PayAdapter(Context context, MultiCallbackAdapter listener) {
      this.context = context;
      this.listener = listener;
   }

   public final void setPlans(List list) {
      // A null or empty list is ignored, so the previous plans and selection stay in place and no
      // callback is sent.
      if (list != null && list.size() != 0) {
         this.plans.clear();
         this.plans.addAll(list);
         PlanBean plan = this.selectedPlan = (PlanBean) this.plans.get(0);
         MultiCallbackAdapter listener = this.listener;
         if (listener != null) {
            // Called before notifyDataSetChanged, so the listener sees the new selection before
            // the cards redraw.
            listener.onPlanSelected(plan);
         }

         this.notifyDataSetChanged();
      }
   }

   @Override
   public final int getItemCount() {
      return this.plans.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      ArrayList plans = this.plans;
      // Extra right margin after the last plan card
      if (position == plans.size() - 1) {
         // Only the last card gets 12dp. With three plans, position 2 gets it and positions 0 and
         // 1 keep the default.
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
         layoutParams.rightMargin = AppUtils2.dpToPx(12.0F);
         viewHolder.itemView.setLayoutParams(layoutParams);
      } else {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
         // A recycled view last bound as the final card still has the 12dp margin, so it is reset
         // to the margin captured when its holder was created. The check skips a layout request
         // when nothing changed.
         if (layoutParams.rightMargin != viewHolder.defaultRightMargin) {
            layoutParams.rightMargin = viewHolder.defaultRightMargin;
            viewHolder.itemView.setLayoutParams(layoutParams);
         }
      }

      PlanBean plan = (PlanBean) plans.get(position);
      viewHolder.titleText.setText(plan.getName());
      TextView newUserText = viewHolder.newUserText;
      // TextUtils.isEmpty treats null and "" alike, so a plan without dlabel hides the badge.
      if (TextUtils.isEmpty(plan.dlabel)) {
         newUserText.setVisibility(View.GONE);
      } else {
         newUserText.setVisibility(View.VISIBLE);
         newUserText.setText(plan.dlabel);
      }

      String richText = plan.rich_text;
      TextView discountPriceText = viewHolder.discountPriceText;
      if (richText != null && !TextUtils.isEmpty(richText)) {
         discountPriceText.setText(plan.rich_text);
         // Format 1 adds strike-through. Any other value clears the flag, which a recycled view
         // may still carry from an earlier plan.
         if (plan.rich_text_format == 1) {
            discountPriceText.setPaintFlags(discountPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         } else {
            discountPriceText.setPaintFlags(discountPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
         }
         discountPriceText.setVisibility(View.VISIBLE);
      } else {
         discountPriceText.setVisibility(View.GONE);
      }

      TextView priceText = viewHolder.priceText;
      priceText.setText(plan.price);
      // The currency symbol follows FoldUtils.isOverseas(): a dollar sign when it returns true,
      // the yen sign otherwise.
      String unit = FoldUtils.isOverseas() ? "$" : "\u00a5";
      TextView unitText = viewHolder.unitText;
      unitText.setText(unit);
      // A new dispatcher is created on every bind, so the click carries the plan now bound to this
      // view.
      viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, plan, 12));
      PlanBean selected = this.selectedPlan;
      TextView titleText = viewHolder.titleText;
      ImageView bgImage = viewHolder.bgImage;
      // Compared with equals, so the highlight follows PlanBean's notion of equality. When no plan
      // is selected, every card uses the normal palette.
      if (selected != null && selected.equals(plan)) {
         bgImage.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.svg_pay_select_bg));
         titleText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_744435));
         discountPriceText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_B87E37));
         priceText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_6D4219));
         unitText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_744435));
      } else {
         bgImage.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.svg_pay_normal_bg));
         titleText.setTextColor(ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info));
         discountPriceText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_696969));
         priceText.setTextColor(ContextCompat.getColor(AppUtils2.app, com.dorrador.bigbang.ocr.common.ui.R.color.color_3A3736));
         unitText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.color_696969));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with the parent but not attached, so the view gets RecyclerView layout params,
      // which ViewHolder reads as margin params.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_pay_price_layout, parent, false);
      return new ViewHolder(view);
   }

   public static class ViewHolder extends RecyclerView.ViewHolder {
      public final ImageView bgImage;
      public final TextView titleText;
      public final TextView newUserText;
      public final TextView unitText;
      public final TextView priceText;
      public final TextView discountPriceText;
      /**
       * Right margin from the layout file, read before any bind changes it. onBindViewHolder
       * restores it for every card except the last.
       */
      private final int defaultRightMargin;

      public ViewHolder(View view) {
         super(view);
         this.defaultRightMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
         this.bgImage = (ImageView) view.findViewById(R.id.bg_iv);
         this.titleText = (TextView) view.findViewById(R.id.title_tv);
         this.newUserText = (TextView) view.findViewById(R.id.new_user_tv);
         this.unitText = (TextView) view.findViewById(R.id.unit_tv);
         this.priceText = (TextView) view.findViewById(R.id.price_tv);
         this.discountPriceText = (TextView) view.findViewById(R.id.discount_price_tv);
         TextView latePriceText = (TextView) view.findViewById(R.id.late_price_tv);
      }
   }
}
