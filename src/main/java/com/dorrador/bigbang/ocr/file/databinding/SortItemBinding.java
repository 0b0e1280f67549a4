/*
 * ViewBinding for a sort item that keeps no views, so getRoot returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The type Sort item binding.
 */
public final class SortItemBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
