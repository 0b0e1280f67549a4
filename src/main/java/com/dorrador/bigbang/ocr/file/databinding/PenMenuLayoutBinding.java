package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Pen menu layout binding.
 */
public final class PenMenuLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
