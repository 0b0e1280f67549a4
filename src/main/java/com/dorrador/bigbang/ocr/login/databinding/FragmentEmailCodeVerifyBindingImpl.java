/*
 * Binds the email-code layout to an EmailCodeVerifyViewModel and a ProxyClick. The constructor
 * casts views from an 8-slot array, creates two click listeners with ids 1 and 2, and calls
 * invalidateAll. The only observed value is the loginBtnAlpha LiveData in slot 0, which drives
 * verifyNumber's alpha. Setters and LiveData changes set bits in mDirtyFlags, which
 * executeBindings takes under the lock, and clicks go through _internalCallbackOnClick to onBack
 * or registerEmail.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

public class FragmentEmailCodeVerifyBindingImpl extends FragmentEmailCodeVerifyBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-only views take slots 3 to 7, while slots 0 to 2 hold the root, the back icon and the
        // verify button, which the constructor relies on when it casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_code_title, 3);
        sViewsWithIds.put(R.id.email_code_title_context, 4);
        sViewsWithIds.put(R.id.email_name, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.again_verify, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // property data descriptors
    private long mDirtyFlags = -1L;

    public FragmentEmailCodeVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEmailCodeVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, loginBtnAlpha, registered in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.dorrador.bigbang.ocr.login.views.MNPasswordEditText) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        );
        this.loginEcodeFragmentIvBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verifyNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        // Source id 1 calls onBack from the back icon, and id 2 calls registerEmail from the
        // verify button.
        mCallback6 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of the 0xd mask, so this one bit both attaches the click listeners and
            // refreshes the alpha.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Neither test in executeBindings includes 0x2, since the callbacks read mClick when
            // clicked. The bit only forces a rebind pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of 0xd, so a new view model re-reads loginBtnAlpha and moves the
            // LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists here, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginBtnAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginBtnAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelLoginBtnAlpha, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id returns false.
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
        // The mask is swapped to zero under the lock, so changes arriving mid-pass schedule a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float viewModelLoginBtnAlphaGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLoginBtnAlpha = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue = 0.0F;
        com.dorrador.bigbang.ocr.login.viewmodel.EmailCodeVerifyViewModel viewModel = mViewModel;

        // 0xd covers the alpha bit, the view-model bit and the initial 0x8 bit.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginBtnAlpha
                        viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                    }
                    // Moves the LiveData observer to the current object, or removes it when null.
                    // Updates arrive only if a lifecycle owner has been set on the binding.
                    updateLiveDataRegistration(0, viewModelLoginBtnAlpha);

                    if (viewModelLoginBtnAlpha != null) {
                        // read viewModel.loginBtnAlpha.getValue()
                        viewModelLoginBtnAlphaGetValue = viewModelLoginBtnAlpha.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginBtnAlpha.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on the invalidateAll pass.
            this.loginEcodeFragmentIvBack.setOnClickListener(mCallback5);
            this.verifyNumber.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {

                this.verifyNumber.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnAlphaGetValue);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The proxy is read once per click, and a null mClick makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.onBack()
                    clickProxy.onBack();
                }
                break;
            }
            case 2: {
                // clickProxy
                com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.registerEmail()
                    clickProxy.registerEmail();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.loginBtnAlpha
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
