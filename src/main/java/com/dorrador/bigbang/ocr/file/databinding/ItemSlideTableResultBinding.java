package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item slide table result binding.
 */
public final class ItemSlideTableResultBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
