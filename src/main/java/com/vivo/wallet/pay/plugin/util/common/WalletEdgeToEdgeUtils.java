/*
 * Applies edge-to-edge padding and system-bar colors to an Activity's root view on API 35
 * (VANILLA_ICE_CREAM) and later, and does nothing on earlier releases. Each public overload
 * reduces to the six-argument adapterSystemBar, which installs a window-insets listener on the
 * root view. On each insets pass, that listener picks the padding from the two flags and from
 * whether three-key navigation or a fold taskbar is showing, colors the navigation bar, and
 * reports to an optional NavigationListener. adapterStatusBarByTitle instead sets a one-time top
 * margin equal to the status bar height.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;

/**
 * @Describe: edge-to-edge适配兼容
 */
public class WalletEdgeToEdgeUtils {
    private static final String TAG = "WalletEdgeToEdgeUtils";

    /**
     * 需要跟底部一起适配则用：35版本以下无效果
     * @param statusBar true-状态栏动态适配
     * @param navigationBar true-底部导航条动态适配
     * @param bgColor 底部导航条背颜色
     */
    public static void adapterSystemBar(Activity activity, View nestRootView, boolean statusBar, boolean navigationBar, @ColorInt int bgColor) {
        adapterSystemBar(activity, nestRootView, statusBar, navigationBar, bgColor, null);
    }

    /**
     * //底部内容跟底部全屏一起适配 （nestRootView 最外层布局）
     */
    public static void adapterNavigationBar(Activity activity, View nestRootView) {
        // Goes through the three-argument overload, which passes the 2147483646 marker, so the
        // navigation bar color is left untouched in three-key mode.
        adapterNavigationBar(activity, nestRootView, null);
    }

    /**
     * //底部内容跟底部全屏一起适配 （nestRootView 最外层布局），指定底部导航条背颜色
     * @param bgColor 底部导航条背颜色
     * @param listener 底部导航条显示同步
     */
    public static void adapterNavigationBar(Activity activity, View nestRootView, @ColorInt int bgColor, NavigationListener listener) {
        // Navigation only: statusBar is false, so the padding is either none or the navigation-bar
        // insets.
        adapterSystemBar(activity, nestRootView, false, true, bgColor, listener);
    }

    /**
     * //底部内容跟底部全屏一起适配 （nestRootView 最外层布局）
     * @param statusBar true-状态栏动态适配
     * @param navigationBar true-底部导航条动态适配
     * @param bgColor 底部导航条背颜色，2147483646 表示不设置
     * @param listener 输入法同步、底部导航条显示同步
     */
    public static void adapterSystemBar(Activity activity, View nestRootView, boolean statusBar, boolean navigationBar, @ColorInt int bgColor, NavigationListener listener) {
        if (activity == null || nestRootView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) { //运行版本低于15不处理
            return;
        }
        // With both flags false, no listener is installed and any listener already on the view
        // stays in place.
        if (!statusBar && !navigationBar) {
            return;
        }
        // The view keeps the lambda, so the Activity is held only weakly; once it is collected,
        // every later pass just consumes the insets without padding or coloring.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        ViewCompat.setOnApplyWindowInsetsListener(nestRootView, (view, windowInsets) -> {
            Activity mActivity = weakReference.get();
            if (mActivity == null) {
                return WindowInsetsCompat.CONSUMED;
            }
            // Stays false on the status-bar-only path, so the listener then receives true.
            boolean threeKey = false;
            Insets insets;
            if (statusBar && !navigationBar) {//状态栏动态适应
                insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            } else {//导航条为三键导航或任务栏显示时压入底部导航条高度
                threeKey = NavigationUtils.isThreeKeyNavigation(mActivity) || NavigationUtils.isFoldLauncherTaskBarShow();
                // Cases: navigation only gives no padding with gestures or navigation-bar insets
                // with three-key; both flags give status-bar insets with gestures or all
                // system-bar insets with three-key.
                if (!statusBar) {
                    if (!threeKey) { //导航状态栏填充空
                        insets = Insets.NONE;
                    } else { //压入底部导航条高度
                        insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    }
                } else { //状态栏和压入底部导航条高度
                    insets = windowInsets.getInsets(threeKey? WindowInsetsCompat.Type.systemBars(): WindowInsetsCompat.Type.statusBars());
                }
                // setPadding replaces all four sides, so any padding from the layout is
                // overwritten on each pass.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);

                if (threeKey) {
                    if (!(bgColor == 2147483646)) {//2147483646 表示不设置导航条颜色
                        NavigationUtils.setNavigationBarColor(mActivity, bgColor);
                    }
                } else {
                    // Without three-key navigation or the taskbar, the bar is made transparent so
                    // the content drawn under it shows through.
                    NavigationUtils.setNavigationBarColor(mActivity, Color.TRANSPARENT);
                }
                NavigationUtils.setNavGestureBarColor(mActivity);
            }
            //回调底部导航条是否抬起
            if (listener != null) {
                // Receives true when neither three-key navigation nor the taskbar is showing,
                // together with the platform WindowInsets converted from the compat object.
                listener.isNavigationIsRaised(!threeKey, view, windowInsets.toWindowInsets());
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * //底部内容跟底部全屏一起适配 （nestRootView 最外层布局），带（是否抬起底部导航条回调）
     * @param listener 底部导航条显示同步
     */
    public static void adapterNavigationBar(Activity activity, View nestRootView, NavigationListener listener) {
        //不设置底部导航条颜色
        adapterSystemBar(activity, nestRootView, false, true, 2147483646, listener);
    }


    //状态栏高度作为标题布局的顶部外边距
    public static void adapterStatusBarByTitle(Activity activity, View nestRootView) {
        if (activity == null || nestRootView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) { //运行版本低于15不处理
            return;
        }

        // The root view must already carry MarginLayoutParams or a subclass, otherwise this cast
        // throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nestRootView.getLayoutParams();
        // Set once, when this method is called, and it overwrites any top margin from the layout.
        params.topMargin = DeviceUtils.getStatusBarHeight(activity);
        nestRootView.setLayoutParams(params);
    }

}
