/*
 * Wires the password dialog: views to the view model's eMailPassword text and getCodeAlpha value,
 * and four clickable views to the ProxyClick methods. Setters and change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes those bits and touches only
 * the views they cover. Text travels both ways: the field's value is pushed into etPassword, and
 * edits to etPassword are written back through an inverse listener. Each click carries a source id
 * from 1 to 4, which _internalCallbackOnClick maps to onClose, onBack, showPassword or getCode.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.login.BR;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.generated.callback.OnClickListener;
import com.dorrador.bigbang.ocr.login.ui.fragment.RegisterPasswordDialogFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.RegisterPasswordDialogModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentPasswordEmailDialogBindingImpl extends FragmentPasswordEmailDialogBinding implements OnClickListener.Listener {

    /**
     * Always null: this layout pulls in no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions get fixed slots 6 to 10 in the bindings array. Slots 0
        // to 5 belong to the root and the views that carry expressions, as the constructor's casts
        // show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.top_layout, 7);
        sViewsWithIds.put(R.id.password_title, 8);
        sViewsWithIds.put(R.id.login_other_fragment_code_tip, 9);
        sViewsWithIds.put(R.id.login_other_fragment_input_1, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    /**
     * Each callback's source id names a view: 1 for mboundView1, 2 for the back image, 3 for
     * showPassword and 4 for tvGetCode.
     */
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.eMailPassword.get()
            //         is viewModel.eMailPassword.set(text)
            String text = TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            RegisterPasswordDialogModel viewModel = mViewModel;
            if (viewModel != null) {
                StringObservableField eMailPassword = viewModel.getEMailPassword();
                if (eMailPassword != null) {
                    eMailPassword.set(text);
                }
            }
        }
    };

    public FragmentPasswordEmailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot index used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordEmailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the getCodeAlpha LiveData and 1 for the eMailPassword field,
        // matching updateLiveDataRegistration(0), updateRegistration(1) and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[6]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[8]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[7]
            , (AppCompatButton) bindings[5]
            );
        // Each collected view has its tag reset to null once mapBindings has found it.
        this.etPassword.setTag(null);
        this.loginEcodeFragmentIvBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.showPassword.setTag(null);
        this.tvGetCode.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Must run after the callbacks exist, because the first binding pass hands them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 falls inside every mask in executeBindings, 0x1b,
                // 0x1a and 0x19, so one pass re-reads both values and also installs the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one like 0x4 that no view reads, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout doesn't declare. A value of the wrong type
        // fails the cast.
        boolean variableSet = true;
            if (BR.click == variableId) {
                setClick((RegisterPasswordDialogFragment.ProxyClick) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((RegisterPasswordDialogModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable RegisterPasswordDialogFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 appears in none of the executeBindings masks. That is harmless because the click
            // callbacks read mClick only when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RegisterPasswordDialogModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new view model makes both alpha and password
            // text be read from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration. Unknown slots report no change, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetCodeAlpha((MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeViewModelEMailPassword((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetCodeAlpha(MutableLiveData<Float> ViewModelGetCodeAlpha, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1; notices for any other property id
        // return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEMailPassword(StringObservableField ViewModelEMailPassword, int fieldId) {
        // Same rule as for getCodeAlpha, but sets flag 0x2 for the password field.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEMailPasswordGet = null;
        LiveData<Float> viewModelGetCodeAlpha = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaFloat = 0f;
        StringObservableField viewModelEMailPassword = null;
        RegisterPasswordDialogModel viewModel = mViewModel;
        Float androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlpha = null;

        // 0x1b covers flags 0, 1, 3 and 4. 0x4 (click) alone skips all model reads.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCodeAlpha
                    viewModelGetCodeAlpha = viewModel.getGetCodeAlpha();
                }
                // Moves the observer to the current LiveData, or drops it when the value is null,
                // so later value changes raise flag 0x1.
                updateLiveDataRegistration(0, viewModelGetCodeAlpha);


                if (viewModelGetCodeAlpha != null) {
                    // read viewModel.getCodeAlpha.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlpha = viewModelGetCodeAlpha.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCodeAlpha.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaFloat = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlpha);
            }
            // read viewModel.eMailPassword.get()
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMailPassword
                        viewModelEMailPassword = viewModel.getEMailPassword();
                    }
                    // Re-targets slot 1 to the current field so its later changes raise flag 0x2.
                    updateRegistration(1, viewModelEMailPassword);


                    if (viewModelEMailPassword != null) {
                        // read viewModel.eMailPassword.get()
                        viewModelEMailPasswordGet = viewModelEMailPassword.get();
                    }
            }
        }
        // Runs for flags 1, 3 or 4. When there is no model or field, null is passed as the text.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelEMailPasswordGet);
        }
        // Only the full invalidation flag reaches this block, so the watcher and click listeners
        // are installed once rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.loginEcodeFragmentIvBack.setOnClickListener(mCallback18);
            this.mboundView1.setOnClickListener(mCallback17);
            this.showPassword.setOnClickListener(mCallback19);
            this.tvGetCode.setOnClickListener(mCallback20);
        }
        // Rerun on flags 0, 3 or 4, which are the changes that can alter getCodeAlpha.
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha needs API level 11

            if(getBuildSdkInt() >= 11) {
                this.tvGetCode.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCodeAlphaFloat);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // click
        RegisterPasswordDialogFragment.ProxyClick click = mClick;


        // For every source id, a null proxy makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showPassword();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.getCode();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onClose();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCodeAlpha
        flag 1 (0x2L): viewModel.eMailPassword
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
