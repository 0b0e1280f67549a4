/*
 * Base binding for the fragment_login_other layout: it holds final references to the layout's
 * views, including the nested IncludePrivacyPolicyBinding, and two bindable variables, a
 * LoginOtherViewModel and a LoginOtherFragment.ProxyClick. The static inflate and bind methods
 * create a binding for that layout or attach one to an existing view, with or without an explicit
 * binding component. Every one of them ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Subclasses supply setViewModel and setClick, and the getters only return
 * what those setters stored in mViewModel and mClick.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel;

public abstract class FragmentLoginOtherBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the views found in the layout.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView forgotPassword;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupInvitation;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  @NonNull
  public final ImageView loginEmail;

  @NonNull
  public final TextView loginFragmentViewOtherLoginTip;

  @NonNull
  public final ImageView loginGoogle;

  @NonNull
  public final TextView loginOtherFragmentCodeTip;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final LinearLayout loginOtherFragmentInput2;

  @NonNull
  public final LinearLayout loginOtherFragmentInput3;

  @NonNull
  public final View loginOtherFragmentInputVertical;

  @NonNull
  public final TextView loginOtherFragmentInvitationCodeTip;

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

  @NonNull
  public final ImageView loginWx;

  /**
   * Binding of the included privacy-policy layout; its own views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final IncludePrivacyPolicyBinding privacyPolicy;

  @NonNull
  public final TextView registerAccount;

  @NonNull
  public final ImageButton showPassword;

  @NonNull
  public final Group thirdLoginGroup;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLastLogin;

  /**
   * Protected so that subclass setters can store the value; null until a view model is set.
   */
  @Bindable
  protected LoginOtherViewModel mViewModel;

  @Bindable
  protected LoginOtherFragment.ProxyClick mClick;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
   * tracks; the view arguments are stored in the fields of the same name.
   */
  public FragmentLoginOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, EditText etEmail, EditText etInvitationCode, EditText etPassword,
      EditText etPhone, EditText etVerificationCode, TextView forgotPassword,
      Group groupInvitation, ImageButton ibPhoneNumberDelete, ImageView loginEmail,
      TextView loginFragmentViewOtherLoginTip, ImageView loginGoogle,
      TextView loginOtherFragmentCodeTip, LinearLayout loginOtherFragmentInput1,
      LinearLayout loginOtherFragmentInput2, LinearLayout loginOtherFragmentInput3,
      View loginOtherFragmentInputVertical, TextView loginOtherFragmentInvitationCodeTip,
      ImageView loginOtherFragmentIvBack, ImageView loginOtherFragmentIvLogo,
      TextView loginOtherFragmentNumberTip, TextView loginOtherFragmentTitle,
      TextView loginOtherFragmentTvPhoneFirst, TextView loginOtherFragmentWelcome,
      AppCompatButton loginPhoneNumber, ImageView loginWx,
      IncludePrivacyPolicyBinding privacyPolicy, TextView registerAccount,
      ImageButton showPassword, Group thirdLoginGroup, TextView tvGetCode, TextView tvLastLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.etEmail = etEmail;
    this.etInvitationCode = etInvitationCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.forgotPassword = forgotPassword;
    this.groupInvitation = groupInvitation;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginEmail = loginEmail;
    this.loginFragmentViewOtherLoginTip = loginFragmentViewOtherLoginTip;
    this.loginGoogle = loginGoogle;
    this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
    this.loginOtherFragmentInput3 = loginOtherFragmentInput3;
    this.loginOtherFragmentInputVertical = loginOtherFragmentInputVertical;
    this.loginOtherFragmentInvitationCodeTip = loginOtherFragmentInvitationCodeTip;
    this.loginOtherFragmentIvBack = loginOtherFragmentIvBack;
    this.loginOtherFragmentIvLogo = loginOtherFragmentIvLogo;
    this.loginOtherFragmentNumberTip = loginOtherFragmentNumberTip;
    this.loginOtherFragmentTitle = loginOtherFragmentTitle;
    this.loginOtherFragmentTvPhoneFirst = loginOtherFragmentTvPhoneFirst;
    this.loginOtherFragmentWelcome = loginOtherFragmentWelcome;
    this.loginPhoneNumber = loginPhoneNumber;
    this.loginWx = loginWx;
    this.privacyPolicy = privacyPolicy;
    this.registerAccount = registerAccount;
    this.showPassword = showPassword;
    this.thirdLoginGroup = thirdLoginGroup;
    this.tvGetCode = tvGetCode;
    this.tvLastLogin = tvLastLogin;
  }

  /**
   * Abstract, so the subclass decides which views refresh; getViewModel returns whatever
   * mViewModel holds.
   */
  public abstract void setViewModel(@Nullable LoginOtherViewModel viewModel);

  @Nullable
  public LoginOtherViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable LoginOtherFragment.ProxyClick click);

  @Nullable
  public LoginOtherFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Passes DataBindingUtil's default component, which stays null unless the app sets one.
   */
  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and attachToRoot decides whether the new view is added to it,
   * as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking the component as a plain Object; the non-deprecated overloads pass
   * the default component here.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so the binding created for
    // R.layout.fragment_login_other comes back as this class.
    return ViewDataBinding.<FragmentLoginOtherBinding>inflateInternal(inflater, R.layout.fragment_login_other, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is left detached and gets no
   * parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginOtherBinding>inflateInternal(inflater, R.layout.fragment_login_other, null, false, component);
  }

  /**
   * For a view already inflated from fragment_login_other, using the default component.
   */
  public static FragmentLoginOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (FragmentLoginOtherBinding)bind(component, view, R.layout.fragment_login_other);
  }
}
