/*
 * Typed entry point for the data-binding layout activity_login_module_main. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with that layout id, and both bind overloads attach
 * to a view that has already been inflated. The two-argument forms fill in the default binding
 * component from DataBindingUtil. The concrete subclass supplies the real view wiring.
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

public abstract class ActivityLoginModuleMainBinding extends ViewDataBinding {

    @NonNull
    public static ActivityLoginModuleMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the new tree is created detached and has to be added to a
        // container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginModuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginModuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<ActivityLoginModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_module_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityLoginModuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes the parent to null and attachment to false, so the root is never added to any
        // container here.
        return ViewDataBinding.<ActivityLoginModuleMainBinding>inflateInternal(inflater, R.layout.activity_login_module_main, null, false, component);
    }

    public static ActivityLoginModuleMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginModuleMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding produced for this view matches
        // activity_login_module_main before it is cast.
        return (ActivityLoginModuleMainBinding)bind(component, view, R.layout.activity_login_module_main);
    }

    /**
     * The local field count is the number of observable fields the subclass will watch; the
     * concrete class passes 0.
     */
    public ActivityLoginModuleMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
