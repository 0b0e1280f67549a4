package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Layout bottom panel binding.
 */
public final class LayoutBottomPanelBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
