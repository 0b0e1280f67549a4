/*
 * Gives typed access to the views of the bind-phone screen layout. Both inflate overloads load the
 * layout and pass its root to bind, which looks up each required child by id in a fixed order and
 * hands them to the private constructor. The result exposes each view as a public final field, and
 * exposes the layout's ConstraintLayout root through getRoot. The first lookup that finds nothing
 * ends binding with a NullPointerException naming that id, so no instance is ever built with only
 * some of its views.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.login.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blindMessage;

  @NonNull
  public final TextView changePhoneTv;

  @NonNull
  public final FrameLayout defaltPhoneView;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * 输入验证码
   */
  @NonNull
  public final LinearLayout getCodeInputLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * 获取验证码
   */
  @NonNull
  public final AppCompatButton tvGetCode;

  @NonNull
  public final TextView tvSendPhone;

  /**
   * Private: only bind calls it, and only once all eight lookups have returned a view.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blindMessage,
      @NonNull TextView changePhoneTv, @NonNull FrameLayout defaltPhoneView,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout getCodeInputLayout,
      @NonNull TitleView titleView, @NonNull AppCompatButton tvGetCode,
      @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.blindMessage = blindMessage;
    this.changePhoneTv = changePhoneTv;
    this.defaltPhoneView = defaltPhoneView;
    this.etVerificationCode = etVerificationCode;
    this.getCodeInputLayout = getCodeInputLayout;
    this.titleView = titleView;
    this.tvGetCode = tvGetCode;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent, if any, only supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the error code, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.ViewIds.blind_message;
      TextView blindMessage = ViewBindings.findChildViewById(rootView, id);
      if (blindMessage == null) {
        break missingId;
      }

      id = R.ViewIds.change_phone_tv;
      TextView changePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTv == null) {
        break missingId;
      }

      id = R.ViewIds.defalt_phone_view;
      FrameLayout defaltPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (defaltPhoneView == null) {
        break missingId;
      }

      id = R.ViewIds.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.ViewIds.get_code_input_layout;
      LinearLayout getCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCodeInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.tv_get_code;
      AppCompatButton tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.ViewIds.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, blindMessage, changePhoneTv,
          defaltPhoneView, etVerificationCode, getCodeInputLayout, titleView, tvGetCode,
          tvSendPhone);
    }
    // The failing int id is turned into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
