/*
 * A ViewBinding implementation whose single member is getRoot; it keeps no views or state.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityAllAgreementLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
