package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Rp correction indicator adapter item binding.
 */
public final class RpCorrectionIndicatorAdapterItemBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
