/*
 * Typed access to the data-binding layout activity_login_module_main_dialog, which exposes one
 * view, contentLayout. The inflate overloads all reach ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads wrap a view that is already inflated. Overloads without a
 * component argument use DataBindingUtil's default component. Subclasses must pass the
 * ConstraintLayout to the constructor, and the final field then keeps it for the binding's
 * lifetime.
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

public abstract class ActivityLoginModuleMainDialogBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; in the concrete class it is the layout's root view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public static ActivityLoginModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument form, so the view is inflated without a parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root
        // during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast type parameter ties the result to this class; inflateInternal does the actual
        // inflation for the given layout id.
        return ViewDataBinding.<ActivityLoginModuleMainDialogBinding>inflateInternal(inflater, R.layout.activity_login_module_main_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityLoginModuleMainDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always detached: parent is null and attachToRoot is false.
        return ViewDataBinding.<ActivityLoginModuleMainDialogBinding>inflateInternal(inflater, R.layout.activity_login_module_main_dialog, null, false, component);
    }

    public static ActivityLoginModuleMainDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginModuleMainDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to existing views using the dialog layout id, then casts the result to this type.
        return (ActivityLoginModuleMainDialogBinding)bind(component, view, R.layout.activity_login_module_main_dialog);
    }

    /**
     * The ConstraintLayout is passed up through the constructor so the public field can be final.
     */
    public ActivityLoginModuleMainDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }
}
