package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrador.bigbang.ocr.file.R;

public class IncludeIdPhotoSpecificationBottomBarViewBindingImpl extends IncludeIdPhotoSpecificationBottomBarViewBinding {

    /**
     * View id to slot index, 1 to 5; a repeated id would overwrite its earlier slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_specification_close, 1);
        sViewsWithIds.put(R.id.btn_crop, 2);
        sViewsWithIds.put(R.id.iv_specification_sure, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    /**
     * Nonzero while a rebind is pending; guarded by this object's monitor.
     */
    public long mDirtyFlags;

    public IncludeIdPhotoSpecificationBottomBarViewBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView ivSpecificationClose
            , ImageView ivSpecificationSure
            , LinearLayout btnCrop
            , TabLayout tabLayout
            , ViewPager2 viewPager
            ) {
        super(bindingComponent, root, ivSpecificationClose, ivSpecificationSure, btnCrop, tabLayout, viewPager);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Mark dirty under the lock before requesting the rebind, so a pending check made in
        // between already sees it.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a concurrent invalidateAll is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
