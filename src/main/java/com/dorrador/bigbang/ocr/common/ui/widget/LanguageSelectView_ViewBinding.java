/*
 * Finds LanguageSelectView's three child views by id and stores them in its fields, failing if any
 * view is missing or has the wrong type. unbind nulls those fields again, and it can run only
 * once.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.R;

public class LanguageSelectView_ViewBinding implements Unbinder {
    public LanguageSelectView target;

    @UiThread
    public LanguageSelectView_ViewBinding(LanguageSelectView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view is not of the expected class.
        target.mExchangeIv = Utils.findRequiredViewAsType(source, R.id.exchange_iv, "field 'mExchangeIv'", ImageView.class);
        target.mFromLanguageTv = Utils.findRequiredViewAsType(source, R.id.from_language_tv, "field 'mFromLanguageTv'", TextView.class);
        target.mToLanguageTv = Utils.findRequiredViewAsType(source, R.id.to_language_tv, "field 'mToLanguageTv'", TextView.class);
    }

    @Override
    public final void unbind() {
        LanguageSelectView target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the stored reference is released even though the
        // local copy is still used below.
        this.target = null;

        target.mExchangeIv = null;
        target.mFromLanguageTv = null;
        target.mToLanguageTv = null;
    }
}
