package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Layout immersice item 2 binding.
 */
public final class LayoutImmersiceItem2Binding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
