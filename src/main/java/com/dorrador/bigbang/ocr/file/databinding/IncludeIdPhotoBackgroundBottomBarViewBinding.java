/*
 * Holds the views of an ID-photo background bottom bar: four colour frames with their images,
 * close and confirm images, and a crop container. The constructor fixes each of them once. The
 * type is abstract over the data-binding base class, and the Impl subclass fills it from a mapped
 * layout.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeIdPhotoBackgroundBottomBarViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBlue;
    @NonNull
    public final FrameLayout flRed;
    @NonNull
    public final FrameLayout flSilver;
    @NonNull
    public final FrameLayout flWhite;
    @NonNull
    public final ImageView ivBackgroundClose;
    @NonNull
    public final ImageView ivBackgroundSure;
    @NonNull
    public final ImageView ivBlue;
    @NonNull
    public final ImageView ivRed;
    @NonNull
    public final ImageView ivSilver;
    @NonNull
    public final ImageView ivWhite;

    @NonNull
    public final LinearLayout btnCrop;
    /**
     * The frames and images arrive in white, silver, red, blue order, which differs from the order
     * the fields are declared in. Callers pass them by position, so the order here is the one that
     * counts.
     */
    public IncludeIdPhotoBackgroundBottomBarViewBinding(DataBindingComponent component, View view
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
        // The cast picks the Object-typed base constructor. The zero tells ViewDataBinding there
        // are no observable local fields to track.
        super((Object) component, view, 0);
        this.flWhite = flWhite;
        this.flSilver = flSilver;
        this.flRed = flRed;
        this.flBlue = flBlue;
        this.ivBackgroundClose = ivBackgroundClose;
        this.ivBackgroundSure = ivBackgroundSure;
        this.ivWhite = ivWhite;
        this.ivSilver = ivSilver;
        this.ivRed = ivRed;
        this.ivBlue = ivBlue;
        this.btnCrop = btnCrop;
    }
}
