package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type New guide filter dialog binding.
 */
public final class NewGuideFilterDialogBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
