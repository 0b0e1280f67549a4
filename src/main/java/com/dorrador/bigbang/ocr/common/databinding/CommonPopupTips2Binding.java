/*
 * Implements the AndroidX ViewBinding interface; its only method, getRoot, returns null and the
 * class holds no state.
 */
package com.dorrador.bigbang.ocr.common.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CommonPopupTips2Binding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
