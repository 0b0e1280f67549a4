package com.dorrador.bigbang.ocr.file.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of include_id_photo_bottom_bar: the specification and background entries and the
 * complete button.
 */
public final class IncludeIdPhotoBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final FrameLayout flComplete;
    @NonNull
    public final TextView tvBackground;
    @NonNull
    public final TextView tvSpecification;

    public IncludeIdPhotoBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomContainer,
            @NonNull FrameLayout flComplete, @NonNull TextView tvBackground, @NonNull TextView tvSpecification) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.flComplete = flComplete;
        this.tvBackground = tvBackground;
        this.tvSpecification = tvSpecification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
