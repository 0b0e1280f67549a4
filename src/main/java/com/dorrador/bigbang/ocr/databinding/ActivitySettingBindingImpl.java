/*
 * Binds the settings activity layout. ViewDataBinding.mapBindings fills a 22-slot array from the
 * root, and the private constructor casts each slot to a parameter of ActivitySettingBinding. Slot
 * 0 is the root LinearLayout and is kept as mboundView0. mDirtyFlags tracks only whether a rebind
 * is pending, because executeBindings clears it without touching any view.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Each key is a view ID and each value is its slot in the bindings array; the 21 IDs cover
     * slots 1 to 21, which leaves slot 0 for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131298067, 1);
        sViewsWithIds.put(2131296606, 2);
        sViewsWithIds.put(2131296323, 3);
        sViewsWithIds.put(2131297898, 4);
        sViewsWithIds.put(2131296398, 5);
        sViewsWithIds.put(2131296607, 6);
        sViewsWithIds.put(2131298036, 7);
        sViewsWithIds.put(2131298035, 8);
        sViewsWithIds.put(2131297580, 9);
        sViewsWithIds.put(2131297582, 10);
        sViewsWithIds.put(2131296601, 11);
        sViewsWithIds.put(2131296381, 12);
        sViewsWithIds.put(2131296382, 13);
        sViewsWithIds.put(2131296380, 14);
        sViewsWithIds.put(2131297414, 15);
        sViewsWithIds.put(2131297518, 16);
        sViewsWithIds.put(2131296399, 17);
        sViewsWithIds.put(2131297517, 18);
        sViewsWithIds.put(2131297627, 19);
        sViewsWithIds.put(2131297628, 20);
        sViewsWithIds.put(2131297626, 21);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 22 is one more than the highest slot, 21. For example, the view with the
        // first key fills index 1 and is passed on as the TitleView title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot. A mismatch between the layout and these
     * casts raises ClassCastException while the binding is built.
     */
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[5]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[21]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TitleView) bindings[1]
            );
        // Slot 0 is the root LinearLayout, which mapBindings fills from its binding tag rather
        // than from sViewsWithIds. The tag is cleared once it is captured.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this lowers it to 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under the binding's monitor, so invalidateAll,
        // hasPendingBindings and executeBindings see each other's writes.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, whether it is the all-ones initial value or 0x1.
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
