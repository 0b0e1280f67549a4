/*
 * Declares the abstract data-binding type for the activity_login_bind_module_main_dialog layout,
 * and exposes its contentLayout view. The public inflate and bind overloads without a component
 * take DataBindingUtil.getDefaultComponent() and chain to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding's inflateInternal or bind, which create the concrete instance.
 * Subclasses pass contentLayout up through the constructor, so it is set before any subclass code
 * runs.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;

public abstract class ActivityLoginBindModuleMainDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; only
   * contentLayout is kept here.
   */
  public ActivityLoginBindModuleMainDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ActivityLoginBindModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBindModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by id and returns its binding cast to this type.
    return ViewDataBinding.<ActivityLoginBindModuleMainDialogBinding>inflateInternal(inflater, R.layout.activity_login_bind_module_main_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindModuleMainDialogBinding>inflateInternal(inflater, R.layout.activity_login_bind_module_main_dialog, null, false, component);
  }

  public static ActivityLoginBindModuleMainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindModuleMainDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, so the cast expects the view to come
    // from this layout.
    return (ActivityLoginBindModuleMainDialogBinding)bind(component, view, R.layout.activity_login_bind_module_main_dialog);
  }
}
