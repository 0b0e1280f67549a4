package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of include_correction_error_layout: the error message (tvError) and the retry
 * button (flError) with its text (tvErrorBottom).
 */
public final class IncludeCorrectionErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout errorContainer;
    @NonNull
    public final FrameLayout flError;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvErrorBottom;

    public IncludeCorrectionErrorLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout errorContainer, @NonNull FrameLayout flError,
            @NonNull TextView tvError, @NonNull TextView tvErrorBottom) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.flError = flError;
        this.tvError = tvError;
        this.tvErrorBottom = tvErrorBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
