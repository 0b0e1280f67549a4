/*
 * Radio button that calls showDrawableSize once from each of its three constructors.
 */
package com.vivo.wallet.pay.plugin.ui.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.torviria.widget.selection.VRadioButton;

public class WalletRadioButton extends VRadioButton {
    public WalletRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalletRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public WalletRadioButton(Context context) {
        super(context, null);
        init();
    }

    /**
     * Runs after the superclass constructor, whichever constructor is used.
     */
    private void init() {
        showDrawableSize();
    }
}
