package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Recognition dialog share file binding.
 */
public final class RecognitionDialogShareFileBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
