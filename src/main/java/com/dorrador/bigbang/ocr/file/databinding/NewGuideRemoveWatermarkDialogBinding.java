package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type New guide remove watermark dialog binding.
 */
public final class NewGuideRemoveWatermarkDialogBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
