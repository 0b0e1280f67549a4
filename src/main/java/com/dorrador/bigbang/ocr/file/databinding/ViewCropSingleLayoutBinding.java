package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type View crop single layout binding.
 */
public final class ViewCropSingleLayoutBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
