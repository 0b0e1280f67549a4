package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Nav header main 1 binding.
 */
public final class NavHeaderMain1Binding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
