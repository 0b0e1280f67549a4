/*
 * Wallet button that applies extra adaptation attributes through ViewUtils, removes the font
 * padding of its text view, stops following the system corner rounding, and returns false from
 * every breakpoint filter call.
 */
package com.vivo.wallet.pay.plugin.ui.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.button.VButton;
import com.vivo.wallet.pay.plugin.util.ViewUtils;

import breakpoint.BreakPointConfig;

public class WalletButton extends VButton {


    public WalletButton(Context context) {
        this(context, null);
    }

    public WalletButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument form passes style resource 0 to the four-argument constructor, where all
     * setup happens.
     */
    public WalletButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WalletButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int styleRes) {
        super(context, attrs, defStyleAttr, styleRes);
        // 处理属性xml中的新属性(主要是适配属性)
        ViewUtils.applyAttributes(this, attrs, defStyleAttr, styleRes);

        // Runs after the extra attributes have been applied.
        walletInit();
    }

    private void walletInit() {
        // The button's text view may be absent, so its font padding is changed only when it
        // exists.
        if (getButtonTextView() != null) {
            // 去除上下额外间距
            getButtonTextView().setIncludeFontPadding(false);
        }
        // 不跟随系统圆角
        setFollowFillet(false);
    }


    /**
     * Returns false for any arguments without reading them.
     */
    @Override
    public boolean filterBreakPoint(int[] breakPoints, Configuration newConfig, BreakPointConfig curBreakPoint, Object data) {
        return false;
    }

    /**
     * Applies ViewUtils.setFixedWidth to the view passed in, which need not be this button.
     */
    public void fixedWidth(View view, boolean fixed) {
        ViewUtils.setFixedWidth(view, fixed);
    }
}
