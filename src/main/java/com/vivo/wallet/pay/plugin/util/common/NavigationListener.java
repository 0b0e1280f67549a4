package com.vivo.wallet.pay.plugin.util.common;

import android.view.View;
import android.view.WindowInsets;

/**
 * Told, on each insets pass, whether the navigation bar is raised (gesture bar or three keys) over the view.
 */
public interface NavigationListener {
    void isNavigationIsRaised(boolean isRaised, View view, WindowInsets windowInsets);
}
