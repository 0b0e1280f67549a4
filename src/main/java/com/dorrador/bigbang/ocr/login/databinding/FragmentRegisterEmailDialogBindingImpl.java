/*
 * Binds a dialog layout with an e-mail input to a RegisterEmailDialogModel and a
 * RegisterEmailDialogFragment.ProxyClick, and keeps the views in step through a bitmask of dirty
 * flags held in mDirtyFlags. The setters, invalidateAll and the field-change callbacks only set
 * bits and request a rebind. executeBindings later takes and clears those bits under the same lock
 * and rewrites only the views whose inputs changed. Text typed into etEmail flows back into the
 * view model through etEmailandroidTextAttrChanged. All four click listeners funnel into
 * _internalCallbackOnClick, which forwards each tap to the current click proxy.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener;

/**
 * Serves as the click target for its own OnClickListener instances, so one method handles every
 * tap in the layout.
 */
public class FragmentRegisterEmailDialogBindingImpl extends FragmentRegisterEmailDialogBinding implements OnClickListener.Listener {

    /**
     * Null because no layout here is bound through the include mechanism; the privacy policy
     * include at slot 7 is bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to fixed slots 7 to 10 of the
        // bindings array; slots 0 to 6 are filled from the views that do carry binding
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.ViewIds.privacy_policy, 7);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.ViewIds.bottom_layout, 8);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.ViewIds.login_other_fragment_title, 9);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.ViewIds.login_other_fragment_input_1, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 view, which has no entry in the static id map and is wired to callback id 1, the
     * close action.
     */
    @NonNull
    private final android.view.View mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentRegisterEmailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 through 10, the highest index used in the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterEmailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the local ids 0 and 1 used by
        // updateLiveDataRegistration and updateRegistration. bindings[7] can be absent, and then
        // the privacy policy binding passed up is null.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (bindings[7] != null) ? com.dorrador.bigbang.ocr.login.databinding.IncludePrivacyPolicyBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        // Clears the tags that were used to locate the bound views, so those views hold no binding
        // data once mapping is done.
        this.etEmail.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginEcodeFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.topLayout.setTag(null);
        this.tvGetCode.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 4);
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 1);
        // Runs last so that all fields and listeners exist before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x10 alone reaches every branch of executeBindings:
            // 0x10 & 0x19, 0x10 & 0x1a and 0x10 & 0x10 are all non-zero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter or field change until executeBindings copies and clears
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell a missing
        // variable apart; a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick Click) {
        // Flag 0x4 is not part of any mask tested in executeBindings, so a new click proxy
        // rewrites no view; the listeners read mClick at the moment of the tap instead.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel ViewModel) {
        // Flag 0x8 is inside both 0x19 and 0x1a, so a new view model causes both the alpha
        // LiveData and eMailNumber to be re-read, and both observer registrations move to the new
        // objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the alpha LiveData and id 1 is the eMailNumber field, the same ids passed
        // when registering them in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetCodeAlpha((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetCodeAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelGetCodeAlpha, int fieldId) {
        // Only a whole-object change marks flag 0x1; a change reported with a specific property id
        // returns false and sets nothing.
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

    @Override
    public void executeBindings() {
        // Copying and zeroing inside the lock means that changes arriving while views are being
        // written set fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEMailNumberGetLength = 0;
        com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel viewModel = mViewModel;
        java.lang.String viewModelEMailNumberGet = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelGetCodeAlpha = null;
        java.lang.Float viewModelGetCodeAlphaGetValue = null;
        boolean viewModelEMailNumberGetLengthInt0 = false;
        int viewModelEMailNumberGetLengthInt0ViewGONEViewVISIBLE = 0;
        float viewModelGetCodeAlphaGetValueSafeUnbox = 0f;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;

        // 0x1b covers flags 0x1, 0x2, 0x8 and 0x10, which are every case that needs a view model
        // read; a click-only change (0x4) skips the whole block.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 covers the alpha, the view model or a full invalidation; with only 0x2 set,
                // 0x2 & 0x19 is 0 and the alpha is left alone.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getCodeAlpha
                            viewModelGetCodeAlpha = viewModel.getGetCodeAlpha();
                        }
                        // Runs even when the LiveData is null, so slot 0 always follows the
                        // current view model and no earlier LiveData stays observed.
                        updateLiveDataRegistration(0, viewModelGetCodeAlpha);

                        // A null LiveData or a null value leaves the Float null, which safeUnbox
                        // turns into 0f, so tvGetCode is then drawn fully transparent.
                        if (viewModelGetCodeAlpha != null) {
                            // read viewModel.getCodeAlpha.getValue()
                            viewModelGetCodeAlphaGetValue = viewModelGetCodeAlpha.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeAlpha.getValue())
                        viewModelGetCodeAlphaGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCodeAlphaGetValue);
                }
                // 0x1a covers eMailNumber, the view model or a full invalidation.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.eMailNumber
                            viewModelEMailNumber = viewModel.getEMailNumber();
                        }
                        updateRegistration(1, viewModelEMailNumber);

                        // A null field gives null text and length 0. For example "a@b" gives
                        // length 3, so the delete button is VISIBLE, while null or an empty string
                        // gives GONE.
                        if (viewModelEMailNumber != null) {
                            // read viewModel.eMailNumber.get()
                            viewModelEMailNumberGet = viewModelEMailNumber.get();
                        }

                        // length of viewModel.eMailNumber.get(), 0 when null
                        viewModelEMailNumberGetLength = (viewModelEMailNumberGet != null) ? viewModelEMailNumberGet.length() : 0;

                        // length of viewModel.eMailNumber.get() > 0
                        viewModelEMailNumberGetLengthInt0 = (viewModelEMailNumberGetLength) > (0);
                    // Records the chosen branch only in the local copy; mDirtyFlags is not touched
                    // here.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelEMailNumberGetLengthInt0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // length of viewModel.eMailNumber.get() > 0 ? View.VISIBLE : View.GONE
                        viewModelEMailNumberGetLengthInt0ViewGONEViewVISIBLE = ((viewModelEMailNumberGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Text and delete-button visibility share one mask, so they always change together and
        // from the same read of eMailNumber.
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter skips the write when the text already matches, so a value just pushed
            // back by the inverse listener is not written again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
            this.ibPhoneNumberDelete.setVisibility(viewModelEMailNumberGetLengthInt0ViewGONEViewVISIBLE);
        }
        // This flag is set only by invalidateAll, so the text watcher and click listeners are
        // attached on the first pass and after a full invalidation, not on ordinary value changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback12);
            this.loginEcodeFragmentIvBack.setOnClickListener(mCallback11);
            this.mboundView1.setOnClickListener(mCallback10);
            this.tvGetCode.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha needs API level 11, so the build SDK is checked first.
            if(getBuildSdkInt() >= 11) {

                this.tvGetCode.setAlpha(viewModelGetCodeAlphaGetValueSafeUnbox);
            }
        }
    }
    // Writes the edited e-mail text back into the view model
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of etEmail and sets it into viewModel.eMailNumber; if there is no
        // view model or the field is null, the typed text is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailNumber.get()
            //         is viewModel.eMailNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            com.dorrador.bigbang.ocr.login.viewmodel.RegisterEmailDialogModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelEMailNumberJavaLangObjectNull = false;
            // viewModel.eMailNumber
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
            // viewModel
            viewModelEMailNumberJavaLangObjectNull = (viewModel) != (null);
            // mViewModel was copied into a local first, so a concurrent setViewModel cannot swap
            // it between this null check and its use.
            if (viewModelEMailNumberJavaLangObjectNull) {

                viewModelEMailNumber = viewModel.getEMailNumber();

                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.set(callbackArg_0)
                    viewModelEMailNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads mClick when the tap happens, so a proxy set after binding still receives it. With a
     * null proxy the tap is ignored, and an unknown source id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 4 belongs to mCallback13, attached to tvGetCode.
            case 4: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickGetCodeJavaLangObjectNull = false;

                clickGetCodeJavaLangObjectNull = (click) != (null);
                if (clickGetCodeJavaLangObjectNull) {

                    click.getCode();
                }
                break;
            }
            // Id 2 belongs to mCallback11, attached to loginEcodeFragmentIvBack.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickOnBackJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick click = mClick;

                clickOnBackJavaLangObjectNull = (click) != (null);
                if (clickOnBackJavaLangObjectNull) {

                    click.onBack();
                }
                break;
            }
            // Id 3 belongs to mCallback12, attached to ibPhoneNumberDelete.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickDeletePhoneNumberJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick click = mClick;

                clickDeletePhoneNumberJavaLangObjectNull = (click) != (null);
                if (clickDeletePhoneNumberJavaLangObjectNull) {

                    click.deletePhoneNumber();
                }
                break;
            }
            // Id 1 belongs to mCallback10, attached to mboundView1.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickOnCloseJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.RegisterEmailDialogFragment.ProxyClick click = mClick;

                clickOnCloseJavaLangObjectNull = (click) != (null);
                if (clickOnCloseJavaLangObjectNull) {

                    click.onClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCodeAlpha
        flag 1 (0x2L): viewModel.eMailNumber
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.eMailNumber.length() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.eMailNumber.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
