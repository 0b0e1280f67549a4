/*
 * Abstract data-binding base for the item_signature_image layout, exposing a sticker photo view
 * and the relative layout that holds it. Its constructor forwards the binding component and root
 * to ViewDataBinding with no observable fields, then keeps the two child views. Both static
 * inflate overloads load the layout through ViewDataBinding.inflateInternal with the default
 * component and differ only in parent and attach arguments.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import com.dorrador.bigbang.ocr.file.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView;

public abstract class ItemSignatureImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final StickerPhotoView stickerPhoto;

    public final RelativeLayout stickerContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemSignatureImageBinding(DataBindingComponent _bindingComponent, View _root, StickerPhotoView stickerPhoto, RelativeLayout stickerContainer) {
        // Zero tells ViewDataBinding there are no observable local fields to track for this
        // layout.
        super((Object) _bindingComponent, _root, 0);
        this.stickerPhoto = stickerPhoto;
        this.stickerContainer = stickerContainer;
    }

    /** Inflates item_signature_image through the module's binding mapper, as the generated binding does. */
    public static ItemSignatureImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_signature_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the inflated root is not added to any view
     * group and the caller must attach it; layout params from the XML root have no parent to be
     * generated against.
     */
    public static ItemSignatureImageBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_signature_image, null, false, DataBindingUtil.getDefaultComponent());
    }
}
