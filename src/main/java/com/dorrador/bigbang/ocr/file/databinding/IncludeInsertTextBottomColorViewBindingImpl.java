/*
 * Concrete binding for the insert-text colour bar. create maps four slots, builds the binding and
 * queues a rebind. A single dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, and no view is written.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.StickerTextColorView;

public class IncludeInsertTextBottomColorViewBindingImpl extends IncludeInsertTextBottomColorViewBinding {
    /**
     * The view with id close takes slot 1 and becomes ivEditClose; the confirm image takes slot 2
     * and the colour view slot 3. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.iv_edit_sure, 2);
        sViewsWithIds.put(R.id.colorRv, 3);
    }

    public long mDirtyFlags;

    public IncludeInsertTextBottomColorViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView ivEditClose, StickerTextColorView colorRv, ImageView ivEditSure) {
        super(bindingComponent, root, ivEditClose, colorRv, ivEditSure);
    }

    /**
     * Any variable id is reported as accepted; nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings runs and clears the flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds an inflated IncludeInsertTextBottomColorView layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static IncludeInsertTextBottomColorViewBindingImpl create(DataBindingComponent component, View view) {
      // Four slots cover indices 0 to 3, the root plus the three mapped views.
      Object[] bindings = mapBindings(component, view, 4, null,
          sViewsWithIds);
      ImageView imageView1 = (ImageView) bindings[1];
      StickerTextColorView colorView = (StickerTextColorView) bindings[3];
      ImageView imageView2 = (ImageView) bindings[2];
      // Arguments follow the base constructor order of close (slot 1), colour view (slot 3) and
      // confirm (slot 2), not the slot order.
      IncludeInsertTextBottomColorViewBindingImpl binding = new IncludeInsertTextBottomColorViewBindingImpl(
          component, view, imageView1, colorView, imageView2);
      // Overwritten to 1 by invalidateAll before create returns.
      binding.mDirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
