package com.vivo.wallet.pay.plugin.util.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.wallet.pay.plugin.R;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

@SuppressLint({"SecDev_Quality_DR_34"})
public class NavigationUtils {
    private static final int INDICATOR_DEFAULT_HEIGHT = 18;
    private static final int INDICATOR_GONE = 12;
    private static final int INDICATOR_RAISE_ON = 1;
    private static final int INDICATOR_VISIBLE = 13;
    private static final int LENGTH_1 = 1;
    // Settings.Secure key whose value 0, or absence, is read as three-key navigation by
    // isThreeKeyNavigation and as a shown bar by isNavigationBarShow.
    private static final String NAVIGATION_GESTURE = "navigation_gesture_on";
    private static final int NAVIGATION_GESTURE_OFF = 0;
    // Minimum gap in milliseconds between inset dispatches that the throttled listeners act on.
    private static final long NAV_LISTENER_INTERVAL = 200;
    private static final String TAG = "NavigationUtils";
    // Null until isNavBarRaised first runs on API 34 or newer; after that it holds the feature
    // check result for the rest of the process.
    private static Boolean isNavBarRaised;
    // Set by needDealNavigationBar before its reflection probe runs, so a failed probe is not
    // repeated.
    private static boolean sHasInit;
    // Indicator height in dp; -1 means unknown, which makes getIndicatorHeight read the system
    // property.
    private static int sIndicatorHeight = -1;
    private static boolean sIsSupportNavigationBar;
    // Pixel height of the framework navigation_bar_height dimen, filled only when the support
    // probe reports a bar; it stays 0 otherwise.
    private static int sNavigationBarHeight;

    // Pads only the top, and only when isFold is true; with isFold false all four paddings become
    // 0, which also clears any earlier left, right or bottom padding. Below API 30 or with null
    // insets the view is left untouched.
    public static void dodgeStatusBar(View view, WindowInsets insets, boolean isFold) {
        if (view != null) {
            try {
                if (insets != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Insets height = insets.getInsets(WindowInsets.Type.statusBars());
                        int top = 0;
                        if (isFold) {
                            top = height.top;
                        }
                        view.setPadding(0, top, 0, 0);
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e.getMessage());
            }
        }
    }

    // Runs only below API 35 and only when isNavBarRaised reports the feature. Setting the
    // listener replaces any earlier OnApplyWindowInsetsListener on the view, and the callback only
    // ever fires from inside that listener.
    public static void navigationBarIsRaised(@NonNull Activity activity, View view, NavigationListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        if (activity != null && view != null) {
            if (!isNavBarRaised()) {
                return;
            }
            try {
                // Per-installation state captured by the lambda: isFirst forces the first
                // callback, isRaised holds the last reported value and last holds the previous
                // dispatch time.
                AtomicBoolean isFirst = new AtomicBoolean(true);
                AtomicBoolean isRaised = new AtomicBoolean(false);
                AtomicLong last = new AtomicLong(0);
                view.setOnApplyWindowInsetsListener((v, in) -> {
                    long current = System.currentTimeMillis();
                    // The time is recorded even for dropped dispatches, so a steady stream keeps
                    // being dropped. With dispatches at 0, 150 and 300 ms, the first is handled
                    // because last starts at 0, and the other two are dropped because each delta
                    // is 150.
                    long delta = current - last.get();
                    last.set(current);
                    // Ignore insets dispatched in quick succession
                    if (delta < NAV_LISTENER_INTERVAL) {
                        return in;
                    }
                    // Raised means neither three-key navigation nor the launcher task bar is on;
                    // either setting makes it false.
                    boolean isRaiseRes = (isThreeKeyNavigation(activity) || isFoldLauncherTaskBarShow()) ? false : true;
                    // Calls back on the first handled dispatch and after that only when the raised
                    // value flips. The insets are returned unchanged in every case.
                    if (listener != null && (isFirst.get() || isRaised.get() != isRaiseRes)) {
                        isFirst.set(false);
                        isRaised.set(isRaiseRes);
                        listener.isNavigationIsRaised(isRaiseRes, v, in);
                    }
                    return in;
                });
            } catch (Exception e) {
                PLog.e(TAG, "navigationBarIsRaised error ", e);
            }
        }
    }

    // Does nothing in three-key mode. mode is passed straight to setHomeIndicatorState; the
    // one-argument overload passes 1 in night mode and 0 otherwise. A failure, such as the method
    // not existing on this Window, is only logged.
    public static void setNavGestureBarColor(Activity activity, int mode) {
        if (isThreeKeyNavigation(activity)) {
            return;
        }
        try {
            // Calls the vendor-specific Window.setHomeIndicatorState(int) via reflection
            Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
            // Class.forName and Class.getMethod are themselves looked up and invoked reflectively;
            // the result is a lookup of a public setHomeIndicatorState(int) on Window.
            Class<?> windowClass = (Class) forName.invoke((Object) null, new Object[]{"android.view.Window"});
            Method getMethod = Class.class.getDeclaredMethod("getMethod", new Class[]{String.class, Class[].class});
            ((Method) getMethod.invoke(windowClass, new Object[]{"setHomeIndicatorState", new Class[]{Integer.TYPE}})).invoke(activity.getWindow(), new Object[]{Integer.valueOf(mode)});
        } catch (Exception e) {
            PLog.e(TAG, "setNavGestureBarColor error", e);
        }
    }

    @Deprecated
    public static void setPageImmersion(Dialog dialog) {
        if (dialog != null) {
            executePageImmersion(dialog.getWindow());
        }
    }

    public static void setPageImmersion(Activity activity) {
        if (activity != null) {
            executePageImmersion(activity.getWindow());
        }
    }

    // Acts from API 31 only. It removes navigation bars from the window's fit-insets types and
    // stops the decor from fitting system windows, so content draws under a transparent bar with
    // contrast enforcement off. A null window throws inside the try and is only logged.
    private static void executePageImmersion(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // Clears only the navigation-bar bits of the mask and leaves every other inset
                // type the window still fits.
                window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() & (~WindowInsets.Type.navigationBars()));
                window.setDecorFitsSystemWindows(false);
                window.setNavigationBarColor(0);
                window.setNavigationBarContrastEnforced(false);
                View decorView = window.getDecorView();
                // ORs the bit value 16 into the current system UI visibility, keeping flags that
                // are already set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            } catch (Exception e) {
                PLog.e(TAG, "setPageImmersion", e);
            }
        }
    }

    // Pads the view by the same rule as the three-argument overload and also sets its background.
    // viewBackgroundId 0 selects the default gray resource; any other value is resolved as a
    // colour resource against the BaseLib context. Both steps need API 30+ and non-null insets.
    public static void dodgeStatusBar(View view, WindowInsets insets, boolean isFold, int viewBackgroundId) {
        if (view != null) {
            try {
                if (insets != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Insets height = insets.getInsets(WindowInsets.Type.statusBars());
                        int top = 0;
                        if (isFold) {
                            top = height.top;
                        }
                        view.setPadding(0, top, 0, 0);
                        if (viewBackgroundId == 0) {
                            view.setBackgroundColor(ContextCompat.getColor(BaseLib.getContext(), R.color.pay_plugin_common_gray_bg_color));
                        } else {
                            view.setBackgroundColor(ContextCompat.getColor(BaseLib.getContext(), viewBackgroundId));
                        }
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e.getMessage());
            }
        }
    }

    // With isDodge true the bottom padding becomes the negative navigation bar inset, so a 48 px
    // bar gives -48 and content extends over it. With false, all padding is reset to 0.
    public static void dodgeNavBar(View view, WindowInsets insets, boolean isDodge) {
        if (view != null) {
            try {
                if (insets != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        int height = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                        view.setPadding(0, 0, 0, isDodge ? -height : 0);
                    }
                }
            } catch (Exception e) {
                PLog.e(TAG, e.getMessage());
            }
        }
    }

    // Converts dp to px, rounding to the nearest pixel: 18 dp at density 2.75 gives 18 * 2.75 +
    // 0.5 = 50.0, so 50 px. Returns 0 if reading the resources fails.
    private static int getDisplayHeight(int height, Context context) {
        try {
            return (int) ((((float) height) * context.getResources().getDisplayMetrics().density) + 0.5f);
        } catch (Exception e) {
            PLog.e(TAG, "getDisplayHeight error" + e.getMessage());
            return 0;
        }
    }

    // True only when the indicator style setting equals 12; a missing setting reads as 0 and a
    // resolver failure returns false.
    public static boolean isNavGestureHide(@NonNull Context context) {
        boolean isThreeKey = false;
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), "navigation_home_indicator_icon_style", 0) == 12) {
                isThreeKey = true;
            }
            return isThreeKey;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setNavGestureBarColor(Activity activity) {
        setNavGestureBarColor(activity, DeviceUtils.isNightMode(activity) ? 1 : 0);
    }

    // API 35+ variant that listens on the android.R.id.content view instead of a passed view and
    // has no time throttle. Here raised means task bar shown, indicator shown or three-key mode,
    // which is a different test from navigationBarIsRaised.
    public static void navigationBarIsRaised2(@NonNull Activity activity, NavigationListener listener) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || window == null) {
            return;
        }
        try {
            View contentView = activity.findViewById(android.R.id.content);
            AtomicBoolean isFirst = new AtomicBoolean(true);
            AtomicBoolean isRaised = new AtomicBoolean(false);
            // Single-element arrays let the anonymous listener update its state. isShow starts
            // from the current indicator state and height starts at 0, so the first nonzero bottom
            // inset counts as a change.
            final boolean[] isShow = {isIndicatorShow(activity)};
            final int[] height = {0};
            View.OnApplyWindowInsetsListener insetsListener = new View.OnApplyWindowInsetsListener() {
                public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                    // Lets the view apply the insets itself first, because a view with a listener
                    // set no longer runs its own onApplyWindowInsets.
                    v.onApplyWindowInsets(windowInsets);
                    boolean isRaiseRes = isFoldLauncherTaskBarShow() || NavigationUtils.isIndicatorShow(activity) || NavigationUtils.isThreeKeyNavigation(activity);
                    boolean isShowRes = NavigationUtils.isIndicatorShow(activity);
                    int heightRes = NavigationUtils.getInsetHeight(windowInsets);
                    // Notify on first dispatch, or when raise state, indicator visibility or inset height changes
                    if (listener != null && (isFirst.get() || isRaised.get() != isRaiseRes)) {
                        isFirst.set(false);
                        isRaised.set(isRaiseRes);
                    } else if (listener == null || isShow[0] == isShowRes) {
                        if (listener == null || heightRes == height[0]) {
                            return windowInsets;
                        }
                        height[0] = heightRes;
                    } else {
                        // Indicator visibility changed, so the new value is stored and the code
                        // falls through to the callback; the stored height is not updated on this
                        // path.
                        isShow[0] = isShowRes;
                    }
                    // Only reached with a non-null listener, because every branch taken when
                    // listener is null returns earlier.
                    listener.isNavigationIsRaised(isRaiseRes, v, windowInsets);
                    return windowInsets;
                }
            };
            // Replaces any listener already on the content view. A missing content view throws
            // here and is only logged.
            contentView.setOnApplyWindowInsetsListener(insetsListener);
        } catch (Exception e) {
            PLog.e(TAG, "navigationBarIsRaised error ", e);
        }
    }

    // API 35+ variant that keeps the 200 ms throttle but tracks no state. Every dispatch that
    // passes the throttle calls the listener with raised computed as in navigationBarIsRaised.
    public static void navigationBarIsRaised3(@NonNull Activity activity, View view, NavigationListener listener) {
        if (activity != null && view != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                return;
            }
            try {
                AtomicLong last = new AtomicLong(0);
                view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets in) {
                        long current = System.currentTimeMillis();
                        long delta = current - last.get();
                        last.set(current);
                        if (delta < NavigationUtils.NAV_LISTENER_INTERVAL) {
                            return in;
                        }
                        boolean isRaised = (NavigationUtils.isThreeKeyNavigation(activity) || NavigationUtils.isFoldLauncherTaskBarShow()) ? false : true;
                        listener.isNavigationIsRaised(isRaised, v, in);
                        return in;
                    }
                });
            } catch (Exception e) {
                PLog.e(TAG, "navigationBarIsRaised error ", e);
            }
        }
    }

    // Bottom navigation-bar inset in px; 0 for null insets or below API 30.
    public static int getInsetHeight(WindowInsets windowInsets) {
        if (windowInsets == null) {
            return 0;
        }
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            height = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        }
        return height;
    }

    // Same logic as navigationBarIsRaised2, but attached to the given view, and the indicator and
    // three-key checks read settings through this context.
    public static void navigationBarIsRaised4(@NonNull Context context, View view, NavigationListener listener) {
        if (context != null && view != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                return;
            }
            try {
                AtomicBoolean isFirst = new AtomicBoolean(true);
                AtomicBoolean isRaised = new AtomicBoolean(false);
                final boolean[] isShow = {isIndicatorShow(context)};
                final int[] height = {0};
                view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets in) {
                        v.onApplyWindowInsets(in);
                        boolean isRaiseRes = NavigationUtils.isFoldLauncherTaskBarShow() || NavigationUtils.isIndicatorShow(context) || NavigationUtils.isThreeKeyNavigation(context);
                        boolean isShowRes = NavigationUtils.isIndicatorShow(context);
                        int heightRes = NavigationUtils.getInsetHeight(in);
                        if (listener != null && (isFirst.get() || isRaised.get() != isRaiseRes)) {
                            isFirst.set(false);
                            isRaised.set(isRaiseRes);
                        } else if (listener == null || isShow[0] == isShowRes) {
                            if (listener == null || heightRes == height[0]) {
                                return in;
                            }
                            height[0] = heightRes;
                        } else {
                            isShow[0] = isShowRes;
                        }
                        listener.isNavigationIsRaised(isRaiseRes, v, in);
                        return in;
                    }
                });
            } catch (Exception e) {
                PLog.e(TAG, "navigationBarIsRaised error ", e);
            }
        }
    }

    // Hooks the decor view, so it inherits the API and feature gating of the three-argument
    // overload.
    public static void navigationBarIsRaised(@NonNull Activity activity, NavigationListener listener) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            navigationBarIsRaised(activity, activity.getWindow().getDecorView(), listener);
        }
    }

    // Three-key is assumed when navigation_gesture_on is 0 or missing. Any failure while reading
    // the setting returns false.
    public static boolean isThreeKeyNavigation(@NonNull Context context) {
        boolean isThreeKey = false;
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), NAVIGATION_GESTURE, 0) == 0) {
                isThreeKey = true;
            }
            return isThreeKey;
        } catch (Exception e) {
            return false;
        }
    }

    // Reads through the BaseLib application context, not through a caller's context.
    public static boolean isFoldLauncherTaskBarShow() {
        return getLauncherTaskBarShow();
    }

    public static boolean getLauncherTaskBarShow() {
        boolean isShow = false;
        try {
            // Uses the getInt overload without a default, so a missing setting throws
            // SettingNotFoundException and the method returns false. Only the value 1 counts as
            // shown.
            if (Settings.Secure.getInt(BaseLib.getContext().getContentResolver(), "pref_task_bar_show_for_others") == 1) {
                isShow = true;
            }
            return isShow;
        } catch (Exception e) {
            PLog.e(TAG, " getLauncherTaskBarShow error " + e.getMessage());
            return false;
        }
    }

    // API 30+: makes the decor fit system windows again with contrast enforcement on and ORs the
    // bit value 16 into the visibility. It changes neither the fit-insets types nor the bar
    // colour.
    public static void setLightThreeKeyNavigation(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || window == null) {
            return;
        }
        window.setDecorFitsSystemWindows(true);
        window.setNavigationBarContrastEnforced(true);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        try {
            if (activity.getWindow() == null) {
                return;
            }
            // Adds the flag whose value is Integer.MIN_VALUE, the top bit of the flags int, before
            // setting the colour. A null activity throws and is only logged.
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().setNavigationBarColor(color);
        } catch (Exception e) {
            PLog.e(TAG, "setNavigationBarColor error", e);
        }
    }

    // Only acts from API 35. It keeps the decor fitting the system windows where adapterNavigationBar lets it draw behind them, and it does
    // not change the indicator state.
    public static void resetNavigationBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        try {
            Window window = activity.getWindow();
            window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() & (~WindowInsets.Type.navigationBars()));
            window.setDecorFitsSystemWindows(true);
            window.setNavigationBarColor(color);
            window.setNavigationBarContrastEnforced(false);
        } catch (Exception e) {
            PLog.e(TAG, "resetNavigationbar" + e);
        }
    }

    // API 35+: lets the window draw behind a navigation bar of the given colour with no contrast
    // scrim, then sets the indicator. type 0 passes showBar true (state 0); any other type passes
    // false (state 1).
    public static void adapterNavigationBar(Activity activity, int color, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                Window window = activity.getWindow();
                window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() & (~WindowInsets.Type.navigationBars()));
                window.setDecorFitsSystemWindows(false);
                window.setNavigationBarColor(color);
                window.setNavigationBarContrastEnforced(false);
                setNavigationBarIndicatorColor(window, type == 0);
            } catch (Exception e) {
                PLog.e(TAG, "adapterNavigationbar" + e.getMessage());
            }
        }
    }

    // API 31+: adds navigation bars back to the fit-insets mask and restores decor fitting and
    // contrast enforcement, reversing executePageImmersion. The bar colour set there is left as it
    // is.
    public static void recoveryPrePageImmersion(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() | WindowInsets.Type.navigationBars());
                window.setDecorFitsSystemWindows(true);
                window.setNavigationBarContrastEnforced(true);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            } catch (Exception e) {
                PLog.e(TAG, "setPageImmersion", e);
            }
        }
    }

    // API 30+: removes navigation bars from the fit types, ORs the bit values 16 and 512 into the
    // visibility, and makes the bar transparent with contrast enforcement off.
    public static void setNavigationBarImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            Window window = activity.getWindow();
            window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() & (~WindowInsetsCompat.Type.navigationBars()));
            int visibility = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(visibility | 16 | 512);
            window.setNavigationBarColor(0);
            window.setNavigationBarContrastEnforced(false);
        } catch (Exception e) {
            PLog.e(TAG, "setNavigationBarImmersiveMode " + e);
        }
    }

    // Clears the bit value 512, since -513 equals ~512, and sets the bar colour to -1. It leaves
    // the fit-insets mask and contrast setting that setNavigationBarImmersiveMode changed.
    public static void clearNavigationBarImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            Window window = activity.getWindow();
            int visibility = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(visibility & -513);
            window.setNavigationBarColor(-1);
        } catch (Exception e) {
            PLog.e(TAG, "clearNavigationBarImmersiveMode error");
        }
    }

    // API 30+: turns contrast enforcement off, clears the bit value 512, sets the top flag bit
    // directly on the attributes, and then sets the bar colour.
    public static void setWebNavBarBackground(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            Window window = activity.getWindow();
            window.setNavigationBarContrastEnforced(false);
            int visibility = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility((-513) & visibility);
            window.getAttributes().flags |= Integer.MIN_VALUE;
            activity.getWindow().setNavigationBarColor(color);
        } catch (Exception e) {
            PLog.e(TAG, "setWebNavBarBackground error", e);
        }
    }

    // Maps showBar true to indicator state 0 and false to 1. It needs API 35 and a non-null
    // window, and a failure only prints a stack trace.
    public static void setNavigationBarIndicatorColor(Window window, boolean showBar) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                // Calls the vendor-specific Window.setHomeIndicatorState(int) via reflection
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Class<?> windowClass = (Class) forName.invoke((Object) null, new Object[]{"android.view.Window"});
                Method getMethod = Class.class.getDeclaredMethod("getMethod", new Class[]{String.class, Class[].class});
                ((Method) getMethod.invoke(windowClass, new Object[]{"setHomeIndicatorState", new Class[]{Integer.TYPE}})).invoke(window, new Object[]{Integer.valueOf(showBar ? 0 : 1)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Asks the window manager service, reached by reflection, whether a navigation bar exists;
    // above API 28 hasNavigationBar takes a display id and 0 is passed, and on older versions it
    // takes no argument. On any failure the error is logged and the value held so far is returned.
    private static boolean isSupportNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            Class<?> wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Method m = wmgClass.getDeclaredMethod("getWindowManagerService", new Class[0]);
            m.setAccessible(true);
            Object wms = m.invoke(wmgClass, new Object[0]);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Method hasNavBar = wms.getClass().getDeclaredMethod("hasNavigationBar", new Class[]{Integer.TYPE});
                hasNavBar.setAccessible(true);
                hasNavigationBar = ((Boolean) hasNavBar.invoke(wms, new Object[]{0})).booleanValue();
            } else {
                Method hasNavBar = wms.getClass().getDeclaredMethod("hasNavigationBar", new Class[0]);
                hasNavBar.setAccessible(true);
                hasNavigationBar = ((Boolean) hasNavBar.invoke(wms, new Object[0])).booleanValue();
            }
            PLog.d(TAG, "isSupportNavigationBar hasNavigationBar= " + hasNavigationBar);
            return hasNavigationBar;
        } catch (Exception e) {
            PLog.e(TAG, "isSupportNavigationBar error : ", e);
            return hasNavigationBar;
        }
    }

    // The probe runs at most once per process. The first call also caches the pixel height from
    // its context, so later calls ignore the context they are given.
    public static boolean needDealNavigationBar(Context context) {
        if (sHasInit) {
            return sIsSupportNavigationBar;
        }
        sHasInit = true;
        sIsSupportNavigationBar = isSupportNavigationBar();
        if (sIsSupportNavigationBar) {
            try {
                Resources res = context.getResources();
                // Looks up the framework dimen by name; if the lookup fails, sNavigationBarHeight
                // keeps its earlier value, which is 0 on the first run.
                sNavigationBarHeight = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
                PLog.d(TAG, "needDealNavigationBar() sNavigationBarHeight=" + sNavigationBarHeight);
            } catch (Exception e) {
                PLog.e(TAG, "needDealNavigationBar error : ", e);
            }
        }
        return sIsSupportNavigationBar;
    }

    // Same test as isThreeKeyNavigation, plus a log line: the bar counts as shown only when
    // navigation_gesture_on is 0 or missing.
    private static boolean isNavigationBarShow(Context context) {
        try {
            int val = Settings.Secure.getInt(context.getContentResolver(), NAVIGATION_GESTURE, 0);
            PLog.d(TAG, "isNavigationBarShow() val=" + val);
            if (val == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Returns the cached height only when the probe found a bar and three-key mode is on; in
    // gesture mode it returns 0 even though a height is cached.
    public static int getNavigationBarHeight(Context context) {
        if (!needDealNavigationBar(context) || !isNavigationBarShow(context)) {
            return 0;
        }
        PLog.d(TAG, "NavigationBar Height =" + sNavigationBarHeight);
        return sNavigationBarHeight;
    }

    // Setting 0 clears every system UI visibility flag, including any set by the immersive
    // methods.
    public static void showNavigationBarDefault(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = null;
        if (window != null) {
            decorView = window.getDecorView();
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(0);
        }
    }

    // Replaces the whole visibility with 3846 instead of ORing into it.
    // showNavigationBarWithImmersive uses 3840, which differs only by the bit values 2 and 4.
    public static void hideNavigationBarWithImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = null;
        if (window != null) {
            decorView = window.getDecorView();
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(3846);
        }
    }

    public static void showNavigationBarWithImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = null;
        if (window != null) {
            decorView = window.getDecorView();
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(3840);
        }
    }

    // Reusable form of the listener body in navigationBarIsRaised4. The caller supplies the state
    // holders so that successive calls share them, view applies the insets before the checks run,
    // and in is always returned unchanged.
    public static WindowInsets dispatchContextInsets(View view, Context context, NavigationListener listener, AtomicBoolean isFirst, AtomicBoolean isRaised, boolean[] isShow, int[] height, View v, WindowInsets in) {
        view.onApplyWindowInsets(in);
        boolean isRaiseRes = isFoldLauncherTaskBarShow() || isIndicatorShow(context) || isThreeKeyNavigation(context);
        boolean isShowRes = isIndicatorShow(context);
        int heightRes = getInsetHeight(in);
        if (listener != null && (isFirst.get() || isRaised.get() != isRaiseRes)) {
            isFirst.set(false);
            isRaised.set(isRaiseRes);
        } else if (listener == null || isShow[0] == isShowRes) {
            if (listener == null || heightRes == height[0]) {
                return in;
            }
            height[0] = heightRes;
        } else {
            isShow[0] = isShowRes;
        }
        listener.isNavigationIsRaised(isRaiseRes, v, in);
        return in;
    }

    // Same as dispatchContextInsets but reads the settings through the activity; it matches the
    // listener body in navigationBarIsRaised2.
    public static WindowInsets dispatchActivityInsets(View view, Activity activity, NavigationListener listener, AtomicBoolean isFirst, AtomicBoolean isRaised, boolean[] isShow, int[] height, View v, WindowInsets in) {
        view.onApplyWindowInsets(in);
        boolean isRaiseRes = isFoldLauncherTaskBarShow() || isIndicatorShow(activity) || isThreeKeyNavigation(activity);
        boolean isShowRes = isIndicatorShow(activity);
        int heightRes = getInsetHeight(in);
        if (listener != null && (isFirst.get() || isRaised.get() != isRaiseRes)) {
            isFirst.set(false);
            isRaised.set(isRaiseRes);
        } else if (listener == null || isShow[0] == isShowRes) {
            if (listener == null || heightRes == height[0]) {
                return in;
            }
            height[0] = heightRes;
        } else {
            isShow[0] = isShowRes;
        }
        listener.isNavigationIsRaised(isRaiseRes, v, in);
        return in;
    }

    // Negative heights are ignored. The px value has 0.5 subtracted, is divided by density and
    // then truncated: 54 px at density 3 gives 17.8 and is stored as 17, which getDisplayHeight
    // later turns back into 51 px.
    public static void setIndicatorHeight(int height) {
        if (height >= 0) {
            try {
                // Stored in dp; converted back to px by getIndicatorHeight
                sIndicatorHeight = (int) ((((float) height) - 0.5f) / BaseLib.getContext().getResources().getDisplayMetrics().density);
            } catch (Exception e) {
                PLog.e(TAG, "getDisplayHeight error" + e.getMessage());
            }
        }
    }

    // Uses the stored dp value once it is known. Otherwise it reads the system property with a
    // default of 18 dp, caches the result and converts it to px for this context. If reflection
    // fails it returns 0 and the cache stays unset, so the next call tries again.
    public static int getIndicatorHeight(Context context) {
        if (sIndicatorHeight >= 0) {
            return getDisplayHeight(sIndicatorHeight, context);
        }
        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("getInt", new Class[]{String.class, Integer.TYPE});
            method.setAccessible(true);
            sIndicatorHeight = ((Integer) method.invoke((Object) null, new Object[]{"persist.vivo.bottom.bar.portrait.size", 18})).intValue();
            return getDisplayHeight(sIndicatorHeight, context);
        } catch (Exception e) {
            PLog.e(TAG, "getIndicatorHeight err" + e);
            return 0;
        }
    }

    // Shown means the style setting is not 12 and the raise setting is 1. A missing style reads as
    // 13 and a missing raise as 1, so when neither setting exists the indicator counts as shown.
    public static boolean isIndicatorShow(Context context) {
        try {
            int value = getIndicatorValue(context);
            int indicatorRaise = getIndicatorRaise(context);
            return INDICATOR_GONE != value && 1 == indicatorRaise;
        } catch (Exception e) {
            PLog.e(TAG, " isIndicatorShow err" + e.getMessage());
            return false;
        }
    }

    private static int getIndicatorRaise(Context context) {
        try {
            // Only SettingNotFoundException is handled here; any other failure propagates to
            // isIndicatorShow, which logs it and returns false.
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_bottom_gesture_insets");
        } catch (Settings.SettingNotFoundException e) {
            PLog.e(TAG, "getIndicatorRaise err");
            return 1;
        }
    }

    private static int getIndicatorValue(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "navigation_home_indicator_icon_style");
        } catch (Settings.SettingNotFoundException e) {
            PLog.e(TAG, "getIndicatorValue err");
            return 13;
        }
    }

    // Returns the cached value without probing: 0 until needDealNavigationBar has run and found a
    // bar.
    public static int forceGetNavBarHeight() {
        return sNavigationBarHeight;
    }

    // Returns false below API 34. On newer versions the first call stores false before probing, so
    // a failed reflection leaves false cached and the probe is not repeated.
    public static boolean isNavBarRaised() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false;
        }
        Boolean bool = isNavBarRaised;
        if (bool != null) {
            return bool.booleanValue();
        }
        isNavBarRaised = false;
        try {
            Method feature_support = Class.forName("android.util.FtFeature").getDeclaredMethod("isFeatureSupport", new Class[]{String.class});
            feature_support.setAccessible(true);
            isNavBarRaised = (Boolean) feature_support.invoke((Object) null, new Object[]{"vivo.software.immersive.v2"});
        } catch (Exception e) {
            PLog.e(TAG, "isNavBarRaised check isFeatureSupport FAILED! Exception!", e);
        }
        return isNavBarRaised.booleanValue();
    }
}
