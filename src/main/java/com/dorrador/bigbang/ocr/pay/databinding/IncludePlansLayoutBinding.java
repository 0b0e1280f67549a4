/*
 * Binds include_plans_layout, whose LinearLayout root holds a RecyclerView and two text views for
 * the price description and the plan title. inflate passes the inflated root to bind, which finds
 * each view by id and throws with the name of the first one that is missing.
 */
package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrador.bigbang.ocr.pay.R;

/**
 * View binding for include_plans_layout: the views the code reaches by id.
 */
public final class IncludePlansLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView planTitle;

  private IncludePlansLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull TextView tvPriceDesc, @NonNull TextView planTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvPriceDesc = tvPriceDesc;
    this.planTitle = planTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_plans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlansLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports the view that was
    // actually missing.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }
      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all three views are found.
      return new IncludePlansLayoutBinding((LinearLayout) rootView, recyclerview, tvPriceDesc, planTitle);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
