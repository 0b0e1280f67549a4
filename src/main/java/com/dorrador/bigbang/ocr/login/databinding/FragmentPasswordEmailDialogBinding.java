/*
 * Declares the typed view handles and bound variables of the password dialog layout,
 * fragment_password_email_dialog, and the static factories that create the binding. Each factory
 * passes that single layout id to ViewDataBinding.inflateInternal or bind, so the binding created
 * for the layout fills in the nine final view fields. The click proxy and view model sit in
 * protected fields and are only read here. Their setters are abstract so that the subclass can
 * mark its state dirty and schedule a rebind whenever a variable is replaced.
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
import com.dorrador.bigbang.ocr.login.ui.fragment.RegisterPasswordDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.RegisterPasswordDialogModel;

public abstract class FragmentPasswordEmailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView loginEcodeFragmentIvBack;

  @NonNull
  public final TextView loginOtherFragmentCodeTip;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final ImageButton showPassword;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatButton tvGetCode;

  @Bindable
  protected RegisterPasswordDialogFragment.ProxyClick mClick;

  @Bindable
  protected RegisterPasswordDialogModel mViewModel;

  /**
   * The view arguments come already resolved from the inflated tree. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass will register.
   */
  public FragmentPasswordEmailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, EditText etPassword,
      ImageView loginEcodeFragmentIvBack, TextView loginOtherFragmentCodeTip,
      LinearLayout loginOtherFragmentInput1, TextView passwordTitle, ImageButton showPassword,
      LinearLayout topLayout, AppCompatButton tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.etPassword = etPassword;
    this.loginEcodeFragmentIvBack = loginEcodeFragmentIvBack;
    this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.passwordTitle = passwordTitle;
    this.showPassword = showPassword;
    this.topLayout = topLayout;
    this.tvGetCode = tvGetCode;
  }

  /**
   * An implementation must store the value in mClick, because getClick reads only that field; null
   * is allowed and clears the proxy.
   */
  public abstract void setClick(@Nullable RegisterPasswordDialogFragment.ProxyClick click);

  @Nullable
  public RegisterPasswordDialogFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * As with setClick, the implementation stores into mViewModel, which getViewModel returns
   * unchanged.
   */
  public abstract void setViewModel(@Nullable RegisterPasswordDialogModel viewModel);

  @Nullable
  public RegisterPasswordDialogModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPasswordEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root is left detached.
    return ViewDataBinding.<FragmentPasswordEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_password_email_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the inflated root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentPasswordEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_password_email_dialog, null, false, component);
  }

  /**
   * view should be the root of a view tree inflated from fragment_password_email_dialog; the
   * result is cast to this type.
   */
  public static FragmentPasswordEmailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordEmailDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding creates, and the cast assumes it is this
    // class or a subclass.
    return (FragmentPasswordEmailDialogBinding)bind(component, view, R.layout.fragment_password_email_dialog);
  }
}
