/*
 * Binds the phone-number dialog layout to a BindPhoneNumberDialogModel and a ProxyClick. The
 * constructor takes views from the array that mapBindings fills, builds four click listeners with
 * numeric source ids, and calls invalidateAll to schedule the first pass. Setters and field-change
 * callbacks OR bits into mDirtyFlags under the object lock. executeBindings takes that mask, reads
 * only the view-model values whose bits are set, and pushes them into the views. Text typed into
 * etPhone and etVerificationCode flows back through the two InverseBindingListener fields, and
 * each click is routed by its source id through _internalCallbackOnClick to the current
 * ProxyClick.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

/**
 * Also acts as the Listener for its own click callbacks, so each click comes back into
 * _internalCallbackOnClick on this instance with the id the listener was built with.
 */
public class FragmentBindPhoneNumberDialogBindingImpl extends FragmentBindPhoneNumberDialogBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view that is reached by id alone to its index in the 15-slot array that
        // mapBindings fills. Indices 0 to 7 are left for the tagged views, so the casts in the
        // private constructor depend on these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_policy, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.login_other_fragment_title, 10);
        sViewsWithIds.put(R.id.login_other_fragment_input_1, 11);
        sViewsWithIds.put(R.id.login_other_fragment_input_vertical, 12);
        sViewsWithIds.put(R.id.login_other_fragment_input_2, 13);
        sViewsWithIds.put(R.id.tv_get_phone, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etPhone's text changes and copies the text into viewModel.phoneNumber. It does
        // nothing when the view model or its field is null, so anything typed before setViewModel
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel viewModel = mViewModel;
            // viewModel.phoneNumber
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = null;

            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
            // between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the phone listener for etVerificationCode: it writes the current text into
     * viewModel.verificationCode, and is skipped when the model or the field is null.
     */
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel.verificationCode
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVerificationCode = null;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {

                    viewModelVerificationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // property data descriptors
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a 15-slot array, 8 tagged views plus the 7 id-only
     * views, before the private constructor casts each slot.
     */
    public FragmentBindPhoneNumberDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentBindPhoneNumberDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, slots 0 to 3: phoneNumber, getCodeEnable,
        // getCodeAlpha and verificationCode. onFieldChange and the registration calls in
        // executeBindings use the same slots. Slot 8 is an included privacy-policy layout, wrapped
        // in its own binding only when the view exists, otherwise null.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , bindings[8] != null ? IncludePrivacyPolicyBinding.bind((android.view.View) bindings[8]) : null
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (android.widget.TextView) bindings[14]
        );
        // Clears the lookup tags on the views that are now held in fields.
        this.etPhone.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginOtherFragmentTvPhoneFirst.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.topLayout.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        // The ids here are what _internalCallbackOnClick switches on: 1 calls onBack, 2 checkArea,
        // 3 deletePhoneNumber and 4 getCode. The digit in each field name matches its id.
        mCallback2 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        // Comes last because it requests a rebind, which reads the listener fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every test in executeBindings includes the 0x40 bit in its mask: 0x61, 0x62, 0x64
            // and 0x68, as well as the standalone 0x40 test. Setting only this bit therefore makes
            // the next pass refresh every view and attach all listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1L the field starts with, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken. The casts are unchecked, so a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No test in executeBindings includes 0x10, because the click callbacks read mClick at
            // click time. The bit still causes a rebind pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all four value masks, so a new view model makes the next pass
            // re-read every field and move the observers onto the new model's objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelGetCodeEnable((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelGetCodeAlpha((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true. A notification for
        // a specific property id returns false and leaves the view alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetCodeEnable(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelGetCodeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered through updateLiveDataRegistration, so its changes arrive from a
     * LiveData observer, not an Observable callback.
     */
    private boolean onChangeViewModelGetCodeAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelGetCodeAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumberGet = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaGetValue = 0.0F;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet = false;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelGetCodeAlpha = null;
        java.lang.Float viewModelGetCodeAlphaGetValue = null;
        int viewModelPhoneNumberGetLength = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelGetCodeEnable = null;
        java.lang.String viewModelVerificationCodeGet = null;
        boolean viewModelPhoneNumberGetLengthInt0 = false;
        int viewModelPhoneNumberGetLengthInt0ViewVISIBLEViewGONE = 0;
        com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberDialogModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVerificationCode = null;
        java.lang.Boolean viewModelGetCodeEnableGet = null;

        // 0x6f is the union of the four read masks below, so the block is skipped when only the
        // click bit is set.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Points slot 0's listener at the current field object, or drops it when that
                    // object is null, so later set calls reach onFieldChange case 0.
                    updateRegistration(0, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }

                    // A null text keeps the length at 0. For example, "138" gives length 3 and
                    // View.VISIBLE, while null or "" gives View.GONE for the delete button.
                    if (viewModelPhoneNumberGet != null) {
                        // read viewModel.phoneNumber.get().length()
                        viewModelPhoneNumberGetLength = viewModelPhoneNumberGet.length();
                    }

                    // read viewModel.phoneNumber.get().length() > 0
                    viewModelPhoneNumberGetLengthInt0 = (viewModelPhoneNumberGetLength) > (0);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPhoneNumberGetLengthInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.phoneNumber.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelPhoneNumberGetLengthInt0ViewVISIBLEViewGONE = ((viewModelPhoneNumberGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When the view model or its field is missing, safeUnbox turns the null Boolean into
            // false, so tvGetCode ends up disabled.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeEnable
                        viewModelGetCodeEnable = viewModel.getGetCodeEnable();
                    }
                    updateRegistration(1, viewModelGetCodeEnable);

                    if (viewModelGetCodeEnable != null) {
                        // read viewModel.getCodeEnable.get()
                        viewModelGetCodeEnableGet = viewModelGetCodeEnable.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCodeEnableGet);
            }
            // A missing LiveData or null value unboxes to 0.0F, which makes tvGetCode fully
            // transparent.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeAlpha
                        viewModelGetCodeAlpha = viewModel.getGetCodeAlpha();
                    }
                    updateLiveDataRegistration(2, viewModelGetCodeAlpha);

                    if (viewModelGetCodeAlpha != null) {
                        // read viewModel.getCodeAlpha.getValue()
                        viewModelGetCodeAlphaGetValue = viewModelGetCodeAlpha.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeAlpha.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCodeAlphaGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(3, viewModelVerificationCode);

                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // The text adapter leaves the view alone when its text already matches, which
                // keeps the inverse listener's write-back from resetting the cursor.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGet);
                this.ibPhoneNumberDelete.setVisibility(viewModelPhoneNumberGetLengthInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Runs only on the 0x40 pass. Each edit text gets a single watcher whose
                // after-change hook is its inverse listener; the other three hooks are null.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
                this.ibPhoneNumberDelete.setOnClickListener(mCallback3);
                this.loginOtherFragmentTvPhoneFirst.setOnClickListener(mCallback2);
                this.mboundView1.setOnClickListener(mCallback1);
                this.tvGetCode.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelVerificationCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // setAlpha needs API 11
                if (getBuildSdkInt() >= 11) {

                    this.tvGetCode.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaGetValue);
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                this.tvGetCode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once into a local, and a null proxy makes the click a no-op.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.getCode()
                    clickProxy.getCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.checkArea()
                    clickProxy.checkArea();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick clickProxy = mClick;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.deletePhoneNumber()
                    clickProxy.deletePhoneNumber();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberDialogFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.onBack()
                    clickProxy.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumber
        flag 1 (0x2L): viewModel.getCodeEnable
        flag 2 (0x4L): viewModel.getCodeAlpha
        flag 3 (0x8L): viewModel.verificationCode
        flag 4 (0x10L): click
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.phoneNumber.get().length() > 0 ? View.VISIBLE : View.GONE (false branch)
        flag 8 (0x100L): viewModel.phoneNumber.get().length() > 0 ? View.VISIBLE : View.GONE (true branch)
    flag mapping end*/
}
