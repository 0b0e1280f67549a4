/*
 * Declares the views and bound variables of the fragment_bind_phone_number_dialog layout, along
 * with static factories that inflate or bind it. The overloads that take no component pass
 * DataBindingUtil's default component to the overloads that do. Those hand the layout id to
 * ViewDataBinding and cast the binding it returns to this type. Subclasses supply setClick and
 * setViewModel, while the getters here only return the stored values.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel;

public abstract class FragmentBindPhoneNumberDialogBinding extends ViewDataBinding {

    @Bindable
    protected BindPhoneNumberDialogFragment.ProxyClick mClick;

    @Bindable
    protected BindPhoneNumberDialogModel mViewModel;
    // views
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etVerificationCode;
    @NonNull
    public final ImageButton ibPhoneNumberDelete;
    @NonNull
    public final LinearLayout loginOtherFragmentInput1;
    @NonNull
    public final LinearLayout loginOtherFragmentInput2;
    @NonNull
    public final View loginOtherFragmentInputVertical;
    @NonNull
    public final TextView loginOtherFragmentTitle;
    @NonNull
    public final TextView loginOtherFragmentTvPhoneFirst;
    @NonNull
    public final IncludePrivacyPolicyBinding privacyPolicy;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final AppCompatButton tvGetCode;
    @NonNull
    public final TextView tvGetPhone;

    /**
     * _localFieldCount sets how many observed-field slots ViewDataBinding allocates for the
     * subclass's registrations. privacyPolicy is the binding of an included layout rather than a
     * plain view.
     */
    public FragmentBindPhoneNumberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout bottomLayout, EditText etPhone, EditText etVerificationCode
            , ImageButton ibPhoneNumberDelete, LinearLayout loginOtherFragmentInput1
            , LinearLayout loginOtherFragmentInput2, View loginOtherFragmentInputVertical
            , TextView loginOtherFragmentTitle, TextView loginOtherFragmentTvPhoneFirst
            , IncludePrivacyPolicyBinding privacyPolicy, LinearLayout topLayout
            , AppCompatButton tvGetCode, TextView tvGetPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.etPhone = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.ibPhoneNumberDelete = ibPhoneNumberDelete;
        this.loginOtherFragmentInput1 = loginOtherFragmentInput1;
        this.loginOtherFragmentInput2 = loginOtherFragmentInput2;
        this.loginOtherFragmentInputVertical = loginOtherFragmentInputVertical;
        this.loginOtherFragmentTitle = loginOtherFragmentTitle;
        this.loginOtherFragmentTvPhoneFirst = loginOtherFragmentTvPhoneFirst;
        this.privacyPolicy = privacyPolicy;
        this.topLayout = topLayout;
        this.tvGetCode = tvGetCode;
        this.tvGetPhone = tvGetPhone;
    }

    /**
     * The implementation stores the proxy in mClick and schedules a rebind; getClick returns null
     * until it has been called.
     */
    public abstract void setClick(@Nullable BindPhoneNumberDialogFragment.ProxyClick Click);

    @Nullable
    public BindPhoneNumberDialogFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The implementation stores the model in mViewModel; getViewModel returns null until it has
     * been called.
     */
    public abstract void setViewModel(@Nullable BindPhoneNumberDialogModel ViewModel);

    @Nullable
    public BindPhoneNumberDialogModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater: when attachToRoot is true the inflated
        // layout is added to root, and otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBindPhoneNumberDialogBinding) ViewDataBinding.<FragmentBindPhoneNumberDialogBinding>inflateInternal(inflater, R.layout.fragment_bind_phone_number_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBindPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent supplies layout parameters
        // for the root view.
        return (FragmentBindPhoneNumberDialogBinding) ViewDataBinding.<FragmentBindPhoneNumberDialogBinding>inflateInternal(inflater, R.layout.fragment_bind_phone_number_dialog, null, false, component);
    }
    public static FragmentBindPhoneNumberDialogBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated from this layout, instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBindPhoneNumberDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBindPhoneNumberDialogBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bind_phone_number_dialog);
    }
}
