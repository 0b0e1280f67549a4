/*
 * Static helpers for progress bar styling: mapping a color key to a color resource, comparing the
 * system version against cut-offs, inflating a themed, mutated animated vector drawable, and
 * scaling a color's alpha.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.view.ContextThemeWrapper;
import android.view.animation.PathInterpolator;

import rom.RomUtils;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;

import com.torviria.widget.components.R;

/**
 * Drawable 工具类
 */
public abstract class DrawableUtils {

    /**
     * 插值器
     */
    public static final PathInterpolator PROGRESS_INTERPOLATOR = new PathInterpolator(0.2f, 0.15f, 0.3f, 1.0f);

    /**
     * 是否是新版本
     */
    public static final boolean isRom13Plus = RomUtils.isRom13Plus();

    /**
     * 颜色相关
     */
    public static int getProgressbarColor(Context context, String typ) {
        // The key string selects one of three color resources; an unknown key is logged and leaves
        // res at 0 before the color lookup.
        int res;
        // 前景颜色
        switch (typ) {
            case "progressbar_color":
                res = R.color.torviria_progressbar_horizontal_progress_rom13_5;
                break;

            // 背景色
            case "progressbar_background_color":
                res = R.color.torviria_progressbar_horizontal_background_rom13_5;
                break;

            // 第2进度条色
            case "progressbar_second_color":
                res = R.color.torviria_progressbar_horizontal_second_color_rom13_5;
                break;

            default:
                com.torviria.core.utils.TorviRiaLog.logDebugTagged("b", " getProgressbarColor typ param error");
                res = 0;
                break;
        }
        return AndroidUtils.getColorSafe(context, res);
    }

    /**
     * 是否是旧版本
     * @param context 上下文
     * @return boolean
     */
    public static boolean isLegacyVersion(Context context) {
        boolean isNew = isRom13Plus;
        if (!isNew) {
            float version = AppUtils2.getMergedRomVersion(context);
            // Legacy only when the cached flag is false and the merged version is below 13: with
            // the flag false, 12.5 gives true and 13.0 gives false; with the flag true the result
            // is false.
            if (version < 13.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是新版本
     * @param context 上下文
     * @return boolean
     */
    public static boolean isNewVersion(Context context) {
        boolean isNew = isRom13Plus;
        if (!isNew) {
            return false;
        }

        float version = AppUtils2.getMergedRomVersion(context);
        // Needs both the flag and a merged version above 6.0, so a reading of exactly 6.0 counts
        // as not new.
        return version > 6.0f;
    }

    /**
     * 生成 VectorDrawable
     * @param context c
     * @param styleId 风格Id
     * @param drawableId resId
     * @return VectorDrawable
     */
    public static AnimatedVectorDrawable createVectorDrawable(Context context, int styleId,
                                                              int drawableId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, styleId);

        // Resources come from the original context while the theme comes from the wrapper, so
        // theme attributes in the drawable resolve against styleId.
        Resources resources = context.getResources();
        AnimatedVectorDrawable drawable =
                (AnimatedVectorDrawable)resources.getDrawable(drawableId, wrapper.getTheme());

        return (AnimatedVectorDrawable)drawable.mutate();
    }

    /**
     * 设置透明度
     * @param alpha 透明度
     * @param color 颜色
     * @return 颜色
     */
    public static int withAlpha(float alpha, int color) {
        int a = Color.alpha(color);
        // alpha scales the existing alpha and is expected in 0 to 1: 0x80FF0000 with 0.5 gives a =
        // 64 and returns 0x40FF0000; factors above 1 can push a past 255.
        a = (int)(a * alpha);
        color &= 0x00FFFFFF;
        return a << 24 | color;
    }
}
