/*
 * Concrete binding for the specification bar. create fills six view slots, builds the binding and
 * queues a rebind. The only state is a dirty flag: invalidateAll sets it to 1, hasPendingBindings
 * reports whether it is nonzero, and executeBindings clears it without changing any view.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrador.bigbang.ocr.file.R;

public class IncludeIdPhotoSpecificationBottomBarViewBindingImpl extends IncludeIdPhotoSpecificationBottomBarViewBinding {

    /**
     * View id to slot index for mapBindings. Slot 0 is the root, so the largest index of 5 needs
     * six slots.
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
     * Nonzero while a rebind is pending; the overridden methods guard it with synchronized(this).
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

    /**
     * Reports success for any variable id without keeping the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Always false, because there are no observed fields whose change could dirty the binding.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind; nothing is copied into views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds an inflated IncludeIdPhotoSpecificationBottomBarView layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static IncludeIdPhotoSpecificationBottomBarViewBindingImpl create(DataBindingComponent component, View view) {
      // The slot count of 6 must stay above every index in sViewsWithIds.
      Object[] bindings = mapBindings(component, view, 6, null,
          sViewsWithIds);
      SelectableTextButton button = (SelectableTextButton) bindings[2];
      ImageView imageView1 = (ImageView) bindings[1];
      ImageView imageView2 = (ImageView) bindings[3];
      LinearLayout rootLayout = (LinearLayout) bindings[0];
      TabLayout tabLayout = (TabLayout) bindings[4];
      ViewPager2 viewPager = (ViewPager2) bindings[5];
      // Slot 1 becomes the close image, slot 3 the confirm image, slots 4 and 5 the tabs and
      // pager, and slot 0, the root LinearLayout, is passed as btnCrop.
      IncludeIdPhotoSpecificationBottomBarViewBindingImpl binding = new IncludeIdPhotoSpecificationBottomBarViewBindingImpl(
          component, view, imageView1, imageView2, rootLayout, tabLayout, viewPager);
      // Replaced with 1 by invalidateAll two lines below.
      binding.mDirtyFlags = -1L;
      binding.btnCrop.setTag(null);
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
