package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Share excel preview layout binding.
 */
public final class ShareExcelPreviewLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
