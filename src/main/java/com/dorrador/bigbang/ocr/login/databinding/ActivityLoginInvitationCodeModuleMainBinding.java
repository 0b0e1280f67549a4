/*
 * Declares the abstract data-binding type for the activity_login_invitation_code_module_main
 * layout. Callers obtain an instance only through the static inflate and bind overloads. Those
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. These pass the layout id to ViewDataBinding's inflateInternal or bind, which build
 * the concrete binding. The class declares no view fields of its own, so the root view is reached
 * through the ViewDataBinding base.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;

public abstract class ActivityLoginInvitationCodeModuleMainBinding extends ViewDataBinding {
  /**
   * Public so that generated subclasses can call it; every argument is passed unchanged to
   * ViewDataBinding.
   */
  public ActivityLoginInvitationCodeModuleMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoginInvitationCodeModuleMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, like the three-argument overload given null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginInvitationCodeModuleMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, inflateInternal adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInvitationCodeModuleMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginInvitationCodeModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_invitation_code_module_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInvitationCodeModuleMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with root null and attachToRoot false.
    return ViewDataBinding.<ActivityLoginInvitationCodeModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_invitation_code_module_main, null, false, component);
  }

  public static ActivityLoginInvitationCodeModuleMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginInvitationCodeModuleMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind returns the base type; the cast expects the view to have been inflated from
    // this layout.
    return (ActivityLoginInvitationCodeModuleMainBinding)bind(component, view, R.layout.activity_login_invitation_code_module_main);
  }
}
