/*
 * Divider that ignores breakpoint filtering and can switch to the card divider height when asked.
 */
package com.vivo.wallet.pay.plugin.ui.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.dividerline.VDivider;
import com.vivo.wallet.pay.plugin.R;

import breakpoint.BreakPointConfig;

public class WalletDivider extends VDivider {

    public WalletDivider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletDivider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Passes null attributes to the two-argument super constructor.
     */
    public WalletDivider(@NonNull Context context) {
        super(context, null);
    }


    /**
     * Returns false for every input without reading it.
     */
    @Override
    public boolean filterBreakPoint(int[] breakPoints, Configuration newConfig, BreakPointConfig curBreakPoint, Object data) {
        return false;
    }

    /**
     * Must be called explicitly, since no constructor applies it. getDimensionPixelSize rounds the
     * dimension to whole pixels before it becomes the divider height.
     */
    public void setCardAdapt() {
        final Resources res = getContext().getResources();
        final int height = res.getDimensionPixelSize(R.dimen.pay_plugin_card_divider_height);
        setDividerHeight(height);
    }
}
