/*
 * Abstract data-binding class for the email registration layout, which has email, password and
 * invitation-code inputs, a password toggle button, a submit button and an included privacy-policy
 * section. It stores final view references, including a nested binding for the included layout,
 * and two bindable variables: a `ProxyClick` handler and an `EmailRegisterViewModel`. Its static
 * factories inflate `R.layout.fragment_email_register` or bind a view already inflated from it,
 * filling in the default binding component when none is given.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel;

/**
 * A concrete subclass must supply `setClick` and `setViewModel`; this class only holds the fields
 * and offers the factories.
 */
public abstract class FragmentEmailRegisterBinding extends ViewDataBinding {

  @NonNull public final EditText etEmail;

  @NonNull public final EditText etInvitationCode;

  @NonNull public final EditText etPassword;

  /**
   * A ConstraintLayout `Group` sets visibility for all the views it references at once, so showing
   * or hiding it affects several views together.
   */
  @NonNull public final Group groupInvitation;

  @NonNull public final ImageButton ibPhoneNumberDelete;

  @NonNull public final TextView loginOtherFragmentCodeTip;

  @NonNull public final LinearLayout loginOtherFragmentInput1;

  @NonNull public final LinearLayout loginOtherFragmentInput2;

  @NonNull public final LinearLayout loginOtherFragmentInput3;

  @NonNull public final TextView loginOtherFragmentInvitationCodeTip;

  @NonNull public final ImageView loginOtherFragmentIvBack;

  @NonNull public final ImageView loginOtherFragmentIvLogo;

  @NonNull public final TextView loginOtherFragmentNumberTip;

  @NonNull public final TextView loginOtherFragmentTitle;

  @NonNull public final TextView loginOtherFragmentWelcome;

  @NonNull public final AppCompatButton loginPhoneNumber;

  /**
   * This is a binding object for an included layout, not a View; its own views and variables are
   * reached through it.
   */
  @NonNull public final IncludePrivacyPolicyBinding privacyPolicy;

  @NonNull public final ImageButton showPassword;

  /**
   * Read through `getClick`; it is written only by the subclass's `setClick` and is null until
   * set.
   */
  @Bindable protected EmailRegisterFragment.ProxyClick mClick;

  /**
   * Read through `getViewModel`; it is written only by the subclass's `setViewModel` and is null
   * until set.
   */
  @Bindable protected EmailRegisterViewModel mViewModel;

  /**
   * Every view argument, including the nested `privacyPolicy` binding, is copied into its final
   * field in parameter order. `_localFieldCount` goes to the base class to size its
   * observable-field tracking.
   */
  public FragmentEmailRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etInvitationCode, EditText etPassword, Group groupInvitation,
      ImageButton ibPhoneNumberDelete, TextView loginOtherFragmentCodeTip,
      LinearLayout loginOtherFragmentInput1, LinearLayout loginOtherFragmentInput2,
      LinearLayout loginOtherFragmentInput3, TextView loginOtherFragmentInvitationCodeTip,
      ImageView loginOtherFragmentIvBack, ImageView loginOtherFragmentIvLogo,
      TextView loginOtherFragmentNumberTip, TextView loginOtherFragmentTitle,
      TextView loginOtherFragmentWelcome, AppCompatButton loginPhoneNumber,
      IncludePrivacyPolicyBinding privacyPolicy, ImageButton showPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etInvitationCode = etInvitationCode;
    this.etPassword = etPassword;
    this.groupInvitation = groupInvitation;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
    this.loginOtherFragmentInput3 = loginOtherFragmentInput3;
    this.loginOtherFragmentInvitationCodeTip = loginOtherFragmentInvitationCodeTip;
    this.loginOtherFragmentIvBack = loginOtherFragmentIvBack;
    this.loginOtherFragmentIvLogo = loginOtherFragmentIvLogo;
    this.loginOtherFragmentNumberTip = loginOtherFragmentNumberTip;
    this.loginOtherFragmentTitle = loginOtherFragmentTitle;
    this.loginOtherFragmentWelcome = loginOtherFragmentWelcome;
    this.loginPhoneNumber = loginPhoneNumber;
    this.privacyPolicy = privacyPolicy;
    this.showPassword = showPassword;
  }

  /**
   * Implementations must store the handler in `mClick` so that `getClick` and the click wiring see
   * the new value.
   */
  public abstract void setClick(@Nullable EmailRegisterFragment.ProxyClick click);

  @Nullable
  public EmailRegisterFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Implementations must store the value in `mViewModel`, which `getViewModel` then returns.
   */
  public abstract void setViewModel(@Nullable EmailRegisterViewModel viewModel);

  @Nullable
  public EmailRegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component so callers need not pass one.
   */
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * `inflateInternal` inflates the registration layout under `root` and returns its binding; when
   * `root` is null, nothing is attached.
   */
  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, root, attachToRoot, component);
  }

  /**
   * Always inflates with no parent and without attaching, so the caller must place the returned
   * root view in a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is filled in before
   * delegating.
   */
  public static FragmentEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when `view` was inflated from `R.layout.fragment_email_register`.
    return (FragmentEmailRegisterBinding)bind(component, view, R.layout.fragment_email_register);
  }
}
