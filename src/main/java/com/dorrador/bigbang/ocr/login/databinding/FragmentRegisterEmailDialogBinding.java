/*
 * Declares the typed view handles and bound variables of the email registration dialog layout,
 * fragment_register_email_dialog, and the static factories that create the binding. The factories
 * all resolve to ViewDataBinding.inflateInternal or bind with that single layout id, and the
 * binding made for the layout supplies the view fields. Beside plain views it exposes
 * privacyPolicy, an IncludePrivacyPolicyBinding, through which the views of an included layout are
 * reached. The click proxy and view model are held in protected fields and only read here; their
 * setters stay abstract so the subclass can schedule rebinding.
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
import com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel;

public abstract class FragmentRegisterEmailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  @NonNull
  public final ImageView loginEcodeFragmentIvBack;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final TextView loginOtherFragmentTitle;

  /**
   * This is a nested binding object rather than a View; the included layout's own views and
   * variables are reached through it.
   */
  @NonNull
  public final IncludePrivacyPolicyBinding privacyPolicy;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatButton tvGetCode;

  @Bindable
  protected RegisterEmailDialogFragment.ProxyClick mClick;

  @Bindable
  protected RegisterEmailDialogModel mViewModel;

  /**
   * Views arrive already resolved from the inflated tree, and the included binding arrives
   * ready-made as privacyPolicy. _localFieldCount is the number of observable slots the subclass
   * will register.
   */
  public FragmentRegisterEmailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, EditText etEmail,
      ImageButton ibPhoneNumberDelete, ImageView loginEcodeFragmentIvBack,
      LinearLayout loginOtherFragmentInput1, TextView loginOtherFragmentTitle,
      IncludePrivacyPolicyBinding privacyPolicy, LinearLayout topLayout,
      AppCompatButton tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.etEmail = etEmail;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginEcodeFragmentIvBack = loginEcodeFragmentIvBack;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.loginOtherFragmentTitle = loginOtherFragmentTitle;
    this.privacyPolicy = privacyPolicy;
    this.topLayout = topLayout;
    this.tvGetCode = tvGetCode;
  }

  /**
   * An implementation must store the value in mClick, because getClick returns only that field;
   * null clears the proxy.
   */
  public abstract void setClick(@Nullable RegisterEmailDialogFragment.ProxyClick click);

  @Nullable
  public RegisterEmailDialogFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The implementation stores into mViewModel, which getViewModel returns unchanged.
   */
  public abstract void setViewModel(@Nullable RegisterEmailDialogModel viewModel);

  @Nullable
  public RegisterEmailDialogModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<FragmentRegisterEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_register_email_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no container layout parameters are applied.
    return ViewDataBinding.<FragmentRegisterEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_register_email_dialog, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from fragment_register_email_dialog; the result is
   * cast to this type.
   */
  public static FragmentRegisterEmailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterEmailDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created, and the cast expects this class or a
    // subclass of it.
    return (FragmentRegisterEmailDialogBinding)bind(component, view, R.layout.fragment_register_email_dialog);
  }
}
