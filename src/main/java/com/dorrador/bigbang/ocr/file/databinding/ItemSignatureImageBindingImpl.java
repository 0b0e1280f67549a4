/*
 * Data binding for a signature-image item holding a StickerPhotoView inside a RelativeLayout, with
 * no bound variables. create maps the inflated views and marks the binding dirty, and
 * executeBindings only clears that flag, which hasPendingBindings reports on.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView;

public class ItemSignatureImageBindingImpl extends ItemSignatureImageBinding  {

    /**
     * Maps R.id.iv_photoview to slot 1 of the array that mapBindings fills; create reads slot 0 as
     * the RelativeLayout.
     */
    public static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.iv_photoview, 1);
    }

    /**
     * Nonzero while a rebind is pending; read and written under this object's lock except in
     * create.
     */
    public long dirtyFlags;

    /**
     * Instantiates a new Item signature image binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ItemSignatureImageBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root
            , StickerPhotoView ivPhotoView, RelativeLayout rlItemview) {
        super(bindingComponent, root, ivPhotoView, rlItemview);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views; running the bindings only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Binds an inflated ItemSignatureImage layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static ItemSignatureImageBindingImpl create(DataBindingComponent component, View view) {
      Object[] bindings = mapBindings(component, view, 2, null,
          viewIdIndexMap);
      StickerPhotoView photoView = (StickerPhotoView) bindings[1];
      RelativeLayout rootLayout = (RelativeLayout) bindings[0];
      ItemSignatureImageBindingImpl binding = new ItemSignatureImageBindingImpl(component, view, photoView,
          rootLayout);
      // invalidateAll overwrites this with 1 at once, so hasPendingBindings is true until
      // executeBindings resets it to 0.
      binding.dirtyFlags = -1L;
      binding.stickerContainer.setTag(null);
      // Stores this binding as the root view's tag so it can be found from that view.
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
