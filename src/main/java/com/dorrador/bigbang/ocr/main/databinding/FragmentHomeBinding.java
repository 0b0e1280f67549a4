/*
 * ViewBinding for the home fragment layout; its one method, getRoot, returns null.
 */
package com.dorrador.bigbang.ocr.main.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
