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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;

/**
 * Binding for the fragment_fotgot layout.
 */
public abstract class FragmentFotgotBinding extends ViewDataBinding {
    /**
     * The view fields are set once in the constructor and never reassigned. The subclass fills
     * them from its bindings array in this parameter order.
     */
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final ImageButton ibPhoneNumberDelete;
    @NonNull
    public final TextView loginOtherFragmentCodeTip;
    @NonNull
    public final LinearLayout loginOtherFragmentInput2;
    @NonNull
    public final ImageView loginOtherFragmentIvBack;
    @NonNull
    public final TextView loginOtherFragmentTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton updateComplete;
    // variables
    @Bindable
    protected com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick mClick;
    /**
     * Set these through setClick and setViewModel rather than directly, because those methods also
     * mark the binding dirty and request a rebind.
     */
    @Bindable
    protected com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel mViewModel;
    /**
     * Creates the binding with the views found in the layout.
     *
     * @param bindingComponent The databinding component.
     * @param root The root view of the layout.
     * @param localFieldCount The number of observed fields.
     * @param etEmail The view component.
     * @param ibPhoneNumberDelete The view component.
     * @param loginOtherFragmentCodeTip The view component.
     * @param loginOtherFragmentInput2 The view component.
     * @param loginOtherFragmentIvBack The view component.
     * @param loginOtherFragmentTitle The view component.
     * @param updateComplete The view component.
     */
    public FragmentFotgotBinding(Object bindingComponent, View root, int localFieldCount
        , EditText etEmail
        , ImageButton ibPhoneNumberDelete
        , TextView loginOtherFragmentCodeTip
        , LinearLayout loginOtherFragmentInput2
        , ImageView loginOtherFragmentIvBack
        , TextView loginOtherFragmentTitle
        , androidx.appcompat.widget.AppCompatButton updateComplete
    ) {
        // localFieldCount sizes the table of observed fields; the implementation passes 2.
        super(bindingComponent, root, localFieldCount);
        this.etEmail = etEmail;
        this.ibPhoneNumberDelete = ibPhoneNumberDelete;
        this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
        this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
        this.loginOtherFragmentIvBack = loginOtherFragmentIvBack;
        this.loginOtherFragmentTitle = loginOtherFragmentTitle;
        this.updateComplete = updateComplete;
    }
    /**
     * Inflates the layout with the default data binding component.
     *
     * @param inflater The LayoutInflater used to inflate the xml layout.
     * @param root The parent to be associated with the inflated root view.
     * @param attachToRoot Whether the inflated view should be attached to the parent.
     * @return The binding.
     */
    @NonNull
    public static FragmentFotgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, so adapters come from
        // whatever component is installed there.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the provided data binding component.
     *
     * @param inflater The LayoutInflater used to inflate the xml layout.
     * @param root The parent to be associated with the inflated root view.
     * @param attachToRoot Whether the inflated view should be attached to the parent.
     * @param bindingComponent The component to bind to.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static FragmentFotgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, so R.layout.fragment_fotgot must produce a
        // FragmentFotgotBinding subclass or the cast fails.
        return (FragmentFotgotBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fotgot, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout with the default data binding component.
     *
     * @param inflater The LayoutInflater used to inflate the xml layout.
     * @return The binding.
     */
    @NonNull
    public static FragmentFotgotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the provided data binding component.
     *
     * @param inflater The LayoutInflater used to inflate the xml layout.
     * @param bindingComponent The component to bind to.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static FragmentFotgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root is inflated unattached and no parent
        // supplies its layout params.
        return (FragmentFotgotBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fotgot, null, false, bindingComponent);
    }
    /**
     * Binds to an already inflated view tree.
     *
     * @param view The root view of the layout.
     * @return The binding.
     */
    public static FragmentFotgotBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to an already inflated view tree.
     *
     * @param view The root view of the layout.
     * @param bindingComponent The component to bind to.
     * @return The binding.
     */
    @Deprecated
    public static FragmentFotgotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_fotgot tree.
        return (FragmentFotgotBinding)bind(bindingComponent, view, R.layout.fragment_fotgot);
    }
    /**
     * Gets the click.
     */
    @Nullable
    public com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick getClick() {
        // Returns null until setClick has been given a value.
        return mClick;
    }
    /**
     * Gets the view model.
     */
    @Nullable
    public com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel getViewModel() {
        // Returns null until setViewModel has been given a value.
        return mViewModel;
    }
    /**
     * Sets the click.
     */
    public abstract void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick Click);
    /**
     * Sets the view model.
     */
    public abstract void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel ViewModel);
}
