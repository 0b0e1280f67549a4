/*
 * A ViewBinding that keeps no views; getRoot always returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeOldPicTitleBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
