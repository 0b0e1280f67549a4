/*
 * Declares the abstract data-binding type for the activity_login_bind_module_main layout. Each
 * static factory delegates to ViewDataBinding's inflateInternal or bind, passing this layout's id.
 * The library then builds the concrete instance. Overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent(), so the two deprecated overloads are where all
 * inflation and binding actually happen.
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

public abstract class ActivityLoginBindModuleMainBinding extends ViewDataBinding {
  /**
   * Public so that generated subclasses can call it; all three arguments go straight to
   * ViewDataBinding.
   */
  public ActivityLoginBindModuleMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoginBindModuleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, as with the parent-taking overload given null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBindModuleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindModuleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding built for it, cast to this
    // type.
    return ViewDataBinding.<ActivityLoginBindModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_bind_module_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindModuleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_bind_module_main, null, false, component);
  }

  public static ActivityLoginBindModuleMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindModuleMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind here is ViewDataBinding's static bind, which returns the base type. The cast expects
    // the view to come from this layout.
    return (ActivityLoginBindModuleMainBinding)bind(component, view, R.layout.activity_login_bind_module_main);
  }
}
