/*
 * Binds a login dialog layout to a LoginOtherDialogModel and a ProxyClick handler. The phone,
 * e-mail, password and verification-code inputs mirror string fields of the view model in both
 * directions, while other view-model fields drive button alpha, whether the get-code button is
 * enabled, and whether the phone-delete button is visible. The setters, the onChange methods and
 * invalidateAll only OR a bit into mDirtyFlags under the object lock. executeBindings later takes
 * and clears those bits, reads just the fields whose bits are set, and pushes the results into the
 * views. Typed text flows back through four InverseBindingListener fields, and ten click listeners
 * share one dispatcher keyed by a source id.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

/**
 * Implements the callback Listener so that each click listener built in the constructor can route
 * taps back into this object, carrying its numeric source id.
 */
public class FragmentLoginOtherDialogBindingImpl extends FragmentLoginOtherDialogBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    /**
     * No include table is used; the privacy-policy include is instead bound straight from
     * bindings[16] in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have no binding expressions to slots 16 to 25 of the
        // 26-slot array that the public constructor asks mapBindings to fill.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_policy, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.login_other_fragment_title, 18);
        sViewsWithIds.put(R.id.login_other_fragment_input_1, 19);
        sViewsWithIds.put(R.id.login_other_fragment_input_vertical, 20);
        sViewsWithIds.put(R.id.login_other_fragment_input_2, 21);
        sViewsWithIds.put(R.id.tv_get_phone, 22);
        sViewsWithIds.put(R.id.login_fragment_view_other_login_tip, 23);
        sViewsWithIds.put(R.id.cl_bottom, 24);
        sViewsWithIds.put(R.id.tv_last_login, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The view in slot 1 gets only this private field; its one role is the back control, wired to
     * backClickListener on the first pass.
     */
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener loginEmailClickListener;
    /**
     * Each click listener is created once in the constructor with a fixed source id and attached
     * only in the 0x200 step. Swapping the click handler therefore never needs new listeners,
     * because the dispatch reads mClick at tap time.
     */
    @Nullable
    private final android.view.View.OnClickListener getCodeClickListener;
    @Nullable
    private final android.view.View.OnClickListener registerAccountClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener forgotPasswordClickListener;
    @Nullable
    private final android.view.View.OnClickListener checkAreaClickListener;
    @Nullable
    private final android.view.View.OnClickListener loginGoogleClickListener;
    @Nullable
    private final android.view.View.OnClickListener loginWxClickListener;
    @Nullable
    private final android.view.View.OnClickListener showPasswordClickListener;
    @Nullable
    private final android.view.View.OnClickListener deletePhoneNumberClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etEmailTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etEmail's text changes, once the watcher from executeBindings is attached. It
        // copies the text into viewModel.eMailNumber, and the input is dropped while the view
        // model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailNumber.get()
            //         is viewModel.eMailNumber.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.eMailNumber
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = viewModel.getEMailNumber();
                if (viewModelEMailNumber != null) {
                    // If the field notifies its registered observers, onChangeViewModelEMailNumber
                    // marks bit 0x20 and the value is written back to etEmail on the next pass.
                    viewModelEMailNumber.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Same path as the e-mail listener, but for etPassword and viewModel.eMailPassword. A null
     * view model or field drops the typed text.
     */
    private androidx.databinding.InverseBindingListener etPasswordTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailPassword.get()
            //         is viewModel.eMailPassword.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.eMailPassword
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = viewModel.getEMailPassword();
                if (viewModelEMailPassword != null) {
                    viewModelEMailPassword.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Same path for etPhone and viewModel.phoneNumber. A change here can also flip the delete
     * button's visibility, because bit 0x1 sits in mask 0x321.
     */
    private androidx.databinding.InverseBindingListener etPhoneTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.phoneNumber
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = viewModel.getPhoneNumber();
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumber.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Same path for etVerificationCode and viewModel.verificationCode. A null view model or field
     * drops the typed text.
     */
    private androidx.databinding.InverseBindingListener etVerificationCodeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.verificationCode
                me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVerificationCode = viewModel.getVerificationCode();
                if (viewModelVerificationCode != null) {
                    viewModelVerificationCode.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    public FragmentLoginOtherDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 26-slot array, indices 0 to 25, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentLoginOtherDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable sources this binding watches, matching local ids 0 to 6
        // in updateRegistration and onFieldChange. Slots 17 and 24 are the bottom_layout and
        // cl_bottom views listed in sViewsWithIds. If slot 16 is null, the include binding passed
        // on is null too.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , bindings[16] != null ? com.dorrador.bigbang.ocr.login.databinding.IncludePrivacyPolicyBinding.bind((android.view.View) bindings[16]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            );
        // Each bound view's tag is reset to null once the view is held in a field. setRootTag then
        // attaches this binding to the root view.
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.etVerificationCode.setTag(null);
        this.forgotPassword.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginEmail.setTag(null);
        this.loginGoogle.setTag(null);
        this.loginOtherFragmentTvPhoneFirst.setTag(null);
        this.loginWx.setTag(null);
        // Slot 0 is the root ConstraintLayout of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.registerAccount.setTag(null);
        this.showPassword.setTag(null);
        this.topLayout.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        loginEmailClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 9);
        // Source ids 1 to 10 match the cases of _internalCallbackOnClick; for example id 5 ends in
        // click.getCode() and id 9 in click.loginEmail().
        getCodeClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 5);
        registerAccountClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 6);
        backClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        forgotPasswordClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 7);
        checkAreaClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        loginGoogleClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 10);
        loginWxClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 8);
        showPasswordClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        deletePhoneNumberClickListener = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        // Sets only bit 0x200, and every mask tested in executeBindings includes that bit. The
        // first pass therefore reads all fields and also attaches the watchers and click
        // listeners, which no other bit triggers.
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags with 0x200 rather than OR-ing into it. Any finer bits it drops are
     * covered, because 0x200 already forces every step; requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. executeBindings zeroes the flags as its
     * first step, so this turns false once a pass has started.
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
     * Routes a layout variable id to its typed setter and returns false for any id other than
     * click and viewModel. A value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick Click) {
        // No view update reads the click handler: 0x80 & 0x37f is 0, so a pass caused only by this
        // bit skips all reads. Each tap reads mClick afresh, so a new handler takes effect on the
        // next click.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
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
                return onChangeViewModelGetCodeAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewModelWxBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelEMailPassword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelVerificationCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all) counts. Any other fieldId leaves the flags alone
        // and returns false, and the same holds for the six methods below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only tvGetCode's enabled state, through mask 0x302.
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
     * Bit 0x4 drives only tvGetCode's alpha, through mask 0x304.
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
    /**
     * Bit 0x8 drives the alpha of both loginGoogle and loginWx, through mask 0x308.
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
     * Bit 0x10 drives only etPassword's text.
     */
    private boolean onChangeViewModelEMailPassword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds both etEmail's text (mask 0x320) and the delete-button visibility (mask
     * 0x321).
     */
    private boolean onChangeViewModelEMailNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only etVerificationCode's text.
     */
    private boolean onChangeViewModelVerificationCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        // Each local keeps its default (null, 0, false or 0f) when its group's bit is clear. The
        // view updates further down use the same masks, so those defaults never reach a view.
        java.lang.String viewModelPhoneNumberGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelGetCodeEnable = null;
        int viewModelPhoneNumberGetLength = 0;
        java.lang.Boolean viewModelGetCodeEnableGet = null;
        java.lang.Float viewModelGetCodeAlphaGet = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelGetCodeAlpha = null;
        float viewModelGetCodeAlphaGetUnboxed = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelWxBtnAlpha = null;
        java.lang.Float viewModelWxBtnAlphaGet = null;
        float viewModelWxBtnAlphaGetUnboxed = 0f;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet = false;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
        java.lang.String viewModelEMailPasswordGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
        boolean viewModelPhoneNumberGetLengthInt0 = false;
        // mViewModel is read once into a local, so the whole pass works on one view model even if
        // setViewModel runs at the same time.
        com.dorrador.bigbang.ocr.login.viewmodel.LoginOtherDialogModel viewModel = mViewModel;
        java.lang.String viewModelEMailNumberGet = null;
        int viewModelEMailNumberGetLength = 0;
        boolean viewModelEMailNumberGetLengthInt0 = false;
        boolean phoneOrEmailNotEmpty = false;
        java.lang.String viewModelVerificationCodeGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVerificationCode = null;

        // 0x37f covers bits 0x1 through 0x40 plus 0x100 and 0x200, leaving out only 0x80.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x321 joins phone (0x1), e-mail (0x20), viewModel (0x100) and full refresh (0x200),
            // because the delete-button visibility depends on both inputs.
            if ((dirtyFlags & 0x321L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Registration under id 0 runs even when the field is null, which keeps the
                    // observed source in step with the current view model. Later changes to this
                    // field come back as onFieldChange id 0.
                    updateRegistration(0, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }


                    // A null phone string keeps length 0, so it counts as empty.
                    if (viewModelPhoneNumberGet != null) {
                        // read viewModel.phoneNumber.get().length()
                        viewModelPhoneNumberGetLength = viewModelPhoneNumberGet.length();
                    }

                    // read viewModel.phoneNumber.get().length() > 0
                    viewModelPhoneNumberGetLengthInt0 = (viewModelPhoneNumberGetLength) > (0);
                    // the e-mail length is only read when the phone number is empty
                    if (viewModelPhoneNumberGetLengthInt0) {
                        // Bits 0x400 and 0x800 live only in the local copy and pick later branches
                        // within this pass, since mDirtyFlags is already zero.
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
            }
            // A null Boolean from getCodeEnable is turned into false by safeUnbox, so tvGetCode
            // stays disabled until the field holds true.
            if ((dirtyFlags & 0x302L) != 0) {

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
            // A LiveData with no value yields null, which safeUnbox turns into 0f. tvGetCode is
            // then drawn fully transparent until a value is set.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeAlpha
                        viewModelGetCodeAlpha = viewModel.getGetCodeAlpha();
                    }
                    updateLiveDataRegistration(2, viewModelGetCodeAlpha);


                    if (viewModelGetCodeAlpha != null) {
                        // read viewModel.getCodeAlpha.getValue()
                        viewModelGetCodeAlphaGet = viewModelGetCodeAlpha.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeAlpha.getValue())
                    viewModelGetCodeAlphaGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCodeAlphaGet);
            }
            // The one value read here later sets the alpha of both loginGoogle and loginWx, and a
            // missing value likewise gives 0f.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wxBtnAlpha
                        viewModelWxBtnAlpha = viewModel.getWxBtnAlpha();
                    }
                    updateLiveDataRegistration(3, viewModelWxBtnAlpha);


                    if (viewModelWxBtnAlpha != null) {
                        // read viewModel.wxBtnAlpha.getValue()
                        viewModelWxBtnAlphaGet = viewModelWxBtnAlpha.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.wxBtnAlpha.getValue())
                    viewModelWxBtnAlphaGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWxBtnAlphaGet);
            }
            // The password string is only copied into etPassword; no other step reads it.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailPassword
                        viewModelEMailPassword = viewModel.getEMailPassword();
                    }
                    updateRegistration(4, viewModelEMailPassword);


                    if (viewModelEMailPassword != null) {
                        // read viewModel.eMailPassword.get()
                        viewModelEMailPasswordGet = viewModelEMailPassword.get();
                    }
            }
            // This read supplies only etEmail's text; the e-mail length is measured separately in
            // the 0x400 block.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailNumber
                        viewModelEMailNumber = viewModel.getEMailNumber();
                    }
                    updateRegistration(5, viewModelEMailNumber);


                    if (viewModelEMailNumber != null) {
                        // read viewModel.eMailNumber.get()
                        viewModelEMailNumberGet = viewModelEMailNumber.get();
                    }
            }
            // The verification code is only copied into etVerificationCode.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                    updateRegistration(6, viewModelVerificationCode);


                    if (viewModelVerificationCode != null) {
                        // read viewModel.verificationCode.get()
                        viewModelVerificationCodeGet = viewModelVerificationCode.get();
                    }
            }
        }

        // Runs only when this pass found the phone number empty. The e-mail field is read again
        // even if the block above already read it, and a null e-mail counts as length 0.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eMailNumber
                    viewModelEMailNumber = viewModel.getEMailNumber();
                }
                // Registering the same source under id 5 a second time keeps it as the observed
                // e-mail field for this view model.
                updateRegistration(5, viewModelEMailNumber);


                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.get()
                    viewModelEMailNumberGet = viewModelEMailNumber.get();
                }

                if (viewModelEMailNumberGet != null) {
                    // read viewModel.eMailNumber.get().length()
                    viewModelEMailNumberGetLength = viewModelEMailNumberGet.length();
                }

                // read viewModel.eMailNumber.get().length() > 0
                viewModelEMailNumberGetLengthInt0 = (viewModelEMailNumberGetLength) > (0);
        }

        int ibPhoneNumberDeleteVisibility = 0;
        if ((dirtyFlags & 0x321L) != 0) {

                // the delete button is shown while the phone number or the e-mail has text
                phoneOrEmailNotEmpty = ((viewModelPhoneNumberGetLengthInt0) ? (true) : (viewModelEMailNumberGetLengthInt0));
                if (phoneOrEmailNotEmpty) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }

                // split bool to int
                ibPhoneNumberDeleteVisibility = ((phoneOrEmailNotEmpty) ? (0) : (8));
        }

        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
        }
        // 0x200 comes only from invalidateAll, so the four text watchers and ten click listeners
        // are attached on the first pass and after any later invalidateAll. The watchers call the
        // inverse listeners that write typed text back into the view model.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeTextAttrChanged);
            this.forgotPassword.setOnClickListener(forgotPasswordClickListener);
            this.ibPhoneNumberDelete.setOnClickListener(deletePhoneNumberClickListener);
            this.loginEmail.setOnClickListener(loginEmailClickListener);
            this.loginGoogle.setOnClickListener(loginGoogleClickListener);
            // Source id 2 ties loginOtherFragmentTvPhoneFirst to click.checkArea().
            this.loginOtherFragmentTvPhoneFirst.setOnClickListener(checkAreaClickListener);
            this.loginWx.setOnClickListener(loginWxClickListener);
            // mboundView1 is the only view wired to the back action, source id 1.
            this.mboundView1.setOnClickListener(backClickListener);
            this.registerAccount.setOnClickListener(registerAccountClickListener);
            this.showPassword.setOnClickListener(showPasswordClickListener);
            this.tvGetCode.setOnClickListener(getCodeClickListener);
        }
        // etPassword's text depends only on eMailPassword, the view model and a full refresh.
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelEMailPasswordGet);
        }
        // etPhone's text uses 0x301, not 0x321, because an e-mail change alone leaves the phone
        // text as it is.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGet);
        }
        // etVerificationCode's text uses 0x340: the code field, the view model or a full refresh.
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelVerificationCodeGet);
        }
        // Visibility uses the wider 0x321 mask because it depends on both the phone and the e-mail
        // input.
        if ((dirtyFlags & 0x321L) != 0) {
            // api target 1

            this.ibPhoneNumberDelete.setVisibility(ibPhoneNumberDeleteVisibility);
        }
        // View.setAlpha exists from API level 11, so below that level the alpha values are read
        // but not applied.
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.loginGoogle.setAlpha(viewModelWxBtnAlphaGetUnboxed);
                this.loginWx.setAlpha(viewModelWxBtnAlphaGetUnboxed);
            }
        }
        // Applies the get-code alpha under the same API-level check.
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.tvGetCode.setAlpha(viewModelGetCodeAlphaGetUnboxed);
            }
        }
        // Uses the safeUnbox result, so a null getCodeEnable value disables the button.
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 1

            this.tvGetCode.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeEnableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Dispatches on the source id each listener got in the constructor; an id outside 1 to 10
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // mClick is copied to a local before the null check, so a concurrent setClick
                // cannot clear it between check and call. With no handler set, the tap is ignored,
                // and every case below follows the same pattern.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBack();
                }
                break;
            }
            // Id 2, from loginOtherFragmentTvPhoneFirst.
            case 2: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.checkArea();
                }
                break;
            }
            // Id 3, from ibPhoneNumberDelete, which executeBindings makes visible only while the
            // phone or the e-mail has text.
            case 3: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.deletePhoneNumber();
                }
                break;
            }
            // Id 4, from the showPassword button.
            case 4: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showPassword();
                }
                break;
            }
            // Id 5, from tvGetCode. Its enabled state follows getCodeEnable, so taps normally
            // reach this case only while that field is true.
            case 5: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.getCode();
                }
                break;
            }
            // Id 6, from registerAccount.
            case 6: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.registerAccount();
                }
                break;
            }
            // Id 7, from forgotPassword.
            case 7: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.forgotPassword();
                }
                break;
            }
            // Id 8, from loginWx, whose alpha follows wxBtnAlpha.
            case 8: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginWx();
                }
                break;
            }
            // Id 9, from loginEmail.
            case 9: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginEmail();
                }
                break;
            }
            // Id 10, from loginGoogle, which shares the wxBtnAlpha value with loginWx.
            case 10: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.loginGoogle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
