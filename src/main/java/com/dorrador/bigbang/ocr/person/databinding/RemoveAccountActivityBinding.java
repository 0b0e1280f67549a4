package com.dorrador.bigbang.ocr.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrador.bigbang.ocr.person.R;

/**
 * View binding for remove_account_activity: the views the code reaches by id.
 */
public final class RemoveAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountStatusRightTv;

  @NonNull
  public final TextView waringTitleTv;

  @NonNull
  public final TextView waringContentTv;

  @NonNull
  public final LinearLayout rootRenewal;

  @NonNull
  public final LinearLayout rootWaring;

  @NonNull
  public final LinearLayout sureLayout;

  @NonNull
  public final LinearLayout removeLayout;

  private RemoveAccountActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView accountStatusRightTv, @NonNull TextView waringTitleTv, @NonNull TextView waringContentTv, @NonNull LinearLayout rootRenewal, @NonNull LinearLayout rootWaring, @NonNull LinearLayout sureLayout, @NonNull LinearLayout removeLayout) {
    this.rootView = rootView;
    this.accountStatusRightTv = accountStatusRightTv;
    this.waringTitleTv = waringTitleTv;
    this.waringContentTv = waringContentTv;
    this.rootRenewal = rootRenewal;
    this.rootWaring = rootWaring;
    this.sureLayout = sureLayout;
    this.removeLayout = removeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_status_right_tv;
      TextView accountStatusRightTv = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusRightTv == null) {
        break missingId;
      }
      id = R.id.waring_title_tv;
      TextView waringTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waringTitleTv == null) {
        break missingId;
      }
      id = R.id.waring_content_tv;
      TextView waringContentTv = ViewBindings.findChildViewById(rootView, id);
      if (waringContentTv == null) {
        break missingId;
      }
      id = R.id.root_renewal;
      LinearLayout rootRenewal = ViewBindings.findChildViewById(rootView, id);
      if (rootRenewal == null) {
        break missingId;
      }
      id = R.id.root_waring;
      LinearLayout rootWaring = ViewBindings.findChildViewById(rootView, id);
      if (rootWaring == null) {
        break missingId;
      }
      id = R.id.sure_layout;
      LinearLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }
      id = R.id.remove_layout;
      LinearLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeLayout == null) {
        break missingId;
      }
      return new RemoveAccountActivityBinding((LinearLayout) rootView, accountStatusRightTv, waringTitleTv, waringContentTv, rootRenewal, rootWaring, sureLayout, removeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
