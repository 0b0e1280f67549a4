/*
 * Exposes the views of the fragment_login_other_dialog layout as typed fields and holds two
 * data-binding variables: a ProxyClick handler and a LoginOtherDialogModel. Callers obtain an
 * instance through the static inflate or bind factories. Those factories funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. The
 * no-component overloads fill in DataBindingUtil.getDefaultComponent(). After creation, the caller
 * supplies the handler and model through setClick and setViewModel, which a concrete subclass
 * implements.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel;

/**
 * Abstract because the two variable setters have no body here. The views, getters and factories
 * are shared, and the setters are implemented by a subclass.
 */
public abstract class FragmentLoginOtherDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  @NonNull
  public final ImageView loginEmail;

  @NonNull
  public final TextView loginFragmentViewOtherLoginTip;

  @NonNull
  public final ImageView loginGoogle;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final LinearLayout loginOtherFragmentInput2;

  @NonNull
  public final View loginOtherFragmentInputVertical;

  @NonNull
  public final TextView loginOtherFragmentTitle;

  @NonNull
  public final TextView loginOtherFragmentTvPhoneFirst;

  @NonNull
  public final ImageView loginWx;

  /**
   * Typed as another binding rather than a View, so the included section's own views are reached
   * through this object.
   */
  @NonNull
  public final IncludePrivacyPolicyBinding privacyPolicy;

  @NonNull
  public final TextView registerAccount;

  @NonNull
  public final ImageButton showPassword;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatButton tvGetCode;

  @NonNull
  public final TextView tvGetPhone;

  @NonNull
  public final TextView tvLastLogin;

  @Bindable
  protected LoginOtherDialogFragment.ProxyClick mClick;

  @Bindable
  protected LoginOtherDialogModel mViewModel;

  /**
   * The superclass receives _bindingComponent, _root and _localFieldCount. Every remaining
   * argument is copied into a final field of the same name, so the view references cannot be
   * swapped after construction.
   */
  public FragmentLoginOtherDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, ConstraintLayout clBottom,
      EditText etEmail, EditText etPassword, EditText etPhone, EditText etVerificationCode,
      TextView forgotPassword, ImageButton ibPhoneNumberDelete, ImageView loginEmail,
      TextView loginFragmentViewOtherLoginTip, ImageView loginGoogle,
      LinearLayout loginOtherFragmentInput1, LinearLayout loginOtherFragmentInput2,
      View loginOtherFragmentInputVertical, TextView loginOtherFragmentTitle,
      TextView loginOtherFragmentTvPhoneFirst, ImageView loginWx,
      IncludePrivacyPolicyBinding privacyPolicy, TextView registerAccount, ImageButton showPassword,
      LinearLayout topLayout, AppCompatButton tvGetCode, TextView tvGetPhone,
      TextView tvLastLogin) {
    // Must run before the field assignments, because Java requires the superclass constructor call
    // to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.clBottom = clBottom;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.forgotPassword = forgotPassword;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginEmail = loginEmail;
    this.loginFragmentViewOtherLoginTip = loginFragmentViewOtherLoginTip;
    this.loginGoogle = loginGoogle;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
    this.loginOtherFragmentInputVertical = loginOtherFragmentInputVertical;
    this.loginOtherFragmentTitle = loginOtherFragmentTitle;
    this.loginOtherFragmentTvPhoneFirst = loginOtherFragmentTvPhoneFirst;
    this.loginWx = loginWx;
    this.privacyPolicy = privacyPolicy;
    this.registerAccount = registerAccount;
    this.showPassword = showPassword;
    this.topLayout = topLayout;
    this.tvGetCode = tvGetCode;
    this.tvGetPhone = tvGetPhone;
    this.tvLastLogin = tvLastLogin;
  }

  public abstract void setClick(@Nullable LoginOtherDialogFragment.ProxyClick click);

  @Nullable
  public LoginOtherDialogFragment.ProxyClick getClick() {
    // Hands back whatever is stored in mClick without any checks, so it can be null.
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginOtherDialogModel viewModel);

  @Nullable
  public LoginOtherDialogModel getViewModel() {
    // Same as getClick: returns the stored mViewModel as is, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and only adds the default component before
    // going to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginOtherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false. The result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginOtherDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout resource. The explicit type argument
    // fixes the returned binding type.
    return ViewDataBinding.<FragmentLoginOtherDialogBinding>inflateInternal(inflater, R.layout.fragment_login_other_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginOtherDialogBinding>inflateInternal(inflater, R.layout.fragment_login_other_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentLoginOtherDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns ViewDataBinding, so the result is cast down. The layout id tells
    // it which layout the view is expected to come from.
    return (FragmentLoginOtherDialogBinding)bind(component, view, R.layout.fragment_login_other_dialog);
  }
}
