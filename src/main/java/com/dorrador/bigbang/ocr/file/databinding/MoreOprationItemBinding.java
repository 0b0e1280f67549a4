package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type More opration item binding.
 */
public final class MoreOprationItemBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
