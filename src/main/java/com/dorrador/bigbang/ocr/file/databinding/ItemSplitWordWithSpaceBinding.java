package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item split word with space binding.
 */
public final class ItemSplitWordWithSpaceBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
