/*
 * ViewBinding for a color item that keeps no view references, so getRoot returns null.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemSingatureColorBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
