package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Layout text translation binding.
 */
public final class LayoutTextTranslationBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
