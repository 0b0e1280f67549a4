package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Vision card layout correction binding.
 */
public final class VisionCardLayoutCorrectionBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
