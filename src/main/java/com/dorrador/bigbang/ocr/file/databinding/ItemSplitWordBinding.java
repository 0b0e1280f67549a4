package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item split word binding.
 */
public final class ItemSplitWordBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
