/*
 * Binds the main fragment layout. ViewDataBinding.mapBindings fills a 7-slot array, and the
 * private constructor casts each slot into the FragmentMainBinding parameters. The root
 * ConstraintLayout is slot 0 and has no separate mboundView field. Dirty flags mark whether a
 * rebind is pending, and executeBindings only clears them.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Keys are view IDs and values are slots 1 to 6; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297298, 1);
        sViewsWithIds.put(2131296452, 2);
        sViewsWithIds.put(2131297204, 3);
        sViewsWithIds.put(2131298185, 4);
        sViewsWithIds.put(2131298205, 5);
        sViewsWithIds.put(2131297523, 6);
    }

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots means the six mapped views plus the root. For example, the view with the
        // first key is stored at index 1 and becomes viewpage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Group) bindings[2]
            , (FrameLayout) bindings[3]
            , (ViewPager2) bindings[1]
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            );
        // The root's binding tag is cleared here because slot 0 is found by that tag, not by ID.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags is initialized to all ones, sets it to 0x1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Changes to mDirtyFlags are made under the binding's lock so that hasPendingBindings sees
        // the latest value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all the binding does; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
