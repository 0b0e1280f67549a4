/*
 * Wraps the item_country_region_large_padding layout, whose LinearLayout root holds two TextViews,
 * tvCode and tvName, looked up by the same ids tv_code and tv_name. inflate passes the new view to
 * bind. bind throws with the resource name of the first view it cannot find.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;

public final class ItemCountryRegionLargePaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ItemCountryRegionLargePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryRegionLargePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_country_region_large_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemCountryRegionLargePaddingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCountryRegionLargePaddingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the exception names the missing view;
    // tv_code is checked first.
    missingId: {
      id = R.ViewIds.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails on the cast.
      return new ItemCountryRegionLargePaddingBinding((LinearLayout) rootView, tvCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
