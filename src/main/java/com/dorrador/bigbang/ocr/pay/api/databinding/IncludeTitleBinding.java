/*
 * Implements ViewBinding so the type can be passed wherever a ViewBinding is expected.
 */
package com.dorrador.bigbang.ocr.pay.api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeTitleBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
