/*
 * Abstract data-binding class for the email code verification dialog layout. It holds final
 * references to that layout's views, plus two bindable variables: a click handler of type
 * `ProxyClick` and an `EmailCodeVerifyViewModel`. Its static `inflate` and `bind` factories either
 * inflate `R.layout.fragment_email_code_verify_dialog` or attach to a view that is already
 * inflated. The concrete subclass implements `setClick` and `setViewModel` so that storing a
 * variable also schedules a rebind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel;
import com.dorrador.bigbang.ocr.login.views.MNPasswordEditText;

public abstract class FragmentEmailCodeVerifyDialogBinding extends ViewDataBinding {

  /**
   * View fields are assigned once in the constructor and never reassigned, so code can hold them
   * for the binding's lifetime.
   */
  @NonNull public final TextView againVerify;

  @NonNull public final ConstraintLayout bottomLayout;

  @NonNull public final TextView emailCodeTitle;

  @NonNull public final TextView emailCodeTitleContext;

  @NonNull public final TextView emailName;

  /**
   * A custom edit-text type from this module's views package, so its behaviour is defined there
   * rather than by the platform class.
   */
  @NonNull public final MNPasswordEditText etCode;

  @NonNull public final ImageView loginEcodeFragmentIvBack;

  @NonNull public final AppCompatButton verifyNumber;

  /**
   * Written only through the abstract `setClick`, which lets the subclass mark it dirty;
   * `getClick` returns it as is and may return null before it is set.
   */
  @Bindable protected EmailCodeVerifyDialogFragment.ProxyClick mClick;

  /**
   * Like `mClick`, this is stored by the subclass setter and read back by `getViewModel`, and it
   * is null until set.
   */
  @Bindable protected EmailCodeVerifyViewModel mViewModel;

  /**
   * The view arguments arrive in the order listed and are copied straight into the final fields.
   * `_localFieldCount` tells the base class how many observable slots to track.
   */
  public FragmentEmailCodeVerifyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView againVerify, ConstraintLayout bottomLayout,
      TextView emailCodeTitle, TextView emailCodeTitleContext, TextView emailName,
      MNPasswordEditText etCode, ImageView loginEcodeFragmentIvBack, AppCompatButton verifyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.againVerify = againVerify;
    this.bottomLayout = bottomLayout;
    this.emailCodeTitle = emailCodeTitle;
    this.emailCodeTitleContext = emailCodeTitleContext;
    this.emailName = emailName;
    this.etCode = etCode;
    this.loginEcodeFragmentIvBack = loginEcodeFragmentIvBack;
    this.verifyNumber = verifyNumber;
  }

  /**
   * Implementations must store the value in `mClick`; otherwise `getClick` and any click dispatch
   * would see the old handler.
   */
  public abstract void setClick(@Nullable EmailCodeVerifyDialogFragment.ProxyClick click);

  @Nullable
  public EmailCodeVerifyDialogFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable EmailCodeVerifyViewModel viewModel);

  @Nullable
  public EmailCodeVerifyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with the default binding component, so callers need no
   * component object.
   */
  @NonNull
  public static FragmentEmailCodeVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailCodeVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * `inflateInternal` inflates this layout id under `root` and returns the binding created for it;
   * with a null root, `attachToRoot` has no parent to attach to.
   */
  @Deprecated
  @NonNull
  public static FragmentEmailCodeVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailCodeVerifyDialogBinding>inflateInternal(inflater,
        R.layout.fragment_email_code_verify_dialog, root, attachToRoot, component);
  }

  /**
   * Always inflates with no parent and `attachToRoot` false, so the caller must add the returned
   * root view to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static FragmentEmailCodeVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailCodeVerifyDialogBinding>inflateInternal(inflater,
        R.layout.fragment_email_code_verify_dialog, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; the base `bind` looks up or creates the
   * binding by layout id.
   */
  public static FragmentEmailCodeVerifyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailCodeVerifyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id; a binding of any other type would fail
    // here at run time.
    return (FragmentEmailCodeVerifyDialogBinding)bind(component, view, R.layout.fragment_email_code_verify_dialog);
  }
}
