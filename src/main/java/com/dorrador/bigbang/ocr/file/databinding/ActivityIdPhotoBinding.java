package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

/**
 * Data binding base of activity_id_photo. The specification and background bars are data-bound
 * includes (local fields 0 and 1); the error layout and bottom bar are plain view bindings and may
 * be null when their include is absent.
 */
public abstract class ActivityIdPhotoBinding extends ViewDataBinding {
    @NonNull
    public final IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBottomBar;
    @Nullable
    public final IncludeCorrectionErrorLayoutBinding errorLayout;
    @Nullable
    public final IncludeIdPhotoBottomBarBinding bottomBar;
    @NonNull
    public final IncludeIdPhotoSpecificationBottomBarViewBinding specificationBottomBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final TitleView titleBar;

    protected ActivityIdPhotoBinding(DataBindingComponent component, View root,
            IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBottomBar,
            IncludeCorrectionErrorLayoutBinding errorLayout, IncludeIdPhotoBottomBarBinding bottomBar,
            IncludeIdPhotoSpecificationBottomBarViewBinding specificationBottomBar, LinearLayout contentLayout,
            ImageView ivScan, PhotoView photoView, TitleView titleBar) {
        super((Object) component, root, 2);
        this.backgroundBottomBar = backgroundBottomBar;
        this.errorLayout = errorLayout;
        this.bottomBar = bottomBar;
        this.specificationBottomBar = specificationBottomBar;
        this.contentLayout = contentLayout;
        this.ivScan = ivScan;
        this.photoView = photoView;
        this.titleBar = titleBar;
    }
}
