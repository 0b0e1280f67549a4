/*
 * Concrete binding for the signature bottom bar. create fills eight slots, builds the binding from
 * them and queues a rebind. There are no variables or observed fields, so the dirty flag is the
 * only state: invalidateAll sets it to 1 and executeBindings resets it to 0 without touching
 * views.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class IncludeSignatureBottomBarViewBindingImpl extends IncludeSignatureBottomBarViewBinding {

    /**
     * View id to slot for mapBindings: close 1, crop 2, confirm 3, add 4, divider 5, list 6, empty
     * text 7. Slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit_close, 1);
        sViewsWithIds.put(R.id.btn_crop, 2);
        sViewsWithIds.put(R.id.iv_edit_sure, 3);
        sViewsWithIds.put(R.id.ivAddSignature, 4);
        sViewsWithIds.put(R.id._divider, 5);
        sViewsWithIds.put(R.id.rvSignatureInfo, 6);
        sViewsWithIds.put(R.id.tvEmptySignatures, 7);
    }

    /**
     * Nonzero means a rebind is pending; the overridden methods change it under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public IncludeSignatureBottomBarViewBindingImpl(DataBindingComponent bindingComponent, View root
            , View divider
            , ImageView ivEditClose
            , ImageView ivAddSignature
            , ImageView ivEditSure
            , LinearLayout btnCrop
            , RecyclerView rvSignatureInfo
            , TextView tvEmptySignatures
            ) {
        super(bindingComponent, root, divider, ivEditClose, ivAddSignature, ivEditSure, btnCrop, rvSignatureInfo,
                tvEmptySignatures);
    }

    /**
     * Returns true for every id, so callers always see the variable as accepted.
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
     * Nothing is observed, so this always declines to trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the pending state; no bound values exist to apply.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds an inflated IncludeSignatureBottomBarView layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static IncludeSignatureBottomBarViewBindingImpl create(DataBindingComponent component, View view) {
      // 8 slots, indices 0 to 7 (0 is the root); each view goes to the constructor by its slot.
      Object[] bindings = mapBindings(component, view, 8, null,
          sViewsWithIds);
      View divider = (View) bindings[5];
      ImageView ivEditClose = (ImageView) bindings[1];
      ImageView ivAddSignature = (ImageView) bindings[4];
      ImageView ivEditSure = (ImageView) bindings[3];
      LinearLayout btnCrop = (LinearLayout) bindings[2];
      RecyclerView recyclerView = (RecyclerView) bindings[6];
      TextView textView = (TextView) bindings[7];
      // Views go in as divider (5), close (1), add (4), confirm (3), crop (2), list (6), text (7),
      // matching the constructor order.
      IncludeSignatureBottomBarViewBindingImpl binding = new IncludeSignatureBottomBarViewBindingImpl(
          component, view, divider, ivEditClose, ivAddSignature, ivEditSure, btnCrop, recyclerView, textView);
      // invalidateAll replaces this -1 with 1 before scheduling the rebind.
      binding.mDirtyFlags = -1L;
      binding.btnCrop.setTag(null);
      // Attaches this binding to the root view so lookups of the binding for that view find it.
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
