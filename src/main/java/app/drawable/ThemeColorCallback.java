package app.drawable;

import android.content.Context;
import android.view.View;

import app.util2.AndroidUtils;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.dividerline.VDivider;

/**
 * Kind 0 drives a VProgressBar and any other value a VDivider, with `view` cast to match.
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
        // For the divider, the ROM 13-and-lower and ROM 14 system colours are ignored and it falls
        // back to its default colour.
        switch (kind) {
            case 0:
                VProgressBar.d((VProgressBar) view, alpha);
                break;
            default:
                setViewDefaultColor();
                break;
        }
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colors) {
        switch (kind) {
            case 0:
                // The night-mode variant makes the same call with the last argument true.
                VProgressBar.e((VProgressBar) view, colors, false);
                break;
            default:
                setViewDefaultColor();
                break;
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colors) {
        switch (kind) {
            case 0:
                VProgressBar.e((VProgressBar) view, colors, true);
                break;
            default:
                setViewDefaultColor();
                break;
        }
    }

    @Override
    public final void setViewDefaultColor() {
        switch (kind) {
            case 0:
                ((VProgressBar) view).o();
                break;
            default:
                VDivider vDivider = (VDivider) view;
                // A non-zero cusColorId overrides mCusColor. An mCusColor of 0 counts as unset, so
                // mDefColor is used.
                if (vDivider.cusColorId != 0) {
                    vDivider.mCusColor = vDivider.mContext.getResources().getColor(vDivider.cusColorId);
                }
                vDivider.mCurColor = vDivider.mCusColor != 0 ? vDivider.mCusColor : vDivider.mDefColor;
                vDivider.setBackgroundColor(vDivider.mCurColor);

                // On non-VOS global themes, this drawable replaces the plain colour set just
                // above, so it must come after it.
                if (!vDivider.mIsVOS && vDivider.mIsGlobalTheme) {
                    vDivider.setBackground(AndroidUtils.getDrawableSafe(vDivider.mContext, vDivider.globalThemeDividerResId));
                }
                break;
        }
    }

    @Override
    public final void setMyDynamicColor() {
        View view1 = view;
        if (kind == 0) {
            int sequence = VProgressBar.s0;
            VProgressBar progressBar = (VProgressBar) view1;
            TorviRiaLog.logDebugTagged("VProgressBar", " setOverseasDayColor");
            // Indicator type 0, or a determinate bar, clears S and sets U with alpha 0.1f (0.2f at
            // night). Other indeterminate bars clear O and M when isNewVersion holds, and
            // otherwise only S.
            if (progressBar.getIndicatorType() == 0 || !progressBar.isIndeterminate()) {
                progressBar.S = 0;
                progressBar.U = DrawableUtils.withAlpha(0.1f, 0);
            } else {
                if (DrawableUtils.isNewVersion(progressBar.I)) {
                    progressBar.O = 0;
                    progressBar.M = 0;
                } else {
                    progressBar.S = 0;
                }
            }
            // q() runs after every branch has assigned its fields.
            progressBar.q();
        } else {
            VDivider vDivider = (VDivider) view1;
            Context context = vDivider.mContext;
            // ARGB black at alpha 0x26 (38/255, about 15%). Night mode uses 0x33 (51/255, 20%).
            vDivider.mCurColor = 0x26000000;
            vDivider.setBackgroundColor(vDivider.mCurColor);
        }
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        View view1 = view;
        if (kind == 0) {
            int sequence = VProgressBar.s0;
            VProgressBar progressBar = (VProgressBar) view1;
            TorviRiaLog.logDebugTagged("VProgressBar", " setOverseasNightColor");
            if (progressBar.getIndicatorType() == 0 || !progressBar.isIndeterminate()) {
                progressBar.S = 0;
                progressBar.U = DrawableUtils.withAlpha(0.2f, 0);
            } else {
                if (DrawableUtils.isNewVersion(progressBar.I)) {
                    progressBar.O = 0;
                    progressBar.M = 0;
                } else {
                    progressBar.S = 0;
                }
            }
            progressBar.q();
        } else {
            VDivider vDivider = (VDivider) view1;
            Context context = vDivider.getContext();
            vDivider.mCurColor = 0x33000000;
            vDivider.setBackgroundColor(vDivider.mCurColor);
        }
    }
}
