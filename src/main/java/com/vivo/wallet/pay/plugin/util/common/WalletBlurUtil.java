/*
 * Ties scroll containers to blur and title-divider updates, and gives bars and dialogs a blurred
 * or solid background. Every dividerLineListenerWhileScrolling overload funnels into the private
 * dividerLineListener, which makes one NestZalriNixHelper. It re-runs the helper's updateBlur on
 * each NestedScrollView scroll, and on NestedScrollLayout content translation it works out the top
 * and bottom percentages itself and reports them to the ZalriNixListener. The vagueAdaption
 * variants run a single updateBlur and pass the percentages to BlurUtils.setBlurAlpha on the top
 * and bottom views. adaptBottomBar and adaptDialogBlur try blur and fall back to the given color,
 * and refreshVToolbarDivider turns a top value into divider visibility and alpha.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import app.util2.AppUtils2;
import zalrinix.BlurCallback;
import zalrinix.BlurSupport;
import zalrinix.NestZalriNixHelper;
import zalrinix.RecyclerBlurHelper;
import zalrinix.ZalriNixListener;

import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.wallet.pay.plugin.R;
import nestedscroll.NestedScrollCallback;

public class WalletBlurUtil {
    private static final String TAG = "WalletBlurUtil";

    /**
     *
     * @param topView 不带滚动的view（recyclerview以外的）
     * @param bottomView 不带滚动的底部view（底部按钮）
     * @param nestedScrollView 带滚动的view
     * @param bottomDistance 底部高度
     * @param listener 主要回调（监听滚动对虚线的变化）
     */
    public static void dividerLineListenerWhileScrolling(@NonNull View topView, View bottomView, NestedScrollView nestedScrollView, NestedScrollLayout flod, int bottomDistance, ZalriNixListener listener) {
        // Delegates unchanged; the VToolbar overloads differ only in hiding the title divider
        // first.
        dividerLineListener(topView, bottomView, nestedScrollView, flod, bottomDistance, listener);
    }

    //根据滚动百分比设置顶部和底部view的模糊透明度
    public static void vagueAdaption(NestedScrollView nestedScrollView, NestZalriNixHelper zalriNix, View topCommonView, View bottomCommonView) {
        // Only one updateBlur call is made here and no scroll listener is attached, unlike
        // dividerLineListener, so the alphas reflect the scroll position at the moment of the
        // call.
        zalriNix.updateBlur(nestedScrollView, topCommonView, bottomCommonView, new ZalriNixListener() {

            @Override
            public void onScrollTopCalculated(float topPercent) {
                PLog.i(TAG,"topPercent "+topPercent);
                BlurUtils.setBlurAlpha(topCommonView,topPercent);
            }

            @Override
            public void onScrollBottomCalculated(float backPercent) {
                BlurUtils.setBlurAlpha(bottomCommonView,backPercent);
            }
        });
    }

    /**
     *
     * @param topView 不带滚动的view（recyclerview以外的）
     * @param nestedScrollView 带滚动的view
     * @param listener 主要回调（监听滚动对虚线的变化）
     */
    public static void dividerLineListenerWhileScrolling(@NonNull View topView, NestedScrollView nestedScrollView, NestedScrollLayout flod, ZalriNixListener listener) {
        // Passes a null bottom view but bottomDistance 1, so the bottom branch of the overscroll
        // handler still runs, because 1 > 0.
        dividerLineListener(topView, null, nestedScrollView, flod, 1, listener);
    }

    /**
     * Same flow as the NestedScrollView variant, but through a RecyclerBlurHelper, with the
     * listener built before the call.
     */
    public static void vagueAdaption(RecyclerView nestedScrollView, RecyclerBlurHelper zalriNix, View topCommonView, View bottomCommonView) {
        ZalriNixListener listener = new ZalriNixListener() {
            @Override
            public void onScrollTopCalculated(float topPercent) {
                PLog.i(TAG,"topPercent "+topPercent);
                BlurUtils.setBlurAlpha(topCommonView,topPercent);
            }

            @Override
            public void onScrollBottomCalculated(float backPercent) {
                BlurUtils.setBlurAlpha(bottomCommonView,backPercent);
            }
        };
        zalriNix.updateBlur(nestedScrollView, topCommonView, bottomCommonView, listener);
    }

    /**
     *
     * @param vToolbar 导航
     * @param bottomView 不带滚动的底部view（底部按钮）
     * @param nestedScrollView 带滚动的view
     * @param bottomDistance 底部高度
     * @param listener 主要回调（监听滚动对虚线的变化）
     */
    public static void dividerLineListenerWhileScrolling(@NonNull VToolbar vToolbar, View bottomView, NestedScrollView nestedScrollView, NestedScrollLayout flod, int bottomDistance, @NonNull ZalriNixListener listener) {
        //虚线默认隐藏
        vToolbar.setTitleDividerVisibility(false);
        // The toolbar is passed as the top view, so blur percentages and divider updates refer to
        // the toolbar itself.
        dividerLineListener(vToolbar, bottomView, nestedScrollView, flod, bottomDistance, listener);
    }

    /**
     *
     * @param vToolbar 导航
     * @param nestedScrollView 带滚动的view
     * @param listener 主要回调（监听滚动对虚线的变化）
     */
    public static void dividerLineListenerWhileScrolling(@NonNull VToolbar vToolbar, NestedScrollView nestedScrollView, NestedScrollLayout flod, @NonNull ZalriNixListener listener) {
        //虚线默认隐藏
        vToolbar.setTitleDividerVisibility(false);
        // As in the View overload, bottomDistance 1 keeps the bottom overscroll branch active even
        // though no bottom view is given.
        dividerLineListener(vToolbar, null, nestedScrollView, flod, 1, listener);
    }

    /**
     * 同步底部导航条
     */
    public static void adaptBottomBar(View topView, int bottomDistance, @ColorInt int color, Context context) {
        if (topView == null) {
            return;
        }
        // Blur is tried only when a context is given, the system switch reads 2 and both support
        // checks pass; every other path paints the solid color.
        if (context != null && BlurUtils.getSystemBlurSwitch(context) == 2) {//需要看到view才做了透明处理，才设置背景色
            if (BlurUtils.isSpaceSystemSupported() && BlurUtils.blurSupported) {
                // The background is cleared and the blur alpha starts at 0, so the view stays
                // invisible until a later setBlurAlpha call, for example from vagueAdaption,
                // raises it.
                topView.setBackgroundColor(ContextCompat.getColor(BaseLib.getContext(), R.color.pay_plugin_common_transparent));
                BlurUtils.setBlurAlpha(topView,0);
                // The fourth boolean is false here; it is the only argument that differs from the
                // call in adaptDialogBlur.
                BlurUtils.setBlurEffect(topView, bottomDistance, null, false, true, false, false, 0, 0, -1, new BlurCallback() {

                    @Override
                    public void isBlurSuccess(boolean isBlurSuccess) {
                        // The background was made transparent above, so on failure the solid color
                        // is restored and the view is not left see-through.
                        if (!isBlurSuccess) {
                            PLog.i(TAG,"isBlurSuccess false and color "+color);
                            topView.setBackgroundColor(color);
                        }
                        PLog.i(TAG,"isBlurSuccess = "+isBlurSuccess+" and color "+color);
                    }
                });
            } else {
                PLog.i(TAG,"VBlurUtils.getGlobalBlurEnabled() false and color "+color);
                topView.setBackgroundColor(color);
            }
        } else {
            PLog.i(TAG,"isSystemBlurSwitchOpened = false");
            topView.setBackgroundColor(color);
        }
    }

    /**
     * 弹窗，跟随底部导航条模式
     */
    public static void adaptDialogBlur(View view, int bottomDistance, @ColorInt int color) {
        if (view == null) {
            return;
        }
        // Unlike adaptBottomBar, the switch is read through the BaseLib context rather than a
        // caller-supplied one, so there is no null-context branch.
        boolean isSystemBlurSwitchOpened = BlurUtils.getSystemBlurSwitch(BaseLib.getContext()) == 2;
        if (isSystemBlurSwitchOpened) {//需要看到view才做了透明处理，才设置背景色
            if (BlurUtils.isSpaceSystemSupported() && BlurUtils.blurSupported) {
                view.setBackgroundColor(ContextCompat.getColor(BaseLib.getContext(), R.color.pay_plugin_common_transparent));
                BlurUtils.setBlurAlpha(view,0);
                // Same call as in adaptBottomBar except that the fourth boolean is true.
                BlurUtils.setBlurEffect(view, bottomDistance, null, true, true, false, false, 0, 0, -1, new BlurCallback() {

                    @Override
                    public void isBlurSuccess(boolean isBlurSuccess) {
                        if (!isBlurSuccess) {
                            PLog.i(TAG,"isBlurSuccess false and color "+color);
                            view.setBackgroundColor(color);
                        }
                        PLog.i(TAG,"isBlurSuccess = "+isBlurSuccess+" and color "+color);
                    }
                });
            } else {
                PLog.i(TAG,"VBlurUtils.getGlobalBlurEnabled() false and color "+color);
                view.setBackgroundColor(color);
            }
        } else {
            PLog.i(TAG,"isSystemBlurSwitchOpened = false");
            view.setBackgroundColor(color);
        }
    }

    private static void dividerLineListener(@NonNull View topView, View bottomView, NestedScrollView nestedScrollView, NestedScrollLayout flod, int bottomDistance, ZalriNixListener listener) {
        // A new helper is made on each call; both listeners below share it, and the overscroll
        // handler reads its blurDistance and topBlurPercent.
        NestZalriNixHelper zalriNix = new NestZalriNixHelper();
        if (nestedScrollView != null) {
            // NestedScrollView keeps a single scroll-change listener, so this replaces any
            // listener set earlier on the same view.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    zalriNix.updateBlur(nestedScrollView, topView, bottomView, listener);
                }
            });
        }

        if (flod != null) {
            // Only OnTransContent does any work; the other four callbacks are empty.
            flod.setNestedListener(new NestedScrollCallback() {
                @Override
                public void OnFlingOverScrollStart() {

                }

                @Override
                public void OnUserInterruptScroll() {

                }

                @Override
                public void OnFlingOverScrollEnd() {

                }

                @Override
                public void OnScrollChange(View target, int scrollX, int scrollY, int dx, int dy) {

                }

                @Override
                public void OnTransContent(float dy) {
                    // Starts as dy, so when topBlurPercent is above 1 the zero check further down
                    // tests dy itself.
                    AtomicReference<Float> deletory = new AtomicReference<>(dy);
                    // When blur is enabled, each reported percentage is snapped to 0 or 1 (1 only
                    // at a full 1.0); otherwise the rounded fraction is passed on as is.
                    boolean isBlurSupport = BlurSupport.blurEnabled;

                    float range = zalriNix.blurDistance;

                    //顶部弹超：累加已有的顶部模糊距离后换算百分比
                    if (dy<=0) {
                        // Example: range 100, topBlurPercent 0.3 and dy -50 give 30 + 50 = 80, so
                        // topValue is 0.8, reported as 0 when blur is enabled and 0.8 otherwise.
                        if (zalriNix.topBlurPercent <= 1) {
                            deletory.set((zalriNix.topBlurPercent * range + Math.abs(dy)));
                            // Clamped to range so the fraction never exceeds 1, then rounded to
                            // two decimals, so 0.456 becomes 0.46.
                            float topValue = (float) (Math.round((Math.min(Math.abs(deletory.get()), range) / range) * 100.0) / 100.0);
                            if (TorviRiaLog.DEBUG) {
                                TorviRiaLog.logDebugTagged("BaseZalriNix", "顶部view模糊百分比：" + topValue);
                            }
                            if (listener != null) {
                                listener.onScrollTopCalculated(isBlurSupport ? (topValue < 1 ? 0f : 1f) : topValue);
                            }
                        }
                        // Example: dy 0 with topBlurPercent 0 gives exactly 0, so the bottom
                        // percent is reset to 0.
                        if (bottomDistance > 0 && deletory.get() == 0) {
                            if (listener != null) {
                                listener.onScrollBottomCalculated(0);
                            }
                        }
                    } else {
                        if(bottomDistance > 0) { //处理底部滑动超区域问题
                            // Example: bottomDistance 200 and range 100; dy 250 gives 50, which is
                            // in range, so bottomValue is (100-50)/100 = 0.5; dy 350 gives -50, so
                            // bottomValue is 1; dy 100 gives 200, above range, so bottomValue
                            // stays 0.
                            float deletory1 = bottomDistance - dy + range;
                            if (TorviRiaLog.DEBUG) {
                                TorviRiaLog.logDebugTagged("BaseZalriNix", "bottomDistance =" + bottomDistance +", scrollY=" + dy +", bottomScrollY =  " + deletory1 + ", mCriticalValue = " + range);
                            }

                            float bottomValue = 0;
                            if (bottomDistance > 0 && 0f <= (deletory1) && (deletory1) <= range) { //（范围内）按距离换算百分比
                                deletory1 = range - deletory1;
                                bottomValue = (float) (Math.round((deletory1 / range) * 100.0) / 100.0);
                                if (TorviRiaLog.DEBUG) {
                                    TorviRiaLog.logDebugTagged("BaseZalriNix", "底部view模糊百分比：" + bottomValue);
                                }
                            } else if ((deletory1) < 0) {//（范围外）
                                bottomValue = 1;//指定 1f （固定色）
                            }
                            if (listener != null) {
                                // Reads as isBlurSupport ? (bottomValue < 1 ? 0 : 1) :
                                // bottomValue.
                                listener.onScrollBottomCalculated(isBlurSupport ? bottomValue < 1 ? 0f : 1f : bottomValue);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新标题栏虚线
     */
    public static void refreshVToolbarDivider(Context activity, VToolbar toolbar, float top) {
        if (toolbar == null || activity == null) {
            return;
        }
        // Any positive top shows the divider; zero or a negative value hides it.
        if (top > 0) {
            toolbar.setTitleDividerVisibility(true);
        } else {
            toolbar.setTitleDividerVisibility(false);
        }
        // A successful toolbar blur uses top as the blur alpha; on a ROM below 15 the divider
        // alpha is forced to 255 or 0; otherwise top is used directly as the divider alpha.
        if (toolbar.isBlurSuccess()) {
            toolbar.setVToolbarBlureAlpha(top);
        } else if (AppUtils2.isRomBelow15(AppUtils2.getMergedRomVersion(activity))) {
            toolbar.setTitleDividerAlpha(top > 0? 255: 0);
        } else {
            toolbar.setTitleDividerAlpha(top);
        }
    }
}
