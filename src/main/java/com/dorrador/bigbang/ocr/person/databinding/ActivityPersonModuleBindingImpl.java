package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ActivityPersonModuleBindingImpl extends ActivityPersonModuleBinding  {


    /**
     * Nonzero means a rebind is pending; invalidateAll sets it and executeBindings clears it.
     */
    public long mDirtyFlags;

    public ActivityPersonModuleBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * What the module's mapper binds: mapBindings collects the root into bindings[0] so its layout
     * tag can be cleared, and the binding is stored on the root so later lookups return it.
     */
    public ActivityPersonModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        // All dirty bits are set before the first binding pass.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
            // Reports every variable id as accepted, although none is stored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No views to update, so binding only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
