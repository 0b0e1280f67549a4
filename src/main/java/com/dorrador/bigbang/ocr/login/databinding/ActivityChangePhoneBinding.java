/*
 * Gives typed access to the views of the change-phone screen layout, which has both a phone-number
 * input and a verification-code input. The inflate overloads load the layout and pass its root to
 * bind. bind looks up each of the seventeen required children by id in a fixed order and gives
 * them all to the private constructor. Callers reach every view through a public final field and
 * the root through getRoot. If any lookup finds nothing, bind throws a NullPointerException naming
 * that id instead of returning an incomplete binding.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.login.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blindMessage;

  @NonNull
  public final TextView blindMessage1;

  @NonNull
  public final TextView changeMessage;

  @NonNull
  public final FrameLayout changeMessageView;

  @NonNull
  public final ConstraintLayout changePhoneLayout;

  @NonNull
  public final TextView changePhoneTv;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * 验证码输入布局
   */
  @NonNull
  public final ConstraintLayout getCodeInputLayout;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View loginOtherFragmentInputVertical;

  @NonNull
  public final TextView loginOtherFragmentTvPhoneFirst;

  @NonNull
  public final ConstraintLayout phoneInputLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final AppCompatButton tvDone;

  /**
   * 获取验证码
   */
  @NonNull
  public final AppCompatButton tvGetCode;

  @NonNull
  public final TextView tvSendPhone;

  /**
   * Private: only bind calls it, and only after every lookup has produced a non-null view, so each
   * public field is set.
   */
  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blindMessage, @NonNull TextView blindMessage1,
      @NonNull TextView changeMessage, @NonNull FrameLayout changeMessageView,
      @NonNull ConstraintLayout changePhoneLayout, @NonNull TextView changePhoneTv,
      @NonNull EditText etPhone, @NonNull EditText etVerificationCode,
      @NonNull ConstraintLayout getCodeInputLayout, @NonNull ImageButton ibPhoneNumberDelete,
      @NonNull View loginOtherFragmentInputVertical,
      @NonNull TextView loginOtherFragmentTvPhoneFirst,
      @NonNull ConstraintLayout phoneInputLayout, @NonNull TitleView titleView,
      @NonNull AppCompatButton tvDone, @NonNull AppCompatButton tvGetCode,
      @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.blindMessage = blindMessage;
    this.blindMessage1 = blindMessage1;
    this.changeMessage = changeMessage;
    this.changeMessageView = changeMessageView;
    this.changePhoneLayout = changePhoneLayout;
    this.changePhoneTv = changePhoneTv;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.getCodeInputLayout = getCodeInputLayout;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginOtherFragmentInputVertical = loginOtherFragmentInputVertical;
    this.loginOtherFragmentTvPhoneFirst = loginOtherFragmentTvPhoneFirst;
    this.phoneInputLayout = phoneInputLayout;
    this.titleView = titleView;
    this.tvDone = tvDone;
    this.tvGetCode = tvGetCode;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent. The parent, if given, only supplies layout params, and attaching happens next.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the error code
    // holding the id that failed. For example, if et_phone is absent, the six earlier lookups
    // succeed and id is left at R.ViewIds.et_phone when the break happens.
    missingId: {
      id = R.ViewIds.blind_message;
      TextView blindMessage = ViewBindings.findChildViewById(rootView, id);
      if (blindMessage == null) {
        break missingId;
      }

      id = R.ViewIds.blind_message_1;
      TextView blindMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (blindMessage1 == null) {
        break missingId;
      }

      id = R.ViewIds.change_message;
      TextView changeMessage = ViewBindings.findChildViewById(rootView, id);
      if (changeMessage == null) {
        break missingId;
      }

      id = R.ViewIds.change_message_view;
      FrameLayout changeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (changeMessageView == null) {
        break missingId;
      }

      id = R.ViewIds.change_phone_layout;
      ConstraintLayout changePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneLayout == null) {
        break missingId;
      }

      id = R.ViewIds.change_phone_tv;
      TextView changePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTv == null) {
        break missingId;
      }

      id = R.ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.ViewIds.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.ViewIds.get_code_input_layout;
      ConstraintLayout getCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCodeInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ib_phone_number_delete;
      ImageButton ibPhoneNumberDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoneNumberDelete == null) {
        break missingId;
      }

      id = R.ViewIds.login_other_fragment_input_vertical;
      View loginOtherFragmentInputVertical = ViewBindings.findChildViewById(rootView, id);
      if (loginOtherFragmentInputVertical == null) {
        break missingId;
      }

      id = R.ViewIds.login_other_fragment_tv_phone_first;
      TextView loginOtherFragmentTvPhoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (loginOtherFragmentTvPhoneFirst == null) {
        break missingId;
      }

      id = R.ViewIds.phone_input_layout;
      ConstraintLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.tv_done;
      AppCompatButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      // Reached only once all seventeen lookups have succeeded.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, blindMessage,
          blindMessage1, changeMessage, changeMessageView, changePhoneLayout, changePhoneTv, etPhone,
          etVerificationCode, getCodeInputLayout, ibPhoneNumberDelete, loginOtherFragmentInputVertical,
          loginOtherFragmentTvPhoneFirst, phoneInputLayout, titleView, tvDone, tvGetCode,
          tvSendPhone);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
