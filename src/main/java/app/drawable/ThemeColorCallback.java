/*
 * Applies colours to the VDivider held in view in response to system-colour callbacks. The three
 * system-colour callbacks ignore their arguments and fall back to setViewDefaultColor. That method
 * picks a custom colour when one is set and the default otherwise, then may swap in a global-theme
 * drawable. The two dynamic-colour callbacks set a fixed translucent black.
 */
package app.drawable;

import android.content.Context;
import android.view.View;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.dividerline.VDivider;

/**
 * The system-colour callback of a VDivider (kind 1). The merged class's VProgressBar role (kind 0)
 * was taken out: nothing constructs it, and it drives internals the tree's VProgressBar lacks.
 */
public final class ThemeColorCallback implements ThemeIconUtils.ISystemColorRom14 {

    public final View view;
    public final int kind;

    public ThemeColorCallback(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void setSystemColorRom13AndLess(float alpha) {
        setViewDefaultColor();
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colors) {
        setViewDefaultColor();
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colors) {
        setViewDefaultColor();
    }

    @Override
    public final void setViewDefaultColor() {
        VDivider vDivider = (VDivider) view;
        // A non-zero cusColorId is resolved from resources on every call, overwriting any
        // mCusColor set earlier.
        if (vDivider.cusColorId != 0) {
            vDivider.mCusColor = vDivider.mContext.getResources().getColor(vDivider.cusColorId);
        }
        // Zero counts as no custom colour, so a fully transparent custom colour falls back to
        // mDefColor.
        vDivider.mCurColor = vDivider.mCusColor != 0 ? vDivider.mCusColor : vDivider.mDefColor;
        vDivider.setBackgroundColor(vDivider.mCurColor);

        // On non-VOS with a global theme, this drawable replaces the colour background just set,
        // while mCurColor still keeps the colour.
        if (!vDivider.mIsVOS && vDivider.mIsGlobalTheme) {
            vDivider.setBackground(vDivider.mContext.getDrawable(vDivider.globalThemeDividerResId));
        }
    }

    @Override
    public final void setMyDynamicColor() {
        VDivider vDivider = (VDivider) view;
        Context context = vDivider.mContext;
        // Alpha 0x26 is 38 of 255, about 15% opaque black; the night-mode value 0x33 is 51, 20%.
        vDivider.mCurColor = 0x26000000;
        vDivider.setBackgroundColor(vDivider.mCurColor);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        VDivider vDivider = (VDivider) view;
        Context context = vDivider.getContext();
        vDivider.mCurColor = 0x33000000;
        vDivider.setBackgroundColor(vDivider.mCurColor);
    }
}
