/*
 * Binds the login main screen: it shows the view model's phoneNumber in
 * loginFragmentTvLocalPhoneNumber and routes five clicks to a LoginMainFragment.ProxyClick.
 * Setting the click handler or view model, or a change in the observed phoneNumber field, only
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * and applies only the updates they call for. The listeners built in the constructor carry ids 1
 * to 5, which _internalCallbackOnClick maps to onBack, oneClickLogin, otherLoginFun, loginWx and
 * loginQQ. The phone number binding runs one way only; no text is copied back.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;

public class FragmentLoginMainBindingImpl extends FragmentLoginMainBinding implements com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views without binding expressions, placed in bindings slots 7 to 11 only for the
        // super constructor.
        sViewsWithIds.put(R.id.login_fragment_iv_logo, 7);
        sViewsWithIds.put(R.id.login_fragment_tv_logo_name, 8);
        sViewsWithIds.put(R.id.login_fragment_view_other_login_line0, 9);
        sViewsWithIds.put(R.id.login_fragment_view_other_login_tip, 10);
        sViewsWithIds.put(R.id.login_fragment_view_other_login_line1, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback65;
    /**
     * Ids and targets: mCallback61 (1) the back icon, mCallback62 (2) loginFragmentBtnOneLogin,
     * mCallback63 (3) loginFragmentTvOtherPhoneNumberLogin, mCallback64 (4) loginWx, mCallback65
     * (5) loginQq.
     */
    @Nullable
    private final View.OnClickListener mCallback63;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback61;
    @Nullable
    private final View.OnClickListener mCallback62;

    public FragmentLoginMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size: slots 0 to 6 are views with bindings, and slots 7 to 11
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for phoneNumber.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find each bound view.
        this.loginFragmentBtnOneLogin.setTag(null);
        this.loginFragmentIvBack.setTag(null);
        this.loginFragmentTvLocalPhoneNumber.setTag(null);
        this.loginFragmentTvOtherPhoneNumberLogin.setTag(null);
        this.loginQq.setTag(null);
        this.loginWx.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 5);
        // The second argument is the sourceId handled in _internalCallbackOnClick; mCallback65
        // gets 5 and mCallback61 gets 1, so the id, not the field's number, decides the action.
        mCallback63 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 4);
        mCallback61 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 1);
        mCallback62 = new com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener(this, 2);
        // Forces a first full pass so the listeners are attached and phoneNumber is read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 phoneNumber changed, 0x2 click set, 0x4 viewModel set, 0x8 full
                // refresh. Assigning also replaces the field's all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including 0x2 from setClick, which executeBindings answers
        // with no view change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for BR ids this layout does not declare; a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears in no mask in executeBindings; the handlers read mClick at tap time, so no
     * view update is needed.
     */
    public void setClick(@Nullable com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in mask 0xd, so a new view model makes executeBindings re-read phoneNumber and
     * move the observer to the new field.
     */
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPhoneNumber, int fieldId) {
        // Only BR._all counts as a change; other property ids leave the flags alone and return
        // false.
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
        // Takes and clears the flags under the lock, so changes made during this pass set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumberGet = null;
        com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPhoneNumber = null;

        // 0xd = 0x8|0x4|0x1. Example: a phoneNumber change sets 0x1; 0x1 & 0xd is non-zero, so the
        // text is refreshed, while 0x1 & 0x8 is zero, so the listeners are not set again.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.phoneNumber
                viewModelPhoneNumber = viewModel.getPhoneNumber();
            }
            // Runs even when the field is null, which drops the observer on an earlier view
            // model's field; slot 0 routes later changes to onChangeViewModelPhoneNumber.
            updateRegistration(0, viewModelPhoneNumber);


            if (viewModelPhoneNumber != null) {
                // read viewModel.phoneNumber.get()
                viewModelPhoneNumberGet = viewModelPhoneNumber.get();
            }
        }
        // Only a full refresh attaches listeners; they hold no data of their own, so one
        // attachment stays valid.
        if ((dirtyFlags & 0x8L) != 0) {

            this.loginFragmentBtnOneLogin.setOnClickListener(mCallback62);
            this.loginFragmentIvBack.setOnClickListener(mCallback61);
            this.loginFragmentTvOtherPhoneNumberLogin.setOnClickListener(mCallback63);
            this.loginQq.setOnClickListener(mCallback65);
            this.loginWx.setOnClickListener(mCallback64);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null view model or field, the text view is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginFragmentTvLocalPhoneNumber, viewModelPhoneNumberGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids outside 1 to 5 are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick click = mClick;


                // mClick is read once into a local, so a concurrent setClick cannot null it
                // between check and call; with no ProxyClick set, the tap does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Id 1, from loginFragmentIvBack.
                    click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Id 2, from loginFragmentBtnOneLogin.
                    click.oneClickLogin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Id 3, from loginFragmentTvOtherPhoneNumberLogin.
                    click.otherLoginFun();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Id 4, from loginWx.
                    click.loginWx();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Id 5, from loginQq.
                    click.loginQQ();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
