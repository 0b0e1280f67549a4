/*
 * Connects the email registration layout to an EmailRegisterViewModel and an
 * EmailRegisterFragment.ProxyClick handler. Setters and observable-field callbacks OR bits into
 * mDirtyFlags under the instance lock and then ask for a rebind. executeBindings later takes and
 * clears those bits and reads only the view-model values whose bits are set. It pushes them into
 * the email and password fields, the delete button's visibility and the register button's alpha,
 * while text typed into the two EditTexts flows back into the view model through the inverse
 * binding listeners. Four click listeners, each built with a source id, all route into
 * _internalCallbackOnClick, which forwards the click to whatever ProxyClick is current.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

/**
 * Implementing the Listener interface lets the per-view OnClickListener objects built in the
 * constructor call back into this binding with their source id.
 */
public class FragmentEmailRegisterBindingImpl extends FragmentEmailRegisterBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are registered here, so mapBindings resolves views only through the id
     * table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to fixed slots 7 to 18 of the
     * array that mapBindings fills; the private constructor then casts each slot to its view type.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_policy, 7);
        sViewsWithIds.put(R.id.login_other_fragment_title, 8);
        sViewsWithIds.put(R.id.login_other_fragment_welcome, 9);
        sViewsWithIds.put(R.id.login_other_fragment_iv_logo, 10);
        sViewsWithIds.put(R.id.login_other_fragment_number_tip, 11);
        sViewsWithIds.put(R.id.login_other_fragment_input_1, 12);
        sViewsWithIds.put(R.id.login_other_fragment_code_tip, 13);
        sViewsWithIds.put(R.id.login_other_fragment_input_2, 14);
        sViewsWithIds.put(R.id.login_other_fragment_invitation_code_tip, 15);
        sViewsWithIds.put(R.id.login_other_fragment_input_3, 16);
        sViewsWithIds.put(R.id.et_invitation_code, 17);
        sViewsWithIds.put(R.id.group_invitation, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These listeners are built once in the constructor. The number in each field name differs
     * from the source id it carries (43 to 4, 42 to 3, 40 to 1, 41 to 2), and only the source id
     * matters in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email EditText's text changes and copies the current text into
        // viewModel.eMailNumber; mViewModel is read once into a local so a concurrent setViewModel
        // cannot swap it mid-check.
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailNumber.get()
            //         is viewModel.eMailNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;
            // viewModel.eMailNumber
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a null eMailNumber field, the typed text is dropped and
            // nothing is stored.
            if (viewModelJavaLangObjectNull) {


                viewModelEMailNumber = viewModel.getEMailNumber();

                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.set(callbackArg_0)
                    viewModelEMailNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, but copies the password EditText's text into
     * viewModel.eMailPassword.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailPassword.get()
            //         is viewModel.eMailPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel.eMailPassword
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEMailPassword = viewModel.getEMailPassword();

                if (viewModelEMailPassword != null) {
                    // read viewModel.eMailPassword.set(callbackArg_0)
                    viewModelEMailPassword.set(callbackArg_0);
                }
            }
        }
    };


    /**
     * mapBindings walks the root view tree into a 19-slot array (indices 0 to 18): slots 0 to 6
     * hold the root and the views with expressions, and slots 7 to 18 come from sViewsWithIds.
     */
    public FragmentEmailRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed on is the number of observed fields, matching local ids 0, 1 and 2 in
     * onFieldChange. The privacy-policy slot is bound as a nested binding only when that view was
     * found; otherwise null is passed.
     */
    private FragmentEmailRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (bindings[7] != null) ? com.dorrador.bigbang.ocr.login.databinding.IncludePrivacyPolicyBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.ImageButton) bindings[5]
            );
        // Clears the tags that were used to locate these views while the bindings array was being
        // mapped.
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginOtherFragmentIvBack.setTag(null);
        this.loginPhoneNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showPassword.setTag(null);
        // Stores this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback43 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        mCallback42 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: bit 0x20 lies inside every mask executeBindings tests (0x31, 0x32,
     * 0x34 and 0x37) and alone gates attaching the watchers and click listeners. With only 0x20
     * set, for example, 0x20 & 0x31, 0x20 & 0x32 and 0x20 & 0x34 are all non-zero, so every branch
     * runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings; this layout has no
     * nested bindings that need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id and returns false for ids this layout does not declare. A
     * value of the wrong type fails on the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings includes bit 0x8. A new handler still takes effect because
     * _internalCallbackOnClick reads mClick at the moment of each click.
     */
    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of masks 0x31, 0x32 and 0x34, so all three view-model reads rerun and their
     * observer registrations move to the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId matches the ids that executeBindings passes to its registration calls: 0 for
     * password, 1 for email and 2 for alpha. A true result marks the change as handled and leads
     * to a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEMailPassword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change of the whole value; notifications for any other property id
     * are ignored and return false.
     */
    private boolean onChangeViewModelEMailPassword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEMailNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelLoginBtnAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a change that arrives during this
     * pass sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEMailPasswordGet = null;
        java.lang.String viewModelEMailNumberGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
        int viewModelEMailNumberGetLength = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
        java.lang.Float viewModelLoginBtnAlphaGet = null;
        int viewModelEMailNumberGetLengthViewGONEViewVISIBLE = 0;
        float viewModelLoginBtnAlphaGetUnbox = 0f;
        com.dorrador.bigbang.ocr.login.viewmodel.EmailRegisterViewModel viewModel = mViewModel;

        // 0x37 is the union of every bit that needs view-model reads (0x1, 0x2, 0x4, 0x10 and
        // 0x20). A dirty set holding only the click bit 0x8 skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailPassword
                        viewModelEMailPassword = viewModel.getEMailPassword();
                    }
                    // Registration runs even when the field is null, so an observer left on a
                    // previous view model's field is dropped.
                    updateRegistration(0, viewModelEMailPassword);


                    if (viewModelEMailPassword != null) {
                        // read viewModel.eMailPassword.get()
                        viewModelEMailPasswordGet = viewModelEMailPassword.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailNumber
                        viewModelEMailNumber = viewModel.getEMailNumber();
                    }
                    updateRegistration(1, viewModelEMailNumber);


                    if (viewModelEMailNumber != null) {
                        // read viewModel.eMailNumber.get()
                        viewModelEMailNumberGet = viewModelEMailNumber.get();
                    }


                    // A null or empty email gives length 0 and hides the delete button with GONE;
                    // "a@b" gives length 3 and makes it VISIBLE.
                    if (viewModelEMailNumberGet != null) {
                        // read viewModel.eMailNumber.get().length()
                        viewModelEMailNumberGetLength = viewModelEMailNumberGet.length();
                    }

                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelEMailNumberGetLength > 0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.eMailNumber.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelEMailNumberGetLengthViewGONEViewVISIBLE = ((viewModelEMailNumberGetLength > 0) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginBtnAlpha
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // Registers the LiveData under local id 2, so later value changes come back
                    // through onFieldChange case 2.
                    updateLiveDataRegistration(2, viewModelLoginBtnAlpha);


                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaGet = viewModelLoginBtnAlpha.getValue();
                    }


                    // read safeUnbox(viewModel.loginBtnAlpha.getValue())
                    viewModelLoginBtnAlphaGetUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGet);
            }
        }
        // The text adapter compares against the current text before setting it, which keeps the
        // inverse listener from writing the same value back in a loop.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
            this.ibPhoneNumberDelete.setVisibility(viewModelEMailNumberGetLengthViewGONEViewVISIBLE);
        }
        // This runs only when bit 0x20 is set by invalidateAll, so the watchers and click
        // listeners are attached once instead of on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback41);
            this.loginOtherFragmentIvBack.setOnClickListener(mCallback40);
            this.loginPhoneNumber.setOnClickListener(mCallback43);
            this.showPassword.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelEMailPasswordGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // View.setAlpha only exists from API 11, hence the check against the build SDK level.
            if(getBuildSdkInt() >= 11) { this.loginPhoneNumber.setAlpha(viewModelLoginBtnAlphaGetUnbox); }
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickdeletePhoneNumber
        com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.ProxyClick click41 = mClick;
        // clickshowPassword
        com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.ProxyClick click42 = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // clickregisterEmail
        com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment.ProxyClick click43 = mClick;



        // mClick is read into locals before the switch so the null check and the call see the same
        // handler; when no handler is set, the click is ignored. Source 1 is the back image and
        // calls onBack, 2 is the delete button and calls deletePhoneNumber, 3 is the show-password
        // button and calls showPassword, and 4 is the register button and calls registerEmail.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click41) != (null);
                if (clickJavaLangObjectNull) {


                    click41.onBack();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click41) != (null);
                if (clickJavaLangObjectNull) {


                    click41.deletePhoneNumber();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click42) != (null);
                if (clickJavaLangObjectNull) {


                    click42.showPassword();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click43) != (null);
                if (clickJavaLangObjectNull) {



                    click43.registerEmail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.eMailPassword
        flag 1 (0x2L): viewModel.eMailNumber
        flag 2 (0x4L): viewModel.loginBtnAlpha
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.eMailNumber.get().length() > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.eMailNumber.get().length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
