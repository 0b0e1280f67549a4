/*
 * Concrete binding for the forgot-email dialog. It wires four views to click callbacks and keeps
 * the email text in two-way sync with viewModel.eMailNumber. It shows the delete button only while
 * that text is non-empty, and it drives tvGetCode's alpha from viewModel.loginBtnAlpha. The
 * setters, onFieldChange and invalidateAll record changes as bits in mDirtyFlags and then request
 * a rebind. That request later runs executeBindings, which snapshots and clears the bits and
 * updates only the views those bits touch. Clicks enter through _internalCallbackOnClick and go to
 * whatever mClick holds at that moment.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;

public class FragmentFotgotEmailDialogBindingImpl extends FragmentFotgotEmailDialogBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for the views found only by id, which fill
     * slots 6 to 10. Slots 0 to 5 hold the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.bottom_layout, 6);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.top_layout, 7);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.password_title, 8);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_code_tip, 9);
        sViewsWithIds.put(com.dorrador.bigbang.ocr.login.R.id.login_other_fragment_input_1, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This view has no public field. It is reached only here, to receive the close click (source
     * id 1).
     */
    @NonNull
    private final android.view.View mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    // listeners
    private androidx.databinding.InverseBindingListener etEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etEmail's text changes and pushes the current text back into
        // viewModel.eMailNumber. It does nothing while the view model or that field is null, so
        // edits made before a view model is set are not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailNumber.get()
            //         is viewModel.eMailNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // viewModel
            com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel viewModel = mViewModel;
            // viewModel.eMailNumber
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;

            boolean viewModelEMailNumberJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEMailNumberJavaLangObjectNull) {
                viewModelEMailNumber = viewModel.getEMailNumber();

                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.set((java.lang.String) callbackArg_0)
                    viewModelEMailNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1, so hasPendingBindings reports true before the first pass; the constructor then
     * narrows it to 0x10 through invalidateAll. Bits are 0x1 eMailNumber changed, 0x2
     * loginBtnAlpha changed, 0x4 click set, 0x8 viewModel set and 0x10 full rebind; 0x20 and 0x40
     * are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves 11 view slots from the inflated root before delegating to the private constructor.
     */
    public FragmentFotgotEmailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFotgotEmailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves observer slots 0 and 1: updateRegistration uses slot 0 for
        // eMailNumber and updateLiveDataRegistration uses slot 1 for loginBtnAlpha. The casts
        // decide which array slot each public field gets, for example slot 3 is etEmail and slot 5
        // is tvGetCode.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.etEmail.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginEcodeFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGetCode.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        mCallback45 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first executeBindings with 0x10
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x10 rather than adding to them. Every mask tested in
     * executeBindings includes 0x10, so one pass refreshes text, visibility, alpha and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit is still waiting for executeBindings to clear it.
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
     * Routes a variable by its BR id, and any other id returns false so the caller can tell the
     * variable does not belong to this layout. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which no mask in executeBindings tests. Clicks read mClick when they happen, so no
     * view needs redrawing.
     */
    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Sets 0x8 so the next pass re-reads eMailNumber and loginBtnAlpha from the new view model and
     * registers observers on those objects.
     */
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when a watched object in slot 0 or 1 reports a change. Returning
     * true tells it to schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEMailNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts here. Any other field id returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelEMailNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEMailNumber, int fieldId) {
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

    /**
     * Copies and clears the flags under the lock before doing any work. Changes that arrive during
     * the pass then set fresh bits and are handled by the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelEMailNumber
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEMailNumber = null;
        // viewModel.eMailNumber.get()
        java.lang.String viewModelEMailNumberGet = null;
        // viewModel.eMailNumber.get().length()
        int viewModelEMailNumberGetLength = 0;
        // viewModel
        com.dorrador.bigbang.ocr.login.viewmodel.EmailForgotViewModel viewModel = mViewModel;
        // viewModel.loginBtnAlpha
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
        // viewModel.loginBtnAlpha.getValue()
        java.lang.Float viewModelLoginBtnAlphaGetValue = null;
        // viewModel.eMailNumber.get().length() > 0
        boolean viewModelEMailNumberJavaLangObjectNull2 = false;
        int viewModelEMailNumberGetLengthInt0ViewVISIBLEViewGONE = 0;

        // 0x1b is the union of the email mask 0x19 and the alpha mask 0x1a. A change that only
        // sets the click bit 0x4 skips this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.eMailNumber
                    viewModelEMailNumber = viewModel.getEMailNumber();
                }
                // Called even when the field is null, so slot 0 always follows the current field.
                // With no view model the text stays null and the delete button becomes GONE.
                updateRegistration(0, viewModelEMailNumber);

                if (viewModelEMailNumber != null) {
                    // read viewModel.eMailNumber.get()
                    viewModelEMailNumberGet = viewModelEMailNumber.get();
                }

                // For example, the text "ab" has length 2 and the delete button becomes VISIBLE.
                // An empty or null text gives length 0 and GONE.
                if (viewModelEMailNumberGet != null) {
                    // read viewModel.eMailNumber.get().length()
                    viewModelEMailNumberGetLength = viewModelEMailNumberGet.length();
                }
                // read viewModel.eMailNumber.get().length() > 0
                viewModelEMailNumberJavaLangObjectNull2 = (viewModelEMailNumberGetLength) > (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEMailNumberJavaLangObjectNull2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.eMailNumber.get().length() > 0 ? View.VISIBLE : View.GONE
                viewModelEMailNumberGetLengthInt0ViewVISIBLEViewGONE = ((viewModelEMailNumberJavaLangObjectNull2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginBtnAlpha
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // Slot 1 watches loginBtnAlpha, so a new value posted to it sets bit 0x2
                    // through onFieldChange.
                    updateLiveDataRegistration(1, viewModelLoginBtnAlpha);

                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaGetValue = viewModelLoginBtnAlpha.getValue();
                    }
            }
        }
        // Text and visibility are set together from the same snapshot, so the delete button always
        // matches the text just written.
        if ((0x19L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEMailNumberGet);
            this.ibPhoneNumberDelete.setVisibility(viewModelEMailNumberGetLengthInt0ViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind, so the listeners and the text watcher are attached once.
        // After each edit the watcher calls etEmailandroidTextAttrChanged.
        if ((0x10L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback46);
            this.loginEcodeFragmentIvBack.setOnClickListener(mCallback45);
            this.mboundView1.setOnClickListener(mCallback44);
            this.tvGetCode.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (getBuildSdkInt() >= 11) {
                // safeUnbox turns a null Float into 0. With no view model, or with a loginBtnAlpha
                // that holds no value, tvGetCode becomes fully transparent.
                this.tvGetCode.setAlpha(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGetValue));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick at click time and does nothing if it is null. For example, a tap
        // on tvGetCode arrives as source id 4 and calls next().
        switch(sourceId) {
            case 4: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.next();
                }
                break;
            }
            case 2: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBack();
                }
                break;
            }
            case 3: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.deletePhoneNumber();
                }
                break;
            }
            case 1: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailForgotDialogFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onClose();
                }
                break;
            }
        }
    }
}
