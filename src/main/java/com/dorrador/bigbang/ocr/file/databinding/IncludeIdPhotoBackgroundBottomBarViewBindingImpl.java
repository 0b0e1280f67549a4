/*
 * Concrete binding for the ID-photo background bar. create maps the inflated layout's tagged views
 * into numbered slots, builds the binding from those slots and queues a rebind. There are no
 * variables or observable fields, so the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it without writing to any view.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dorrador.bigbang.ocr.file.R;

public class IncludeIdPhotoBackgroundBottomBarViewBindingImpl extends IncludeIdPhotoBackgroundBottomBarViewBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so the highest index here (15) makes the slot count 16.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background_close, 1);
        sViewsWithIds.put(R.id.btn_crop, 2);
        sViewsWithIds.put(R.id.iv_background_sure, 3);
        sViewsWithIds.put(R.id.fl_white, 4);
        sViewsWithIds.put(R.id.tv_white, 5);
        sViewsWithIds.put(R.id.iv_white, 6);
        sViewsWithIds.put(R.id.fl_silver, 7);
        sViewsWithIds.put(R.id.tv_silver, 8);
        sViewsWithIds.put(R.id.iv_silver, 9);
        sViewsWithIds.put(R.id.fl_red, 10);
        sViewsWithIds.put(R.id.tv_red, 11);
        sViewsWithIds.put(R.id.iv_red, 12);
        sViewsWithIds.put(R.id.fl_blue, 13);
        sViewsWithIds.put(R.id.tv_bottom_bar_edit, 14);
        sViewsWithIds.put(R.id.iv_blue, 15);
    }

    /**
     * Nonzero means a rebind is pending; the overridden methods read and write it under the
     * binding's own monitor.
     */
    public long mDirtyFlags;

    public IncludeIdPhotoBackgroundBottomBarViewBindingImpl(DataBindingComponent bindingComponent, View root
            , FrameLayout flWhite
            , FrameLayout flSilver
            , FrameLayout flRed
            , FrameLayout flBlue
            , ImageView ivBackgroundClose
            , ImageView ivBackgroundSure
            , ImageView ivWhite
            , ImageView ivSilver
            , ImageView ivRed
            , ImageView ivBlue
            , LinearLayout btnCrop
            ) {
        super(bindingComponent, root, flWhite, flSilver, flRed, flBlue, ivBackgroundClose, ivBackgroundSure,
                ivWhite, ivSilver, ivRed, ivBlue, btnCrop);
    }

    /**
     * Accepts every variable id and stores nothing, reporting the variable as handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    /**
     * Marks the binding dirty, then asks ViewDataBinding to schedule executeBindings.
     */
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
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the base constructor got a count of 0), so no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; no view values are written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds an inflated IncludeIdPhotoBackgroundBottomBarView layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static IncludeIdPhotoBackgroundBottomBarViewBindingImpl create(DataBindingComponent component, View view) {
      // Walks the inflated tree and puts each view whose id is in sViewsWithIds into its slot,
      // with the root in slot 0. The count of 16 must stay above the largest slot index.
      Object[] bindings = mapBindings(component, view, 16, null,
          sViewsWithIds);
      SelectableTextButton button = (SelectableTextButton) bindings[2];
      FrameLayout frameLayout1 = (FrameLayout) bindings[13];
      FrameLayout frameLayout2 = (FrameLayout) bindings[10];
      FrameLayout frameLayout3 = (FrameLayout) bindings[7];
      FrameLayout frameLayout4 = (FrameLayout) bindings[4];
      ImageView imageView1 = (ImageView) bindings[1];
      ImageView imageView2 = (ImageView) bindings[3];
      ImageView imageView3 = (ImageView) bindings[15];
      ImageView imageView4 = (ImageView) bindings[12];
      ImageView imageView5 = (ImageView) bindings[9];
      ImageView imageView6 = (ImageView) bindings[6];
      LinearLayout rootLayout = (LinearLayout) bindings[0];
      TextView textView1 = (TextView) bindings[14];
      TextView textView2 = (TextView) bindings[11];
      TextView textView3 = (TextView) bindings[8];
      TextView textView4 = (TextView) bindings[5];
      // Slots map to parameters as follows: 4, 7, 10 and 13 are the white, silver, red and blue
      // frames; 6, 9, 12 and 15 are their images; 1 and 3 are the close and confirm images; slot
      // 0, the root LinearLayout, is passed as btnCrop.
      IncludeIdPhotoBackgroundBottomBarViewBindingImpl binding = new IncludeIdPhotoBackgroundBottomBarViewBindingImpl(
          component, view, frameLayout4, frameLayout3, frameLayout2, frameLayout1, imageView1, imageView2,
          imageView6, imageView5, imageView4, imageView3, rootLayout);
      // invalidateAll below overwrites this -1 with 1 before it requests the rebind.
      binding.mDirtyFlags = -1L;
      // Drops the plain tag left on this view from inflation; the binding itself is attached by
      // setRootTag next.
      binding.btnCrop.setTag(null);
      // Stores this binding on the root view, so later lookups of the binding for that view return
      // this instance.
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
