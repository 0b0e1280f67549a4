/*
 * Binds the forgot-password email screen to its view model and click handler, and updates only the
 * views whose inputs changed. The setters and the observers of the email field and the
 * button-alpha LiveData set dirty bits and request a rebind. executeBindings then reads the view
 * model, writes the email text, derives the delete button's visibility from the text length and
 * sets the button's alpha. Typed text flows back into the view model through the inverse listener.
 * The back, delete and next buttons reach the current click handler through numbered callbacks.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

public class FragmentFotgotBindingImpl extends FragmentFotgotBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 are assigned by id to views without binding tags. The tagged views fill
        // slots 0 to 4: root, back arrow, email input, delete button and next button.
        sViewsWithIds.put(R.ViewIds.login_other_fragment_title, 5);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_code_tip, 6);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_input_2, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    /**
     * Runs on each edit of the email EditText and copies its current text into the view model's
     * email field, forming the write half of the two-way binding.
     */
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.EMailNumber.get()
            //         is viewModel.EMailNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // viewModel.EMailNumber != null
            boolean viewModelEMailNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.EMailNumber
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel viewModel = mViewModel;



            // When the view model or its email field is null, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEMailNumber = viewModel.getEMailNumber();

                viewModelEMailNumberJavaLangObjectNull = (viewModelEMailNumber) != (null);
                if (viewModelEMailNumberJavaLangObjectNull) {




                    // The set notifies this binding's observer, which sets bit 0x1. The next pass
                    // then rewrites the text and recomputes the delete button's visibility.
                    viewModelEMailNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 email field, 0x2 button alpha, 0x4 click, 0x8 view model, 0x10 full rebind,
    // 0x20 / 0x40 which branch of the delete button visibility was taken
    private long mDirtyFlags = -1;
    /**
     * Eight slots cover the five tagged views plus the three ids in sViewsWithIds.
     */
    public FragmentFotgotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFotgotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 observed fields must match local ids 0 (email field) and 1 (alpha
        // LiveData). Each cast must match the view type at that slot index.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // Clears the binding tags after lookup. The root tag is set separately by setRootTag.
        this.etEmail.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginOtherFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateComplete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        mCallback50 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        // Starts the first pass, which attaches the listeners and text watcher and loads the
        // initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10. Every mask tested in executeBindings
                // contains 0x10, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after setClick until a pass clears the bits, even though the click bit
            // causes no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding unchanged and return false.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings. The new handler takes effect on the
            // next click, because the callbacks read mClick when they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x8, which falls inside both 0x19 and 0x1a, so the email and
            // alpha sources are both read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local ids given to the registration calls. An unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEMailNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailNumber, int fieldId) {
        // Only a BR._all notification marks the email bit; notifications for other field ids are
        // ignored.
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
        synchronized(this) {
            // Reads and resets the bits atomically. Later changes set fresh bits and schedule
            // another pass, instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEMailNumberGet = null;
        int ibPhoneNumberDeleteViewVISIBLEViewGONE = 0;
        com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel viewModel = mViewModel;
        java.lang.Float viewModelLoginBtnAlphaValue = null;
        float viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha = 0f;

        // Enters when the email field, the alpha, the view model or a full rebind is pending. A
        // click handler change alone skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        // read viewModel.EMailNumber
                        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
                        if (viewModel != null) {
                            viewModelEMailNumber = viewModel.getEMailNumber();
                        }
                        // Points the observer for local id 0 at the current email field, or
                        // detaches it when the view model or its field is null.
                        updateRegistration(0, viewModelEMailNumber);


                        if (viewModelEMailNumber != null) {
                            // read viewModel.EMailNumber.get()
                            viewModelEMailNumberGet = viewModelEMailNumber.get();
                        }


                        // read viewModel.EMailNumber.get().length()
                        int viewModelEMailNumberGetLength = 0;
                        // read viewModel.EMailNumber.get().length() > 0
                        boolean viewModelEMailNumberGetLengthInt0 = false;



                        // A null email is treated as length 0, so the check below never calls
                        // length on null.
                        if (viewModelEMailNumberGet != null) {
                            viewModelEMailNumberGetLength = viewModelEMailNumberGet.length();
                        }
                        // For example, "a@b" has length 3 and gives true. An empty or null email
                        // gives false.
                        viewModelEMailNumberGetLengthInt0 = (viewModelEMailNumberGetLength) > (0);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelEMailNumberGetLengthInt0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.EMailNumber.get().length() > 0 ? View.VISIBLE : View.GONE
                        ibPhoneNumberDeleteViewVISIBLEViewGONE = ((viewModelEMailNumberGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.loginBtnAlpha
                    androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
                    if (viewModel != null) {
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // Registers the alpha LiveData under local id 1, bound to the lifecycle owner
                    // if one is set. A null source removes the previous observer.
                    updateLiveDataRegistration(1, viewModelLoginBtnAlpha);


                    // If either the LiveData or its value is null, safeUnbox below yields 0f, so
                    // the next button ends up fully transparent.
                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaValue = viewModelLoginBtnAlpha.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginBtnAlpha.getValue())
                    viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaValue);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Text and visibility are written together under the same mask, so the delete button
            // always matches the email value just written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
            this.ibPhoneNumberDelete.setVisibility(ibPhoneNumberDeleteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, so the watcher and the three click listeners are set
            // once and are not replaced when the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback49);
            this.loginOtherFragmentIvBack.setOnClickListener(mCallback48);
            this.updateComplete.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setAlpha needs API level 11, so the call is guarded by the build SDK check.
            if(getBuildSdkInt() >= 11) {
                this.updateComplete.setAlpha(viewModelLoginBtnAlphaUnboxViewModelLoginBtnAlpha);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is back, 2 deletes the typed email and 3 is the next step. With no click
        // handler set, a click is ignored.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick click = mClick;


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
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.deletePhoneNumber();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.next();
                }
                break;
            }
        }
    }
}
