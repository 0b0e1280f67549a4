package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Signature status tips binding.
 */
public final class SignatureStatusTipsBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
