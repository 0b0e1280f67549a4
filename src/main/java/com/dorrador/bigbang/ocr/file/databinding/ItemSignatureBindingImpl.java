/*
 * Concrete binding for the signature item; it declares no variables and observes nothing, so its
 * only state is dirtyFlags, read and written while synchronized on the binding. The create method
 * maps tagged views into four slots through viewIdMap (slot 0 is the root, 1 to 3 are the wrapper,
 * image and delete button), builds the binding from slots 3, 2 and 1, tags the root and calls
 * invalidateAll. invalidateAll sets dirtyFlags to 1 and requests a rebind, executeBindings resets
 * it to 0, and hasPendingBindings reports true only while it is nonzero.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.google.android.material.card.MaterialCardView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.file.R;

public class ItemSignatureBindingImpl extends ItemSignatureBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Each id's number is its slot in the array mapBindings returns, which is why create reads
        // the wrapper from index 1, the image from 2 and the delete button from 3.
        viewIdMap.put(R.id.ivSignatureWrapper, 1);
        viewIdMap.put(R.id.ivSignature, 2);
        viewIdMap.put(R.id.ivDelete, 3);
    }

    public ItemSignatureBindingImpl(DataBindingComponent bindingComponent, View root, ImageView deleteButton, RoundedImageView signatureImage, FrameLayout signatureWrapper) {
        super(bindingComponent, root, deleteButton, signatureImage, signatureWrapper);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables to push into views, executing bindings only has to clear the
            // pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which then clears the flag set above.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted, though nothing is stored and no flag is marked
        // dirty.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Binds an inflated ItemSignature layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static ItemSignatureBindingImpl create(DataBindingComponent component, View view) {
      // 4 slots. The card view in slot 1 is handed to the binding as its signature wrapper.
      Object[] bindings = mapBindings(component, view, 4, null,
          viewIdMap);
      ImageView imageView = (ImageView) bindings[3];
      RoundedImageView roundedImageView = (RoundedImageView) bindings[2];
      MaterialCardView cardView = (MaterialCardView) bindings[1];
      FrameLayout rootLayout = (FrameLayout) bindings[0];
      ItemSignatureBindingImpl binding = new ItemSignatureBindingImpl(component, view, imageView,
          roundedImageView, cardView);
      // Starts with every bit set; invalidateAll below overwrites this with 1 before the binding
      // is returned.
      binding.dirtyFlags = -1L;
      binding.signatureWrapper.setTag(null);
      // Stores this binding as the root view's tag, which is how later lookups of a binding for
      // that view find it.
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
