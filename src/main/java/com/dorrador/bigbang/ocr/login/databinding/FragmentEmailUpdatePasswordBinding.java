/*
 * Declares the typed view fields and the two bindable variables for the email password-update
 * layout. setClick and setViewModel are left abstract for a concrete subclass to implement. The
 * static inflate overloads inflate the layout resource through ViewDataBinding.inflateInternal,
 * and bind attaches to a view hierarchy that is already inflated. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel;

/**
 * Binding for the layout file res/layout/fragment_email_update_password.xml
 */
public abstract class FragmentEmailUpdatePasswordBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor from the views the subclass
     * maps out of the layout.
     */
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView loginOtherFragmentCodeTip;

    @NonNull
    public final LinearLayout loginOtherFragmentInput2;

    @NonNull
    public final ImageView loginOtherFragmentIvBack;

    @NonNull
    public final TextView loginOtherFragmentTitle;

    @NonNull
    public final ImageButton showPassword;

    @NonNull
    public final AppCompatButton updateComplete;

    @Bindable
    protected EmailUpdatePasswordFragment.ProxyClick mClick;
    @Bindable
    protected EmailUpdatePasswordViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its per-field observer slots by it; the
     * views are stored in the order they are received.
     */
    public FragmentEmailUpdatePasswordBinding(Object bindingComponent, View root, int localFieldCount
       , EditText etPassword
       , TextView loginOtherFragmentCodeTip
       , LinearLayout loginOtherFragmentInput2
       , ImageView loginOtherFragmentIvBack
       , TextView loginOtherFragmentTitle
       , ImageButton showPassword
       , AppCompatButton updateComplete
     ) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
        this.loginOtherFragmentCodeTip = loginOtherFragmentCodeTip;
        this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
        this.loginOtherFragmentIvBack = loginOtherFragmentIvBack;
        this.loginOtherFragmentTitle = loginOtherFragmentTitle;
        this.showPassword = showPassword;
        this.updateComplete = updateComplete;
    }

    /**
     * The implementation lives in a subclass. getClick only returns the stored handler, which is
     * null until a handler is set.
     */
    public abstract void setClick(@Nullable EmailUpdatePasswordFragment.ProxyClick Click);

    @Nullable
    public EmailUpdatePasswordFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * As with the click handler, getViewModel returns the stored model, or null if none has been
     * set yet.
     */
    public abstract void setViewModel(@Nullable EmailUpdatePasswordViewModel ViewModel);

    @Nullable
    public EmailUpdatePasswordViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Inflates the view hierarchy of fragment_email_update_password.xml.
     *
     * @param inflater The LayoutInflater object to inflate the views
     * @return The root object for the inflated view hierarchy
     */
    @NonNull
    public static FragmentEmailUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attachment, so any layout parameters declared on the root
        // element have no parent to apply them against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same inflation as the one-argument form, but with a caller-chosen binding component instead
     * of the default one.
     */
    @Deprecated
    @NonNull
    public static FragmentEmailUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                                               R.layout.fragment_email_update_password,
                                               null,
                                               false,
                                               component);
    }

    /**
     * Inflates the view hierarchy of fragment_email_update_password.xml.
     *
     * @param inflater       The LayoutInflater object to inflate the views
     * @param parent         The parent of the inflated hierarchy
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent
     * @return The root object for the inflated view hierarchy
     */
    @NonNull
    public static FragmentEmailUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Use this overload when the root's layout parameters should be resolved against parent;
        // with attachToParent true, the hierarchy is also added to that parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEmailUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent,
                                                             @Nullable Object component) {
        // The layout resource id picks which binding class is created for the inflated hierarchy.
        return ViewDataBinding.inflateInternal(inflater,
                                               R.layout.fragment_email_update_password,
                                               parent,
                                               attachToParent,
                                               component);
    }

    /**
     * Bind an inflated view to generated DataBinding class dynamically.
     *
     * @param view The root view of the fragment_email_update_password layout.
     * @return The binding instance for the view.
     */
    public static FragmentEmailUpdatePasswordBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component; the view should be
        // the root of fragment_email_update_password.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmailUpdatePasswordBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The cast assumes that the binding created for this layout id is of this type.
        return (FragmentEmailUpdatePasswordBinding) ViewDataBinding.bind(component,
                                                                         view,
                                                                         R.layout.fragment_email_update_password);
    }
}
