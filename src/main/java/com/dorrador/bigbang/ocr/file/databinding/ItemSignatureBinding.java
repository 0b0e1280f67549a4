/*
 * Abstract data-binding base for the item_signature layout, holding final references to a delete
 * button, a rounded signature image and a wrapper frame. A subclass passes those three views to
 * the constructor, which forwards the binding component and root view to ViewDataBinding. The
 * static inflate method loads the layout through ViewDataBinding.inflateInternal with the default
 * component, so the concrete binding type returned depends on the module's binding mapper.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.file.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemSignatureBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView deleteButton;

    public final RoundedImageView signatureImage;

    public final FrameLayout signatureWrapper;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemSignatureBinding(DataBindingComponent _bindingComponent, View _root, ImageView deleteButton, RoundedImageView signatureImage, FrameLayout signatureWrapper) {
        // The third argument is the number of observable local fields ViewDataBinding tracks for
        // this layout; zero means no observable is ever registered.
        super((Object) _bindingComponent, _root, 0);
        this.deleteButton = deleteButton;
        this.signatureImage = signatureImage;
        this.signatureWrapper = signatureWrapper;
    }

    /** Inflates item_signature through the module's binding mapper, as the generated binding does. */
    public static ItemSignatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_signature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
