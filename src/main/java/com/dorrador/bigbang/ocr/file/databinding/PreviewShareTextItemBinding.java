package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Preview share text item binding.
 */
public final class PreviewShareTextItemBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
