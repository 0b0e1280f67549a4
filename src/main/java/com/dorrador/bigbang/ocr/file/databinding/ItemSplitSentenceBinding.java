package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item split sentence binding.
 */
public final class ItemSplitSentenceBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
