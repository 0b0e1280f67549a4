/*
 * Holds the views of the signature colour bar: a StickerColorView, a fold image and a deleted-tips
 * text. It also has inflate helpers that build the concrete binding through DataBindingUtil's
 * default component.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import com.dorrador.bigbang.ocr.file.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.file.ui.view.StickerColorView;

public abstract class IncludeSignatureBottomColorViewBinding extends ViewDataBinding {
    /**
     * Zero observable local fields, matching the count passed to the base.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final StickerColorView colorRv;
    @NonNull
    public final ImageView ivFold;
    @NonNull
    public final TextView tvDeletedTips;
    /**
     * The constructor takes the colour view, fold image and tips text in that order; the Impl
     * subclass forwards its views the same way.
     */
    public IncludeSignatureBottomColorViewBinding(DataBindingComponent component, View view
          , StickerColorView colorRv
          , ImageView ivFold
          , TextView tvDeletedTips
        ) {
        super((Object) component, view, 0);
        this.colorRv = colorRv;
        this.ivFold = ivFold;
        this.tvDeletedTips = tvDeletedTips;
    }

    /** Inflates include_signature_bottom_color_view through the module's binding mapper, as the generated binding does. */
    public static IncludeSignatureBottomColorViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; with false, root only informs layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_signature_bottom_color_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeSignatureBottomColorViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement of the root to the
        // caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_signature_bottom_color_view, null, false, DataBindingUtil.getDefaultComponent());
    }
}
