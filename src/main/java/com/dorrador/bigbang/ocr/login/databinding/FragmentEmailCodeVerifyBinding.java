/*
 * Declares the abstract binding for the email-code verification layout. It holds seven public
 * final view fields and @Bindable click and view-model slots that subclasses fill through the
 * abstract setters. Its static inflate and bind entry points all pass
 * R.layout.fragment_email_code_verify to ViewDataBinding, and the single-argument forms supply
 * DataBindingUtil's default component.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel;
import com.dorrador.bigbang.ocr.login.views.MNPasswordEditText;

public abstract class FragmentEmailCodeVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView againVerify;

  @NonNull
  public final TextView emailCodeTitle;

  @NonNull
  public final TextView emailCodeTitleContext;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final MNPasswordEditText etCode;

  @NonNull
  public final ImageView loginEcodeFragmentIvBack;

  @NonNull
  public final AppCompatButton verifyNumber;

  @Bindable
  protected EmailCodeVerifyFragment.ProxyClick mClick;

  @Bindable
  protected EmailCodeVerifyViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the subclass registers, passed straight to
   * ViewDataBinding.
   */
  public FragmentEmailCodeVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView againVerify, TextView emailCodeTitle, TextView emailCodeTitleContext,
      TextView emailName, MNPasswordEditText etCode, ImageView loginEcodeFragmentIvBack,
      AppCompatButton verifyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againVerify = againVerify;
    this.emailCodeTitle = emailCodeTitle;
    this.emailCodeTitleContext = emailCodeTitleContext;
    this.emailName = emailName;
    this.etCode = etCode;
    this.loginEcodeFragmentIvBack = loginEcodeFragmentIvBack;
    this.verifyNumber = verifyNumber;
  }

  public abstract void setClick(@Nullable EmailCodeVerifyFragment.ProxyClick Click);

  @Nullable
  public EmailCodeVerifyFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable EmailCodeVerifyViewModel ViewModel);

  @Nullable
  public EmailCodeVerifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only if attachToRoot is true, using the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a parent.
    return (FragmentEmailCodeVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_code_verify, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEmailCodeVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_code_verify, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view, and the cast expects it to come from the email-code layout.
   */
  public static FragmentEmailCodeVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailCodeVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEmailCodeVerifyBinding)bind(component, view, R.layout.fragment_email_code_verify);
  }
}
