package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Item text share target binding.
 */
public final class ItemTextShareTargetBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
