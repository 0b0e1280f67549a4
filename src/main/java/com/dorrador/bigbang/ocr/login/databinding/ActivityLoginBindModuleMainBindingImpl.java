/*
 * Concrete binding for the bind-module main layout, which declares no variables and observes no
 * fields. The public constructor uses mapBindings to collect the single root ConstraintLayout into
 * bindings[0]. The private constructor keeps that view, tags the root and calls invalidateAll,
 * which sets the one dirty bit and requests a rebind. executeBindings has nothing to apply, so it
 * only clears mDirtyFlags, after which hasPendingBindings reports false.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindModuleMainBindingImpl extends ActivityLoginBindModuleMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public ActivityLoginBindModuleMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no includes and no extra ids means mapBindings returns only the root,
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindModuleMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root once the view has been mapped; setRootTag then marks the root
        // with this binding.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit this binding uses. mDirtyFlags is read and written
                // only under the instance lock.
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
        // Nothing is stored, and the result is true whatever variableId is.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
