package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item slide text result binding.
 */
public final class ItemSlideTextResultBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
