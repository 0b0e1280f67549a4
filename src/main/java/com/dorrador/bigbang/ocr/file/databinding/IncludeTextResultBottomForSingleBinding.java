/*
 * Final ViewBinding implementation with a single method, getRoot, which always returns null
 * instead of a view.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeTextResultBottomForSingleBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
