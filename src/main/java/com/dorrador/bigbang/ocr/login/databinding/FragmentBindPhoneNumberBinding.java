/*
 * Declares the data binding class for the fragment_bind_phone_number layout. It holds final
 * references to the layout's views, including a nested IncludePrivacyPolicyBinding, plus two
 * bindable variables: a view model and a ProxyClick handler. The setters for those variables are
 * abstract, while the getters read the protected fields directly. Every inflate and bind overload
 * goes through ViewDataBinding, passing this layout's id and a binding component. The shorter
 * overloads fill in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel;

public abstract class FragmentBindPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  @NonNull
  public final TextView loginOtherFragmentCodeTip;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final LinearLayout loginOtherFragmentInput2;

  @NonNull
  public final View loginOtherFragmentInputVertical;

  @NonNull
  public final ImageView loginOtherFragmentIvBack;

  @NonNull
  public final ImageView loginOtherFragmentIvLogo;

  @NonNull
  public final TextView loginOtherFragmentNumberTip;

  @NonNull
  public final TextView loginOtherFragmentTitle;

  @NonNull
  public final TextView loginOtherFragmentTvPhoneFirst;

  @NonNull
  public final TextView loginOtherFragmentWelcome;

  @NonNull
  public final AppCompatButton loginPhoneNumber;

  /**
   * Passed in by the constructor rather than looked up, so the included layout's views are reached
   * through this nested binding.
   */
  @NonNull
  public final IncludePrivacyPolicyBinding privacyPolicy;

  @NonNull
  public final TextView tvGetCode;

  @Bindable
  protected BindPhoneNumberViewModel mViewModel;

  @Bindable
  protected BindPhoneNumberFragment.ProxyClick mClick;

  public FragmentBindPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etVerificationCode, ImageButton ibPhoneNumberDelete,
      TextView loginOtherFragmentCodeTip, LinearLayout loginOtherFragmentInput1,
      LinearLayout loginOtherFragmentInput2, View loginOtherFragmentInputVertical,
      ImageView loginOtherFragmentIvBack, ImageView loginOtherFragmentIvLogo,
      TextView loginOtherFragmentNumberTip, TextView loginOtherFragmentTitle,
      TextView loginOtherFragmentTvPhoneFirst, TextView loginOtherFragmentWelcome,
      AppCompatButton loginPhoneNumber, IncludePrivacyPolicyBinding privacyPolicy,
      TextView tvGetCode) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for this
    // binding, and it is passed through unchanged. Each view argument is then stored in its final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
    this.loginOtherFragmentInputVertical = loginOtherFragmentInputVertical;
    this.loginOtherFragmentIvBack = loginOtherFragmentIvBack;
    this.loginOtherFragmentIvLogo = loginOtherFragmentIvLogo;
    this.loginOtherFragmentNumberTip = loginOtherFragmentNumberTip;
    this.loginOtherFragmentTitle = loginOtherFragmentTitle;
    this.loginOtherFragmentTvPhoneFirst = loginOtherFragmentTvPhoneFirst;
    this.loginOtherFragmentWelcome = loginOtherFragmentWelcome;
    this.loginPhoneNumber = loginPhoneNumber;
    this.privacyPolicy = privacyPolicy;
    this.tvGetCode = tvGetCode;
  }

  public abstract void setViewModel(@Nullable BindPhoneNumberViewModel viewModel);

  @Nullable
  public BindPhoneNumberViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable BindPhoneNumberFragment.ProxyClick click);

  @Nullable
  public BindPhoneNumberFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is created detached and without
    // layout params derived from a parent.
    return ViewDataBinding.<FragmentBindPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_bind_phone_number, null, false, component);
  }

  @NonNull
  public static FragmentBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the one-argument form, this lets a parent supply layout params and, when attachToRoot
    // is true, attach the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_bind_phone_number, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated fragment_bind_phone_number layout. The layout id passed
   * below is what ties the view to this binding type.
   */
  public static FragmentBindPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the component, the view and the layout id. The cast
    // then requires that result to be an instance of this class.
    return (FragmentBindPhoneNumberBinding)bind(component, view, R.layout.fragment_bind_phone_number);
  }
}
