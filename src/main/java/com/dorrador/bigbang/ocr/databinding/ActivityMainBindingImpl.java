package com.dorrador.bigbang.ocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Binds the main activity layout. ViewDataBinding.mapBindings fills an 11-slot array from the root
 * view, and the private constructor casts each slot to a parameter of ActivityMainBinding. Slots 0
 * and 1 are the drawer and the inner ConstraintLayout. Dirty-flag state only records whether a
 * rebind is pending, because executeBindings updates no views.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Each key is a view ID and each value is its slot in the bindings array; the IDs map to slots
     * 2 to 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297466, 2);
        sViewsWithIds.put(2131296871, 3);
        sViewsWithIds.put(2131296872, 4);
        sViewsWithIds.put(2131296870, 5);
        sViewsWithIds.put(2131296869, 6);
        sViewsWithIds.put(2131296874, 7);
        sViewsWithIds.put(2131296873, 8);
        sViewsWithIds.put(2131297901, 9);
        sViewsWithIds.put(2131296770, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose ID is a key at the
        // mapped index of an 11-element array. For example, the view with the first key lands at
        // index 2 and is passed on as topbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * Slots 0 and 1 are not in sViewsWithIds; mapBindings fills them from binding tags on the root
     * and the inner layout. Their tags are cleared below once they are captured.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (View) bindings[10]
            , (View) bindings[6]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[4]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[2]
            , (View) bindings[9]
            );
        this.drawerLayout.setTag(null);
        // mboundView0 is slot 1, the ConstraintLayout inside the drawer.
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under the binding's own lock, so hasPendingBindings
        // sees values set by invalidateAll and executeBindings.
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
        // Clearing the flags is the whole binding pass. After the first run, hasPendingBindings
        // returns false until invalidateAll is called again.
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
