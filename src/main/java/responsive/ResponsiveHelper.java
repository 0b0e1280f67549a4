package responsive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import breakpoint.BreakPointConfig;

/**
 * Keeps a ResponsiveDialog in step with its window's break point: bind hands it the current one,
 * and each configuration change lays it out again with the new one.
 */
public final class ResponsiveHelper {
    public ResponsiveDialog dialog;
    public BreakPointConfig config;

    public void bind(ResponsiveDialog dialog) {
        this.dialog = dialog;
        Context context = dialog.getResponsiveContext();
        if (context == null) {
            return;
        }
        config = breakPointOf(context, context.getResources().getConfiguration());
        dialog.onBindResponsive(config);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ResponsiveDialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        Context context = dialog.getResponsiveContext();
        if (context == null) {
            return;
        }
        config = breakPointOf(context, newConfig);
        dialog.onResponsiveLayout(newConfig, config, true);
    }

    /**
     * The window size in pixels, screen type 2 on a tablet (smallest width of 600 dp or more) and
     * 1 otherwise, window type 16 in a split or free-form window and 0 otherwise, and the display
     * with its rotation.
     */
    private static BreakPointConfig breakPointOf(Context context, Configuration configuration) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BreakPointConfig config = new BreakPointConfig();
        config.width = Math.round(configuration.screenWidthDp * metrics.density);
        config.height = Math.round(configuration.screenHeightDp * metrics.density);
        config.screenType = configuration.smallestScreenWidthDp >= 600 ? 2 : 1;
        config.windowType = context instanceof Activity && ((Activity) context).isInMultiWindowMode() ? 16 : 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            config.display = display;
            config.rotation = display.getRotation();
        }
        return config;
    }
}
