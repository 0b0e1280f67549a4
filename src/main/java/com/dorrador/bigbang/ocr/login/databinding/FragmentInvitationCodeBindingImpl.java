/*
 * Keeps the invitation-code screen's views in step with an InvitationCodeViewModel and routes
 * three clicks to an InvitationCodeFragment.ProxyClick. Setters and observed-field callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and, bit by bit, re-reads the view model, moves its observers and writes text, alpha and
 * listeners. Text typed into etInvitationCode flows back into the view model's invitationCode
 * field through etInvitationCodeandroidTextAttrChanged, so that field is bound both ways. The
 * click listeners carry ids 1 to 3, which _internalCallbackOnClick maps to onBack,
 * submitInvitatoinCode and skip.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

/**
 * Passes itself as the Listener to each OnClickListener built in the constructor;
 * _internalCallbackOnClick then handles the id each of them was given.
 */
public class FragmentInvitationCodeBindingImpl extends FragmentInvitationCodeBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions; the number is each view's slot in the
        // bindings array, so slots 5 to 7 are filled only for the super constructor and never
        // updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_title2, 6);
        sViewsWithIds.put(R.id.login_other_fragment_input_3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * Click listener with source id 1, set on invitationCodeFragmentIvBack; mCallback15 (id 2)
     * goes on btnComplete and mCallback16 (id 3) goes on tvSkip.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;

    public FragmentInvitationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 4 hold the views this class writes to,
        // and slots 5 to 7 hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInvitationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for invitationCode and slot 1 for
        // completeBtnAlpha, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each bound view, so none of these views
        // keeps that tag.
        this.btnComplete.setTag(null);
        this.etInvitationCode.setTag(null);
        this.invitationCodeFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSkip.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback16 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        // The second argument is the sourceId that _internalCallbackOnClick switches on, so the
        // id, not the field name, decides which ProxyClick method runs.
        mCallback14 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        // Forces a first full pass, so the listeners are attached and the view model is read even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 invitationCode changed, 0x2 completeBtnAlpha changed, 0x4 click set,
                // 0x8 viewModel set, 0x10 full refresh. Assigning instead of OR-ing replaces the
                // field's all-ones starting value. Every mask in executeBindings includes 0x10, so
                // a full pass follows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x4 from setClick, even though executeBindings
            // writes nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry by BR id; returns false for ids this layout does not declare. A value of the
     * wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view is rewritten for bit 0x4: the click handlers read mClick when a tap happens, so a
     * new value takes effect on the next tap.
     */
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in the masks for both the text and the alpha, so a new view model makes
     * executeBindings re-read and re-register both of its fields.
     */
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration;
        // returns whether a rebind is needed, and false for any other slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInvitationCode((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCompleteBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInvitationCode(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInvitationCode, int fieldId) {
        // Only a whole-object change (BR._all) counts. Notifications for any other property id
        // return false and leave the flags untouched; the same holds for completeBtnAlpha below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompleteBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCompleteBtnAlpha, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInvitationCodeGet = null;
        com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel viewModel = mViewModel;
        float viewModelCompleteBtnAlphaGetValueF = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelCompleteBtnAlpha = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInvitationCode = null;

        // 0x1b = 0x10|0x8|0x2|0x1. Example: after setViewModel only 0x8 is set; 0x8 & 0x19 and 0x8
        // & 0x1a are both non-zero, so both fields are re-read, but 0x8 & 0x10 is zero, so the
        // listeners are not reattached.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.invitationCode
                    viewModelInvitationCode = viewModel.getInvitationCode();
                }
                // Runs even when the field is null: registering null drops the observer on a
                // previous view model's field, and slot 0 routes later changes to
                // onChangeViewModelInvitationCode.
                updateRegistration(0, viewModelInvitationCode);


                if (viewModelInvitationCode != null) {
                    // read viewModel.invitationCode.get()
                    viewModelInvitationCodeGet = viewModelInvitationCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.completeBtnAlpha
                    viewModelCompleteBtnAlpha = viewModel.getCompleteBtnAlpha();
                }
                // Slot 1 routes later LiveData values to onChangeViewModelCompleteBtnAlpha, which
                // sets bit 0x2.
                updateLiveDataRegistration(1, viewModelCompleteBtnAlpha);


                // safeUnbox turns a null Float into 0f, so a LiveData with no value, like a null
                // view model, sets the button's alpha to 0 and makes it fully transparent.
                if (viewModelCompleteBtnAlpha != null) {
                    // read viewModel.completeBtnAlpha.getValue()
                    viewModelCompleteBtnAlphaGetValueF = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompleteBtnAlpha.getValue());
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.btnComplete.setAlpha(viewModelCompleteBtnAlphaGetValueF);
            }
        }
        // Bit 0x10 is set only by invalidateAll, so the listeners and the text watcher are
        // attached on full refreshes, not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnComplete.setOnClickListener(mCallback15);
            // With the three plain callbacks null, a text edit only triggers the inverse listener,
            // which copies the text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInvitationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInvitationCodeandroidTextAttrChanged);
            this.invitationCodeFragmentIvBack.setOnClickListener(mCallback14);
            this.tvSkip.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for 0x10, 0x8 or 0x1; with a null view model or field, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInvitationCode, viewModelInvitationCodeGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; ids outside 1 to 3
        // do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null



                clickJavaLangObjectNull = (click) != (null);
                // mClick is copied to a local first, so a concurrent setClick cannot make it null
                // between the check and the call. With no ProxyClick set, the tap is ignored.
                if (clickJavaLangObjectNull) {


                    // Source id 1, from invitationCodeFragmentIvBack.
                    click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Source id 2, from btnComplete.
                    click.submitInvitatoinCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Source id 3, from tvSkip.
                    click.skip();
                }
                break;
            }
        }
    }
    /**
     * Fires when etInvitationCode's text changes and copies the current text into
     * viewModel.invitationCode. Nothing is written while the view model or its field is null, so
     * early typing is not kept.
     */
    private InverseBindingListener etInvitationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.invitationCode.get()
            //         is viewModel.invitationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInvitationCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.invitationCode
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInvitationCode = null;
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.invitationCode
                viewModelInvitationCode = viewModel.getInvitationCode();
                // read viewModel.invitationCode.set(callbackArg_0)
                if (viewModelInvitationCode != null) {
                    viewModelInvitationCode.set(callbackArg0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
