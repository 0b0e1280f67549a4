package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Recognize result literacy binding.
 */
public final class RecognizeResultLiteracyBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
