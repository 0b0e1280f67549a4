/*
 * Binds the alternate login screen's views to a LoginOtherViewModel and a ProxyClick handler. Five
 * EditTexts stay in two-way sync with string fields of the view model: executeBindings pushes
 * field values into the views, and the InverseBindingListener fields push typed text back into the
 * fields. Changes are tracked as bits in mDirtyFlags. The setters and the onChangeViewModel
 * methods set bits under a lock, and executeBindings takes and clears them in one step, then
 * updates only the views whose bits are set. All eleven click callbacks share one dispatch method,
 * _internalCallbackOnClick, which uses the source id to forward to the current click handler.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;

/**
 * Implements the generated click-callback listener so that each OnClickListener built in the
 * constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentLoginOtherBindingImpl extends FragmentLoginOtherBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings gets no include table. The privacy-policy view in slot 17 is instead
     * wrapped with IncludePrivacyPolicyBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 0 to 16 are found
     * from view tags, so the ids here take slots 17 to 32.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 17 is the included privacy-policy layout. The constructor wraps it in its own
        // binding when the view is present and passes null when it is absent.
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.privacy_policy, 17);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_title, 18);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_welcome, 19);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_iv_logo, 20);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_number_tip, 21);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_input_1, 22);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_input_vertical, 23);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_code_tip, 24);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_input_2, 25);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_invitation_code_tip, 26);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_input_3, 27);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.group_invitation, 28);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.third_login_group, 29);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_fragment_view_other_login_tip, 30);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.cl_bottom, 31);
        // 32 is the highest slot, which is why the public constructor asks mapBindings for 33
        // entries.
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.tv_last_login, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each mCallback field is created once in the constructor with a fixed source id and attached
     * on the 0x400 pass of executeBindings. The field number and the source id differ: for
     * example, mCallback35 carries id 10 and is attached to loginEmail.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits etEmail, through the text watcher attached in executeBindings.
        // It reads mViewModel at call time, so a view model set later is picked up. With a null
        // view model or a null field, the edit is dropped.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.eMailNumber
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> field = viewModel.getEMailNumber();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etInvitationCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etInvitationCode. Setting the field notifies its observers, which marks
        // bit 0x10 through onFieldChange. The next executeBindings then writes the same text back,
        // and TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.invitationCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInvitationCode);
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> field = viewModel.getInvitationCode();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes into eMailPassword, the field whose bit 0x20 drives the etPassword text in
        // executeBindings.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.eMailPassword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> field = viewModel.getEMailPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes into phoneNumber. The phone bit 0x1 is part of mask 0x641, so each edit here also
        // recomputes whether ibPhoneNumberDelete is shown on the next pass.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.phoneNumber
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> field = viewModel.getPhoneNumber();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etVerificationCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes into verificationCode, the field behind bit 0x80 and the etVerificationCode text.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.verificationCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> field = viewModel.getVerificationCode();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 33-slot array: slot 0 is the root, slots 1 to 16
     * come from view tags, and slots 17 to 32 come from sViewsWithIds.
     */
    public FragmentLoginOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the cast views to the base-class constructor, then clears binding tags, creates the
     * click callbacks and requests the first full bind, in that order.
     */
    private FragmentLoginOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observables this binding registers, matching the local field ids 0 to
        // 7 used by updateRegistration, updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (bindings[17] != null) ? com.dorrador.bigbang.ocr.login.databinding.IncludePrivacyPolicyBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            );
        // Clears the tag that mapBindings used to find each bound view. setRootTag below ties the
        // root view to this binding instead.
        this.etEmail.setTag(null);
        this.etInvitationCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.etVerificationCode.setTag(null);
        this.forgotPassword.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginEmail.setTag(null);
        this.loginGoogle.setTag(null);
        this.loginOtherFragmentIvBack.setTag(null);
        this.loginOtherFragmentTvPhoneFirst.setTag(null);
        this.loginPhoneNumber.setTag(null);
        this.loginWx.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept here only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerAccount.setTag(null);
        this.showPassword.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 11 are the values _internalCallbackOnClick switches on. Each id is
        // attached to exactly one view in executeBindings; for example, id 2 on
        // loginOtherFragmentTvPhoneFirst calls checkArea.
        mCallback35 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 10);
        mCallback30 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 11);
        mCallback32 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 6);
        mCallback33 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 9);
        // Sets the dirty bits to 0x400, so the first executeBindings reads every field and
        // attaches the text watchers and click listeners. This replaces the all-ones initial value
        // of mDirtyFlags, which Java assigns before this constructor body runs.
        invalidateAll();
    }

    /**
     * Every read block in executeBindings tests a mask that contains 0x400, so this one bit forces
     * a full re-read. It is also the only bit that attaches listeners, and this is the only place
     * it is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The flags are written under the same lock that executeBindings uses to take them.
        // requestRebind then schedules that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick Click) {
        // Bit 0x100 is in none of the masks in executeBindings, so no view is rewritten. A new
        // handler still takes effect, because each click reads mClick at click time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel ViewModel) {
        // Bit 0x200 is in every read mask, since they all contain 0x600. The next pass therefore
        // re-reads every field from the new view model, and updateRegistration moves each local id
        // from the old field objects to the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelGetCodeEnable((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                // Ids 2 and 3 are LiveData, which data binding observes only once a lifecycle
                // owner has been set on the binding.
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewModelWxBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelInvitationCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelEMailPassword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelVerificationCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        // Ids outside 0 to 7 are ignored and report no change.
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhoneNumber, int fieldId) {
        // Only a whole-object change, BR._all, marks the bit. ObservableField.set and LiveData
        // updates both report changes that way. Any other property id returns false, so no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the enabled state of tvGetCode.
     */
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
     * Bit 0x4 drives only the alpha of loginPhoneNumber.
     */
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
     * Bit 0x8 drives the alpha of both loginWx and loginGoogle.
     */
    private boolean onChangeViewModelWxBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWxBtnAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the etInvitationCode text.
     */
    private boolean onChangeViewModelInvitationCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInvitationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the etPassword text.
     */
    private boolean onChangeViewModelEMailPassword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the etEmail text and, through mask 0x641, also the visibility of the delete
     * button.
     */
    private boolean onChangeViewModelEMailNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the etVerificationCode text.
     */
    private boolean onChangeViewModelVerificationCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0f, and those are what the views receive when mViewModel
        // or a field is null. For example, with no view model both alphas become 0f, tvGetCode is
        // disabled and ibPhoneNumberDelete is GONE.
        java.lang.String viewModelEMailNumberGet = null;
        com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInvitationCode = null;
        java.lang.String viewModelPhoneNumberGet = null;
        java.lang.String viewModelEMailPasswordGet = null;
        int viewModelEMailNumberIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelInvitationCodeGet = null;
        java.lang.Boolean viewModelGetCodeEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet = false;
        boolean viewModelPhoneNumberIsEmpty = false;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet = 0f;
        boolean viewModelPhoneNumberIsEmptyViewGONEViewVISIBLE = false;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGet = 0f;
        boolean viewModelEMailNumberIsEmpty = false;
        java.lang.String viewModelVerificationCodeGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelGetCodeEnable = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = null;
        java.lang.Float androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet1 = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVerificationCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWxBtnAlpha = null;
        java.lang.Float viewModelLoginBtnAlphaGet = null;

        // 0x6ff covers bits 0 to 7 for the fields plus 0x200 and 0x400. It leaves out 0x100, the
        // click handler, which needs no reads.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // 0x641 is phone 0x1, e-mail 0x40 and the 0x600 pair. The phone length is recomputed
            // whenever either input changes, because both decide whether the delete button shows.
            if ((dirtyFlags & 0x641L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Ties local id 0 to the current field object and drops any registration on an
                    // earlier one. The call is made even with null, so a removed view model stops
                    // reporting changes.
                    updateRegistration(0, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }


                    // read viewModel.phoneNumber.get().length()
                    viewModelPhoneNumberIsEmpty = ((viewModelPhoneNumberGet != null) ? (viewModelPhoneNumberGet.length()) : (0)) > (0);
                // The flag computed above is true when the phone text has at least one character.
                // For example, "138" gives 3 > 0, true, and bit 0x1000; "" or null gives 0 and bit
                // 0x800, which makes the block further down measure the e-mail too. These bits are
                // set only in the local copy.
                if((dirtyFlags & 0x641L) != 0) {
                    if(viewModelPhoneNumberIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeEnable
                        viewModelGetCodeEnable = viewModel.getGetCodeEnable();
                    }
                    // Local id 1. A null Boolean from get() unboxes to false, which leaves
                    // tvGetCode disabled.
                    updateRegistration(1, viewModelGetCodeEnable);


                    if (viewModelGetCodeEnable != null) {
                        // read viewModel.getCodeEnable.get()
                        viewModelGetCodeEnableGet = viewModelGetCodeEnable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCodeEnableGet);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginBtnAlpha
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // The MutableLiveData fields go through updateLiveDataRegistration. A null
                    // from getValue() unboxes to 0f, which makes loginPhoneNumber fully
                    // transparent.
                    updateLiveDataRegistration(2, viewModelLoginBtnAlpha);


                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaGet = viewModelLoginBtnAlpha.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginBtnAlpha.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGet);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wxBtnAlpha
                        viewModelWxBtnAlpha = viewModel.getWxBtnAlpha();
                    }
                    // This single wxBtnAlpha value is applied to two buttons further down.
                    updateLiveDataRegistration(3, viewModelWxBtnAlpha);


                    if (viewModelWxBtnAlpha != null) {
                        // read viewModel.wxBtnAlpha.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet1 = viewModelWxBtnAlpha.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.wxBtnAlpha.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet1);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invitationCode
                        viewModelInvitationCode = viewModel.getInvitationCode();
                    }
                    // Local ids 4 to 7 only need the current text, which setText further down
                    // writes into the matching EditText.
                    updateRegistration(4, viewModelInvitationCode);


                    if (viewModelInvitationCode != null) {
                        // read viewModel.invitationCode.get()
                        viewModelInvitationCodeGet = viewModelInvitationCode.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailPassword
                        viewModelEMailPassword = viewModel.getEMailPassword();
                    }
                    updateRegistration(5, viewModelEMailPassword);


                    if (viewModelEMailPassword != null) {
                        // read viewModel.eMailPassword.get()
                        viewModelEMailPasswordGet = viewModelEMailPassword.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailNumber
                        viewModelEMailNumber = viewModel.getEMailNumber();
                    }
                    // This e-mail read runs when bit 0x40 or a view-model bit is set. The 0x800
                    // block below may repeat it in the same pass, and re-registering the same
                    // object under id 6 leaves the registration as it is.
                    updateRegistration(6, viewModelEMailNumber);


                    if (viewModelEMailNumber != null) {
                        // read viewModel.eMailNumber.get()
                        viewModelEMailNumberGet = viewModelEMailNumber.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(7, viewModelVerificationCode);


                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
        }
        // Reached only when the phone text is empty, so the e-mail length is measured only then.
        // With phone text present, viewModelEMailNumberIsEmpty stays false, which the OR below
        // does not need.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eMailNumber
                    viewModelEMailNumber = viewModel.getEMailNumber();
                }
                updateRegistration(6, viewModelEMailNumber);


                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.get()
                    viewModelEMailNumberGet = viewModelEMailNumber.get();
                }


                // read viewModel.eMailNumber.get().length()
                viewModelEMailNumberIsEmpty = ((viewModelEMailNumberGet != null) ? (viewModelEMailNumberGet.length()) : (0)) > (0);
        }

        // Worked cases: phone "" with e-mail "a@b" gives false, then 0x800, an e-mail length of 3
        // > 0, combined true and VISIBLE. Phone "" with e-mail "" gives GONE. Phone "5" gives
        // VISIBLE without reading the e-mail length.
        if ((dirtyFlags & 0x641L) != 0) {

                // true when either the phone number or the e-mail has text
                viewModelPhoneNumberIsEmptyViewGONEViewVISIBLE = ((viewModelPhoneNumberIsEmpty) ? (true) : (viewModelEMailNumberIsEmpty));
            if((dirtyFlags & 0x641L) != 0) {
                if(viewModelPhoneNumberIsEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // the delete button is shown only while there is text to delete
                viewModelEMailNumberIsEmptyViewGONEViewVISIBLE = ((viewModelPhoneNumberIsEmptyViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text goes through TextViewBindingAdapter.setText, which leaves the EditText alone when
        // the new text equals what it already shows. The write-back from the inverse listener
        // therefore does not loop.
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
        }
        // Runs only on the 0x400 pass started by invalidateAll. Each EditText gets a watcher that
        // calls its inverse listener on every text change, and each clickable view gets its fixed
        // callback.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInvitationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInvitationCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
            // The view-to-id pairs here must match the cases in _internalCallbackOnClick. For
            // example, forgotPassword gets mCallback33, id 8, which calls click.forgotPassword.
            this.forgotPassword.setOnClickListener(mCallback33);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback28);
            this.loginEmail.setOnClickListener(mCallback35);
            this.loginGoogle.setOnClickListener(mCallback36);
            this.loginOtherFragmentIvBack.setOnClickListener(mCallback26);
            this.loginOtherFragmentTvPhoneFirst.setOnClickListener(mCallback27);
            this.loginPhoneNumber.setOnClickListener(mCallback31);
            this.loginWx.setOnClickListener(mCallback34);
            this.registerAccount.setOnClickListener(mCallback32);
            this.showPassword.setOnClickListener(mCallback30);
            this.tvGetCode.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInvitationCode, viewModelInvitationCodeGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelEMailPasswordGet);
        }
        // Mask 0x601 leaves out the e-mail bit, so an e-mail-only change does not rewrite etPhone,
        // even though the phone field was re-read above.
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelVerificationCodeGet);
        }
        // Applies the VISIBLE or GONE value from the 0x641 block.
        if ((dirtyFlags & 0x641L) != 0) {
            // api target 1

            this.ibPhoneNumberDelete.setVisibility(viewModelEMailNumberIsEmptyViewGONEViewVISIBLE);
        }
        // setAlpha is called only on API 11 and later. On older builds the alpha bits are taken
        // and cleared with no visible effect.
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // loginGoogle and loginWx share the wxBtnAlpha value, so, for example, 0.5 makes
                // both half transparent.
                this.loginGoogle.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet);
                this.loginWx.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelWxBtnAlphaGet);
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // loginPhoneNumber alone follows loginBtnAlpha.
                this.loginPhoneNumber.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGet);
            }
        }
        // A null getCodeEnable field or value leaves tvGetCode disabled, because safeUnbox turns
        // null into false.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            this.tvGetCode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id passed when the callback was built in the constructor. Ids outside 1
        // to 11 fall through and do nothing.
        switch(sourceId) {
            // Id 2 comes from loginOtherFragmentTvPhoneFirst. Each case copies mClick before the
            // null check, so the reference that is checked is the one that is called, even if
            // setClick runs meanwhile. With no handler set, the click is ignored.
            case 2: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.checkArea();
                }
                break;
            }
            // Id 10 comes from loginEmail.
            case 10: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginEmail();
                }
                break;
            }
            // Id 5 comes from showPassword.
            case 5: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showPassword();
                }
                break;
            }
            // Id 3 comes from ibPhoneNumberDelete, which is only visible while the phone or e-mail
            // field holds text.
            case 3: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.deletePhoneNumber();
                }
                break;
            }
            // Id 11 comes from loginGoogle.
            case 11: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginGoogle();
                }
                break;
            }
            // Id 7 comes from registerAccount.
            case 7: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.registerAccount();
                }
                break;
            }
            // Id 6 comes from loginPhoneNumber, whose alpha follows loginBtnAlpha.
            case 6: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginPhoneNumber();
                }
                break;
            }
            // Id 8 comes from forgotPassword.
            case 8: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.forgotPassword();
                }
                break;
            }
            // Id 4 comes from tvGetCode. A disabled view receives no clicks, so this fires only
            // while getCodeEnable is true.
            case 4: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.getCode();
                }
                break;
            }
            // Id 1 comes from loginOtherFragmentIvBack.
            case 1: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBack();
                }
                break;
            }
            // Id 9 comes from loginWx.
            case 9: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginWx();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumber
        flag 1 (0x2L): viewModel.getCodeEnable
        flag 2 (0x4L): viewModel.loginBtnAlpha
        flag 3 (0x8L): viewModel.wxBtnAlpha
        flag 4 (0x10L): viewModel.invitationCode
        flag 5 (0x20L): viewModel.eMailPassword
        flag 6 (0x40L): viewModel.eMailNumber
        flag 7 (0x80L): viewModel.verificationCode
        flag 8 (0x100L): click
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.phoneNumber is empty
        flag 12 (0x1000L): viewModel.phoneNumber is not empty
        flag 13 (0x2000L): viewModel.phoneNumber and viewModel.eMailNumber are both empty
        flag 14 (0x4000L): viewModel.phoneNumber or viewModel.eMailNumber is not empty
    flag mapping end*/
}
