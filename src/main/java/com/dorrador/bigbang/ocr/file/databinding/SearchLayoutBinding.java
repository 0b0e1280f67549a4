/*
 * Meets the ViewBinding contract for the search layout without holding any view, so getRoot
 * returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Search layout binding.
 */
public final class SearchLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
