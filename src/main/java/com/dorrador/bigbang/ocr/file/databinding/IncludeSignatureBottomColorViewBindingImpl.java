/*
 * Concrete binding for the signature colour bar. create fills four slots, builds the binding and
 * clears the root's plain tag before queuing a rebind. A dirty flag is the only state, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.StickerColorView;

public class IncludeSignatureBottomColorViewBindingImpl extends IncludeSignatureBottomColorViewBinding {

    /**
     * Fold image goes to slot 1, colour view to slot 2 and tips text to slot 3. Slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_fold, 1);
        sViewsWithIds.put(R.id.colorRv, 2);
        sViewsWithIds.put(R.id.tvDeletedTips, 3);
    }

    /**
     * Nonzero while a rebind is pending; guarded by synchronized(this) in the overrides.
     */
    public long mDirtyFlags;

    public IncludeSignatureBottomColorViewBindingImpl(DataBindingComponent bindingComponent, View root
            , StickerColorView colorRv
            , ImageView ivFold
            , TextView tvDeletedTips
            ) {
        super(bindingComponent, root, colorRv, ivFold, tvDeletedTips);
    }

    /**
     * Accepts any variable id without storing it.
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
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds an inflated IncludeSignatureBottomColorView layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static IncludeSignatureBottomColorViewBindingImpl create(DataBindingComponent component, View view) {
      // Four slots hold indices 0 to 3, enough for the root and the three mapped views.
      Object[] bindings = mapBindings(component, view, 4, null,
          sViewsWithIds);
      StickerColorView colorView = (StickerColorView) bindings[2];
      ImageView imageView = (ImageView) bindings[1];
      TextView textView = (TextView) bindings[3];
      // Constructor order is colour view (slot 2), fold image (slot 1), tips text (slot 3).
      IncludeSignatureBottomColorViewBindingImpl binding = new IncludeSignatureBottomColorViewBindingImpl(
          component, view, colorView, imageView, textView);
      // invalidateAll below resets this to 1 before requesting the rebind.
      binding.mDirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
