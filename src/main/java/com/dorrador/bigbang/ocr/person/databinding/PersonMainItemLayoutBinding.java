/*
 * Implements ViewBinding with no view fields; getRoot always returns null.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PersonMainItemLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
