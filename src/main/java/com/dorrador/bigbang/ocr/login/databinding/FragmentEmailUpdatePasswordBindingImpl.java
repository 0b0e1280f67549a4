/*
 * Binds the email password-update screen to its view model and click handler, and reruns only the
 * parts of the screen whose inputs changed. The setters and the observers of the view model's
 * password field and button-alpha LiveData record dirty bits and request a rebind. executeBindings
 * later takes those bits, reads the view model and writes text and alpha to the views. The text
 * watcher copies what the user types back into the password field. The back, show-password and
 * update buttons are routed through numbered callbacks to the current click handler.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

public class FragmentEmailUpdatePasswordBindingImpl extends FragmentEmailUpdatePasswordBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are given slots 5 to 7 of the eight-slot
        // binding array; the tagged views take slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.login_other_fragment_title, 5);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_code_tip, 6);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_input_2, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Inverse half of the two-way text binding. It is called when the EditText changes and pushes
     * the new text into the view model's password field, so the field follows user input without
     * an explicit save.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.EMailPassword.get()
            //         is viewModel.EMailPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewModel.EMailPassword != null
            boolean viewModelEMailPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.EMailPassword
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel viewModel = mViewModel;



            // If either the view model or its password field is null, the typed text is dropped
            // rather than stored, and no exception is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEMailPassword = viewModel.getEMailPassword();

                viewModelEMailPasswordJavaLangObjectNull = (viewModelEMailPassword) != (null);
                if (viewModelEMailPasswordJavaLangObjectNull) {




                    // Setting the field notifies its observers, so this binding receives the 0x1
                    // bit and writes the same text back to the EditText on the next pass.
                    viewModelEMailPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 password field, 0x2 button alpha, 0x4 click, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1;
    /**
     * mapBindings walks the root view tree and fills eight slots, using the binding tags for slots
     * 0 to 4 and sViewsWithIds for slots 5 to 7.
     */
    public FragmentEmailUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEmailUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the count of observed fields and must match the local ids 0 (password
        // field) and 1 (alpha LiveData) used in onFieldChange and the registration calls. The
        // array indices must match the slot layout that mapBindings produced.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate the views, so the tags do not
        // stay on the views after lookup.
        this.etPassword.setTag(null);
        this.loginOtherFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showPassword.setTag(null);
        this.updateComplete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass, which attaches the text watcher and click listeners
        // and loads all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every pending bit with 0x10 only. That bit is included in every mask that
        // executeBindings tests, so the next pass redoes all work.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including a 0x4 left over from setClick, until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so a caller can tell that
        // nothing was set.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x4. Changing the click handler needs no view
            // update, because the callbacks read mClick only at the moment of a click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of both 0x19 and 0x1a, so a new view model causes the password field
            // and the alpha LiveData to be read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are those passed to updateRegistration and updateLiveDataRegistration.
        // Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEMailPassword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEMailPassword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailPassword, int fieldId) {
        // Only a whole-object change counts, and it sets the bit for the next pass. A change to
        // any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelLoginBtnAlpha, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during this pass sets
        // new bits and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEMailPasswordGet = null;
        com.dorrador.bigbang.ocr.login.viewmodel.EmailUpdatePasswordViewModel viewModel = mViewModel;
        java.lang.Float viewModelLoginBtnAlphaValue = null;
        float viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha = 0f;

        // 0x1b combines bits 0x10, 0x8, 0x2 and 0x1. Any change other than a click handler change
        // needs at least one view model read.
        if ((dirtyFlags & 0x1bL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        // read viewModel.EMailPassword
                        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailPassword = null;
                        if (viewModel != null) {
                            viewModelEMailPassword = viewModel.getEMailPassword();
                        }
                        // Moves the observer for local id 0 to the current field object. When the
                        // view model or its field is null, the observer is detached, and the text
                        // becomes null.
                        updateRegistration(0, viewModelEMailPassword);


                        if (viewModelEMailPassword != null) {
                            // read viewModel.EMailPassword.get()
                            viewModelEMailPasswordGet = viewModelEMailPassword.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.loginBtnAlpha
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
                    if (viewModel != null) {
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // Registers the alpha LiveData under local id 1, with the binding's lifecycle
                    // owner if one is set. The null case detaches the observer, as it does for the
                    // field.
                    updateLiveDataRegistration(1, viewModelLoginBtnAlpha);


                    // A null LiveData or a null value becomes 0f through safeUnbox. For example,
                    // with no view model, the update button is drawn with alpha 0.
                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaValue = viewModelLoginBtnAlpha.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginBtnAlpha.getValue())
                    viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaValue);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Writes the text only on passes caused by a password-field change, a new view model
            // or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelEMailPasswordGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when bit 0x10 is set, in the first pass or after invalidateAll. The
            // watcher and listeners are attached once and are not replaced when the view model or
            // click handler changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.loginOtherFragmentIvBack.setOnClickListener(mCallback7);
            this.showPassword.setOnClickListener(mCallback8);
            this.updateComplete.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha exists from API level 11 on, so on older builds the alpha is skipped.
            if(getBuildSdkInt() >= 11) {
                this.updateComplete.setAlpha(viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the back arrow, 2 is the show-password button and 3 is the update button.
        // A click made while no handler is set does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onBack();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showPassword();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailUpdatePasswordFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.updatePassword();
                }
                break;
            }
        }
    }
}
