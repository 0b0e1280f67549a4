/*
 * Concrete binding that finds the dialog's views, wires three click listeners to `ProxyClick`
 * methods, and drives the verify button's alpha from the view model's `loginBtnAlpha` LiveData.
 * All pending work is tracked in the `mDirtyFlags` bitmask, which is guarded by
 * `synchronized(this)`. Setters and LiveData changes OR in bits and request a rebind, and
 * `executeBindings` takes a snapshot of the bits, clears them, and reapplies only the parts they
 * select. The constructor calls `invalidateAll` so that the first pass installs the listeners and
 * reads the view model.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

public class FragmentEmailCodeVerifyDialogBindingImpl extends FragmentEmailCodeVerifyDialogBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots 4 to 9 are found by
        // id, while slots 0 to 3 are the tagged views that the constructor later clears.
        sViewsWithIds.put(R.ViewIds.bottom_layout, 4);
        sViewsWithIds.put(R.ViewIds.email_code_title, 5);
        sViewsWithIds.put(R.ViewIds.email_code_title_context, 6);
        sViewsWithIds.put(R.ViewIds.email_name, 7);
        sViewsWithIds.put(R.ViewIds.et_code, 8);
        sViewsWithIds.put(R.ViewIds.again_verify, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public FragmentEmailCodeVerifyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 10 is the size of the bindings array, so slots 0 to 9 match the indexes used
        // below and in `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCodeVerifyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observable slot, id 0, for `loginBtnAlpha`. The view casts must
        // follow the base constructor's parameter order; for example, `bindings[9]` is
        // `againVerify` and `bindings[3]` is `verifyNumber`.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.dorrador.bigbang.ocr.login.views.MNPasswordEditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // Clears the tags used to find these views while mapping, so they do not stay on the views
        // after binding.
        this.loginEcodeFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.verifyNumber.setTag(null);
        // Ties the root view to this binding so that a later `bind` on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback38 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        mCallback39 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x8. That bit is inside the 0xd mask,
                // so both the listener block and the alpha block run on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x2 from `setClick`, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so a generic caller can
        // tell the variable was not accepted.
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No block in `executeBindings` tests 0x2. The click callbacks read `mClick` at click
            // time, so a new handler takes effect without rewiring the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so swapping the view model rereads `loginBtnAlpha`
            // and moves the LiveData observation to the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the slot filled by `updateLiveDataRegistration(0, ...)`; unknown ids
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelLoginBtnAlpha, int fieldId) {
        // Only a whole-value change (`BR._all`) sets 0x1 and returns true so the base class
        // schedules a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float viewModelLoginBtnAlphaGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
        float viewModelLoginBtnAlphaViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue = 0f;
        com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8, so this runs when the alpha value changed, the view model was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel
                    viewModel = mViewModel;


                    // read viewModel.loginBtnAlpha
                    viewModelLoginBtnAlpha = (viewModel != null) ? viewModel.getLoginBtnAlpha() : null;
                    // Registers the current LiveData in slot 0, replacing any earlier one, or
                    // clears the slot when it is null. Later value changes then reach
                    // `onFieldChange`.
                    updateLiveDataRegistration(0, viewModelLoginBtnAlpha);


                    // read viewModel.loginBtnAlpha.getValue()
                    viewModelLoginBtnAlphaGetValue = (viewModelLoginBtnAlpha != null) ? viewModelLoginBtnAlpha.getValue() : null;


                    // read ViewDataBinding.safeUnbox(viewModel.loginBtnAlpha.getValue())
                    viewModelLoginBtnAlphaViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGetValue);
        }
        // Only the invalidate-all bit installs listeners; the callback objects are final, so they
        // never need replacing afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.loginEcodeFragmentIvBack.setOnClickListener(mCallback38);
            this.mboundView1.setOnClickListener(mCallback37);
            this.verifyNumber.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // `View.setAlpha` exists from API level 11 onward; on older platforms the alpha is
            // left unchanged.
            if(getBuildSdkInt() >= 11) {
                this.verifyNumber.setAlpha(viewModelLoginBtnAlphaViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue);
            }
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads `mClick` at the moment of the click and does nothing if no handler has
        // been set.
        switch (sourceId) {
            case 1: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onClose();
                }
                break;
            }
            case 2: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment.ProxyClick click3 = mClick;
                // click != null
                boolean clickJavaLangObjectNull3 = false;



                clickJavaLangObjectNull3 = (click3) != (null);
                if (clickJavaLangObjectNull3) {



                    click3.onBack();
                }
                break;
            }
            case 3: {
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment.ProxyClick click1 = mClick;
                // click != null
                boolean clickJavaLangObjectNull1 = false;



                clickJavaLangObjectNull1 = (click1) != (null);
                if (clickJavaLangObjectNull1) {



                    click1.registerEmail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginBtnAlpha
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
