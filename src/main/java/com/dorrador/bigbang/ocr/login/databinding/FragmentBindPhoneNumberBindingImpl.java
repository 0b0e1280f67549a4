/*
 * Keeps the bind-phone-number screen's views in step with a view model and a click proxy, using a
 * bit set in mDirtyFlags to record which inputs changed. The setters and the field-change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, re-reads only the view model fields whose bits are set, and pushes text,
 * delete-button visibility, the enabled state and alpha to the views. Two inverse listeners copy
 * typed text back into the view model, and five click callbacks are routed by source id to
 * ProxyClick methods.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener;
import com.dorrador.bigbang.ocr.login.ui.fragment.BindPhoneNumberFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.BindPhoneNumberViewModel;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentBindPhoneNumberBindingImpl extends FragmentBindPhoneNumberBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed in slots 8–16 of the
        // bindings array; mapBindings fills slots 0–7 from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.privacy_policy, 8);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_title, 9);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_welcome, 10);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_iv_logo, 11);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_number_tip, 12);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_input_1, 13);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_input_vertical, 14);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_code_tip, 15);
        sViewsWithIds.put(R.ViewIds.login_other_fragment_input_2, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set(text)
            String text = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            BindPhoneNumberViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneNumber = viewModel.getPhoneNumber();
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumber.set(text);
                }
            }
        }
    };
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.get()
            //         is viewModel.verificationCode.set(text)
            String text = TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            BindPhoneNumberViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVerificationCode = viewModel.getVerificationCode();
                if (viewModelVerificationCode != null) {
                    viewModelVerificationCode.set(text);
                }
            }
        }
    };
    // callback impls
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback22;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentBindPhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 17 views, indexed by the tag
        // slots and by the sViewsWithIds map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentBindPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0–3, which onFieldChange and the
        // updateRegistration calls use. Slot 8 is an included layout and gets its own binding only
        // when that view exists.
        super(bindingComponent, root, 4
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (ImageButton) bindings[4]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (View) bindings[14]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (AppCompatButton) bindings[7]
                , (bindings[8] != null) ? IncludePrivacyPolicyBinding.bind((View) bindings[8]) : null
                , (TextView) bindings[6]
        );
        // The binding tags were only needed by mapBindings to locate these views, so they are
        // cleared once the references are held.
        this.etPhone.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ibPhoneNumberDelete.setTag(null);
        this.loginOtherFragmentIvBack.setTag(null);
        this.loginOtherFragmentTvPhoneFirst.setTag(null);
        this.loginPhoneNumber.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 5);
        // Each listener carries this binding and a source id from 1 to 5, which
        // _internalCallbackOnClick maps to onBack, checkArea, deletePhoneNumber, getCode and
        // bindPhoneNumber.
        mCallback23 = new OnClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 2);
        // Must follow listener creation, because the first executeBindings pass attaches
        // mCallback21–25 to the views; if it ran earlier, null listeners would be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask that executeBindings tests (0x6f, 0x61, 0x62,
            // 0x64, 0x68) contains 0x40, so the whole view is recomputed, and 0x40 alone also
            // gates the one-time setup of watchers and click listeners.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((BindPhoneNumberFragment.ProxyClick) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BindPhoneNumberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable BindPhoneNumberFragment.ProxyClick Click) {
        // No mask tested in executeBindings contains 0x10, so this rebind changes no view. The new
        // proxy takes effect because _internalCallbackOnClick reads mClick at the time of each
        // click.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BindPhoneNumberViewModel ViewModel) {
        // Bit 0x20 appears in all four field masks, so the next pass re-reads every field from the
        // new model and moves each observer registration onto its fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true causes ViewDataBinding to request a rebind; an unknown
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneNumber((StringObservableField) object, fieldId);
            case 1:
                return onChangeViewModelGetCodeEnable((BooleanObservableField) object, fieldId);
            case 2:
                return onChangeViewModelVerificationCode((StringObservableField) object, fieldId);
            case 3:
                return onChangeViewModelLoginBtnAlpha((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(StringObservableField ViewModelPhoneNumber, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id marks bit 0x1 dirty;
        // any other id is ignored and no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetCodeEnable(BooleanObservableField ViewModelGetCodeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCode(StringObservableField ViewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoginBtnAlpha(MutableLiveData<Float> ViewModelLoginBtnAlpha, int fieldId) {
        // The LiveData observer reports each new value as BR._all, which marks bit 0x8 for the
        // alpha update.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneNumberGet = null;
        String viewModelVerificationCodeGet = null;
        StringObservableField viewModelPhoneNumber = null;
        Float viewModelLoginBtnAlphaGetValue = null;
        boolean viewModelGetCodeEnableGet = false;
        boolean viewModelPhoneNumberLengthPositive = false;
        int ibPhoneNumberDeleteVisibility = View.VISIBLE;
        StringObservableField viewModelVerificationCode = null;
        BooleanObservableField viewModelGetCodeEnable = null;
        LiveData<Float> viewModelLoginBtnAlpha = null;
        float viewModelLoginBtnAlphaValue = 0;
        int viewModelPhoneNumberLength = 0;
        // When viewModel is null but bits are set, the defaults above are what the views receive:
        // null text, a visible delete button, a disabled get-code button and alpha 0.
        BindPhoneNumberViewModel viewModel = mViewModel;

        // 0x6f covers the four field bits, a new view model and invalidateAll; a pass that only
        // sees 0x10 skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                // Moves observer slot 0 onto the current field, or clears it when the field is
                // null, so a field from a replaced view model no longer triggers rebinds.
                updateRegistration(0, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }

                // Null text is treated as length 0. For example, "138" gives length 3 and a
                // visible delete button, while null or "" gives GONE.
                if (viewModelPhoneNumberGet != null) {
                    // read viewModel.phoneNumber.get().length()
                    viewModelPhoneNumberLength = viewModelPhoneNumberGet.length();
                }

                // read (viewModel.phoneNumber.get().length()) > (0)
                viewModelPhoneNumberLengthPositive = viewModelPhoneNumberLength > 0;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelPhoneNumberLengthPositive) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read (viewModel.phoneNumber.get().length()) > (0) ? View.VISIBLE : View.GONE
                ibPhoneNumberDeleteVisibility = viewModelPhoneNumberLengthPositive ? View.VISIBLE : View.GONE;
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // leaves tvGetCode disabled.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCodeEnable
                    viewModelGetCodeEnable = viewModel.getGetCodeEnable();
                }
                updateRegistration(1, viewModelGetCodeEnable);

                // read viewModel.getCodeEnable.get()
                viewModelGetCodeEnableGet = ViewDataBinding.safeUnbox(
                        viewModelGetCodeEnable != null ? viewModelGetCodeEnable.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verificationCode
                    viewModelVerificationCode = viewModel.getVerificationCode();
                }
                updateRegistration(2, viewModelVerificationCode);

                if (viewModelVerificationCode != null) {
                    // read viewModel.verificationCode.get()
                    viewModelVerificationCodeGet = viewModelVerificationCode.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginBtnAlpha
                    viewModelLoginBtnAlpha = viewModel.getLoginBtnAlpha();
                }
                updateLiveDataRegistration(3, viewModelLoginBtnAlpha);

                if (viewModelLoginBtnAlpha != null) {
                    // read viewModel.loginBtnAlpha.getValue()
                    viewModelLoginBtnAlphaGetValue = viewModelLoginBtnAlpha.getValue();
                }

                // safeUnbox maps a null Float to 0, so an unset loginBtnAlpha makes the login
                // button fully transparent.
                viewModelLoginBtnAlphaValue = ViewDataBinding.safeUnbox(viewModelLoginBtnAlphaGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // The text and the delete-button visibility share one mask because both come from
            // phoneNumber.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGet);
            this.ibPhoneNumberDelete.setVisibility(ibPhoneNumberDeleteVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the inverse listener is installed; each text change in the field calls it,
            // which is the view-to-model half of the two-way binding.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etVerificationCodeandroidTextAttrChanged);
            this.ibPhoneNumberDelete.setOnClickListener(mCallback23);
            this.loginOtherFragmentIvBack.setOnClickListener(mCallback21);
            this.loginOtherFragmentTvPhoneFirst.setOnClickListener(mCallback22);
            this.loginPhoneNumber.setOnClickListener(mCallback25);
            this.tvGetCode.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etVerificationCode, viewModelVerificationCodeGet);
        }
        // setAlpha exists only from API 11, so the build SDK level is checked before it is called.
        if ((dirtyFlags & 0x68L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // api target 11
            this.loginPhoneNumber.setAlpha(viewModelLoginBtnAlphaValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.tvGetCode.setEnabled(viewModelGetCodeEnableGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id given to each OnClickListener in the constructor. mClick is read at
        // click time, so a click is dropped while no proxy is set, and an unknown id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                BindPhoneNumberFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BindPhoneNumberFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.checkArea();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                BindPhoneNumberFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.deletePhoneNumber();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                BindPhoneNumberFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.getCode();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                BindPhoneNumberFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.bindPhoneNumber();
                }
                break;
            }
        }
    }
}
