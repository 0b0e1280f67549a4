/*
 * Wraps an inflated row whose LinearLayout root holds a CheckBox and a TextView, and gives typed
 * access to both children. inflate builds the view and hands it to bind. bind looks up each child
 * by id and fails at once, naming the resource of the first child that is missing.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;

public final class IncludePrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public static IncludePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand afterwards, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_privacy_policy, parent, false);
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

  private IncludePrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckPrivacyPolicy, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.ckPrivacyPolicy = ckPrivacyPolicy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public static IncludePrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the exception names the view that was
    // not found.
    missingId: {
      id = R.ViewIds.ck_privacy_policy;
      CheckBox ckPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ckPrivacyPolicy == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails on this cast.
      return new IncludePrivacyPolicyBinding((LinearLayout) rootView, ckPrivacyPolicy,
          tvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
