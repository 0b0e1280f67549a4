/*
 * Declares the binding for the forgot-email dialog layout. It holds references to the layout's
 * views and keeps two data-binding variables, a click proxy and a view model. Its static factories
 * either inflate R.layout.fragment_fotgot_email_dialog or bind a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the
 * concrete subclass for that layout. Setting a variable is left abstract for the subclass, which
 * records the value and schedules a rebind. The getters only return the last stored value.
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
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel;

public abstract class FragmentFotgotEmailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageButton ibPhoneNumberDelete;

  @NonNull
  public final ImageView loginEcodeFragmentIvBack;

  @NonNull
  public final TextView loginOtherFragmentCodeTip;

  @NonNull
  public final LinearLayout loginOtherFragmentInput1;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatButton tvGetCode;

  /**
   * Written by the subclass's setClick and read when a click happens. It may be null, and the
   * subclass then ignores clicks.
   */
  @Bindable
  protected EmailForgotDialogFragment.ProxyClick mClick;

  /**
   * Holds the last view model passed to setViewModel. It is null until one is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected EmailForgotViewModel mViewModel;

  /**
   * The caller looks up the views, and they stay fixed for the binding's life. _localFieldCount is
   * passed to the base class to size the slots it uses to watch observable fields.
   */
  public FragmentFotgotEmailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, EditText etEmail,
      ImageButton ibPhoneNumberDelete, ImageView loginEcodeFragmentIvBack,
      TextView loginOtherFragmentCodeTip, LinearLayout loginOtherFragmentInput1,
      TextView passwordTitle, LinearLayout topLayout, AppCompatButton tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.etEmail = etEmail;
    this.ibPhoneNumberDelete = ibPhoneNumberDelete;
    this.loginEcodeFragmentIvBack = loginEcodeFragmentIvBack;
    this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
    this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
    this.passwordTitle = passwordTitle;
    this.topLayout = topLayout;
    this.tvGetCode = tvGetCode;
  }

  /**
   * An implementation must store the value in mClick and schedule a rebind. A null argument is
   * allowed.
   */
  public abstract void setClick(@Nullable EmailForgotDialogFragment.ProxyClick click);

  @Nullable
  public EmailForgotDialogFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable EmailForgotViewModel viewModel);

  @Nullable
  public EmailForgotViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the new root view is not added to it.
   */
  @NonNull
  public static FragmentFotgotEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotgotEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFotgotEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_fotgot_email_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentFotgotEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFotgotEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFotgotEmailDialogBinding>inflateInternal(inflater, R.layout.fragment_fotgot_email_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one. The cast
   * assumes the view's layout matches.
   */
  public static FragmentFotgotEmailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFotgotEmailDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFotgotEmailDialogBinding)bind(component, view, R.layout.fragment_fotgot_email_dialog);
  }
}
