/*
 * Implements ViewBinding but holds no views; its getRoot always returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityPictureDetailBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
