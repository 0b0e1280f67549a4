/*
 * Meets the ViewBinding contract for the toolbar layout without holding any view, so getRoot
 * returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Toolbar layout binding.
 */
public final class ToolbarLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
