/*
 * ViewBinding with no fields whose getRoot returns null on every call.
 */
package com.dorrador.bigbang.ocr.common.utils.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CustomToastLayoutBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
