/*
 * Binds a fragment layout so that an edit text stays in two-way sync with the view model's
 * testData string field, and so that two button clicks reach the actions subscriber. Setters and
 * field-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and applies only the view updates whose bits are set. Typing in
 * the edit text flows back through the inverse listener into testData, whose change notification
 * sets bit 0 and pushes the text to the view again.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.callback.PositionClickListener;

import com.dorrador.bigbang.ocr.person.R;

public class FragmentTestDataBindingImpl extends FragmentTestDataBinding implements PositionClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view has no binding tag, so it is found by its id and placed in slot 4 of the
        // bindings array, which the constructor hands to the superclass.
        sViewsWithIds.put(R.id.tv_test_back, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.EditText phoneEdit;
    @NonNull
    public final android.widget.Button unbindButton;
    @NonNull
    public final android.widget.Button showDialogButton;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener phoneEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.testData
            //         is viewModel.testData.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel
            com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.testData
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTestData = null;
            // viewModel.testData != null
            boolean viewModelTestDataJavaLangObjectNull = false;



            // The current text is stored only when both the view model and its testData field
            // exist; if either is null, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTestData = viewModel.testData;

                viewModelTestDataJavaLangObjectNull = (viewModelTestData) != (null);
                if (viewModelTestDataJavaLangObjectNull) {




                    viewModelTestData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentTestDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: indexes 0 to 3 are the tagged views, and 4 is the title view
        // located through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentTestDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, matching the single local
        // field id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.dorrador.bigbang.ocr.common.ui.views.TitleView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been assigned to its field.
        this.rootLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.unbindButton = (android.widget.Button) bindings[2];
        this.unbindButton.setTag(null);
        this.showDialogButton = (android.widget.Button) bindings[3];
        this.showDialogButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed; 0x8 & 0xd is 0x8, which is nonzero, so the
                // next pass sets the text and also attaches the watcher and click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1 or 2 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // variable ids 1 ("click") and 2 ("viewModel")
        if (1 == variableId) {
            setActions((com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment.TestDataEventSubscriber) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment.TestDataEventSubscriber mActions;

    public void setActions(@Nullable com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment.TestDataEventSubscriber Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // Bit 0x2 lies in neither the 0xd mask nor the 0x8 mask, so changing actions alone
            // updates no view; clicks read mActions at the moment they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside 0xd (0x4 & 0xd = 0x4), so a new view model makes the next pass
            // re-read testData, move the observer and reset the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhoneFieldChanged(fieldId);
        }
        return false;
    }
    public final boolean onPhoneFieldChanged(int fieldId) {
        switch (fieldId) {
            // field id 0 ("_all")
            case 0: {
                synchronized(this) {
                        // Field id 0 means any property of testData changed; bit 0x1 lies inside
                        // 0xd, so the text is read again.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during a
            // pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneField = null;
        // localize variables for thread safety
        // viewModel
        com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel viewModel = mViewModel;
        // viewModel.testData
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTestData = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.testData
                    viewModelTestData = viewModel.testData;
                }
                // This runs even when viewModelTestData is null, so the observer on the previous
                // field is dropped when the view model or its field goes away.
                updateRegistration(0, viewModelTestData);

                if (viewModelTestData != null) {
                    // read viewModel.testData.get()
                    phoneField = viewModelTestData.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // phoneField stays null when either the view model or testData is null, and the edit
            // text is then given null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, phoneField);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This happens only on the 0x8 pass, so the inverse listener and the click listeners
            // are attached once per full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneEditandroidTextAttrChanged);
            this.unbindButton.setOnClickListener(mCallback7);
            this.showDialogButton.setOnClickListener(mCallback8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.testData
        flag 1 (0x2L): actions
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // actions
        com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment.TestDataEventSubscriber actions = mActions;



        // If actions is null when a button is clicked, the click does nothing; an unknown sourceId
        // is ignored as well.
        switch(sourceId) {
            case 1: {
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.unbindPhone();
                }
                break;
            }
            case 2: {
                // actions != null
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.changeServer();
                }
                break;
            }
        }
    }
}
