// Stand-in for AndroidAutoSize (me.jessyan.autosize): sets the resources' density so that the design size in dp
// fills the screen (by width or by height, as AutoSizeConfig says). Without a design size nothing changes.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        int designSize = baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        int screenSize = baseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (designSize <= 0 || screenSize <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = screenSize * 1.0f / designSize;
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = scaledDensity;
    }
}
