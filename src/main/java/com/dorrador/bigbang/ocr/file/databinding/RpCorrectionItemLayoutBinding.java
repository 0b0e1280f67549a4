package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Rp correction item layout binding.
 */
public final class RpCorrectionItemLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
