package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item split sentence with space binding.
 */
public final class ItemSplitSentenceWithSpaceBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
