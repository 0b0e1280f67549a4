package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Toolbar layout right binding.
 */
public final class ToolbarLayoutRightBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
