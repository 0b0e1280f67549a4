package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type More opration item 2 binding.
 */
public final class MoreOprationItem2Binding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
