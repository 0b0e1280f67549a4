package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Photo item specification binding.
 */
public final class PhotoItemSpecificationBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
