package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item table recognition binding.
 */
public final class ItemTableRecognitionBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
