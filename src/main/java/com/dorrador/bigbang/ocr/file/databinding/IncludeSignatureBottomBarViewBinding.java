/*
 * Holds the views of the signature bottom bar: close, add and confirm images, a crop container, a
 * divider, a RecyclerView of signatures and an empty-state text. It also has inflate helpers that
 * produce the concrete binding through DataBindingUtil's default component.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import com.dorrador.bigbang.ocr.file.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IncludeSignatureBottomBarViewBinding extends ViewDataBinding {
    /**
     * No observable local fields, matching the zero given to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final ImageView ivAddSignature;
    @NonNull
    public final ImageView ivEditClose;
    @NonNull
    public final ImageView ivEditSure;

    @NonNull
    public final LinearLayout btnCrop;
    @NonNull
    public final RecyclerView rvSignatureInfo;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvEmptySignatures;
    /**
     * The order of the view parameters is divider, close, add, confirm, crop, list, empty text.
     * The Impl subclass passes its views in exactly this order, so any change here must be matched
     * there.
     */
    public IncludeSignatureBottomBarViewBinding(DataBindingComponent component, View view
          , View divider
          , ImageView ivEditClose
          , ImageView ivAddSignature
          , ImageView ivEditSure
          , LinearLayout btnCrop
          , RecyclerView rvSignatureInfo
          , TextView tvEmptySignatures
        ) {
        // Casting to Object selects the base constructor overload that takes an Object component.
        super((Object) component, view, 0);
        this.divider = divider;
        this.ivEditClose = ivEditClose;
        this.ivAddSignature = ivAddSignature;
        this.ivEditSure = ivEditSure;
        this.btnCrop = btnCrop;
        this.rvSignatureInfo = rvSignatureInfo;
        this.tvEmptySignatures = tvEmptySignatures;
    }

    /** Inflates include_signature_bottom_bar_view through the module's binding mapper, as the generated binding does. */
    public static IncludeSignatureBottomBarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root; false only uses root for
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_signature_bottom_bar_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeSignatureBottomBarViewBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false; the caller attaches
        // the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_signature_bottom_bar_view, null, false, DataBindingUtil.getDefaultComponent());
    }
}
